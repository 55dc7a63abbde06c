/*
 * Looks up the player screen's views by id inside the given root, stores them in
 * DvPlayerActivity's fields, and attaches debounced click listeners that call clickPlay,
 * clickchange, setImBack and clickDownload. Each clickable view is also kept in a field of its own
 * so that unbind can detach its listener after the activity's fields are cleared. unbind clears
 * target first, which makes a second call throw.
 */
package com.altetia.hodormobile.ui.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the player screen's views into DvPlayerActivity fields and wires its four buttons; unbind
 * undoes both.
 */
public class DvPlayerActivity_ViewBinding implements Unbinder {
  private DvPlayerActivity target;

  private View btnPlayView;

  private View imChangeView;

  private View imBackView;

  private View imDownloadView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * for the lookups to succeed.
   */
  @UiThread
  public DvPlayerActivity_ViewBinding(DvPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DvPlayerActivity_ViewBinding(final DvPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when an id is absent, with the quoted
    // description in its message, so a layout missing any of these ids fails here at bind time.
    target.loadingGifImg = Utils.findRequiredViewAsType(source, R.id.loading_gif_img, "field 'loadingGifImg'", GifImageView.class);
    target.viewGary = Utils.findRequiredView(source, R.id.view_gary, "field 'viewGary'");
    // view is reused for each clickable: it is looked up once, cast into the activity field, saved
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'clickPlay'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the first, so a quick double tap calls clickPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlay();
      }
    });
    target.flVideoParent = Utils.findRequiredViewAsType(source, R.id.fl_video_parent, "field 'flVideoParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.im_change, "field 'imChange' and method 'clickchange'");
    target.imChange = Utils.castView(view, R.id.im_change, "field 'imChange'", ImageView.class);
    imChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'setImBack'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_download, "field 'imDownload' and method 'clickDownload'");
    target.imDownload = Utils.castView(view, R.id.im_download, "field 'imDownload'", ImageView.class);
    imDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDownload();
      }
    });
    // The player is bound last and gets no listener, so unbind only nulls its field.
    target.mooboxPlayer = Utils.findRequiredViewAsType(source, R.id.mooboxplayer, "field 'mooboxPlayer'", MooboxPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DvPlayerActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingGifImg = null;
    target.viewGary = null;
    target.btnPlay = null;
    target.flVideoParent = null;
    target.imChange = null;
    target.imBack = null;
    target.imDownload = null;
    target.mooboxPlayer = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // just above.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    imChangeView.setOnClickListener(null);
    imChangeView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
    imDownloadView.setOnClickListener(null);
    imDownloadView = null;
  }
}
