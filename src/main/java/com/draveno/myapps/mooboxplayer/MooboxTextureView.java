package com.draveno.myapps.mooboxplayer;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface {@link MooboxPlayer} decodes onto; the player scales and moves it for zoom and drag.
 */
public class MooboxTextureView extends TextureView {

    public MooboxTextureView(Context context) {
        super(context);
    }
}
