/*
 * Connects two clickable views to AddHubVFragment, each through ButterKnife's debouncing listener.
 * btn_next calls clickNext and tv0 calls clickAddCam. unbind detaches both listeners and drops the
 * view references.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AddHubVFragment_ViewBinding implements Unbinder {
  private AddHubVFragment target;

  private View nextButtonView;

  private View addCamView;

  @UiThread
  public AddHubVFragment_ViewBinding(final AddHubVFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickNext'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv0, "method 'clickAddCam'");
    addCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddCam();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // The listeners hold the constructor's target rather than this field, so only removing them
    // stops further clicks from reaching the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    addCamView.setOnClickListener(null);
    addCamView = null;
  }
}
