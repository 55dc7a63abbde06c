/*
 * Builds the application's dependency graph and hands out injectors for each screen. The Builder
 * takes the BaseApplication, and the constructor's call to initialize wires two groups of
 * providers: one per screen subcomponent factory, and app-wide ones for account data, web access,
 * services and the helpers around HodorManager. inject(BaseApplication) stores dispatching
 * injectors built from a class-keyed map of those factories. When a screen is injected, the
 * matching factory creates a subcomponent whose inject method fills the screen's fields. Objects
 * wrapped in DoubleCheck are created once per component and shared by every screen, while use-case
 * objects are built fresh for each injection.
 */
package com.altetia.hodormobile.di.component;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.altetia.hodormobile.BaseActivity_MembersInjector;
import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.BaseApplication_MembersInjector;
import com.altetia.hodormobile.BaseFragment_MembersInjector;
import com.altetia.hodormobile.data.AccountServiceImpl;
import com.altetia.hodormobile.data.AccountServiceImpl_Factory;
import com.altetia.hodormobile.data.UserServiceImpl;
import com.altetia.hodormobile.data.UserServiceImpl_Factory;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.data.internal.web.WebServiceClient;
import com.altetia.hodormobile.data.internal.web.WebServiceClient_Factory;
import com.altetia.hodormobile.di.ActivityModule_ContributeAccountFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAddCamBehaveHelpFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAddCamPrepareHelpFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAddCamStepBehaveFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAddCamStepPrepareFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAddDeviceListFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAddHubFirstFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAddHubStepPrepareFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAddHubStepScanFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAddHubVFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeAudioRecordFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeCamDetailFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeCamListFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeCamSettingActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeLvPlayerActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeChangeCamNameFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeCheckEmailFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeEditPasswordFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeEditTimeZoneFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeEventListFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeFeedbackFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeFingerActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeFingerFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeHomeActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeHomeFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeHubDetailFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeHubScanFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeInitPasswordFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeLoginFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeOrderFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributePIRSensitivitySettingFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributePIRVideoLeathSettingFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributePayFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributePurchaseCheckFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeRegisterFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeScheduleMainFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeScheduleSelfFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeSettingFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeSplashActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeSplashFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeUpdateCamFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeUpdateHubFragmentInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeVideoPlayerActivityInjector;
import com.altetia.hodormobile.di.ActivityModule_ContributeWebViewFragmentInjector;
import com.altetia.hodormobile.di.module.AppModule;
import com.altetia.hodormobile.di.module.AppModule_ProvideAccountServiceFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideChannelInfoFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideContextFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideCurrentAccountInfoFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideHodorManagerFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideUserServiceFactory;
import com.altetia.hodormobile.di.module.AppModule_ProvideWebServiceFactory;
import com.altetia.hodormobile.domain.interactor.account.EventTracking;
import com.altetia.hodormobile.domain.interactor.account.EventTracking_Factory;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo_Factory;
import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.interactor.account.LoginWithUsername;
import com.altetia.hodormobile.domain.interactor.account.PostTutkError;
import com.altetia.hodormobile.domain.interactor.account.PostTutkError_Factory;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword_Factory;
import com.altetia.hodormobile.domain.interactor.account.SignUpWithUsername;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus_Factory;
import com.altetia.hodormobile.domain.interactor.account.UpdateDeviceToken;
import com.altetia.hodormobile.domain.interactor.account.UpdateDeviceToken_Factory;
import com.altetia.hodormobile.domain.interactor.user.AddHub;
import com.altetia.hodormobile.domain.interactor.user.AddHub_Factory;
import com.altetia.hodormobile.domain.interactor.user.ChangeCamName;
import com.altetia.hodormobile.domain.interactor.user.ChangeCamName_Factory;
import com.altetia.hodormobile.domain.interactor.user.CheckReceipt;
import com.altetia.hodormobile.domain.interactor.user.DeleteHub;
import com.altetia.hodormobile.domain.interactor.user.DeleteHub_Factory;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo_Factory;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo_Factory;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetSchedule;
import com.altetia.hodormobile.domain.interactor.user.GetScheduleBytes;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone_Factory;
import com.altetia.hodormobile.domain.interactor.user.GetUserInfo;
import com.altetia.hodormobile.domain.interactor.user.GetUserInfo_Factory;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline_Factory;
import com.altetia.hodormobile.domain.interactor.user.MoveSchedule;
import com.altetia.hodormobile.domain.interactor.user.OrderDevices;
import com.altetia.hodormobile.domain.interactor.user.PostReceipt;
import com.altetia.hodormobile.domain.interactor.user.RestartHub;
import com.altetia.hodormobile.domain.interactor.user.SendFeedBack;
import com.altetia.hodormobile.domain.interactor.user.SendFeedBack_Factory;
import com.altetia.hodormobile.domain.interactor.user.UpdateSchedule;
import com.altetia.hodormobile.domain.interactor.user.UpdateScheduleType;
import com.altetia.hodormobile.domain.interactor.user.UpdateTimeZone;
import com.altetia.hodormobile.domain.interactor.user.UpdateTimeZone_Factory;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.CmdHelper_Factory;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.RdtHelper;
import com.altetia.hodormobile.domain.p2p.RdtHelper_Factory;
import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.UserService;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.PathUtils_Factory;
import com.altetia.hodormobile.test.AudioRecordFragment;
import com.altetia.hodormobile.ui.FingerActivity;
import com.altetia.hodormobile.ui.HomeActivity;
import com.altetia.hodormobile.ui.HomeActivity_MembersInjector;
import com.altetia.hodormobile.ui.SplashActivity;
import com.altetia.hodormobile.ui.finger.FingerFragment;
import com.altetia.hodormobile.ui.finger.FingerFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.CamListFragment;
import com.altetia.hodormobile.ui.home.CamListFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.EventListFragment;
import com.altetia.hodormobile.ui.home.EventListFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.HomeFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.SettingFragment;
import com.altetia.hodormobile.ui.home.SettingFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.camlist.AddCamBehaveHelpFragment;
import com.altetia.hodormobile.ui.home.camlist.AddCamPrepareHelpFragment;
import com.altetia.hodormobile.ui.home.camlist.AddCamStepBehaveFragment;
import com.altetia.hodormobile.ui.home.camlist.AddCamStepPrepareFragment;
import com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment;
import com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.camlist.AddHubFirstFragment;
import com.altetia.hodormobile.ui.home.camlist.AddHubStepPrepareFragment;
import com.altetia.hodormobile.ui.home.camlist.AddHubStepScanFragment;
import com.altetia.hodormobile.ui.home.camlist.AddHubVFragment;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.altetia.hodormobile.ui.home.setting.AccountFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.ChangeCamNameFragment;
import com.altetia.hodormobile.ui.home.setting.ChangeCamNameFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.EditPasswordFragment;
import com.altetia.hodormobile.ui.home.setting.EditPasswordFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.EditTimeZoneFragment;
import com.altetia.hodormobile.ui.home.setting.EditTimeZoneFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.FeedbackFragment;
import com.altetia.hodormobile.ui.home.setting.FeedbackFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.OrderFragment;
import com.altetia.hodormobile.ui.home.setting.OrderFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.PayFragment;
import com.altetia.hodormobile.ui.home.setting.PayFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.PurchaseCheckFragment;
import com.altetia.hodormobile.ui.home.setting.UpdateCamFragment;
import com.altetia.hodormobile.ui.home.setting.UpdateCamFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.UpdateHubFragment;
import com.altetia.hodormobile.ui.home.setting.UpdateHubFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRSensitivitySettingFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRSensitivitySettingFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRVideoLeathSettingFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRVideoLeathSettingFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.pirsetting.ScheduleMainFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.ScheduleMainFragment_MembersInjector;
import com.altetia.hodormobile.ui.home.setting.pirsetting.ScheduleSelfFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.ScheduleSelfFragment_MembersInjector;
import com.altetia.hodormobile.ui.player.CamSettingActivity;
import com.altetia.hodormobile.ui.player.DvPlayerActivity;
import com.altetia.hodormobile.ui.player.LvPlayerActivity;
import com.altetia.hodormobile.ui.player.LvPlayerActivity_MembersInjector;
import com.altetia.hodormobile.ui.splash.CheckEmailFragment;
import com.altetia.hodormobile.ui.splash.InitPasswordFragment;
import com.altetia.hodormobile.ui.splash.InitPasswordFragment_MembersInjector;
import com.altetia.hodormobile.ui.splash.LoginFragment;
import com.altetia.hodormobile.ui.splash.LoginFragment_MembersInjector;
import com.altetia.hodormobile.ui.splash.RegisterFragment;
import com.altetia.hodormobile.ui.splash.RegisterFragment_MembersInjector;
import com.altetia.hodormobile.ui.splash.SplashFragment;
import com.altetia.hodormobile.ui.splash.SplashFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one Provider field per screen subcomponent factory and one per app-level binding. Only
 * initialize assigns them, and it runs inside the private constructor, so every inner class reads
 * fully assigned fields. The subcomponent classes below are non-static inner classes so that they
 * can reach these fields and the shared map builder directly.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Subcomponent factory providers, one per registered screen class. Each is an anonymous Provider
   * whose get returns a new factory object. The factories keep no state, so creating a fresh one
   * per lookup behaves the same as reusing one. Each field is put into the dispatch map under its
   * screen's class.
   */
  private Provider<ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent.Factory> dvPlayerActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent.Factory> camSettingActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent.Factory> lvPlayerActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent.Factory> registerFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent.Factory> initPasswordFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent.Factory> checkEmailFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Factory> homeActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent.Factory> camListFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent.Factory> eventListFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent.Factory> settingFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent.Factory> hubScanFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent.Factory> editPasswordFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent.Factory> editTimeZoneFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent.Factory> hubDetailFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent.Factory> camDetailFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent.Factory> changeCamNameFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent.Factory> updateHubFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory> webViewFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent.Factory> updateCamFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddDeviceListFragmentInjector.AddDeviceListFragmentSubcomponent.Factory> addDeviceListFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddHubFirstFragmentInjector.AddHubFirstFragmentSubcomponent.Factory> addHubFirstFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddHubStepPrepareFragmentInjector.AddHubStepPrepareFragmentSubcomponent.Factory> addHubStepPrepareFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddHubStepScanFragmentInjector.AddHubStepScanFragmentSubcomponent.Factory> addHubStepScanFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddHubVFragmentInjector.AddHubVFragmentSubcomponent.Factory> addHubVFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddCamStepBehaveFragmentInjector.AddCamStepBehaveFragmentSubcomponent.Factory> addCamStepBehaveFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddCamStepPrepareFragmentInjector.AddCamStepPrepareFragmentSubcomponent.Factory> addCamStepPrepareFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddCamBehaveHelpFragmentInjector.AddCamBehaveHelpFragmentSubcomponent.Factory> addCamBehaveHelpFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddCamPrepareHelpFragmentInjector.AddCamPrepareHelpFragmentSubcomponent.Factory> addCamPrepareHelpFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeScheduleMainFragmentInjector.ScheduleMainFragmentSubcomponent.Factory> scheduleMainFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeScheduleSelfFragmentInjector.ScheduleSelfFragmentSubcomponent.Factory> scheduleSelfFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributePIRVideoLeathSettingFragmentInjector.PIRVideoLeathSettingFragmentSubcomponent.Factory> pIRVideoLeathSettingFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeFingerActivityInjector.FingerActivitySubcomponent.Factory> fingerActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeFingerFragmentInjector.FingerFragmentSubcomponent.Factory> fingerFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributePayFragmentInjector.PayFragmentSubcomponent.Factory> payFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributePIRSensitivitySettingFragmentInjector.PIRSensitivitySettingFragmentSubcomponent.Factory> pIRSensitivitySettingFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAudioRecordFragmentInjector.AudioRecordFragmentSubcomponent.Factory> audioRecordFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributePurchaseCheckFragmentInjector.PurchaseCheckFragmentSubcomponent.Factory> purchaseCheckFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeOrderFragmentInjector.OrderFragmentSubcomponent.Factory> orderFragmentSubcomponentFactoryProvider;

  /**
   * The single CurrentAccountInfo of this component. DoubleCheck creates it on the first get and
   * returns the same object afterwards, so the web client, both service implementations and
   * SplashFragment all read and write one account state.
   */
  private Provider<CurrentAccountInfo> provideCurrentAccountInfoProvider;

  /**
   * The shared ChannelInfo. It feeds the web client and AccountServiceImpl and is also injected
   * straight into HomeActivity, CamListFragment, SettingFragment and HomeFragment, so all of them
   * see the same object.
   */
  private Provider<ChannelInfo> provideChannelInfoProvider;

  /**
   * Not wrapped in DoubleCheck, so every get builds a new WebServiceClient. In this wiring only
   * provideWebServiceProvider pulls from it, and that provider is cached, so in practice one
   * client is built and kept behind the WebService.
   */
  private Provider<WebServiceClient> webServiceClientProvider;

  /**
   * The cached WebService produced by AppModule from the client. Both AccountServiceImpl and
   * UserServiceImpl receive this same instance, so they share one network entry point.
   */
  private Provider<WebService> provideWebServiceProvider;

  /**
   * Context comes from AppModule rather than from the seeded application object. It is cached and
   * feeds both service implementations and PathUtils.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached concrete account service, built from the WebService, CurrentAccountInfo, Context and
   * ChannelInfo. Screens never receive it directly; they get it through the AccountService binding
   * below.
   */
  private Provider<AccountServiceImpl> accountServiceImplProvider;

  /**
   * The AccountService interface binding, produced by AppModule from the implementation and
   * cached. Every account use case built in the subcomponents (login, sign up, reset password,
   * logout, account info and the rest) wraps this one object.
   */
  private Provider<AccountService> provideAccountServiceProvider;

  /**
   * Cached concrete user service, built from the WebService, CurrentAccountInfo and Context.
   * Unlike the account implementation, it does not take ChannelInfo.
   */
  private Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * The UserService binding. AppModule builds it from both the user implementation and the
   * AccountService, so the first request for it also forces the account service and its own
   * dependencies into existence.
   */
  private Provider<UserService> provideUserServiceProvider;

  /**
   * The shared HodorManager from AppModule. CmdHelper and RdtHelper are both built on it, and
   * several screens also receive it directly, so all of them drive the same manager.
   */
  private Provider<HodorManager> provideHodorManagerProvider;

  /**
   * Unscoped: each get builds a new GetCamInfo around the cached UserService. Its only consumer
   * here is CmdHelper, which is cached, so it is pulled once when CmdHelper is first built.
   */
  private Provider<GetCamInfo> getCamInfoProvider;

  /**
   * Cached CmdHelper shared by LvPlayerActivity, HomeActivity and most settings and list
   * fragments. State kept inside it is therefore visible across all of those screens for the life
   * of the component.
   */
  private Provider<CmdHelper> cmdHelperProvider;

  /**
   * Cached PathUtils built from the shared Context. It backs RdtHelper and is also injected
   * directly into CamListFragment.
   */
  private Provider<PathUtils> pathUtilsProvider;

  /**
   * Cached RdtHelper, built from the shared HodorManager and PathUtils. CamListFragment and
   * EventListFragment receive this one instance.
   */
  private Provider<RdtHelper> rdtHelperProvider;

  /**
   * Private, so Builder.build is the only way in. Because initialize runs before the instance
   * escapes, no injector can ever read a provider field that is still null.
   */
  private DaggerAppComponent(AppModule module, BaseApplication application) {

    initialize(module, application);

  }

  /**
   * Returns a fresh Builder. seedInstance must be called with a non-null BaseApplication before
   * build, or build throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new GetCamInfo on each call, resolving the cached UserService immediately.
   * EventListFragment uses it, so that fragment gets its own GetCamInfo object even though the
   * service behind it is shared.
   */
  private GetCamInfo getCamInfo() {
    return GetCamInfo_Factory.create(provideUserServiceProvider.get());
  }

  /**
   * Builds a new immutable map on every call, linking each screen class to the provider of its
   * subcomponent factory. It is the single registry behind all the dispatching injectors here,
   * whether app-level, activity-level or fragment-level. A screen missing from this map cannot be
   * injected by any of them.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // The raw (Provider) casts are needed because Java generics are invariant: Provider of a
    // specific subcomponent Factory is not a Provider of AndroidInjector.Factory<?>. The size
    // passed to the builder is only a capacity hint. Putting the same class twice makes build
    // throw, so each key must stay unique when new screens are added.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(43).put(DvPlayerActivity.class, (Provider) dvPlayerActivitySubcomponentFactoryProvider).put(CamSettingActivity.class, (Provider) camSettingActivitySubcomponentFactoryProvider).put(LvPlayerActivity.class, (Provider) lvPlayerActivitySubcomponentFactoryProvider).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(RegisterFragment.class, (Provider) registerFragmentSubcomponentFactoryProvider).put(InitPasswordFragment.class, (Provider) initPasswordFragmentSubcomponentFactoryProvider).put(CheckEmailFragment.class, (Provider) checkEmailFragmentSubcomponentFactoryProvider).put(SplashFragment.class, (Provider) splashFragmentSubcomponentFactoryProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider).put(CamListFragment.class, (Provider) camListFragmentSubcomponentFactoryProvider).put(EventListFragment.class, (Provider) eventListFragmentSubcomponentFactoryProvider).put(SettingFragment.class, (Provider) settingFragmentSubcomponentFactoryProvider).put(HubScanFragment.class, (Provider) hubScanFragmentSubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(AccountFragment.class, (Provider) accountFragmentSubcomponentFactoryProvider).put(EditPasswordFragment.class, (Provider) editPasswordFragmentSubcomponentFactoryProvider).put(EditTimeZoneFragment.class, (Provider) editTimeZoneFragmentSubcomponentFactoryProvider).put(HubDetailFragment.class, (Provider) hubDetailFragmentSubcomponentFactoryProvider).put(CamDetailFragment.class, (Provider) camDetailFragmentSubcomponentFactoryProvider).put(ChangeCamNameFragment.class, (Provider) changeCamNameFragmentSubcomponentFactoryProvider).put(UpdateHubFragment.class, (Provider) updateHubFragmentSubcomponentFactoryProvider).put(WebViewFragment.class, (Provider) webViewFragmentSubcomponentFactoryProvider).put(FeedbackFragment.class, (Provider) feedbackFragmentSubcomponentFactoryProvider).put(UpdateCamFragment.class, (Provider) updateCamFragmentSubcomponentFactoryProvider).put(AddDeviceListFragment.class, (Provider) addDeviceListFragmentSubcomponentFactoryProvider).put(AddHubFirstFragment.class, (Provider) addHubFirstFragmentSubcomponentFactoryProvider).put(AddHubStepPrepareFragment.class, (Provider) addHubStepPrepareFragmentSubcomponentFactoryProvider).put(AddHubStepScanFragment.class, (Provider) addHubStepScanFragmentSubcomponentFactoryProvider).put(AddHubVFragment.class, (Provider) addHubVFragmentSubcomponentFactoryProvider).put(AddCamStepBehaveFragment.class, (Provider) addCamStepBehaveFragmentSubcomponentFactoryProvider).put(AddCamStepPrepareFragment.class, (Provider) addCamStepPrepareFragmentSubcomponentFactoryProvider).put(AddCamBehaveHelpFragment.class, (Provider) addCamBehaveHelpFragmentSubcomponentFactoryProvider).put(AddCamPrepareHelpFragment.class, (Provider) addCamPrepareHelpFragmentSubcomponentFactoryProvider).put(ScheduleMainFragment.class, (Provider) scheduleMainFragmentSubcomponentFactoryProvider).put(ScheduleSelfFragment.class, (Provider) scheduleSelfFragmentSubcomponentFactoryProvider).put(PIRVideoLeathSettingFragment.class, (Provider) pIRVideoLeathSettingFragmentSubcomponentFactoryProvider).put(FingerActivity.class, (Provider) fingerActivitySubcomponentFactoryProvider).put(FingerFragment.class, (Provider) fingerFragmentSubcomponentFactoryProvider).put(PayFragment.class, (Provider) payFragmentSubcomponentFactoryProvider).put(PIRSensitivitySettingFragment.class, (Provider) pIRSensitivitySettingFragmentSubcomponentFactoryProvider).put(AudioRecordFragment.class, (Provider) audioRecordFragmentSubcomponentFactoryProvider).put(PurchaseCheckFragment.class, (Provider) purchaseCheckFragmentSubcomponentFactoryProvider).put(OrderFragment.class, (Provider) orderFragmentSubcomponentFactoryProvider).build();
  }

  /**
   * The activity injector handed to the application. The dispatcher looks factories up by the
   * exact runtime class of the instance, so the fragment entries in the shared map are simply
   * never hit here. A subclass of a registered activity would need its own entry.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * The application-level injector for framework android.app.Fragment instances. The subcomponents
   * below build separate injectors typed for androidx fragments from the same map.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * The ContentProvider injector is built the same way. The second, empty map adds no factories
   * keyed by class name, so the class-keyed map is the only source of factories.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * The BroadcastReceiver injector is a new map and a new injector on each call, exactly like the
   * others.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * The Service injector shares the same registry, so what it can inject depends only on which
   * classes are keys in that map.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * Assigns every provider field exactly once. The order of the app-level part matters: each
   * Factory.create call captures the Provider object it is handed at that moment, so a dependency
   * must be assigned before any line that passes it on. Moving, for example,
   * provideWebServiceProvider below the account service line would hand a null provider to
   * AccountServiceImpl_Factory.
   */
  private void initialize(final AppModule module, final BaseApplication application) {
    // Anonymous Provider whose get returns a new factory. Because the factory is an inner class,
    // it can later build a subcomponent that reads this component's fields. The 43 blocks that
    // follow all repeat this shape for the other screens.
    this.dvPlayerActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent.Factory get() {
        return new DvPlayerActivitySubcomponentFactory();
      }};
    this.camSettingActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent.Factory get() {
        return new CamSettingActivitySubcomponentFactory();
      }};
    this.lvPlayerActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent.Factory get() {
        return new LvPlayerActivitySubcomponentFactory();
      }};
    this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory();
      }};
    this.loginFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent.Factory get() {
        return new LoginFragmentSubcomponentFactory();
      }};
    this.registerFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent.Factory get() {
        return new RegisterFragmentSubcomponentFactory();
      }};
    this.initPasswordFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent.Factory get() {
        return new InitPasswordFragmentSubcomponentFactory();
      }};
    this.checkEmailFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent.Factory get() {
        return new CheckEmailFragmentSubcomponentFactory();
      }};
    this.splashFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Factory get() {
        return new SplashFragmentSubcomponentFactory();
      }};
    // HomeActivity's factory provider follows the same pattern. Its subcomponent injects the
    // largest set of setters of the activities wired here.
    this.homeActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Factory get() {
        return new HomeActivitySubcomponentFactory();
      }};
    this.camListFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent.Factory get() {
        return new CamListFragmentSubcomponentFactory();
      }};
    this.eventListFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent.Factory get() {
        return new EventListFragmentSubcomponentFactory();
      }};
    this.settingFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent.Factory get() {
        return new SettingFragmentSubcomponentFactory();
      }};
    this.hubScanFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent.Factory get() {
        return new HubScanFragmentSubcomponentFactory();
      }};
    this.homeFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent.Factory get() {
        return new HomeFragmentSubcomponentFactory();
      }};
    this.accountFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent.Factory get() {
        return new AccountFragmentSubcomponentFactory();
      }};
    this.editPasswordFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent.Factory get() {
        return new EditPasswordFragmentSubcomponentFactory();
      }};
    this.editTimeZoneFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent.Factory get() {
        return new EditTimeZoneFragmentSubcomponentFactory();
      }};
    this.hubDetailFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent.Factory get() {
        return new HubDetailFragmentSubcomponentFactory();
      }};
    this.camDetailFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent.Factory get() {
        return new CamDetailFragmentSubcomponentFactory();
      }};
    this.changeCamNameFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent.Factory get() {
        return new ChangeCamNameFragmentSubcomponentFactory();
      }};
    this.updateHubFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent.Factory get() {
        return new UpdateHubFragmentSubcomponentFactory();
      }};
    this.webViewFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory get() {
        return new WebViewFragmentSubcomponentFactory();
      }};
    this.feedbackFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent.Factory get() {
        return new FeedbackFragmentSubcomponentFactory();
      }};
    this.updateCamFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent.Factory get() {
        return new UpdateCamFragmentSubcomponentFactory();
      }};
    this.addDeviceListFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAddDeviceListFragmentInjector.AddDeviceListFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAddDeviceListFragmentInjector.AddDeviceListFragmentSubcomponent.Factory get() {
        return new AddDeviceListFragmentSubcomponentFactory();
      }};
    this.addHubFirstFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAddHubFirstFragmentInjector.AddHubFirstFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAddHubFirstFragmentInjector.AddHubFirstFragmentSubcomponent.Factory get() {
        return new AddHubFirstFragmentSubcomponentFactory();
      }};
    this.addHubStepPrepareFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAddHubStepPrepareFragmentInjector.AddHubStepPrepareFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAddHubStepPrepareFragmentInjector.AddHubStepPrepareFragmentSubcomponent.Factory get() {
        return new AddHubStepPrepareFragmentSubcomponentFactory();
      }};
    this.addHubStepScanFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAddHubStepScanFragmentInjector.AddHubStepScanFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAddHubStepScanFragmentInjector.AddHubStepScanFragmentSubcomponent.Factory get() {
        return new AddHubStepScanFragmentSubcomponentFactory();
      }};
    this.addHubVFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAddHubVFragmentInjector.AddHubVFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAddHubVFragmentInjector.AddHubVFragmentSubcomponent.Factory get() {
        return new AddHubVFragmentSubcomponentFactory();
      }};
    this.addCamStepBehaveFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAddCamStepBehaveFragmentInjector.AddCamStepBehaveFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAddCamStepBehaveFragmentInjector.AddCamStepBehaveFragmentSubcomponent.Factory get() {
        return new AddCamStepBehaveFragmentSubcomponentFactory();
      }};
    this.addCamStepPrepareFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAddCamStepPrepareFragmentInjector.AddCamStepPrepareFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAddCamStepPrepareFragmentInjector.AddCamStepPrepareFragmentSubcomponent.Factory get() {
        return new AddCamStepPrepareFragmentSubcomponentFactory();
      }};
    this.addCamBehaveHelpFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAddCamBehaveHelpFragmentInjector.AddCamBehaveHelpFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAddCamBehaveHelpFragmentInjector.AddCamBehaveHelpFragmentSubcomponent.Factory get() {
        return new AddCamBehaveHelpFragmentSubcomponentFactory();
      }};
    this.addCamPrepareHelpFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAddCamPrepareHelpFragmentInjector.AddCamPrepareHelpFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAddCamPrepareHelpFragmentInjector.AddCamPrepareHelpFragmentSubcomponent.Factory get() {
        return new AddCamPrepareHelpFragmentSubcomponentFactory();
      }};
    this.scheduleMainFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeScheduleMainFragmentInjector.ScheduleMainFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeScheduleMainFragmentInjector.ScheduleMainFragmentSubcomponent.Factory get() {
        return new ScheduleMainFragmentSubcomponentFactory();
      }};
    this.scheduleSelfFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeScheduleSelfFragmentInjector.ScheduleSelfFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeScheduleSelfFragmentInjector.ScheduleSelfFragmentSubcomponent.Factory get() {
        return new ScheduleSelfFragmentSubcomponentFactory();
      }};
    this.pIRVideoLeathSettingFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributePIRVideoLeathSettingFragmentInjector.PIRVideoLeathSettingFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributePIRVideoLeathSettingFragmentInjector.PIRVideoLeathSettingFragmentSubcomponent.Factory get() {
        return new PIRVideoLeathSettingFragmentSubcomponentFactory();
      }};
    // FingerActivity is the last activity registered. The remaining blocks in this run cover
    // fragments only.
    this.fingerActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeFingerActivityInjector.FingerActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeFingerActivityInjector.FingerActivitySubcomponent.Factory get() {
        return new FingerActivitySubcomponentFactory();
      }};
    this.fingerFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeFingerFragmentInjector.FingerFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeFingerFragmentInjector.FingerFragmentSubcomponent.Factory get() {
        return new FingerFragmentSubcomponentFactory();
      }};
    this.payFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributePayFragmentInjector.PayFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributePayFragmentInjector.PayFragmentSubcomponent.Factory get() {
        return new PayFragmentSubcomponentFactory();
      }};
    this.pIRSensitivitySettingFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributePIRSensitivitySettingFragmentInjector.PIRSensitivitySettingFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributePIRSensitivitySettingFragmentInjector.PIRSensitivitySettingFragmentSubcomponent.Factory get() {
        return new PIRSensitivitySettingFragmentSubcomponentFactory();
      }};
    this.audioRecordFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeAudioRecordFragmentInjector.AudioRecordFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeAudioRecordFragmentInjector.AudioRecordFragmentSubcomponent.Factory get() {
        return new AudioRecordFragmentSubcomponentFactory();
      }};
    this.purchaseCheckFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributePurchaseCheckFragmentInjector.PurchaseCheckFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributePurchaseCheckFragmentInjector.PurchaseCheckFragmentSubcomponent.Factory get() {
        return new PurchaseCheckFragmentSubcomponentFactory();
      }};
    this.orderFragmentSubcomponentFactoryProvider = new Provider<ActivityModule_ContributeOrderFragmentInjector.OrderFragmentSubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeOrderFragmentInjector.OrderFragmentSubcomponent.Factory get() {
        return new OrderFragmentSubcomponentFactory();
      }};
    // DoubleCheck makes the module method run once, on the first get, with synchronized creation.
    // Later gets return the stored object. Nothing is created while initialize runs; it only links
    // providers.
    this.provideCurrentAccountInfoProvider = DoubleCheck.provider(AppModule_ProvideCurrentAccountInfoFactory.create(module));
    this.provideChannelInfoProvider = DoubleCheck.provider(AppModule_ProvideChannelInfoFactory.create(module));
    // Captures the two cached account and channel providers assigned just above, so every client
    // built later reads the same CurrentAccountInfo and ChannelInfo.
    this.webServiceClientProvider = WebServiceClient_Factory.create(provideCurrentAccountInfoProvider, provideChannelInfoProvider);
    // Caching happens at this level, so however many times WebService is requested, the unscoped
    // client provider is consulted only for the first creation.
    this.provideWebServiceProvider = DoubleCheck.provider(AppModule_ProvideWebServiceFactory.create(module, webServiceClientProvider));
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(module));
    // The four inputs must already be assigned, which is why this line follows the WebService and
    // Context lines.
    this.accountServiceImplProvider =
        DoubleCheck.provider(AccountServiceImpl_Factory.create(provideWebServiceProvider, provideCurrentAccountInfoProvider, provideContextProvider, provideChannelInfoProvider));
    // The module turns the concrete implementation into the AccountService interface, and
    // DoubleCheck keeps that result as the component-wide instance.
    this.provideAccountServiceProvider = DoubleCheck.provider(AppModule_ProvideAccountServiceFactory.create(module, accountServiceImplProvider));
    // UserServiceImpl uses the same WebService, CurrentAccountInfo and Context instances as the
    // account implementation.
    this.userServiceImplProvider =
        DoubleCheck.provider(UserServiceImpl_Factory.create(provideWebServiceProvider, provideCurrentAccountInfoProvider, provideContextProvider));
    // The user service binding takes the account service provider too, so
    // provideAccountServiceProvider has to be assigned above this line.
    this.provideUserServiceProvider = DoubleCheck.provider(AppModule_ProvideUserServiceFactory.create(module, userServiceImplProvider, provideAccountServiceProvider));
    // HodorManager has no inputs besides the module, so its position only needs to come before
    // CmdHelper and RdtHelper.
    this.provideHodorManagerProvider = DoubleCheck.provider(AppModule_ProvideHodorManagerFactory.create(module));
    // Left unscoped. Each get would make a new GetCamInfo, but its only consumer, CmdHelper, is
    // cached and pulls it once.
    this.getCamInfoProvider = GetCamInfo_Factory.create(provideUserServiceProvider);
    // CmdHelper combines the shared HodorManager with a GetCamInfo, so the first CmdHelper request
    // also creates the user and account services if they do not exist yet.
    this.cmdHelperProvider = DoubleCheck.provider(CmdHelper_Factory.create(provideHodorManagerProvider, getCamInfoProvider));
    // PathUtils depends only on the cached Context.
    this.pathUtilsProvider = DoubleCheck.provider(PathUtils_Factory.create(provideContextProvider));
    // Last in the chain because it needs both HodorManager and PathUtils to be assigned already.
    this.rdtHelperProvider = DoubleCheck.provider(RdtHelper_Factory.create(provideHodorManagerProvider, pathUtilsProvider));
  }

  /**
   * Entry point the application calls on itself. It fills the dispatching injectors that later
   * serve every registered screen.
   */
  @Override
  public void inject(BaseApplication baseApplication) {
    injectBaseApplication(baseApplication);
  }

  /**
   * Sets the five DaggerApplication injector fields and then BaseApplication's own activity
   * injector. Each getter builds a fresh map and injector, so the six objects are distinct
   * instances over identical registries.
   */
  @CanIgnoreReturnValue
  private BaseApplication injectBaseApplication(BaseApplication instance) {
    // Every getter call rebuilds the whole class-keyed map, so this method builds six maps in
    // total.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Records on the instance that injection has been done. DaggerApplication checks that flag,
    // which keeps a second injection pass from running.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // This field belongs to BaseApplication itself. It receives its own dispatcher, separate from
    // the one stored on DaggerApplication above, though both resolve the same screens.
    BaseApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Each create rejects a null screen with a NullPointerException from Preconditions.checkNotNull
   * before building the subcomponent. The resulting subcomponent object is used for one injection
   * call. The same two-step shape repeats in every factory class that follows.
   */
  private final class DvPlayerActivitySubcomponentFactory implements ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent create(
        DvPlayerActivity dvPlayerActivity) {
      Preconditions.checkNotNull(dvPlayerActivity);
      return new DvPlayerActivitySubcomponentImpl(dvPlayerActivity);
    }
  }

  /**
   * Factory for the CamSettingActivity subcomponent. It follows the same null check, then
   * construction.
   */
  private final class CamSettingActivitySubcomponentFactory implements ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent create(
        CamSettingActivity camSettingActivity) {
      Preconditions.checkNotNull(camSettingActivity);
      return new CamSettingActivitySubcomponentImpl(camSettingActivity);
    }
  }

  /**
   * Factory for LvPlayerActivity. Its subcomponent is one of the few activity subcomponents that
   * pull shared helpers.
   */
  private final class LvPlayerActivitySubcomponentFactory implements ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent create(
        LvPlayerActivity lvPlayerActivity) {
      Preconditions.checkNotNull(lvPlayerActivity);
      return new LvPlayerActivitySubcomponentImpl(lvPlayerActivity);
    }
  }

  private final class SplashActivitySubcomponentFactory implements ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent create(
        SplashActivity splashActivity) {
      Preconditions.checkNotNull(splashActivity);
      return new SplashActivitySubcomponentImpl(splashActivity);
    }
  }

  /**
   * Factory for LoginFragment. Fragment factories have the same shape as the activity ones; only
   * the screen type differs.
   */
  private final class LoginFragmentSubcomponentFactory implements ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent create(
        LoginFragment loginFragment) {
      Preconditions.checkNotNull(loginFragment);
      return new LoginFragmentSubcomponentImpl(loginFragment);
    }
  }

  private final class RegisterFragmentSubcomponentFactory implements ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent create(
        RegisterFragment registerFragment) {
      Preconditions.checkNotNull(registerFragment);
      return new RegisterFragmentSubcomponentImpl(registerFragment);
    }
  }

  private final class InitPasswordFragmentSubcomponentFactory implements ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent create(
        InitPasswordFragment initPasswordFragment) {
      Preconditions.checkNotNull(initPasswordFragment);
      return new InitPasswordFragmentSubcomponentImpl(initPasswordFragment);
    }
  }

  private final class CheckEmailFragmentSubcomponentFactory implements ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent create(
        CheckEmailFragment checkEmailFragment) {
      Preconditions.checkNotNull(checkEmailFragment);
      return new CheckEmailFragmentSubcomponentImpl(checkEmailFragment);
    }
  }

  private final class SplashFragmentSubcomponentFactory implements ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent create(
        SplashFragment splashFragment) {
      Preconditions.checkNotNull(splashFragment);
      return new SplashFragmentSubcomponentImpl(splashFragment);
    }
  }

  /**
   * Factory for HomeActivity. It passes the activity along even though the subcomponent
   * constructor ignores it.
   */
  private final class HomeActivitySubcomponentFactory implements ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent create(
        HomeActivity homeActivity) {
      Preconditions.checkNotNull(homeActivity);
      return new HomeActivitySubcomponentImpl(homeActivity);
    }
  }

  /**
   * Factory for CamListFragment, whose subcomponent injects the most members of any fragment here.
   */
  private final class CamListFragmentSubcomponentFactory implements ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent create(
        CamListFragment camListFragment) {
      Preconditions.checkNotNull(camListFragment);
      return new CamListFragmentSubcomponentImpl(camListFragment);
    }
  }

  private final class EventListFragmentSubcomponentFactory implements ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent create(
        EventListFragment eventListFragment) {
      Preconditions.checkNotNull(eventListFragment);
      return new EventListFragmentSubcomponentImpl(eventListFragment);
    }
  }

  private final class SettingFragmentSubcomponentFactory implements ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent create(
        SettingFragment settingFragment) {
      Preconditions.checkNotNull(settingFragment);
      return new SettingFragmentSubcomponentImpl(settingFragment);
    }
  }

  private final class HubScanFragmentSubcomponentFactory implements ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent create(
        HubScanFragment hubScanFragment) {
      Preconditions.checkNotNull(hubScanFragment);
      return new HubScanFragmentSubcomponentImpl(hubScanFragment);
    }
  }

  private final class HomeFragmentSubcomponentFactory implements ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent create(
        HomeFragment homeFragment) {
      Preconditions.checkNotNull(homeFragment);
      return new HomeFragmentSubcomponentImpl(homeFragment);
    }
  }

  private final class AccountFragmentSubcomponentFactory implements ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent create(
        AccountFragment accountFragment) {
      Preconditions.checkNotNull(accountFragment);
      return new AccountFragmentSubcomponentImpl(accountFragment);
    }
  }

  private final class EditPasswordFragmentSubcomponentFactory implements ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent create(
        EditPasswordFragment editPasswordFragment) {
      Preconditions.checkNotNull(editPasswordFragment);
      return new EditPasswordFragmentSubcomponentImpl(editPasswordFragment);
    }
  }

  private final class EditTimeZoneFragmentSubcomponentFactory implements ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent create(
        EditTimeZoneFragment editTimeZoneFragment) {
      Preconditions.checkNotNull(editTimeZoneFragment);
      return new EditTimeZoneFragmentSubcomponentImpl(editTimeZoneFragment);
    }
  }

  private final class HubDetailFragmentSubcomponentFactory implements ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent create(
        HubDetailFragment hubDetailFragment) {
      Preconditions.checkNotNull(hubDetailFragment);
      return new HubDetailFragmentSubcomponentImpl(hubDetailFragment);
    }
  }

  private final class CamDetailFragmentSubcomponentFactory implements ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent create(
        CamDetailFragment camDetailFragment) {
      Preconditions.checkNotNull(camDetailFragment);
      return new CamDetailFragmentSubcomponentImpl(camDetailFragment);
    }
  }

  private final class ChangeCamNameFragmentSubcomponentFactory implements ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent create(
        ChangeCamNameFragment changeCamNameFragment) {
      Preconditions.checkNotNull(changeCamNameFragment);
      return new ChangeCamNameFragmentSubcomponentImpl(changeCamNameFragment);
    }
  }

  /**
   * Factory for UpdateHubFragment, whose subcomponent fills members through two members injectors.
   */
  private final class UpdateHubFragmentSubcomponentFactory implements ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent create(
        UpdateHubFragment updateHubFragment) {
      Preconditions.checkNotNull(updateHubFragment);
      return new UpdateHubFragmentSubcomponentImpl(updateHubFragment);
    }
  }

  private final class WebViewFragmentSubcomponentFactory implements ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent create(
        WebViewFragment webViewFragment) {
      Preconditions.checkNotNull(webViewFragment);
      return new WebViewFragmentSubcomponentImpl(webViewFragment);
    }
  }

  private final class FeedbackFragmentSubcomponentFactory implements ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent create(
        FeedbackFragment feedbackFragment) {
      Preconditions.checkNotNull(feedbackFragment);
      return new FeedbackFragmentSubcomponentImpl(feedbackFragment);
    }
  }

  private final class UpdateCamFragmentSubcomponentFactory implements ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent create(
        UpdateCamFragment updateCamFragment) {
      Preconditions.checkNotNull(updateCamFragment);
      return new UpdateCamFragmentSubcomponentImpl(updateCamFragment);
    }
  }

  private final class AddDeviceListFragmentSubcomponentFactory implements ActivityModule_ContributeAddDeviceListFragmentInjector.AddDeviceListFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddDeviceListFragmentInjector.AddDeviceListFragmentSubcomponent create(
        AddDeviceListFragment addDeviceListFragment) {
      Preconditions.checkNotNull(addDeviceListFragment);
      return new AddDeviceListFragmentSubcomponentImpl(addDeviceListFragment);
    }
  }

  private final class AddHubFirstFragmentSubcomponentFactory implements ActivityModule_ContributeAddHubFirstFragmentInjector.AddHubFirstFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddHubFirstFragmentInjector.AddHubFirstFragmentSubcomponent create(
        AddHubFirstFragment addHubFirstFragment) {
      Preconditions.checkNotNull(addHubFirstFragment);
      return new AddHubFirstFragmentSubcomponentImpl(addHubFirstFragment);
    }
  }

  private final class AddHubStepPrepareFragmentSubcomponentFactory implements ActivityModule_ContributeAddHubStepPrepareFragmentInjector.AddHubStepPrepareFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddHubStepPrepareFragmentInjector.AddHubStepPrepareFragmentSubcomponent create(
        AddHubStepPrepareFragment addHubStepPrepareFragment) {
      Preconditions.checkNotNull(addHubStepPrepareFragment);
      return new AddHubStepPrepareFragmentSubcomponentImpl(addHubStepPrepareFragment);
    }
  }

  private final class AddHubStepScanFragmentSubcomponentFactory implements ActivityModule_ContributeAddHubStepScanFragmentInjector.AddHubStepScanFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddHubStepScanFragmentInjector.AddHubStepScanFragmentSubcomponent create(
        AddHubStepScanFragment addHubStepScanFragment) {
      Preconditions.checkNotNull(addHubStepScanFragment);
      return new AddHubStepScanFragmentSubcomponentImpl(addHubStepScanFragment);
    }
  }

  private final class AddHubVFragmentSubcomponentFactory implements ActivityModule_ContributeAddHubVFragmentInjector.AddHubVFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddHubVFragmentInjector.AddHubVFragmentSubcomponent create(
        AddHubVFragment addHubVFragment) {
      Preconditions.checkNotNull(addHubVFragment);
      return new AddHubVFragmentSubcomponentImpl(addHubVFragment);
    }
  }

  private final class AddCamStepBehaveFragmentSubcomponentFactory implements ActivityModule_ContributeAddCamStepBehaveFragmentInjector.AddCamStepBehaveFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddCamStepBehaveFragmentInjector.AddCamStepBehaveFragmentSubcomponent create(
        AddCamStepBehaveFragment addCamStepBehaveFragment) {
      Preconditions.checkNotNull(addCamStepBehaveFragment);
      return new AddCamStepBehaveFragmentSubcomponentImpl(addCamStepBehaveFragment);
    }
  }

  private final class AddCamStepPrepareFragmentSubcomponentFactory implements ActivityModule_ContributeAddCamStepPrepareFragmentInjector.AddCamStepPrepareFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddCamStepPrepareFragmentInjector.AddCamStepPrepareFragmentSubcomponent create(
        AddCamStepPrepareFragment addCamStepPrepareFragment) {
      Preconditions.checkNotNull(addCamStepPrepareFragment);
      return new AddCamStepPrepareFragmentSubcomponentImpl(addCamStepPrepareFragment);
    }
  }

  private final class AddCamBehaveHelpFragmentSubcomponentFactory implements ActivityModule_ContributeAddCamBehaveHelpFragmentInjector.AddCamBehaveHelpFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddCamBehaveHelpFragmentInjector.AddCamBehaveHelpFragmentSubcomponent create(
        AddCamBehaveHelpFragment addCamBehaveHelpFragment) {
      Preconditions.checkNotNull(addCamBehaveHelpFragment);
      return new AddCamBehaveHelpFragmentSubcomponentImpl(addCamBehaveHelpFragment);
    }
  }

  private final class AddCamPrepareHelpFragmentSubcomponentFactory implements ActivityModule_ContributeAddCamPrepareHelpFragmentInjector.AddCamPrepareHelpFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddCamPrepareHelpFragmentInjector.AddCamPrepareHelpFragmentSubcomponent create(
        AddCamPrepareHelpFragment addCamPrepareHelpFragment) {
      Preconditions.checkNotNull(addCamPrepareHelpFragment);
      return new AddCamPrepareHelpFragmentSubcomponentImpl(addCamPrepareHelpFragment);
    }
  }

  private final class ScheduleMainFragmentSubcomponentFactory implements ActivityModule_ContributeScheduleMainFragmentInjector.ScheduleMainFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeScheduleMainFragmentInjector.ScheduleMainFragmentSubcomponent create(
        ScheduleMainFragment scheduleMainFragment) {
      Preconditions.checkNotNull(scheduleMainFragment);
      return new ScheduleMainFragmentSubcomponentImpl(scheduleMainFragment);
    }
  }

  private final class ScheduleSelfFragmentSubcomponentFactory implements ActivityModule_ContributeScheduleSelfFragmentInjector.ScheduleSelfFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeScheduleSelfFragmentInjector.ScheduleSelfFragmentSubcomponent create(
        ScheduleSelfFragment scheduleSelfFragment) {
      Preconditions.checkNotNull(scheduleSelfFragment);
      return new ScheduleSelfFragmentSubcomponentImpl(scheduleSelfFragment);
    }
  }

  private final class PIRVideoLeathSettingFragmentSubcomponentFactory implements ActivityModule_ContributePIRVideoLeathSettingFragmentInjector.PIRVideoLeathSettingFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributePIRVideoLeathSettingFragmentInjector.PIRVideoLeathSettingFragmentSubcomponent create(
        PIRVideoLeathSettingFragment pIRVideoLeathSettingFragment) {
      Preconditions.checkNotNull(pIRVideoLeathSettingFragment);
      return new PIRVideoLeathSettingFragmentSubcomponentImpl(pIRVideoLeathSettingFragment);
    }
  }

  private final class FingerActivitySubcomponentFactory implements ActivityModule_ContributeFingerActivityInjector.FingerActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeFingerActivityInjector.FingerActivitySubcomponent create(
        FingerActivity fingerActivity) {
      Preconditions.checkNotNull(fingerActivity);
      return new FingerActivitySubcomponentImpl(fingerActivity);
    }
  }

  private final class FingerFragmentSubcomponentFactory implements ActivityModule_ContributeFingerFragmentInjector.FingerFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeFingerFragmentInjector.FingerFragmentSubcomponent create(
        FingerFragment fingerFragment) {
      Preconditions.checkNotNull(fingerFragment);
      return new FingerFragmentSubcomponentImpl(fingerFragment);
    }
  }

  private final class PayFragmentSubcomponentFactory implements ActivityModule_ContributePayFragmentInjector.PayFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributePayFragmentInjector.PayFragmentSubcomponent create(
        PayFragment payFragment) {
      Preconditions.checkNotNull(payFragment);
      return new PayFragmentSubcomponentImpl(payFragment);
    }
  }

  private final class PIRSensitivitySettingFragmentSubcomponentFactory implements ActivityModule_ContributePIRSensitivitySettingFragmentInjector.PIRSensitivitySettingFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributePIRSensitivitySettingFragmentInjector.PIRSensitivitySettingFragmentSubcomponent create(
        PIRSensitivitySettingFragment pIRSensitivitySettingFragment) {
      Preconditions.checkNotNull(pIRSensitivitySettingFragment);
      return new PIRSensitivitySettingFragmentSubcomponentImpl(pIRSensitivitySettingFragment);
    }
  }

  /**
   * AudioRecordFragment is registered like any other screen, so the dispatching injectors resolve
   * it the same way.
   */
  private final class AudioRecordFragmentSubcomponentFactory implements ActivityModule_ContributeAudioRecordFragmentInjector.AudioRecordFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAudioRecordFragmentInjector.AudioRecordFragmentSubcomponent create(
        AudioRecordFragment audioRecordFragment) {
      Preconditions.checkNotNull(audioRecordFragment);
      return new AudioRecordFragmentSubcomponentImpl(audioRecordFragment);
    }
  }

  private final class PurchaseCheckFragmentSubcomponentFactory implements ActivityModule_ContributePurchaseCheckFragmentInjector.PurchaseCheckFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributePurchaseCheckFragmentInjector.PurchaseCheckFragmentSubcomponent create(
        PurchaseCheckFragment purchaseCheckFragment) {
      Preconditions.checkNotNull(purchaseCheckFragment);
      return new PurchaseCheckFragmentSubcomponentImpl(purchaseCheckFragment);
    }
  }

  /**
   * Factory for OrderFragment, the last entry in the registry map.
   */
  private final class OrderFragmentSubcomponentFactory implements ActivityModule_ContributeOrderFragmentInjector.OrderFragmentSubcomponent.Factory {
    @Override
    public ActivityModule_ContributeOrderFragmentInjector.OrderFragmentSubcomponent create(
        OrderFragment orderFragment) {
      Preconditions.checkNotNull(orderFragment);
      return new OrderFragmentSubcomponentImpl(orderFragment);
    }
  }

  /**
   * The constructor ignores the activity, so the subcomponent keeps no per-screen state and all
   * dependencies come from the outer component's fields.
   */
  private final class DvPlayerActivitySubcomponentImpl implements ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent {
    private DvPlayerActivitySubcomponentImpl(DvPlayerActivity activity) {

    }

    /**
     * Typed for androidx fragments but built from the same application-wide map. Fragments hosted
     * here therefore resolve to the same subcomponent factories that the application uses. A new
     * map and injector are made on every call.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(DvPlayerActivity activity) {
      injectDvPlayerActivity(activity);
    }

    /**
     * Only BaseActivity's fragment injector is set. DvPlayerActivity takes nothing from the
     * app-level providers.
     */
    @CanIgnoreReturnValue
    private DvPlayerActivity injectDvPlayerActivity(DvPlayerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Same shape as the DvPlayerActivity subcomponent: CamSettingActivity receives only the
   * BaseActivity fragment injector.
   */
  private final class CamSettingActivitySubcomponentImpl implements ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent {
    private CamSettingActivitySubcomponentImpl(CamSettingActivity activity) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(CamSettingActivity activity) {
      injectCamSettingActivity(activity);
    }

    @CanIgnoreReturnValue
    private CamSettingActivity injectCamSettingActivity(CamSettingActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class LvPlayerActivitySubcomponentImpl implements ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent {
    private LvPlayerActivitySubcomponentImpl(LvPlayerActivity activity) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(LvPlayerActivity activity) {
      injectLvPlayerActivity(activity);
    }

    /**
     * The fragment injector is set first, then the cached CmdHelper and HodorManager. Both come
     * from DoubleCheck providers, so this activity drives the very objects the home and list
     * screens use.
     */
    @CanIgnoreReturnValue
    private LvPlayerActivity injectLvPlayerActivity(LvPlayerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // If no screen has asked for CmdHelper yet, this get creates it, together with HodorManager,
      // a GetCamInfo and both services.
      LvPlayerActivity_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      LvPlayerActivity_MembersInjector.injectHodorManager(instance, provideHodorManagerProvider.get());
      return instance;
    }
  }

  private final class SplashActivitySubcomponentImpl implements ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivity activity) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The splash activity is only given the fragment injector. Its fragments obtain their own use
     * cases through their own subcomponents.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class LoginFragmentSubcomponentImpl implements ActivityModule_ContributeLoginFragmentInjector.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Uses the LoginWithUsername constructor directly. Each call wraps the single AccountService
     * in a new use-case object.
     */
    private LoginWithUsername getLoginWithUsername() {
      return new LoginWithUsername(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    /**
     * Fragment subcomponents always set BaseFragment's fragment injector before the screen's own
     * members, so child fragments can be injected from the same registry.
     */
    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LoginFragment_MembersInjector.injectLoginWithUsername(instance, getLoginWithUsername());
      return instance;
    }
  }

  private final class RegisterFragmentSubcomponentImpl implements ActivityModule_ContributeRegisterFragmentInjector.RegisterFragmentSubcomponent {
    private RegisterFragmentSubcomponentImpl(RegisterFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Each RegisterFragment injection gets a new SignUpWithUsername over the cached
     * AccountService.
     */
    private SignUpWithUsername getSignUpWithUsername() {
      return new SignUpWithUsername(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(RegisterFragment fragment) {
      injectRegisterFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      RegisterFragment_MembersInjector.injectSignUpWithUsername(instance, getSignUpWithUsername());
      return instance;
    }
  }

  private final class InitPasswordFragmentSubcomponentImpl implements ActivityModule_ContributeInitPasswordFragmentInjector.InitPasswordFragmentSubcomponent {
    private InitPasswordFragmentSubcomponentImpl(InitPasswordFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * ResetPassword is made through its factory's static create with the resolved service, giving
     * a new instance per call.
     */
    private ResetPassword getResetPassword() {
      return ResetPassword_Factory.create(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(InitPasswordFragment fragment) {
      injectInitPasswordFragment(fragment);
    }

    /**
     * InitPasswordFragment receives one ResetPassword. EditPasswordFragment builds its own
     * separate one the same way.
     */
    @CanIgnoreReturnValue
    private InitPasswordFragment injectInitPasswordFragment(InitPasswordFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      InitPasswordFragment_MembersInjector.injectResetPassword(instance, getResetPassword());
      return instance;
    }
  }

  private final class CheckEmailFragmentSubcomponentImpl implements ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent {
    private CheckEmailFragmentSubcomponentImpl(CheckEmailFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(CheckEmailFragment fragment) {
      injectCheckEmailFragment(fragment);
    }

    /**
     * CheckEmailFragment gets only the BaseFragment injector and no use case.
     */
    @CanIgnoreReturnValue
    private CheckEmailFragment injectCheckEmailFragment(CheckEmailFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class SplashFragmentSubcomponentImpl implements ActivityModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent {
    private SplashFragmentSubcomponentImpl(SplashFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Builds a fresh TryGetAccountStatus. HomeActivity's subcomponent builds another one, so the
     * two screens never share this object.
     */
    private TryGetAccountStatus getTryGetAccountStatus() {
      return TryGetAccountStatus_Factory.create(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }

    /**
     * The fragment injector is set first, then a new status use case and the shared
     * CurrentAccountInfo.
     */
    @CanIgnoreReturnValue
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SplashFragment_MembersInjector.injectTryGetAccountStatus(instance, getTryGetAccountStatus());
      // This is the same CurrentAccountInfo that the web client and both services hold, so changes
      // made through it are seen everywhere.
      SplashFragment_MembersInjector.injectCurrentAccountInfo(instance, provideCurrentAccountInfoProvider.get());
      return instance;
    }
  }

  private final class HomeActivitySubcomponentImpl implements ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivity activity) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Built with the RestartHub constructor over the shared UserService. HubDetailFragment builds
     * its own separate instance.
     */
    private RestartHub getRestartHub() {
      return new RestartHub(provideUserServiceProvider.get());
    }

    private PostTutkError getPostTutkError() {
      return PostTutkError_Factory.create(provideAccountServiceProvider.get());
    }

    /**
     * TryGetAccountStatus, LoginOut, GetAccountInfo and UpdateDeviceToken in this subcomponent all
     * wrap the same AccountService but are distinct objects.
     */
    private TryGetAccountStatus getTryGetAccountStatus() {
      return TryGetAccountStatus_Factory.create(provideAccountServiceProvider.get());
    }

    private LoginOut getLoginOut() {
      return new LoginOut(provideAccountServiceProvider.get());
    }

    private GetAccountInfo getGetAccountInfo() {
      return GetAccountInfo_Factory.create(provideAccountServiceProvider.get());
    }

    private UpdateDeviceToken getUpdateDeviceToken() {
      return UpdateDeviceToken_Factory.create(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * The members are set through setter-style members-injector methods, in the order written.
     * HodorManager, ChannelInfo and CmdHelper are shared singletons; the six use cases are new for
     * each HomeActivity injection.
     */
    @CanIgnoreReturnValue
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      HomeActivity_MembersInjector.setUpdateDeviceToken(instance, getUpdateDeviceToken());
      HomeActivity_MembersInjector.setRestartHub(instance, getRestartHub());
      HomeActivity_MembersInjector.setHodorManager(instance, provideHodorManagerProvider.get());
      HomeActivity_MembersInjector.setChannelInfo(instance, provideChannelInfoProvider.get());
      HomeActivity_MembersInjector.setPostTutkError(instance, getPostTutkError());
      HomeActivity_MembersInjector.setTryGetAccountStatus(instance, getTryGetAccountStatus());
      HomeActivity_MembersInjector.setCmdHelper(instance, cmdHelperProvider.get());
      HomeActivity_MembersInjector.setGetAccountInfo(instance, getGetAccountInfo());
      HomeActivity_MembersInjector.setLoginOut(instance, getLoginOut());
      return instance;
    }
  }

  private final class CamListFragmentSubcomponentImpl implements ActivityModule_ContributeCamListFragmentInjector.CamListFragmentSubcomponent {
    private CamListFragmentSubcomponentImpl(CamListFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * GetHubInfo is built with its constructor in every subcomponent that needs it, so each screen
     * holds its own instance over one UserService.
     */
    private GetHubInfo getGetHubInfo() {
      return new GetHubInfo(provideUserServiceProvider.get());
    }

    private GetVersionOnline getGetVersionOnline() {
      return GetVersionOnline_Factory.create(provideUserServiceProvider.get());
    }

    private GetAccountInfo getGetAccountInfo() {
      return GetAccountInfo_Factory.create(provideAccountServiceProvider.get());
    }

    private EventTracking getEventTracking() {
      return EventTracking_Factory.create(provideAccountServiceProvider.get());
    }

    private MoveSchedule getMoveSchedule() {
      return new MoveSchedule(provideUserServiceProvider.get());
    }

    @Override
    public void inject(CamListFragment fragment) {
      injectCamListFragment(fragment);
    }

    /**
     * CamListFragment gets four shared objects (HodorManager, CmdHelper, PathUtils, RdtHelper)
     * plus ChannelInfo, and five new use cases. The order only matters in that the BaseFragment
     * injector comes first.
     */
    @CanIgnoreReturnValue
    private CamListFragment injectCamListFragment(CamListFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CamListFragment_MembersInjector.injectHodorManager(instance, provideHodorManagerProvider.get());
      CamListFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      CamListFragment_MembersInjector.injectPathUtils(instance, pathUtilsProvider.get());
      // If RdtHelper has not been created yet, this get also creates PathUtils and, through it,
      // resolves the cached Context.
      CamListFragment_MembersInjector.injectRdtHelper(instance, rdtHelperProvider.get());
      CamListFragment_MembersInjector.injectGetVersionOnline(instance, getGetVersionOnline());
      CamListFragment_MembersInjector.injectGetHubInfo(instance, getGetHubInfo());
      CamListFragment_MembersInjector.injectGetAccountInfo(instance, getGetAccountInfo());
      CamListFragment_MembersInjector.injectMoveSchedule(instance, getMoveSchedule());
      CamListFragment_MembersInjector.injectChannelInfo(instance, provideChannelInfoProvider.get());
      // EventTracking comes from the account service, not the user service, unlike most of the use
      // cases set here.
      CamListFragment_MembersInjector.injectEventTracking(instance, getEventTracking());
      return instance;
    }
  }

  private final class EventListFragmentSubcomponentImpl implements ActivityModule_ContributeEventListFragmentInjector.EventListFragmentSubcomponent {
    private EventListFragmentSubcomponentImpl(EventListFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetHubInfo getGetHubInfo() {
      return new GetHubInfo(provideUserServiceProvider.get());
    }

    private GetEventInfo getGetEventInfo() {
      return GetEventInfo_Factory.create(provideUserServiceProvider.get());
    }

    @Override
    public void inject(EventListFragment fragment) {
      injectEventListFragment(fragment);
    }

    /**
     * EventListFragment's camera lookup comes from the outer getCamInfo rather than a local
     * helper. It is still a new object for each injection.
     */
    @CanIgnoreReturnValue
    private EventListFragment injectEventListFragment(EventListFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EventListFragment_MembersInjector.injectEventInfo(instance, getGetEventInfo());
      EventListFragment_MembersInjector.injectHubInfo(instance, getGetHubInfo());
      EventListFragment_MembersInjector.injectCamInfo(instance, getCamInfo());
      EventListFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      // The same RdtHelper instance as CamListFragment's, since the provider is cached for the
      // component.
      EventListFragment_MembersInjector.injectRdtHelper(instance, rdtHelperProvider.get());
      return instance;
    }
  }

  private final class SettingFragmentSubcomponentImpl implements ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent {
    private SettingFragmentSubcomponentImpl(SettingFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetUserInfo getGetUserInfo() {
      return GetUserInfo_Factory.create(provideUserServiceProvider.get());
    }

    private GetAccountInfo getGetAccountInfo() {
      return GetAccountInfo_Factory.create(provideAccountServiceProvider.get());
    }

    private GetHubInfo getGetHubInfo() {
      return new GetHubInfo(provideUserServiceProvider.get());
    }

    private GetVersionOnline getGetVersionOnline() {
      return GetVersionOnline_Factory.create(provideUserServiceProvider.get());
    }

    @Override
    public void inject(SettingFragment fragment) {
      injectSettingFragment(fragment);
    }

    /**
     * SettingFragment mixes the account-side GetAccountInfo with user-side GetUserInfo, GetHubInfo
     * and GetVersionOnline, plus the shared CmdHelper and ChannelInfo.
     */
    @CanIgnoreReturnValue
    private SettingFragment injectSettingFragment(SettingFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SettingFragment_MembersInjector.injectGetAccountInfo(instance, getGetAccountInfo());
      SettingFragment_MembersInjector.injectGetUserInfo(instance, getGetUserInfo());
      SettingFragment_MembersInjector.injectHubInfo(instance, getGetHubInfo());
      SettingFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      SettingFragment_MembersInjector.injectChannelInfo(instance, provideChannelInfoProvider.get());
      SettingFragment_MembersInjector.injectVersionOnline(instance, getGetVersionOnline());
      return instance;
    }
  }

  private final class HubScanFragmentSubcomponentImpl implements ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent {
    private HubScanFragmentSubcomponentImpl(HubScanFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * AddHub is created per injection over the shared UserService.
     */
    private AddHub getAddHub() {
      return AddHub_Factory.create(provideUserServiceProvider.get());
    }

    private GetHubInfo getGetHubInfo() {
      return new GetHubInfo(provideUserServiceProvider.get());
    }

    @Override
    public void inject(HubScanFragment fragment) {
      injectHubScanFragment(fragment);
    }

    /**
     * HubScanFragment gets an AddHub and a GetHubInfo, both new, and no shared helpers.
     */
    @CanIgnoreReturnValue
    private HubScanFragment injectHubScanFragment(HubScanFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      HubScanFragment_MembersInjector.injectAddHub(instance, getAddHub());
      HubScanFragment_MembersInjector.injectGetHubInfo(instance, getGetHubInfo());
      return instance;
    }
  }

  private final class HomeFragmentSubcomponentImpl implements ActivityModule_ContributeHomeFragmentInjector.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetHubInfo getGetHubInfo() {
      return new GetHubInfo(provideUserServiceProvider.get());
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    /**
     * HomeFragment gets the shared ChannelInfo, HodorManager and CmdHelper plus one new
     * GetHubInfo.
     */
    @CanIgnoreReturnValue
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      HomeFragment_MembersInjector.injectChannelInfo(instance, provideChannelInfoProvider.get());
      HomeFragment_MembersInjector.injectHodorManager(instance, provideHodorManagerProvider.get());
      HomeFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      HomeFragment_MembersInjector.injectGetHubInfo(instance, getGetHubInfo());
      return instance;
    }
  }

  private final class AccountFragmentSubcomponentImpl implements ActivityModule_ContributeAccountFragmentInjector.AccountFragmentSubcomponent {
    private AccountFragmentSubcomponentImpl(AccountFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private LoginOut getLoginOut() {
      return new LoginOut(provideAccountServiceProvider.get());
    }

    private GetTimeZone getGetTimeZone() {
      return GetTimeZone_Factory.create(provideUserServiceProvider.get());
    }

    private GetAccountInfo getGetAccountInfo() {
      return GetAccountInfo_Factory.create(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    /**
     * The two account-info members are filled by two separate getGetAccountInfo calls, so the
     * fragment ends up with two different GetAccountInfo objects over the same AccountService.
     */
    @CanIgnoreReturnValue
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AccountFragment_MembersInjector.injectLoginOut(instance, getLoginOut());
      AccountFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      AccountFragment_MembersInjector.injectGetTimeZone(instance, getGetTimeZone());
      AccountFragment_MembersInjector.injectAccountInfo(instance, getGetAccountInfo());
      // A second, independent GetAccountInfo instance for the time-zone member, distinct from the
      // one just set above.
      AccountFragment_MembersInjector.injectTimezoneAccountInfo(instance, getGetAccountInfo());
      return instance;
    }
  }

  private final class EditPasswordFragmentSubcomponentImpl implements ActivityModule_ContributeEditPasswordFragmentInjector.EditPasswordFragmentSubcomponent {
    private EditPasswordFragmentSubcomponentImpl(EditPasswordFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private ResetPassword getResetPassword() {
      return ResetPassword_Factory.create(provideAccountServiceProvider.get());
    }

    private GetAccountInfo getGetAccountInfo() {
      return GetAccountInfo_Factory.create(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(EditPasswordFragment fragment) {
      injectEditPasswordFragment(fragment);
    }

    /**
     * EditPasswordFragment gets a new GetAccountInfo and a new ResetPassword, both backed by the
     * cached AccountService.
     */
    @CanIgnoreReturnValue
    private EditPasswordFragment injectEditPasswordFragment(EditPasswordFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EditPasswordFragment_MembersInjector.injectGetAccountInfo(instance, getGetAccountInfo());
      EditPasswordFragment_MembersInjector.injectResetPassword(instance, getResetPassword());
      return instance;
    }
  }

  private final class EditTimeZoneFragmentSubcomponentImpl implements ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent {
    private EditTimeZoneFragmentSubcomponentImpl(EditTimeZoneFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetTimeZone getGetTimeZone() {
      return GetTimeZone_Factory.create(provideUserServiceProvider.get());
    }

    /**
     * Built through the factory's newInstance with the resolved UserService. Each call returns a
     * new UpdateTimeZone.
     */
    private UpdateTimeZone getUpdateTimeZone() {
      return UpdateTimeZone_Factory.newInstance(provideUserServiceProvider.get());
    }

    private GetAccountInfo getGetAccountInfo() {
      return GetAccountInfo_Factory.create(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(EditTimeZoneFragment fragment) {
      injectEditTimeZoneFragment(fragment);
    }

    /**
     * The time-zone reader and writer both go through the one UserService, while account info goes
     * through the AccountService.
     */
    @CanIgnoreReturnValue
    private EditTimeZoneFragment injectEditTimeZoneFragment(EditTimeZoneFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EditTimeZoneFragment_MembersInjector.injectGetTimeZone(instance, getGetTimeZone());
      EditTimeZoneFragment_MembersInjector.injectGetAccountInfo(instance, getGetAccountInfo());
      EditTimeZoneFragment_MembersInjector.injectUpdateTimeZone(instance, getUpdateTimeZone());
      return instance;
    }
  }

  private final class HubDetailFragmentSubcomponentImpl implements ActivityModule_ContributeHubDetailFragmentInjector.HubDetailFragmentSubcomponent {
    private HubDetailFragmentSubcomponentImpl(HubDetailFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private DeleteHub getDeleteHub() {
      return DeleteHub_Factory.create(provideUserServiceProvider.get());
    }

    private GetVersionOnline getGetVersionOnline() {
      return GetVersionOnline_Factory.create(provideUserServiceProvider.get());
    }

    private RestartHub getRestartHub() {
      return new RestartHub(provideUserServiceProvider.get());
    }

    @Override
    public void inject(HubDetailFragment fragment) {
      injectHubDetailFragment(fragment);
    }

    /**
     * HubDetailFragment gets new DeleteHub, GetVersionOnline and RestartHub objects and the shared
     * CmdHelper.
     */
    @CanIgnoreReturnValue
    private HubDetailFragment injectHubDetailFragment(HubDetailFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      HubDetailFragment_MembersInjector.injectDeleteHub(instance, getDeleteHub());
      HubDetailFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      HubDetailFragment_MembersInjector.injectGetVersionOnline(instance, getGetVersionOnline());
      HubDetailFragment_MembersInjector.injectRestartHub(instance, getRestartHub());
      return instance;
    }
  }

  private final class CamDetailFragmentSubcomponentImpl implements ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent {
    private CamDetailFragmentSubcomponentImpl(CamDetailFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * GetScheduleBytes is built with its constructor. CamDetailFragment and both schedule
     * fragments each get their own.
     */
    private GetScheduleBytes getGetScheduleBytes() {
      return new GetScheduleBytes(provideUserServiceProvider.get());
    }

    private GetAccountInfo getGetAccountInfo() {
      return GetAccountInfo_Factory.create(provideAccountServiceProvider.get());
    }

    private GetVersionOnline getGetVersionOnline() {
      return GetVersionOnline_Factory.create(provideUserServiceProvider.get());
    }

    private GetHubInfo getGetHubInfo() {
      return new GetHubInfo(provideUserServiceProvider.get());
    }

    private GetEventInfo getGetEventInfo() {
      return GetEventInfo_Factory.create(provideUserServiceProvider.get());
    }

    @Override
    public void inject(CamDetailFragment fragment) {
      injectCamDetailFragment(fragment);
    }

    /**
     * CamDetailFragment receives five new use cases and the shared CmdHelper. Event and hub info
     * here are independent of the ones in the list fragments.
     */
    @CanIgnoreReturnValue
    private CamDetailFragment injectCamDetailFragment(CamDetailFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CamDetailFragment_MembersInjector.injectAccountInfo(instance, getGetAccountInfo());
      CamDetailFragment_MembersInjector.injectGetVersionOnline(instance, getGetVersionOnline());
      CamDetailFragment_MembersInjector.injectHubInfo(instance, getGetHubInfo());
      CamDetailFragment_MembersInjector.injectEventInfo(instance, getGetEventInfo());
      CamDetailFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      CamDetailFragment_MembersInjector.injectScheduleBytes(instance, getGetScheduleBytes());
      return instance;
    }
  }

  private final class ChangeCamNameFragmentSubcomponentImpl implements ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent {
    private ChangeCamNameFragmentSubcomponentImpl(ChangeCamNameFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private ChangeCamName getChangeCamName() {
      return ChangeCamName_Factory.create(provideUserServiceProvider.get());
    }

    @Override
    public void inject(ChangeCamNameFragment fragment) {
      injectChangeCamNameFragment(fragment);
    }

    /**
     * ChangeCamNameFragment gets only a new ChangeCamName use case beyond the BaseFragment
     * injector.
     */
    @CanIgnoreReturnValue
    private ChangeCamNameFragment injectChangeCamNameFragment(ChangeCamNameFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ChangeCamNameFragment_MembersInjector.injectChangeCamName(instance, getChangeCamName());
      return instance;
    }
  }

  private final class UpdateHubFragmentSubcomponentImpl implements ActivityModule_ContributeUpdateHubFragmentInjector.UpdateHubFragmentSubcomponent {
    private UpdateHubFragmentSubcomponentImpl(UpdateHubFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetVersionOnline getGetVersionOnline() {
      return GetVersionOnline_Factory.create(provideUserServiceProvider.get());
    }

    @Override
    public void inject(UpdateHubFragment fragment) {
      injectUpdateHubFragment(fragment);
    }

    /**
     * Two members injectors run here. The UpdateCamFragment ones fill those members first, then
     * the UpdateHubFragment ones. The same cached CmdHelper goes to both, while each gets its own
     * GetVersionOnline because getGetVersionOnline is called twice.
     */
    @CanIgnoreReturnValue
    private UpdateHubFragment injectUpdateHubFragment(UpdateHubFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Passing this fragment to UpdateCamFragment_MembersInjector only compiles because
      // UpdateHubFragment is an UpdateCamFragment.
      UpdateCamFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      UpdateCamFragment_MembersInjector.injectVersionOnline(instance, getGetVersionOnline());
      UpdateHubFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      UpdateHubFragment_MembersInjector.injectGetVersionOnline(instance, getGetVersionOnline());
      return instance;
    }
  }

  private final class WebViewFragmentSubcomponentImpl implements ActivityModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent {
    private WebViewFragmentSubcomponentImpl(WebViewFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebViewFragment(fragment);
    }

    /**
     * WebViewFragment receives only the BaseFragment injector.
     */
    @CanIgnoreReturnValue
    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class FeedbackFragmentSubcomponentImpl implements ActivityModule_ContributeFeedbackFragmentInjector.FeedbackFragmentSubcomponent {
    private FeedbackFragmentSubcomponentImpl(FeedbackFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private SendFeedBack getSendFeedBack() {
      return SendFeedBack_Factory.create(provideUserServiceProvider.get());
    }

    @Override
    public void inject(FeedbackFragment fragment) {
      injectFeedbackFragment(fragment);
    }

    /**
     * FeedbackFragment gets a new SendFeedBack over the cached UserService.
     */
    @CanIgnoreReturnValue
    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FeedbackFragment_MembersInjector.injectSendFeedBack(instance, getSendFeedBack());
      return instance;
    }
  }

  private final class UpdateCamFragmentSubcomponentImpl implements ActivityModule_ContributeUpdateCamFragmentInjector.UpdateCamFragmentSubcomponent {
    private UpdateCamFragmentSubcomponentImpl(UpdateCamFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetVersionOnline getGetVersionOnline() {
      return GetVersionOnline_Factory.create(provideUserServiceProvider.get());
    }

    @Override
    public void inject(UpdateCamFragment fragment) {
      injectUpdateCamFragment(fragment);
    }

    /**
     * UpdateCamFragment gets the shared CmdHelper and a new GetVersionOnline, the same pair that
     * UpdateHubFragment also fills for its superclass members.
     */
    @CanIgnoreReturnValue
    private UpdateCamFragment injectUpdateCamFragment(UpdateCamFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      UpdateCamFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      UpdateCamFragment_MembersInjector.injectVersionOnline(instance, getGetVersionOnline());
      return instance;
    }
  }

  private final class AddDeviceListFragmentSubcomponentImpl implements ActivityModule_ContributeAddDeviceListFragmentInjector.AddDeviceListFragmentSubcomponent {
    private AddDeviceListFragmentSubcomponentImpl(AddDeviceListFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetHubInfo getGetHubInfo() {
      return new GetHubInfo(provideUserServiceProvider.get());
    }

    @Override
    public void inject(AddDeviceListFragment fragment) {
      injectAddDeviceListFragment(fragment);
    }

    /**
     * AddDeviceListFragment gets a single new GetHubInfo.
     */
    @CanIgnoreReturnValue
    private AddDeviceListFragment injectAddDeviceListFragment(AddDeviceListFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AddDeviceListFragment_MembersInjector.injectHubInfo(instance, getGetHubInfo());
      return instance;
    }
  }

  /**
   * This subcomponent and the next three for the hub-adding screens inject only the BaseFragment
   * fragment injector. Their screens take no use cases or shared helpers from this component.
   */
  private final class AddHubFirstFragmentSubcomponentImpl implements ActivityModule_ContributeAddHubFirstFragmentInjector.AddHubFirstFragmentSubcomponent {
    private AddHubFirstFragmentSubcomponentImpl(AddHubFirstFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(AddHubFirstFragment fragment) {
      injectAddHubFirstFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddHubFirstFragment injectAddHubFirstFragment(AddHubFirstFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class AddHubStepPrepareFragmentSubcomponentImpl implements ActivityModule_ContributeAddHubStepPrepareFragmentInjector.AddHubStepPrepareFragmentSubcomponent {
    private AddHubStepPrepareFragmentSubcomponentImpl(AddHubStepPrepareFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(AddHubStepPrepareFragment fragment) {
      injectAddHubStepPrepareFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddHubStepPrepareFragment injectAddHubStepPrepareFragment(
        AddHubStepPrepareFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class AddHubStepScanFragmentSubcomponentImpl implements ActivityModule_ContributeAddHubStepScanFragmentInjector.AddHubStepScanFragmentSubcomponent {
    private AddHubStepScanFragmentSubcomponentImpl(AddHubStepScanFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(AddHubStepScanFragment fragment) {
      injectAddHubStepScanFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddHubStepScanFragment injectAddHubStepScanFragment(AddHubStepScanFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class AddHubVFragmentSubcomponentImpl implements ActivityModule_ContributeAddHubVFragmentInjector.AddHubVFragmentSubcomponent {
    private AddHubVFragmentSubcomponentImpl(AddHubVFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(AddHubVFragment fragment) {
      injectAddHubVFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddHubVFragment injectAddHubVFragment(AddHubVFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * The four camera-adding subcomponents that follow likewise set only the BaseFragment injector.
   */
  private final class AddCamStepBehaveFragmentSubcomponentImpl implements ActivityModule_ContributeAddCamStepBehaveFragmentInjector.AddCamStepBehaveFragmentSubcomponent {
    private AddCamStepBehaveFragmentSubcomponentImpl(AddCamStepBehaveFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(AddCamStepBehaveFragment fragment) {
      injectAddCamStepBehaveFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddCamStepBehaveFragment injectAddCamStepBehaveFragment(
        AddCamStepBehaveFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class AddCamStepPrepareFragmentSubcomponentImpl implements ActivityModule_ContributeAddCamStepPrepareFragmentInjector.AddCamStepPrepareFragmentSubcomponent {
    private AddCamStepPrepareFragmentSubcomponentImpl(AddCamStepPrepareFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(AddCamStepPrepareFragment fragment) {
      injectAddCamStepPrepareFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddCamStepPrepareFragment injectAddCamStepPrepareFragment(
        AddCamStepPrepareFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class AddCamBehaveHelpFragmentSubcomponentImpl implements ActivityModule_ContributeAddCamBehaveHelpFragmentInjector.AddCamBehaveHelpFragmentSubcomponent {
    private AddCamBehaveHelpFragmentSubcomponentImpl(AddCamBehaveHelpFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(AddCamBehaveHelpFragment fragment) {
      injectAddCamBehaveHelpFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddCamBehaveHelpFragment injectAddCamBehaveHelpFragment(
        AddCamBehaveHelpFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class AddCamPrepareHelpFragmentSubcomponentImpl implements ActivityModule_ContributeAddCamPrepareHelpFragmentInjector.AddCamPrepareHelpFragmentSubcomponent {
    private AddCamPrepareHelpFragmentSubcomponentImpl(AddCamPrepareHelpFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(AddCamPrepareHelpFragment fragment) {
      injectAddCamPrepareHelpFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddCamPrepareHelpFragment injectAddCamPrepareHelpFragment(
        AddCamPrepareHelpFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class ScheduleMainFragmentSubcomponentImpl implements ActivityModule_ContributeScheduleMainFragmentInjector.ScheduleMainFragmentSubcomponent {
    private ScheduleMainFragmentSubcomponentImpl(ScheduleMainFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetScheduleBytes getGetScheduleBytes() {
      return new GetScheduleBytes(provideUserServiceProvider.get());
    }

    private GetSchedule getGetSchedule() {
      return new GetSchedule(provideUserServiceProvider.get());
    }

    private UpdateScheduleType getUpdateScheduleType() {
      return new UpdateScheduleType(provideUserServiceProvider.get());
    }

    private GetHubInfo getGetHubInfo() {
      return new GetHubInfo(provideUserServiceProvider.get());
    }

    @Override
    public void inject(ScheduleMainFragment fragment) {
      injectScheduleMainFragment(fragment);
    }

    /**
     * ScheduleMainFragment gets the shared CmdHelper and four new use cases: schedule bytes,
     * schedule, schedule type update and hub info.
     */
    @CanIgnoreReturnValue
    private ScheduleMainFragment injectScheduleMainFragment(ScheduleMainFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ScheduleMainFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      ScheduleMainFragment_MembersInjector.injectScheduleBytes(instance, getGetScheduleBytes());
      ScheduleMainFragment_MembersInjector.injectSchedule(instance, getGetSchedule());
      ScheduleMainFragment_MembersInjector.injectUpdateScheduleType(instance, getUpdateScheduleType());
      ScheduleMainFragment_MembersInjector.injectHubInfo(instance, getGetHubInfo());
      return instance;
    }
  }

  private final class ScheduleSelfFragmentSubcomponentImpl implements ActivityModule_ContributeScheduleSelfFragmentInjector.ScheduleSelfFragmentSubcomponent {
    private ScheduleSelfFragmentSubcomponentImpl(ScheduleSelfFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetSchedule getGetSchedule() {
      return new GetSchedule(provideUserServiceProvider.get());
    }

    private GetScheduleBytes getGetScheduleBytes() {
      return new GetScheduleBytes(provideUserServiceProvider.get());
    }

    private UpdateSchedule getUpdateSchedule() {
      return new UpdateSchedule(provideUserServiceProvider.get());
    }

    @Override
    public void inject(ScheduleSelfFragment fragment) {
      injectScheduleSelfFragment(fragment);
    }

    /**
     * ScheduleSelfFragment reads the schedule both as objects and as bytes and writes it back
     * through UpdateSchedule. All three are fresh per injection, alongside the shared CmdHelper.
     */
    @CanIgnoreReturnValue
    private ScheduleSelfFragment injectScheduleSelfFragment(ScheduleSelfFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ScheduleSelfFragment_MembersInjector.injectGetSchedule(instance, getGetSchedule());
      ScheduleSelfFragment_MembersInjector.injectUpdateSchedule(instance, getUpdateSchedule());
      ScheduleSelfFragment_MembersInjector.injectGetScheduleBytes(instance, getGetScheduleBytes());
      ScheduleSelfFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      return instance;
    }
  }

  private final class PIRVideoLeathSettingFragmentSubcomponentImpl implements ActivityModule_ContributePIRVideoLeathSettingFragmentInjector.PIRVideoLeathSettingFragmentSubcomponent {
    private PIRVideoLeathSettingFragmentSubcomponentImpl(PIRVideoLeathSettingFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(PIRVideoLeathSettingFragment fragment) {
      injectPIRVideoLeathSettingFragment(fragment);
    }

    /**
     * PIRVideoLeathSettingFragment only needs the shared CmdHelper beyond the BaseFragment
     * injector.
     */
    @CanIgnoreReturnValue
    private PIRVideoLeathSettingFragment injectPIRVideoLeathSettingFragment(
        PIRVideoLeathSettingFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PIRVideoLeathSettingFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      return instance;
    }
  }

  private final class FingerActivitySubcomponentImpl implements ActivityModule_ContributeFingerActivityInjector.FingerActivitySubcomponent {
    private FingerActivitySubcomponentImpl(FingerActivity activity) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(FingerActivity activity) {
      injectFingerActivity(activity);
    }

    /**
     * FingerActivity gets only the BaseActivity fragment injector. Its fragment's dependencies are
     * set by the FingerFragment subcomponent.
     */
    @CanIgnoreReturnValue
    private FingerActivity injectFingerActivity(FingerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class FingerFragmentSubcomponentImpl implements ActivityModule_ContributeFingerFragmentInjector.FingerFragmentSubcomponent {
    private FingerFragmentSubcomponentImpl(FingerFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private LoginOut getLoginOut() {
      return new LoginOut(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(FingerFragment fragment) {
      injectFingerFragment(fragment);
    }

    /**
     * FingerFragment gets a new LoginOut and the shared CmdHelper.
     */
    @CanIgnoreReturnValue
    private FingerFragment injectFingerFragment(FingerFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FingerFragment_MembersInjector.injectLoginOut(instance, getLoginOut());
      FingerFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      return instance;
    }
  }

  private final class PayFragmentSubcomponentImpl implements ActivityModule_ContributePayFragmentInjector.PayFragmentSubcomponent {
    private PayFragmentSubcomponentImpl(PayFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private PostReceipt getPostReceipt() {
      return new PostReceipt(provideUserServiceProvider.get());
    }

    private CheckReceipt getCheckReceipt() {
      return new CheckReceipt(provideUserServiceProvider.get());
    }

    private GetUserInfo getGetUserInfo() {
      return GetUserInfo_Factory.create(provideUserServiceProvider.get());
    }

    @Override
    public void inject(PayFragment fragment) {
      injectPayFragment(fragment);
    }

    /**
     * PayFragment's receipt posting and checking go through two separate use-case objects over one
     * UserService, plus a new GetUserInfo.
     */
    @CanIgnoreReturnValue
    private PayFragment injectPayFragment(PayFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PayFragment_MembersInjector.injectPostReceipt(instance, getPostReceipt());
      PayFragment_MembersInjector.injectCheckReceipt(instance, getCheckReceipt());
      PayFragment_MembersInjector.injectUserInfo(instance, getGetUserInfo());
      return instance;
    }
  }

  private final class PIRSensitivitySettingFragmentSubcomponentImpl implements ActivityModule_ContributePIRSensitivitySettingFragmentInjector.PIRSensitivitySettingFragmentSubcomponent {
    private PIRSensitivitySettingFragmentSubcomponentImpl(PIRSensitivitySettingFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    private GetAccountInfo getGetAccountInfo() {
      return GetAccountInfo_Factory.create(provideAccountServiceProvider.get());
    }

    @Override
    public void inject(PIRSensitivitySettingFragment fragment) {
      injectPIRSensitivitySettingFragment(fragment);
    }

    /**
     * PIRSensitivitySettingFragment pairs the shared CmdHelper with a new GetAccountInfo.
     */
    @CanIgnoreReturnValue
    private PIRSensitivitySettingFragment injectPIRSensitivitySettingFragment(
        PIRSensitivitySettingFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PIRSensitivitySettingFragment_MembersInjector.injectCmdHelper(instance, cmdHelperProvider.get());
      PIRSensitivitySettingFragment_MembersInjector.injectAccountInfo(instance, getGetAccountInfo());
      return instance;
    }
  }

  private final class AudioRecordFragmentSubcomponentImpl implements ActivityModule_ContributeAudioRecordFragmentInjector.AudioRecordFragmentSubcomponent {
    private AudioRecordFragmentSubcomponentImpl(AudioRecordFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(AudioRecordFragment fragment) {
      injectAudioRecordFragment(fragment);
    }

    /**
     * AudioRecordFragment gets only the BaseFragment injector.
     */
    @CanIgnoreReturnValue
    private AudioRecordFragment injectAudioRecordFragment(AudioRecordFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class PurchaseCheckFragmentSubcomponentImpl implements ActivityModule_ContributePurchaseCheckFragmentInjector.PurchaseCheckFragmentSubcomponent {
    private PurchaseCheckFragmentSubcomponentImpl(PurchaseCheckFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @Override
    public void inject(PurchaseCheckFragment fragment) {
      injectPurchaseCheckFragment(fragment);
    }

    /**
     * PurchaseCheckFragment gets only the BaseFragment injector as well.
     */
    @CanIgnoreReturnValue
    private PurchaseCheckFragment injectPurchaseCheckFragment(PurchaseCheckFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class OrderFragmentSubcomponentImpl implements ActivityModule_ContributeOrderFragmentInjector.OrderFragmentSubcomponent {
    private OrderFragmentSubcomponentImpl(OrderFragment fragment) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * This local helper builds a new GetCamInfo in the same way as the outer getCamInfo, so
     * OrderFragment gets its own instance.
     */
    private GetCamInfo getGetCamInfo() {
      return GetCamInfo_Factory.create(provideUserServiceProvider.get());
    }

    private OrderDevices getOrderDevices() {
      return new OrderDevices(provideUserServiceProvider.get());
    }

    @Override
    public void inject(OrderFragment fragment) {
      injectOrderFragment(fragment);
    }

    /**
     * OrderFragment gets a new GetCamInfo and a new OrderDevices, both over the cached
     * UserService.
     */
    @CanIgnoreReturnValue
    private OrderFragment injectOrderFragment(OrderFragment instance) {
      BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      OrderFragment_MembersInjector.injectGetCamInfo(instance, getGetCamInfo());
      OrderFragment_MembersInjector.injectOrderDevices(instance, getOrderDevices());
      return instance;
    }
  }

  /**
   * Collects the BaseApplication and creates the component. It is a static nested class because it
   * runs before any component instance exists.
   */
  private static final class Builder extends AppComponent.Builder {
    /**
     * Stays null until seedInstance is called; build checks it.
     */
    private BaseApplication baseApplication;

    @Override
    public void seedInstance(BaseApplication instance) {
      // Rejects a null application at once with a NullPointerException, so build can only fail
      // when seedInstance was never called.
      this.baseApplication = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if seedInstance was never called, before any provider is
      // wired.
      Preconditions.checkBuilderRequirement(baseApplication, BaseApplication.class);
      // Always creates a new AppModule here, so every component built this way gets its own module
      // and its own set of DoubleCheck singletons.
      return new DaggerAppComponent(new AppModule(), baseApplication);
    }
  }
}
