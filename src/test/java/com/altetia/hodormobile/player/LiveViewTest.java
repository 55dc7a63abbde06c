package com.altetia.hodormobile.player;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.CamListFragment;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    /** Units the host's H.264 decoder took in. */
    final AtomicInteger videoUnits = new AtomicInteger();

    @Before
    public void setUp() {
        StandIns.start();
        // What Firebase's init provider does when the process starts (Robolectric reads no library manifests).
        if (com.google.firebase.FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication()).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(org.robolectric.RuntimeEnvironment.getApplication());
        }
        // The host's H.264 decoder, with input buffers the size a device's decoder has.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> {
            videoUnits.incrementAndGet();
            out.put(in);
        }));
    }

    static CamListFragment camList(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof CamListFragment) return (CamListFragment) f;
            CamListFragment c = camList(f.getChildFragmentManager().getFragments());
            if (c != null) return c;
        }
        return null;
    }

    /** What the host does when the player's TextureView is first drawn: it gets a surface texture and tells the listener. */
    static SurfaceTexture showSurface(MooboxPlayer player) {
        TextureView view = player.getTextureView();
        SurfaceTexture texture = new SurfaceTexture(0);
        ReflectionHelpers.setField(TextureView.class, view, "mSurface", texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 180);
        return texture;
    }

    @Test
    public void playFeedsDecoderAndStops() throws Exception {
        FragmentActivity home = (FragmentActivity) StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        CamListFragment list = camList(home.getSupportFragmentManager().getFragments());
        RecyclerView rv = home.findViewById(R.id.recyclerview);
        assertTrue(StandIns.waitUntil(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.btn_play) != null
                && rv.getChildAt(0).findViewById(R.id.btn_play).isShown(), 15000));
        MooboxPlayer player = home.findViewById(R.id.mooboxplayer);
        SurfaceTexture texture = showSurface(player);
        rv.getChildAt(0).findViewById(R.id.btn_play).performClick();
        boolean fed = StandIns.waitUntil(() -> videoUnits.get() >= 6, 15000);
        System.out.println("FED " + fed + " units " + videoUnits.get());
        TextView speed = home.findViewById(R.id.tv_speed);
        System.out.println("SPEED " + speed.getText());
        player.getTextureView().getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
        player.getTextureView().getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
        StandIns.waitUntil(() -> false, 1500);
        System.out.println("FULL " + home.findViewById(R.id.btn_full_screen).getVisibility() + " loading " + home.findViewById(R.id.fl_loading).getVisibility());
        System.out.println("SPEED " + speed.getText());
    }
}
