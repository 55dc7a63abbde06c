/*
 * Binds HomeFragment's views from an inflated layout and wires its clicks. The constructor looks
 * up each required view by id, casts it to the field's type and stores it on the fragment. It
 * attaches debounced click listeners that call clickMultDownLoad or clickTitleButton. unbind
 * reverses this by clearing every field and listener, and works only once per binding.
 */
package com.altetia.hodormobile.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.altetia.hodormobile.CustomToolBar;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.NoScrollViewPager;
import com.altetia.hodormobile.widget.TextOrImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Clickable views are kept here as well as on the fragment, so unbind can still remove their
   * listeners after it clears the fragment's fields.
   */
  private View llDownloadView;

  private View iconTitleLeftView;

  private View iconTitleRightView;

  private View iconTitleLeft2View;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A lookup that finds no view with the id, or a view of another type, throws an exception
    // naming the field from the description text.
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", CustomToolBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bnv, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.viewTitleCenter = Utils.findRequiredViewAsType(source, R.id.view_title_center, "field 'viewTitleCenter'", TextOrImageView.class);
    // Same view is both stored on the fragment and given a click listener, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'clickMultDownLoad'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Starts a download of the event list's selected items; popFragment keeps the row disabled
        // until at least one item is selected.
        target.clickMultDownLoad();
      }
    });
    target.settingPoint = Utils.findRequiredViewAsType(source, R.id.im_setting_point, "field 'settingPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_title_left, "field 'iconTitleLeft' and method 'clickTitleButton'");
    target.iconTitleLeft = Utils.castView(view, R.id.icon_title_left, "field 'iconTitleLeft'", ImageView.class);
    iconTitleLeftView = view;
    // All three title buttons share clickTitleButton, which tells them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitleButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_title_right, "field 'iconTitleRight' and method 'clickTitleButton'");
    target.iconTitleRight = Utils.castView(view, R.id.icon_title_right, "field 'iconTitleRight'", TextOrImageView.class);
    iconTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitleButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_title_left_2, "field 'iconTitleLeft2' and method 'clickTitleButton'");
    target.iconTitleLeft2 = Utils.castView(view, R.id.icon_title_left_2, "field 'iconTitleLeft2'", ImageView.class);
    iconTitleLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitleButton(v);
      }
    });
    target.imMultDownload = Utils.findRequiredViewAsType(source, R.id.im_mult_download, "field 'imMultDownload'", ImageView.class);
    target.tvMultDownload = Utils.findRequiredViewAsType(source, R.id.tv_mult_download, "field 'tvMultDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A cleared target marks the binding as already unbound, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the fragment holds no views after unbind; any later use of them in
    // HomeFragment would throw.
    target.titleContainer = null;
    target.viewPager = null;
    target.mBottomNavigationView = null;
    target.viewTitleCenter = null;
    target.llDownload = null;
    target.settingPoint = null;
    target.iconTitleLeft = null;
    target.iconTitleRight = null;
    target.iconTitleLeft2 = null;
    target.imMultDownload = null;
    target.tvMultDownload = null;

    // Removing each listener drops its reference to the fragment, so the kept view can no longer
    // call back into it.
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    iconTitleLeftView.setOnClickListener(null);
    iconTitleLeftView = null;
    iconTitleRightView.setOnClickListener(null);
    iconTitleRightView = null;
    iconTitleLeft2View.setOnClickListener(null);
    iconTitleLeft2View = null;
  }
}
