/*
 * Start-up screen that decides where the user goes once TryGetAccountStatus reports. The user is
 * sent to the fingerprint screen when fingerprint checking is enabled app-wide, the hardware is
 * present and fingerprint login is on for the current account's name, and to home otherwise. A
 * failed status check, or any exception while deciding, leads to the login screen.
 */
package com.altetia.hodormobile.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.ui.FingerActivity;
import com.altetia.hodormobile.util.ActivityNavigator;
import com.altetia.hodormobile.util.FingerprintUtil;

import javax.inject.Inject;

public class SplashFragment extends BaseFragment {

    @Inject
    TryGetAccountStatus tryGetAccountStatus;
    @Inject
    CurrentAccountInfo currentAccountInfo;

    private void navigateToLogin() {
        Intent intent = new Intent(getContext(), LoginFragment.class);
        startFragment(intent.setFlags(2));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryGetAccountStatus.execute(accountStatus -> {
            Trace.logDebug("tryGetAccountStatus:" + accountStatus);
            // Any Throwable here, including one from the current-account lookup chain, falls back
            // to login instead of escaping the callback.
            try {
                if (((BaseApplication) BaseApplication.getApplication()).isFingerprintCheckEnabled() && FingerprintUtil.isHardwareAvailable(FingerprintManagerCompat.from(getContext())) && FingerprintUtil.isFingerprintLoginEnabled(currentAccountInfo.getCurrentAccount().getAccount().getName(), getContext())) {
                    // Finishing the activity after starting FingerActivity removes the splash from
                    // the back stack; the "start" extra is set to true.
                    Intent intent = new Intent(activity, FingerActivity.class);
                    intent.putExtra("start", true);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    ActivityNavigator.navigateToHome(getActivity());
                }
            } catch (Throwable e) {
                e.printStackTrace();
                navigateToLogin();
            }
        }, throwable -> {
            Trace.logException(throwable);
            navigateToLogin();
        });

    }

    /**
     * Only defers to BaseFragment, so the override changes nothing.
     */
    @Override
    protected boolean shouldReplaceExisting() {
        return super.shouldReplaceExisting();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_splash;
    }

    @Override
    protected int getTitleRes() {
        // No title resource, which matches hasTitleBar returning false.
        return 0;
    }
}
