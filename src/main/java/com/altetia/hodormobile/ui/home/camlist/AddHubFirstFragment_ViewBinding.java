/*
 * Binds AddHubFirstFragment's im0 image to imageView and routes debounced clicks on btn_next to
 * clickBNext. The next view is kept so unbind can remove its listener after clearing the image
 * field, and unbind throws when called a second time.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AddHubFirstFragment_ViewBinding implements Unbinder {
  private AddHubFirstFragment target;

  private View nextView;

  @UiThread
  public AddHubFirstFragment_ViewBinding(AddHubFirstFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.im0, "field 'imageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickBNext'");
    nextView = view;
    // The listener captures the fragment, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHubFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
