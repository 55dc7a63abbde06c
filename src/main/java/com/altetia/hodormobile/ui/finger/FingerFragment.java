/*
 * Locks a screen behind a fingerprint check. As soon as the view exists, onClickTouchFinger opens
 * a non-cancelable dialog around a FingerView and starts FingerprintUtil.authenticate. One
 * CancellationSignal field is shared by that authentication, the dialog's dismiss callback and
 * onPause, so closing the dialog or leaving the screen stops the scan. A match dismisses the
 * dialog, and unlock() clears the application's fingerprint-check flag, then goes home or finishes
 * the activity depending on fromStart. The tvToLogin link instead logs out through loginOut and
 * returns to SplashActivity.
 */
package com.altetia.hodormobile.ui.finger;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.altetia.hodormobile.AlertDialogFragment;
import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.BaseDialogFragment;
import com.altetia.hodormobile.BaseDialogFragmentCallback;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.ui.SplashActivity;
import com.altetia.hodormobile.util.ActivityNavigator;
import com.altetia.hodormobile.util.AntiShake;
import com.altetia.hodormobile.util.FingerprintUtil;
import com.altetia.hodormobile.widget.FingerView;
import com.altetia.hodormobile.widget.IOSDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FingerFragment extends BaseFragment {

    /**
     * Set by FingerFragment_MembersInjector before use; click() runs its execute and reacts to the
     * Boolean it delivers.
     */
    @Inject
    LoginOut loginOut;

    @Inject
    CmdHelper cmdHelper;

    /**
     * These three views are assigned by FingerFragment_ViewBinding; a tap on llTouchFinger reruns
     * onClickTouchFinger and a tap on tvToLogin runs click.
     */
    ImageView imageView;
    LinearLayout llTouchFinger;
    TextView tvToLogin;
    /**
     * Null until onClickTouchFinger first runs, then replaced by a new signal on every call, so
     * only the latest authentication can be cancelled through it.
     */
    CancellationSignal cancellationSignal;
    // Set when opened with the "start" argument: a successful check then navigates on instead of finishing.
    boolean fromStart = false;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_finger;
    }

    /**
     * Clears the application-wide fingerprint-check flag first, then leaves: with the start
     * argument it navigates to home, otherwise it finishes the host activity.
     */
    private void unlock() {
        ((BaseApplication) BaseApplication.getApplication()).setFingerprintCheckEnabled(false);
        if (fromStart) {
            ActivityNavigator.navigateToHome(getActivity());
        } else {
            getActivity().finish();
        }

    }

    /**
     * Leaves the locked screen by signing out. Repeated taps are dropped by AntiShake, keyed on
     * the view's toString. Only a true result from loginOut clears cmdHelper, disconnects every
     * HodorManager connection and opens SplashActivity; false changes nothing.
     */
    public void click(View view) {
        if (AntiShake.isRepeatClick(view.toString())) return;

        loginOut.execute(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                if (b) {
                    cmdHelper.clear();
                    HodorManager.getInstance().disconnectAll();
                    ActivityNavigator.navigateTo(getActivity(), SplashActivity.class);
                }
            }
        });
    }

    /**
     * Each call builds a fresh FingerView, CancellationSignal and dialog, then starts
     * authentication before showing anything. A negative result from FingerprintUtil.authenticate
     * means no check was started, so a no_finger toast is shown and the dialog is never displayed.
     */
    public void onClickTouchFinger(View view) {
        if (AntiShake.isRepeatClick(view.toString())) return;

        FingerView fingerView = new FingerView(getContext());
        cancellationSignal = new CancellationSignal();
        AlertDialogFragment dialog = new IOSDialog.Builder().setContentView(fingerView)
                .setCancelable(false)
                .setCancelText(R.string.cancel).setCallback(new BaseDialogFragmentCallback() {
                    @Override
                    public void onDialogStarted(BaseDialogFragment fragment) {

                    }

                    @Override
                    public void onDialogResult(BaseDialogFragment fragment, int result) {

                    }

                    @Override
                    public void onDialogCancelled(BaseDialogFragment fragment) {

                    }


                    // Runs both for the Cancel button and for programmatic dismissal; cancelling
                    // the signal stops the pending authentication, and the isCanceled check skips
                    // a repeat cancel.
                    @Override
                    public void onDialogDismissed(BaseDialogFragment fragment) {
                        if (cancellationSignal.isCanceled()) {
                            return;
                        }
                        cancellationSignal.cancel();
                    }
                }).build();
        int i = FingerprintUtil.authenticate(getContext(), new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                Trace.logDebug("FingerprintUtil" + errMsgId + "     " + errString);
                fingerView.setError(errString.toString());
                // Close the dialog two seconds after the error is shown.
                Observable.just(1).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // The dialog may already have been closed during the two-second
                                // wait, for instance by Cancel, so it is dismissed only if it
                                // still exists and is showing.
                                if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        });
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);
                Trace.logDebug("FingerprintUtil" + helpMsgId + "     " + helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Trace.logDebug("FingerprintUtil   succeed" + result.toString());
                if (dialog != null) dialog.dismissAllowingStateLoss();
                unlock();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Trace.logDebug("FingerprintUtil   failed");
                Toast.makeText(getContext(), R.string.wrong_finger, Toast.LENGTH_SHORT).show();
            }
        }, cancellationSignal);
        if (i < 0) {
            Toast.makeText(getContext(), R.string.no_finger, Toast.LENGTH_SHORT).show();
        } else {
            dialog.show(getFragmentManager(), "FingerDialog");
        }
    }


    /**
     * Cancels any running authentication when the fragment leaves the foreground; the null check
     * covers a pause before onClickTouchFinger has created a signal.
     */
    @Override
    public void onPause() {
        if (cancellationSignal != null) {
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
        }
        super.onPause();
    }

    /**
     * fromStart is read later by unlock(), so it is set here before the check starts; a missing
     * arguments bundle or a missing start key leaves it false.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getBoolean("start", false)) {
            fromStart = true;
        }
        onClickTouchFinger(llTouchFinger);
    }
}
