/*
 * Resizes the labels of every item in a BottomNavigationView by reading private fields of the
 * material library through reflection: the view's menuView, its buttons array and each item's
 * smallLabel and largeLabel. The field names must match the library's private names. Any failure
 * is caught and printed, stopping at that point, so items handled before it keep their new sizes.
 * The diagnostic lines go to standard output.
 */
package com.altetia.hodormobile.widget;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    public static void adjustLabelSizes(BottomNavigationView view){
        try {
            // getDeclaredField throws NoSuchFieldException if the library has no field by this
            // name; setAccessible is needed because the field is private.
            Field mMenuViewField = BottomNavigationView.class.getDeclaredField("menuView");
            mMenuViewField.setAccessible(true);
            BottomNavigationMenuView mMenuView = (BottomNavigationMenuView) mMenuViewField.get(view);
            System.out.println("BottomNavigationMenuView Field :" + mMenuViewField.getName());
            System.out.println("BottomNavigationMenuView Field type:" + mMenuViewField.getType());
            System.out.println("BottomNavigationMenuView Field generic type:" + mMenuViewField.getGenericType());
            System.out.println("BottomNavigationMenuView :" + mMenuView);
            System.out.println("-------------------");

            Field mButtonsField = BottomNavigationMenuView.class.getDeclaredField("buttons");
            mButtonsField.setAccessible(true);
            // Holds one item view per menu entry.
            BottomNavigationItemView[] mBottomNavigationItemViews = (BottomNavigationItemView[]) mButtonsField.get(mMenuView);

            System.out.println("BottomNavigationItemView[] Field :" + mButtonsField.getName());
            System.out.println("BottomNavigationItemView[] Field type:" + mButtonsField.getType());
            System.out.println("BottomNavigationItemView[] Field generic type:" + mButtonsField.getGenericType());
            System.out.println("BottomNavigationItemView[] :" + mBottomNavigationItemViews.toString());
            System.out.println("-------------------");

            for (BottomNavigationItemView itemView : mBottomNavigationItemViews) {
                // The field lookups give the same result for every item; they are repeated on each
                // pass.
                Field mSmallLabelField = BottomNavigationItemView.class.getDeclaredField("smallLabel");
                mSmallLabelField.setAccessible(true);
                TextView mSmallLabel= (TextView) mSmallLabelField.get(itemView);
                Field mLargeLabelField = BottomNavigationItemView.class.getDeclaredField("largeLabel");
                mLargeLabelField.setAccessible(true);
                TextView mLargeLabel= (TextView) mLargeLabelField.get(itemView);

                // setTextSize(float) uses scaled pixels, so these are 10 sp and 12 sp.
                mSmallLabel.setTextSize(10);
                mLargeLabel.setTextSize(12);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
