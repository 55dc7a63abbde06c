/*
 * Binds AudioRecordFragment's views. The constructor looks up the required views by id, stores
 * them in the fragment's fields, and attaches debounced click listeners that call startTake,
 * stopTake, cv and clickplay. unbind reverses this by clearing the fragment fields and the
 * listeners, and it may be called only once.
 */
package com.altetia.hodormobile.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AudioRecordFragment_ViewBinding implements Unbinder {
  private AudioRecordFragment target;

  /**
   * These views are kept so unbind can remove their listeners; the play button has no fragment
   * field, so this is its only reference.
   */
  private View startView;
  private View endView;
  private View volumView;
  private View playView;

  @UiThread
  public AudioRecordFragment_ViewBinding(final AudioRecordFragment target, View source) {
    this.target = target;

    // Required lookups fail with an exception if an id is missing from the layout, so the layout
    // must contain all five views.
    target.tvVolum = Utils.findRequiredViewAsType(source, R.id.tv_volum, "field 'tvVolum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'startTake'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTake();
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "field 'end' and method 'stopTake'");
    target.end = Utils.castView(view, R.id.end, "field 'end'", Button.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopTake();
      }
    });
    view = Utils.findRequiredView(source, R.id.c_volum, "field 'bc' and method 'cv'");
    target.bc = Utils.castView(view, R.id.c_volum, "field 'bc'", Button.class);
    volumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cv();
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "method 'clickplay'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickplay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecordFragment target = this.target;
    // target is nulled first, so a second call throws IllegalStateException instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVolum = null;
    target.start = null;
    target.end = null;
    target.bc = null;

    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    volumView.setOnClickListener(null);
    volumView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
