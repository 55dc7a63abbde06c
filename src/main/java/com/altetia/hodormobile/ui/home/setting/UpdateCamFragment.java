/*
 * Drives a device software update screen in three stages: a version panel (llStep1), a progress
 * panel (rlStep2) and a result panel (rlStep3). On view creation the fragment reads the CamInfo
 * argument, resets the panels and starts a query. The query reads the device version over
 * CmdHelper, fetches the online version for its hardware channel and decides whether an update
 * exists. clickUpdate pushes the online file to the device and shows success or failure, and
 * clickUpdateFinish returns to the version panel and queries again. The camInfo flag and
 * camVersion carry each query result to the display and update methods.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.CamVersionData;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.domain.util.RetryWithDelay;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventCamUpgrade;
import com.altetia.hodormobile.util.TwoBind;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UpdateCamFragment extends BaseFragment {
  TextView tvVersion1;
  LinearLayout llNew;
  TextView tvVersion2;
  TextView tvVersion22;
  LinearLayout tvDesc;
  LinearLayout llOld;
  LinearLayout llStep1;
  ImageView imLoading;
  TextView tv1;
  RelativeLayout rlStep2;
  TextView tvStep3Title;
  TextView tvStep3SubTitle;
  Button btnConfirm;
  ConstraintLayout rlStep3;
  ImageView imBg;
  Button btnUpdate;
  TextView tvDescWaring;
  LinearLayout rl11;
  TextView tvUpdateDesc;
  TextView tvVersionTitle;

  @Override protected int getTitleRes() {
    return R.string.update_device_software;
  }

  @Override protected int getContentLayoutRes() {
    return R.layout.fragment_update_hub;
  }

  /**
   * Read from the "cam_info" argument; its new-version flag is written by setViewVisible and read
   * by hasNewVersion and setVersionTexts.
   */
  CamInfo camInfo;
  ImageButton btnBack;

  protected boolean hasNewVersion() {
    return camInfo.isHasNewVer();
  }

  /**
   * The drawable is cast to AnimationDrawable, so the resource has to be an animation list.
   */
  protected void showLoading() {
    imLoading.setBackgroundResource(R.drawable.loading_chrysanthemum);
    AnimationDrawable animationDrawable = (AnimationDrawable) imLoading.getBackground();
    animationDrawable.start();
  }

  /**
   * Reuses the version panel with the llNew layout, swapping its title and text for the offline
   * and connect-to-network messages.
   */
  protected void showOfflineState() {
    llStep1.setVisibility(View.VISIBLE);
    btnBack.setVisibility(View.VISIBLE);
    rlStep2.setVisibility(View.GONE);
    rlStep3.setVisibility(View.GONE);
    llOld.setVisibility(View.GONE);
    llNew.setVisibility(View.VISIBLE);
    tvDescWaring.setVisibility(View.GONE);
    tvVersionTitle.setText(R.string.device_ready_offline);
    tvVersion1.setText(R.string.please_connect_to_network);
  }

  /**
   * Needs btnBack to be set already, since popFragment shows it; popFragment(false) resets the
   * panels and launches the first query while the loading animation runs.
   */
  protected void initFromArguments(View view) {
    tvDescWaring.setVisibility(View.GONE);
    camInfo = (CamInfo) getArguments().get("cam_info");
    popFragment(false);
    showLoading();
  }

  /**
   * Set only when a query succeeds, and clickUpdate reads its URL and version, so it stays null
   * until then.
   */
  CamVersionData camVersion;

  /**
   * clear in onDestroyView disposes every pending subscription but leaves the container usable if
   * the view is created again.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * On success the new version is recorded for the device, EventCamUpgrade is posted and the
   * success result shown; the follow-up setViewVisible(false) then refreshes camVersion and
   * tvUpdateDesc but leaves the visible result panel in place. On error only the failure result
   * appears and the back button stays hidden.
   */
  void clickUpdate() {
    tv1.setText(R.string.software_is_updating_1);
    btnBack.setVisibility(View.GONE);
    llStep1.setVisibility(View.GONE);
    btnBack.setVisibility(View.GONE);
    tvDescWaring.setVisibility(View.GONE);
    rlStep2.setVisibility(View.VISIBLE);
    disposables.add(cmdHelper.updateCamSoftwareFile(camInfo.getCamMac(), camInfo.getTutkUid(), camVersion.getCamurl())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
      cmdHelper.setCamSoftwareVersion(camInfo.getCamMac(),camVersion.getCamver());
      EventBus.getDefault().post(new EventCamUpgrade());
      rlStep3.setVisibility(View.VISIBLE);
      rlStep2.setVisibility(View.GONE);
      tvStep3Title.setText(R.string.update_success);
      tvStep3SubTitle.setText(R.string.string_null);
      setViewVisible(false);
    }, throwable -> {
      rlStep3.setVisibility(View.VISIBLE);
      rlStep2.setVisibility(View.GONE);
      tvStep3Title.setText(R.string.update_fail);
      tvStep3SubTitle.setText(R.string.update_fail_subtitle);
    }));
  }

  /**
   * Hides the result panel and re-queries with isInitiativeClick true, so the new result is drawn.
   */
  void clickUpdateFinish() {
    popFragment(true);
  }

  @Inject GetVersionOnline versionOnlineUseCase;
  @Inject CmdHelper cmdHelper;
  /**
   * Returns false, yet clickUpdate still posts EventCamUpgrade on the default bus.
   */
  @Override protected boolean usesEventBus() {
    return false;
  }

  /**
   * Disposing first keeps callbacks from writing to views that are being released.
   */
  @Override public void onDestroyView() {
    disposables.clear();
    super.onDestroyView();
  }

  /**
   * Undoes the keep-screen-on flag added in onViewCreated.
   */
  @Override public void onDestroy() {
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onDestroy();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The back button lives in the parent of contentContainer, not in the content layout, and must
    // be found before initFromArguments uses it.
    ViewGroup parent = (ViewGroup) contentContainer.getParent();
    btnBack = parent.findViewById(R.id.btn_back);
    initFromArguments(view);
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

  }

  /**
   * The hardware version is parsed as a decimal integer, for example "29999" gives cam720, "30000"
   * campro and "30001" mcam031; UpdateHubFragment skips this. llOld is shown when an update
   * exists, llNew otherwise.
   */
  public void showDeviceVersion(VersionData versionData, DeviceVer camVersion, DeviceVer hubVer) {
    // pick the product picture from the hardware version
    if (!(this instanceof UpdateHubFragment)) {
      if (Integer.valueOf(hubVer.getHardwareVersion()) < 30000) {
        imBg.setImageResource(R.drawable.cam720);
      } else if (Integer.valueOf(hubVer.getHardwareVersion()) == 30000) {
        imBg.setImageResource(R.drawable.campro);
      } else {
        imBg.setImageResource(R.drawable.mcam031);
      }
    }

    llStep1.setVisibility(View.VISIBLE);
    btnBack.setVisibility(View.VISIBLE);
    rlStep2.setVisibility(View.GONE);
    rlStep3.setVisibility(View.GONE);

    if (hasNewVersion()) {
      //可以升级
      llOld.setVisibility(View.VISIBLE);
      llNew.setVisibility(View.GONE);
      setVersionTexts(versionData, camVersion, hubVer);
    } else {
      //不能升级
      llOld.setVisibility(View.GONE);
      llNew.setVisibility(View.VISIBLE);
      setVersionTexts(versionData, camVersion, hubVer);
    }
  }

  /**
   * Shows only the version panel with both version layouts hidden, then starts a query, passing
   * isInitiativeClick on to CmdHelper.getCamVersion.
   */
  protected void popFragment(boolean isInitiativeClick) {
    btnBack.setVisibility(View.VISIBLE);
    llStep1.setVisibility(View.VISIBLE);
    btnBack.setVisibility(View.VISIBLE);
    rlStep2.setVisibility(View.GONE);
    rlStep3.setVisibility(View.GONE);
    llOld.setVisibility(View.GONE);
    llNew.setVisibility(View.GONE);
    setViewVisible(isInitiativeClick);
  }

  /**
   * Chains cached camera info, the device version (retried through RetryWithDelay), and on the io
   * thread a clone of the use case set to update type 0 with the hardware version as channel, read
   * by blockingGet; the pair arrives on the main thread.
   */
  @SuppressLint("CheckResult")
  private void setViewVisible(boolean isInitiativeClick) {
    disposables.add(cmdHelper.getCachedCamInfo(camInfo.getCamMac(), camInfo.getTutkUid())
            .flatMap(camInfoP2p -> cmdHelper.getCamVersion(camInfo.getCamMac(),camInfo.getTutkUid(), isInitiativeClick).retryWhen(new RetryWithDelay(3, 1000)))
        .map((Function<DeviceVer, TwoBind<DeviceVer, VersionData>>) deviceVer -> {
          GetVersionOnline versionOnline = versionOnlineUseCase.clone();
          VersionData versionData =
              versionOnline.setUpdateType(0).setChannel(deviceVer.getHardwareVersion()).blockingGet();
          return new TwoBind<>(deviceVer, versionData);
        })
        .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
        .subscribe(versionDataDeviceVerTwoBind -> {
          // Compared as integers, for example online "010300" (10300) against device "010205"
          // (10205) marks an update. Otherwise camver is overwritten with the installed version,
          // so the screen shows what the device runs.
          if (Integer.valueOf(((CamVersionData) versionDataDeviceVerTwoBind.second).getCamver())
              > Integer.valueOf(versionDataDeviceVerTwoBind.first.getSoftwareVersion())) {
            //有新软件 升级
            camInfo.setHasNewVer(true);
          } else {
            //无新软件 不升级
            ((CamVersionData) versionDataDeviceVerTwoBind.second).setCamver(
                versionDataDeviceVerTwoBind.first.getSoftwareVersion());
            camInfo.setHasNewVer(false);
          }
          camVersion = (CamVersionData) versionDataDeviceVerTwoBind.second;
          tvUpdateDesc.setText(camVersion.getCam_ud());
          Trace.logDebug(
              versionDataDeviceVerTwoBind.first.getSoftwareVersion() + "    " + ((CamVersionData) versionDataDeviceVerTwoBind.second).getCamver());
          // A late result leaves a visible result panel alone.
          if (rlStep3.getVisibility() != View.VISIBLE) {
            showDeviceVersion(camVersion, versionDataDeviceVerTwoBind.first,
                versionDataDeviceVerTwoBind.first);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Trace.logException(throwable);
            // A message containing this fixed text only clears the update flag and leaves the
            // screen, loading state included, unchanged.
            if (throwable.getMessage() != null && throwable.getMessage().contains("找不到硬件")) {
              //这里默认为无更新
              camInfo.setHasNewVer(false);
            } else if (rlStep3.getVisibility() != View.VISIBLE) {
              // Any other error, including a retry that ran out, shows the offline state unless a
              // result is on screen.
              showOfflineState();
            }
          }
        }));
  }

  /**
   * Each version string is read as three two-digit fields, for example "010203" fills the format
   * with 1, 2 and 3, so it needs at least six characters. tvVersion1 and tvVersion2 use the
   * record's camver, while tvVersion22 uses the hubVer software version.
   */
  protected void setVersionTexts(VersionData versionData, DeviceVer camVersion, DeviceVer hubVer) {
    if (camInfo.isHasNewVer()) {
      tvDescWaring.setVisibility(View.VISIBLE);
    } else {
      tvDescWaring.setVisibility(View.GONE);
    }
    CamVersionData data = (CamVersionData) versionData;
    String currentVersion = data.getCamver();
    tvVersion2.setText(
        getString(R.string.tv_version_2, Integer.valueOf(currentVersion.substring(0, 2)),
            Integer.valueOf(currentVersion.substring(2, 4)),
            Integer.valueOf(currentVersion.substring(4, 6))));
    tvVersion22.setText(
        getString(R.string.tv_version_2_2,
            Integer.valueOf(hubVer.getSoftwareVersion().substring(0, 2)),
            Integer.valueOf(hubVer.getSoftwareVersion().substring(2, 4)),
            Integer.valueOf(hubVer.getSoftwareVersion().substring(4, 6))));
    tvVersion1.setText(
        getString(R.string.tv_version_1, Integer.valueOf(currentVersion.substring(0, 2)),
            Integer.valueOf(currentVersion.substring(2, 4)),
            Integer.valueOf(currentVersion.substring(4, 6))));
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // swallow back while the first step is hidden, i.e. during and after an update
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Returning true consumes the key; the null check covers calls after unbind has cleared the
      // fields.
      if (llStep1 != null && llStep1.getVisibility() == View.GONE) return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
