package com.altetia.hodormobile.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The drag helper OrderFragment attaches to its list. It is RecyclerView's ItemTouchHelper;
 * its Callback type is the one it inherits.
 */
public class ItemTouchHelper2 extends ItemTouchHelper {

    public ItemTouchHelper2(@NonNull Callback callback) {
        super(callback);
    }
}
