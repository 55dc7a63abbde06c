/*
 * An Activity with public no-argument methods that drive HodorManager by hand. They connect with
 * fixed ConnectOptions, disconnect every connection, and send an IO control message to the
 * provider for the same UID.
 */
package com.altetia.hodormobile;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.p2pmodol.ConnectOptions;
import com.tutk.IOTC.AVAPIs;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_test);
        ButterKnife.bind(this);
    }

    public void clickconect() {
        // The arguments are positional and use the UID that startLV later looks up.
        HodorManager.getInstance().connect(new ConnectOptions(
                "DEVICE_UID_PLACEHOLDER",
                "123131231",
                "SECRET_PLACEHOLDER_1",
                "SECRET_PLACEHOLDER_2",
                10));

    }

    public void clickunconect() {
        HodorManager.getInstance().disconnectAll();
    }

    /**
     * Looks up the provider by the same UID as clickconect, so it relies on that connection. The
     * length comes from the same default-charset bytes that are sent.
     */
    public void startLV() {
        AVAPIs.avSendIOCtrl(HodorManager.getInstance().getProvider("DEVICE_UID_PLACEHOLDER").getAvResult(),
                511, "Holle World".getBytes(), "Holle World".getBytes().length);

    }
}
