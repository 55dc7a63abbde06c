/*
 * Starts FingerFragment through startFragmentWithTransition, passing on a true "start" extra from
 * the launching intent, and ignores the back key.
 */
package com.altetia.hodormobile.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.ui.finger.FingerFragment;

public class FingerActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        Intent intent = new Intent(this, FingerFragment.class);
        // The extra is copied only when it is true; a null intent or a missing extra leaves the
        // new intent without it.
        if (i != null && i.getBooleanExtra("start", false)) {
            intent.putExtra("start", true);
        }
        startFragmentWithTransition(intent);
    }

    /**
     * The body is empty and super is not called, so whatever the base class does on back is
     * skipped.
     */
    @Override
    public void onBackPressed() {

    }

}
