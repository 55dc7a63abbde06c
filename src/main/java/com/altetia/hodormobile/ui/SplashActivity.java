package com.altetia.hodormobile.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.ui.splash.SplashFragment;

/**
 * Launcher activity. It hosts SplashFragment, which checks the session and moves on to login,
 * the fingerprint lock or home.
 */
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startFragment(new Intent(this, SplashFragment.class));
    }
}
