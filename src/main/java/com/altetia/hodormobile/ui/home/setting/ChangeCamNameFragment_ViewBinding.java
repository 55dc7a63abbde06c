/*
 * Binds ChangeCamNameFragment's four view fields to their layout ids and routes debounced clicks
 * on the confirm button to clickChangeName. The confirm button is the only view with a listener,
 * so it alone is kept here for unbind to detach. unbind nulls the fields, removes that listener
 * and drops the target, and a second call throws.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

/**
 * 设置界面，设备管理，修改名字界面
 */


public class ChangeCamNameFragment_ViewBinding implements Unbinder {
  private ChangeCamNameFragment target;

  private View btnConfirmView;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, with the description string
   * naming the field. The clear icon gets no listener here; the fragment's setupClearButton
   * attaches its click handler.
   */
  @UiThread
  public ChangeCamNameFragment_ViewBinding(final ChangeCamNameFragment target, View source) {
    this.target = target;

    View view;
    target.editCamName = Utils.findRequiredViewAsType(source, R.id.edit_cam_name, "field 'editCamName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickChangeName'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickChangeName();
      }
    });
    target.editCamNameX = Utils.findRequiredViewAsType(source, R.id.edit_cam_name_x, "field 'editCamNameX'", ImageView.class);
    target.tvCamNum = Utils.findRequiredViewAsType(source, R.id.tv_cam_num, "field 'tvCamNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing means a later call finds null and throws "Bindings
    // already cleared."
    ChangeCamNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCamName = null;
    target.btnConfirm = null;
    target.editCamNameX = null;
    target.tvCamNum = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
