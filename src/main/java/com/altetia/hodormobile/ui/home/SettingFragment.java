/*
 * Fills the settings tab from three interactors, whose callbacks write the account name, one
 * DevicesInSettingItem row per hub and the plan with its expiry into shared view fields. Each
 * callback checks its own view field before drawing, so a reply that arrives while that field is
 * null draws nothing. accountName is also kept for the fingerprint check. Taps on hub and camera
 * rows, and the click methods, open further screens through startFragment, passing the picked
 * HubInfo or CamInfo as an extra.
 */
package com.altetia.hodormobile.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetUserInfo;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.UserInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.util.DataTimeUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.home.setting.FeedbackFragment;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;
import com.altetia.hodormobile.ui.home.setting.OrderFragment;
import com.altetia.hodormobile.ui.home.setting.PayFragment;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.util.FingerprintUtil;
import com.altetia.hodormobile.widget.DevicesInSettingItem;

import java.util.List;

import javax.inject.Inject;

/**
 * Third tab of HomeFragment: the account name, the hubs with their cameras (each opening its
 * detail screen), the subscription, device order, help and the app version. HomeFragment calls
 * popFragment when the tab is shown or resumed, which reloads what the tab shows.
 */
public class SettingFragment extends BaseFragment {
    /**
     * Filled by SettingFragment_MembersInjector.injectMembers, one direct assignment per field.
     */
    @Inject
    GetAccountInfo getAccountInfo;
    @Inject
    GetUserInfo getUserInfo;
    @Inject
    GetHubInfo getHubInfo;
    @Inject
    CmdHelper cmdHelper;
    @Inject
    ChannelInfo channelInfo;
    @Inject
    GetVersionOnline getVersionOnline;

    /**
     * These view fields can be null; each callback below tests the one it draws into before using
     * it.
     */
    TextView tvAccountName;
    TextView tvNetGateTitle;
    TextView tvVersion;
    LinearLayout tvHelp;
    TextView tvHelp1;
    LinearLayout llNetGates;
    LinearLayout llAccount;
    TextView tvSubscription;
    TextView tvSubscriptionOutTime;
    LinearLayout llSubscription;
    FrameLayout flSubscriptions;
    TextView tvDeviceOrde;
    LinearLayout llDeviceOrder;
    NestedScrollView scrollView2;

    /**
     * Name of the signed-in account, kept for checkFingerprintLogin.
     */
    private String accountName;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_setting;
    }

    /**
     * With a title resource of 0 and hasTitleBar false, this tab shows no title bar of its own.
     */
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean shouldReplaceExisting() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the package name is not found, the exception is only logged and tvVersion keeps the
        // text from its layout.
        try {
            tvVersion.setText(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Trace.logException(e);
        }
        // The first load passes false, so it uses the cached lists; callers that need fresh server
        // data pass true.
        popFragment(false);
    }

    /**
     * Reloads the account name, the hubs and the subscription; forceRefresh asks the server again
     * instead of using the cached lists.
     */
    public void popFragment(boolean forceRefresh) {
        // Without a view there is nothing to fill, so no request is started.
        if (getView() == null) {
            return;
        }
        // Each of the three requests fills only its own part of the screen, and any failure is
        // only logged, leaving that part as it was.
        getAccountInfo.execute(account -> {
            // Stored before the view check, so checkFingerprintLogin still gets the name when
            // tvAccountName is null.
            accountName = account.getName();
            if (tvAccountName != null) {
                tvAccountName.setText(accountName);
            }
        }, Trace::logException);
        // The same forceRefresh flag goes to both the hub and the user request, so both come from
        // the cache or both from the server.
        getHubInfo.setForceRefresh(forceRefresh).execute(this::showHubs, Trace::logException);
        getUserInfo.setForceRefresh(forceRefresh).execute(this::showSubscription, Trace::logException);
    }

    /**
     * With the fingerprint lock on but no finger enrolled any more, FingerprintUtil turns the
     * account's lock off.
     */
    public void checkFingerprintLogin() {
        if (getContext() != null) {
            FingerprintUtil.isFingerprintLoginEnabled(accountName, getContext());
        }
    }

    private void showHubs(List<HubInfo> hubInfos) {
        if (llNetGates == null) {
            return;
        }
        // Cleared first so that a reload replaces the rows instead of adding a second set under
        // the old ones.
        llNetGates.removeAllViews();
        // The hubs title shows only when the list holds at least one hub; with an empty list the
        // section shows nothing.
        tvNetGateTitle.setVisibility(hubInfos.isEmpty() ? View.GONE : View.VISIBLE);
        for (HubInfo hubInfo : hubInfos) {
            DevicesInSettingItem item = new DevicesInSettingItem(getContext());
            // The row reports which hub or camera was tapped, and that object goes to the detail
            // screen under "hub_info" or "cam_info".
            item.setData(hubInfo, new DevicesInSettingItem.DevciesClickCallBack() {
                @Override
                public void onHubClick(HubInfo hubInfo) {
                    Intent intent = new Intent(getContext(), HubDetailFragment.class);
                    intent.putExtra("hub_info", hubInfo);
                    startFragment(intent);
                }

                @Override
                public void onCamClick(CamInfo camInfo) {
                    Intent intent = new Intent(getContext(), CamDetailFragment.class);
                    intent.putExtra("cam_info", camInfo);
                    startFragment(intent);
                }
            });
            item.refreshStatus();
            llNetGates.addView(item);
        }
    }

    /**
     * The plan's name and, while one is held, its expiry date (the server gives it in seconds).
     */
    private void showSubscription(UserInfo userInfo) {
        if (tvSubscription == null) {
            return;
        }
        // MONTHLY and YEARLY get their own plan names; any other value, NONE included, shows
        // no_subscription.
        switch (userInfo.getSubScribeType()) {
            case UserInfo.SubscribeType.MONTHLY:
                tvSubscription.setText(R.string.one_month_cloud);
                break;
            case UserInfo.SubscribeType.YEARLY:
                tvSubscription.setText(R.string.one_year_cloud);
                break;
            default:
                tvSubscription.setText(R.string.no_subscription);
                break;
        }
        // Only NONE hides the expiry. Otherwise the seconds are turned into milliseconds, for
        // example 86400 becomes 86400000, and the long literal makes the product a long, so second
        // counts near two billion do not wrap.
        if (userInfo.getSubScribeType() == UserInfo.SubscribeType.NONE) {
            tvSubscriptionOutTime.setVisibility(View.GONE);
        } else {
            tvSubscriptionOutTime.setVisibility(View.VISIBLE);
            tvSubscriptionOutTime.setText(DataTimeUtils.formatDate(userInfo.getExprieDate() * 1000L));
        }
    }

    /**
     * As HomeFragment's help button: the support page on the googleplay channel, feedback
     * elsewhere.
     */
    void clickHelp() {
        // The channel name is compared exactly, so any other spelling or case opens the feedback
        // screen.
        if (channelInfo.channelName.equals("googleplay")) {
            Intent intent = new Intent(getContext(), WebViewFragment.class);
            intent.putExtra("url", "http://support.example/");
            startFragment(intent);
        } else {
            startFragment(new Intent(getContext(), FeedbackFragment.class));
        }
    }

    /**
     * This and the next two click methods open their screens with no extras.
     */
    void clickAccount() {
        startFragment(new Intent(getContext(), AccountFragment.class));
    }

    void clickSubscription() {
        startFragment(new Intent(getContext(), PayFragment.class));
    }

    void clickDeviceOrder() {
        startFragment(new Intent(getContext(), OrderFragment.class));
    }
}
