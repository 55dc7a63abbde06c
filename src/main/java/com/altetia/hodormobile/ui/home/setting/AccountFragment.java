/*
 * Shows the account settings screen, where the user opens the password and time-zone editors, logs
 * out, and turns fingerprint login on or off. When the view is created, it fills in the time-zone
 * name by matching the account's zone id against the fetched zone list. If fingerprint hardware
 * exists, it also loads the account name and the stored fingerprint flag; otherwise it hides the
 * fingerprint row. Toggling fingerprint login runs a scan inside a dialog, and only a successful
 * scan writes the flipped flag and updates the switch. Location events posted elsewhere overwrite
 * the displayed zone name.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.altetia.hodormobile.AlertDialogFragment;
import com.altetia.hodormobile.BaseDialogFragment;
import com.altetia.hodormobile.BaseDialogFragmentCallback;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventLocationChanged;
import com.altetia.hodormobile.ui.SplashActivity;
import com.altetia.hodormobile.util.ActivityNavigator;
import com.altetia.hodormobile.util.AntiShake;
import com.altetia.hodormobile.util.FingerprintUtil;
import com.altetia.hodormobile.util.SharedPreferencesUtil;
import com.altetia.hodormobile.widget.FingerView;
import com.altetia.hodormobile.widget.IOSDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends BaseFragment {


    /**
     * The view fields are assigned by AccountFragment_ViewBinding and set back to null on unbind,
     * so any code touching them must run while the view is bound.
     */
    TextView editPassword;
    LinearLayout llEditPassword;
    View line;
    TextView tvTimeArea;
    LinearLayout llEditArea;
    Button btnLogOff;
    TextView tvTimeAreaName;
    Switch switchFinger;
    LinearLayout llEditFinger;
    @Inject
    LoginOut loginOut;
    @Inject
    CmdHelper cmdHelper;
    @Inject
    GetTimeZone getTimeZone;
    /**
     * timezoneAccountInfo and accountInfo come from separate providers. The first is read with a
     * blocking call inside the time-zone callback; the second runs asynchronously to load the
     * fingerprint state.
     */
    @Inject
    GetAccountInfo timezoneAccountInfo;
    @Inject
    GetAccountInfo accountInfo;
    /**
     * Set only when fingerprint hardware is available and accountInfo has answered. Until then it
     * is null, and toggleFingerprintLogin would write under a null file name.
     */
    String accountName;


    /**
     * Writes the opposite of the switch's current state under the key FINGER_STAT in the
     * preferences file named by accountName. It flips the switch only if the write reports
     * success, so the switch keeps matching the stored value. Example: the switch is off, so true
     * is written; if accepted, the switch turns on and a success toast shows; if the write returns
     * false, nothing visible changes.
     */
    private void toggleFingerprintLogin() {
        boolean accepted = SharedPreferencesUtil.putPreferenceInFile(getContext(), "FINGER_STAT", !switchFinger.isChecked(), accountName);
        if (accepted) {
            switchFinger.setChecked(!switchFinger.isChecked());
            Toast.makeText(getContext(), R.string.finger_success, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.account_setting;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_setting_account;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    void clickEditPassword() {
        startFragment(new Intent(getContext(), EditPasswordFragment.class));
    }

    void clickEditArea() {
        startFragment(new Intent(getContext(), EditTimeZoneFragment.class));
    }

    /**
     * Asks for confirmation before logging out; the cancel button only closes the dialog.
     */
    void clickLogOff() {
        final MaterialDialog dialog = new MaterialDialog(getContext());
        dialog.setTitle(R.string.exit_confirm)
                .setMessage(R.string.exit_confirm_msg)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.logout), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed as soon as logout starts, without waiting for
                        // its result. cmdHelper is cleared and all HodorManager connections are
                        // dropped only when logout reports true, and only then does navigation go
                        // to SplashActivity. On false the user stays here and sees no message.
                        loginOut.execute(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    cmdHelper.clear();
                                    HodorManager.getInstance().disconnectAll();
                                    ActivityNavigator.navigateTo(getActivity(), SplashActivity.class);
                                }
                            }
                        });

                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Delivered on the main thread because it writes straight to tvTimeAreaName. It replaces
     * whatever name onViewCreated found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChanged(EventLocationChanged location) {
        tvTimeAreaName.setText(location.location);
    }

    /**
     * The switch is never toggled here directly. It changes only through toggleFingerprintLogin
     * after a fingerprint callback, so a cancelled or failed scan leaves it unchanged.
     */
    public void onCheckChanged(View v) {
        // AntiShake drops repeat taps on the same view id, so a quick double tap cannot start two
        // scans and two dialogs.
        if (AntiShake.isRepeatClick(v.getId())) {
            return;
        }

        final FingerView fingerView = new FingerView(getContext());
        // One signal per attempt. It is passed to FingerprintUtil.authenticate, so cancelling it
        // stops that scan.
        final CancellationSignal cancellationSignal = new CancellationSignal();

        final AlertDialogFragment dialogFragment = new IOSDialog.Builder().setContentView(fingerView).
                setCancelable(false).setNegativeText(R.string.cancel)
                .setCallback(new BaseDialogFragmentCallback() {
                    @Override
                    public void onDialogStarted(BaseDialogFragment dialog) {

                    }

                    @Override
                    public void onDialogResult(BaseDialogFragment dialog, int result) {

                    }

                    @Override
                    public void onDialogCancelled(BaseDialogFragment dialog) {

                    }

                    // Whatever closes the dialog, this cancels the scan if it is still running, so
                    // the sensor is not left listening after the dialog is gone.
                    @Override
                    public void onDialogDismissed(BaseDialogFragment dialog) {
                        if (!cancellationSignal.isCanceled()) {
                            cancellationSignal.cancel();
                        }
                    }
                }).build();

        // Scanning starts here, before the dialog is shown. A negative return means fingerprints
        // cannot be used; in that case the no-fingerprint notice is shown instead of the scan
        // dialog.
        int isCanUse = FingerprintUtil.authenticate(getContext(),
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        super.onAuthenticationError(errMsgId, errString);
                        Trace.logDebug("FingerprintUtil" + errMsgId + "     " + errString);
                        fingerView.setError(errString.toString());
                        Observable.just(1).delay(2L, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        // The dialog may already have been closed during the
                                        // two-second delay, so it is dismissed only if it is still
                                        // showing.
                                        if (dialogFragment != null && dialogFragment.getDialog() != null
                                                && dialogFragment.getDialog().isShowing()) {
                                            dialogFragment.dismissAllowingStateLoss();
                                        }
                                    }
                                });

                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        super.onAuthenticationHelp(helpMsgId, helpString);
                        Trace.logDebug("FingerprintUtil" + helpMsgId + "     " + helpString);

                    }

                    // Closes the dialog first, which cancels the signal through onDialogDismissed,
                    // then flips the stored flag and the switch.
                    @Override
                    public void onAuthenticationSucceeded(@Nullable FingerprintManagerCompat.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Trace.logDebug("FingerprintUtil   succeed" + result.toString());
                        if (dialogFragment != null) {
                            dialogFragment.dismissAllowingStateLoss();
                        }
                        toggleFingerprintLogin();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        Trace.logDebug("FingerprintUtil   failed");
                        Toast.makeText(getContext(), R.string.wrong_finger, Toast.LENGTH_SHORT).show();
                    }
                }, cancellationSignal);

        if (isCanUse < 0) {
            final MaterialDialog dialog = new MaterialDialog(getContext());
            dialog.setMessage(R.string.no_finger).
                    setCanceledOnTouchOutside(false).
                    setPositiveButton(R.string.i_kown, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // Shown only when authenticate returned zero or more, under the tag FingerDialog.
            dialogFragment.show(getFragmentManager(), "FingerDialog");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches the zone list asynchronously, then reads the account's zone id with a blocking
        // call inside the callback and shows the matching entry's name. The loop does not stop at
        // the first match, so if several entries share the id, the last one's name stays; if none
        // match, the text is not changed. Example: account zone 8 and list ids 0 to 23 show the
        // name of the entry with id 8.
        getTimeZone.execute(new Consumer<List<TimeZoneInfo>>() {
            @Override
            public void accept(List<TimeZoneInfo> timeZoneInfos) throws Exception {
                int timeZone = timezoneAccountInfo.blockingGet().getTimezone();
                for (TimeZoneInfo zoneInfo : timeZoneInfos) {
                    if (zoneInfo.getId() == timeZone) {
                        tvTimeAreaName.setText(zoneInfo.getName());
                    }
                }
            }
        });
        // accountName and the switch state are set only on this branch, once the account arrives;
        // without hardware the fingerprint row is hidden instead.
        if (FingerprintUtil.isHardwareAvailable(FingerprintManagerCompat.from(getContext()))) {
            accountInfo.execute(new Consumer<Account>() {
                @Override
                public void accept(Account account) throws Exception {
                    // Stores the name that toggleFingerprintLogin uses as the preferences file
                    // name, then shows the saved fingerprint-login state for this account.
                    accountName = account.getName();
                    switchFinger.setChecked(FingerprintUtil.isFingerprintLoginEnabled(account.getName(), getContext()));
                }
            });
        } else {
            llEditFinger.setVisibility(View.GONE);
        }
    }
}
