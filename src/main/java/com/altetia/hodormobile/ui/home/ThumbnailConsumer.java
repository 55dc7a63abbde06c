/*
 * Decodes the image file at the received path and shows it in the holder's main image view; holder
 * must be assigned before accept runs.
 */
package com.altetia.hodormobile.ui.home;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.altetia.hodormobile.R;

import io.reactivex.functions.Consumer;

class ThumbnailConsumer implements Consumer<String> {
    EventListFragment.EventViewHolder holder;

    @Override
    public void accept(String bmp) throws Exception {
        ((ImageView) holder.getView(R.id.im)).setImageBitmap(BitmapFactory.decodeFile(bmp));
    }
}
