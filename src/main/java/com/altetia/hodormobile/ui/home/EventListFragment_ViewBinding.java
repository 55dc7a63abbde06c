/*
 * Connects EventListFragment's rv and swipeRefreshlayout fields to views under a root view, and
 * clears them again. Utils.findRequiredViewAsType looks up each view by id with its expected type.
 * unbind nulls both fields and the fragment reference, and a second call throws.
 */
package com.altetia.hodormobile.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class EventListFragment_ViewBinding implements Unbinder {
  private EventListFragment fragment;

  @UiThread
  public EventListFragment_ViewBinding(EventListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    fragment.swipeRefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshlayout, "field 'swipeRefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListFragment fragment = this.fragment;
    // The null fragment reference marks a binding that was already cleared, so a repeated unbind
    // throws here.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rv = null;
    fragment.swipeRefreshlayout = null;
  }
}
