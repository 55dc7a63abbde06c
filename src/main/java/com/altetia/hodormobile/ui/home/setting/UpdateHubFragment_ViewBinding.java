/*
 * Butter Knife binding that lets the UpdateCamFragment binding bind its views first, then wires
 * btn_update to clickUpdate and btn_confirm to clickUpdateFinish through debouncing click
 * listeners. findRequiredView throws if either view is missing from the layout.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class UpdateHubFragment_ViewBinding extends UpdateCamFragment_ViewBinding {
  private UpdateHubFragment target;

  private View btnUpdateView;

  private View btnConfirmView;

  @UiThread
  public UpdateHubFragment_ViewBinding(final UpdateHubFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'clickUpdate'");
    this.btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickUpdateFinish'");
    this.btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpdateFinish();
      }
    });
  }

  /**
   * Clears both click listeners and this binding's references before the superclass unbinds; a
   * second call throws because target is already null.
   */
  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.btnUpdateView.setOnClickListener(null);
    this.btnUpdateView = null;
    this.btnConfirmView.setOnClickListener(null);
    this.btnConfirmView = null;

    super.unbind();
  }
}
