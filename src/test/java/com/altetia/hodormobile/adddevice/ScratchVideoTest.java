package com.altetia.hodormobile.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.home.camlist.AddCamStepPrepareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScratchVideoTest {
    @Test
    public void video() throws Exception {
        Activity a = AppRun.launch();
        AppRun.settle(1000);
        for (int id : new int[]{R.raw.xtprepare, R.raw.proprepare}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + a.getPackageName() + "/" + id), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        System.out.println("FRAGS " + fs);
        BaseFragment top = (BaseFragment) fs.get(fs.size() - 1);
        top.startFragment(new Intent(a, AddCamStepPrepareFragment.class).putExtra("DSADSAD", 1));
        AppRun.settle(500);
        fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        Fragment f = fs.get(fs.size() - 1);
        System.out.println("TOP " + f);
        View v = f.getView();
        TextureView tv = findTexture(v);
        System.out.println("TEXTURE " + tv + " listener " + (tv == null ? null : tv.getSurfaceTextureListener()));
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 64, 64);
        View play = v.findViewById(R.id.btn_play);
        System.out.println("PLAY vis before " + play.getVisibility());
        AppRun.settle(200);
        System.out.println("PLAY vis after prepared " + play.getVisibility());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("PLAY vis after 1.5s " + play.getVisibility());
        play.performClick();
        System.out.println("PLAY vis after click " + play.getVisibility());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("PLAY vis after 1.5s " + play.getVisibility());
    }

    static TextureView findTexture(View v) {
        if (v instanceof TextureView) return (TextureView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextureView t = findTexture(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
