/*
 * Binds the two labels, the two input fields and the send button of a FeedbackFragment to views
 * found in the given root, and routes button clicks to clickSendMessage. unbind reverses this: it
 * nulls the fragment's view fields, detaches the click listener from the kept button view, and
 * drops that view, so the fragment no longer refers to the old layout.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove the listener after it has
   * nulled the fragment's reference.
   */
  private View sendMessageView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TextView.class);
    target.etFeedbackBody = Utils.findRequiredViewAsType(source, R.id.et_feedback_body, "field 'etFeedbackBody'", EditText.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    // Looked up as a plain View first because the same view serves both the button field and the
    // click method; the message names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'clickSendMessage'");
        target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
        sendMessageView = view;
        // The debouncing listener ignores clicks that follow too closely on one another, so a
        // quick double tap does not call clickSendMessage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View source) {
          target.clickSendMessage();
          }
        });
      }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second call throws instead of clearing again, and sendMessageView is null by then anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackTitle = null;
    target.etFeedbackBody = null;
    target.tvContactNumber = null;
    target.etContactNumber = null;
    target.btnSendMessage = null;

    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
