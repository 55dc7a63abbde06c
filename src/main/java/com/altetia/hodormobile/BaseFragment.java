/*
 * Base class for every screen that BaseActivity hosts as a stacked fragment. It builds a shared
 * shell layout with a title bar and content area, and subclasses fill it through overridable
 * hooks. It also keeps BaseActivity's fragment list in step with the lifecycle: onCreateView
 * pushes the fragment, onDestroy removes it, a newly resumed fragment hides the one below it, and
 * a fragment that is being removed shows the one below it again. launchFragmentWithTransition
 * builds or reuses a fragment from an Intent whose component names the fragment class. Results
 * travel from setResult through deliverResult to the target fragment's onActivityResult.
 */
package com.altetia.hodormobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.widget.TextOrImageView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends RxFragment implements BaseFragmentCallback, HasSupportFragmentInjector {
    /**
     * One-shot flag. It is set on the first onResume and never cleared here, so the fragment below
     * is hidden only once per instance, not on every resume.
     */
    private boolean resumed;
    private boolean started;
    /**
     * Static, so all instances share one value. Each constructor overwrites it, so it holds the
     * class name of the fragment constructed most recently.
     */
    protected static String className;
    protected BaseActivity activity;
    /**
     * Null when no dialog is tracked. dismissProgressDialog resets it to null, and
     * showProgressDialog replaces it.
     */
    ProgressDialogFragment progressDialog;
    protected FragmentManager mFragmentManager;
    /**
     * Back stack entry id returned by commit() when launchFragmentWithTransition added this
     * fragment. -1 means no id is known, and popFragment then pops only the top entry.
     */
    public int backStackId = -1;
    protected Unbinder unbinder;
    @Inject
    DispatchingAndroidInjector<Fragment> injector;
    /**
     * The result starts as 0 with null data. It survives recreation through the save:result_code
     * and save:result_data keys.
     */
    private int resultCode = 0;
    private Intent mResultData;
    protected ViewGroup contentContainer;
    protected View backButton;
    protected BaseFragment selfRef;

    public interface OnDismissProgressDialog {
        void onDismiss();
    }

    /**
     * A public no-arg constructor is needed because launchFragmentWithTransition creates fragments
     * with Class.newInstance.
     */
    public BaseFragment() {
        className = getClass().getName();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseActivity. Any other host throws
        // ClassCastException here.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        // Dagger fills the @Inject injector field before the superclass call, so
        // supportFragmentInjector can return it for child fragments.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.d("info", "Fragment ----  onCreate()" + toString());
        super.onCreate(savedInstanceState);
        selfRef = this;
        // Restoring the pending result lets a recreated fragment still deliver it in onPause when
        // it is removed.
        if (savedInstanceState != null) {
            resultCode = savedInstanceState.getInt("save:result_code", resultCode);
            mResultData = (Intent) savedInstanceState.getParcelable("save:result_data");
        }
        // The subscriber registered here is unregistered in onDestroy, and that pairing depends on
        // usesEventBus returning the same value both times.
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Cached here and used later by onStartView, onStopView, the progress dialog and
        // popFragment, so those need the view to have been created first.
        mFragmentManager = getFragmentManager();
        // The fragment BaseActivity reports as previous is paused before this one is pushed, so at
        // that moment the query still refers to the old top.
        if (shouldReplaceExisting()) {
            BaseFragment preFragment = ((BaseActivity) getActivity()).getPreviousFragment(null);
            if (preFragment != null) {
                preFragment.onPauseView();
            }
            ((BaseActivity) getActivity()).pushFragment(this);
        }
        // base_fragment provides the title_container, content_container and popbg views used
        // below.
        final View view = inflater.inflate(R.layout.base_fragment, container, false);
        if (hasTitleBar()) {
            // 0 means the background from the layout is kept.
            if (getTitleBackgroundRes() != 0) {
                view.findViewById(R.id.title_container).setBackgroundResource(getTitleBackgroundRes());
            }
            // The default bar is inflated from its ViewStub only when getTitleBarLayoutRes returns
            // -1. Any other id is inflated into title_container instead.
            if (!hasCustomTitleBar()) {
                ((ViewStub) view.findViewById(R.id.default_title_bar)).inflate();

                final TextView titleView = (TextView) view.findViewById(R.id.txt_title);

                // A positive string resource wins. Otherwise getTitleText is used, which is null
                // unless a subclass overrides it.
                if (getTitleRes() > 0) {
                    titleView.setText(getTitleRes());
                } else {
                    titleView.setText(getTitleText());
                }

                titleView.setTypeface(Typeface.defaultFromStyle(isTitleBold() ? Typeface.BOLD : Typeface.NORMAL));

                final View.OnClickListener rightButtonListener = getRightButtonListener();
                // The right button is set up only when a listener exists, and an image resource
                // takes precedence over a text resource. With neither resource, the listener is
                // attached but visibility keeps the layout default.
                if (rightButtonListener != null) {
                    if (getRightImageRes() != 0) {
                        ((TextOrImageView) view.findViewById(R.id.btn_right)).setImageResource(getRightImageRes());
                        ((TextOrImageView) view.findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
                    } else if (getRightTextRes() != 0) {
                        ((TextOrImageView) view.findViewById(R.id.btn_right)).setTextRes(getRightTextRes());
                        ((TextOrImageView) view.findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
                        ((TextOrImageView) view.findViewById(R.id.btn_right)).setTextColor(getResources().getColor(R.color.c979797));
                        ((TextOrImageView) view.findViewById(R.id.btn_right)).setTextSize(16.0f);
                    }

                    ((TextOrImageView) view.findViewById(R.id.btn_right)).setOnClickListener(rightButtonListener);
                }

                backButton = view.findViewById(R.id.btn_back);

                // Routed through pressBack, so a tap on the title bar takes the same key-event
                // path as the hardware back key.
                backButton.setOnClickListener(v -> pressBack());
                backButton.setVisibility(isBackButtonVisible() ? View.VISIBLE : View.GONE);
            } else {
                final ViewGroup titleContainer = (ViewGroup) view.findViewById(R.id.title_container);
                inflater.inflate(getTitleBarLayoutRes(), titleContainer);
            }
        } else {
            view.findViewById(R.id.title_container).setVisibility(View.GONE);
        }

        // Fragments are added rather than replaced in fragment_container, so earlier fragments
        // remain underneath. This listener stops taps on this background from reaching them.
        final View contentView = view.findViewById(R.id.popbg);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks on the background.
            }
        });

        // The content must be inflated before ButterKnife binds, so that fields from the content
        // layout resolve.
        initContent(view, inflater);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroy() {
        Log.d("info", "Fragment ----  onDestroy()" + toString());
        ((BaseActivity) getActivity()).removeFragment(this);
        BaseFragment preFragment = ((BaseActivity) getActivity()).getPreviousFragment(null);
        if (preFragment != null) {
            preFragment.onResumeView();
        }
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder. It is cleared to null afterwards so the old
        // view is not kept.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onPause() {
        Log.d("info", "Fragment ----  onPause()" + toString());
        // Runs only when the fragment is being removed, not on an ordinary pause such as the app
        // going to the background. In that case it delivers the result, shows the fragment below
        // through onStartView, and then pauses its own view.
        if (isRemoving()) {
            deliverResult();
            BaseFragment preFragment = ((BaseActivity) getActivity()).getPreviousFragment(this);
            if (preFragment != null) {
                preFragment.onStartView();
            }
            onPauseView();
        }
        super.onPause();
    }

    /**
     * Sets the result that deliverResult hands to the target fragment when this one leaves.
     */
    protected void setResult(int resultCode, Intent data) {
        // Shares the lock with deliverResult, so the code and the data are always read together as
        // one pair.
        synchronized (this) {
            this.resultCode = resultCode;
            mResultData = data;
        }
    }

    private void deliverResult() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // The extra must be set in the launching intent, because setArguments copies the
            // intent extras. Example: startFragmentForResult(intent, 5) with that extra set to
            // true gives this fragment target=caller and request code 5, and removing it calls
            // caller.onActivityResult(5, resultCode, data).
            if (arguments.getBoolean("argument:start_fragment_for_result", false)) {
                final Fragment fragment = getTargetFragment();
                final int targetRequestCode = getTargetRequestCode();
                // startFragment passes -1, which never sets a target, so a negative code skips
                // delivery.
                if (fragment != null && targetRequestCode >= 0) {
                    final int code;
                    final Intent data;

                    synchronized (this) {
                        code = resultCode;
                        data = mResultData;
                    }

                    fragment.onActivityResult(targetRequestCode, code, data);
                }
            }
        }
    }

    @Override
    public void onResume() {
        Log.d("info", "Fragment ----  onResume()" + toString());
        super.onResume();
        // Runs only on the first resume. The fragment marks its own view resumed and hides the
        // fragment directly below it through onStopView.
        if (!resumed) {
            resumed = true;
            onResumeView();
            BaseFragment preFragment = ((BaseActivity) getActivity()).getPreviousFragment(this);
            if (preFragment != null) {
                preFragment.onStopView();
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("save:result_code", resultCode);

        // Data is written only when present, and onCreate reads a missing key back as null.
        if (mResultData != null) {
            outState.putParcelable("save:result_data", mResultData);
        }
    }

    @Override
    public void onStart() {
        Log.d("info", "Fragment ----  onStart()" + toString());
        super.onStart();
        // Same one-shot guard as resumed: onStartView runs only on the first onStart.
        if (!started) {
            started = true;
            onStartView();
        }
    }

    @Override
    public void onStop() {
        Log.d("info", "Fragment ----  onStop()" + toString());
        // As in onPause, the view is stopped only when the fragment is actually being removed.
        if (isRemoving()) {

            onStopView();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void onPauseView() {
        Log.v("basefragment", "onPauseView() " + isVisible() + toString());
    }

    public void onResumeView() {
        Log.v("basefragment", "onResumeView() " + isVisible() + toString());
    }

    // the fragment above this one is being removed, so show this fragment again
    public void onStartView() {
        Log.v("basefragment", "onStartView() " + isVisible() + toString());
        // Only a hidden fragment is shown again. The root view is made visible as well, and
        // commitAllowingStateLoss lets this run after state has been saved.
        if (this.isHidden()) {
            setViewVisible(true);
            mFragmentManager.beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    /**
     * Does nothing when the view has not been created or has already been destroyed.
     */
    private void setViewVisible(boolean vis) {
        View view = getView();
        if (view != null) {
            view.setVisibility(vis ? View.VISIBLE : View.GONE);
        }
    }

    // while start a new fragment, hide current fragment
    public void onStopView() {
        Log.v("basefragment", "onStopView() " + isVisible() + toString());
        // Skipped when the fragment is already hidden or is itself leaving. fade_out is used for
        // both enter and exit animations.
        if (!this.isHidden() && !this.isRemoving()) {
            mFragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_out, R.anim.fade_out).hide(this).commitAllowingStateLoss();
        }
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected int getTitleBackgroundRes() {
        return 0;
    }

    /**
     * True whenever a subclass returns a layout from getTitleBarLayoutRes.
     */
    protected boolean hasCustomTitleBar() {
        return getTitleBarLayoutRes() != -1;
    }

    protected int getTitleBarLayoutRes() {
        return -1;
    }

    protected String getTitleText() {
        return null;
    }

    protected abstract int getTitleRes();

    /**
     * When false, onCreateView neither pauses the previous fragment nor pushes this one into
     * BaseActivity's list.
     */
    protected boolean shouldReplaceExisting() {
        return true;
    }

    protected boolean isTitleBold() {
        return true;
    }

    protected int getRightTextRes() {
        return 0;
    }

    protected int getRightImageRes() {
        return 0;
    }

    protected View.OnClickListener getRightButtonListener() {
        return null;
    }

    public boolean isBackButtonVisible() {
        return true;
    }

    /**
     * The default inflates the content layout straight into content_container. Subclasses may wrap
     * it instead, as the pull-to-refresh base does.
     */
    protected void initContent(final View rootView, final LayoutInflater inflater) {
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        inflater.inflate(getContentLayoutRes(), contentContainer, true);//content

    }

    protected abstract int getContentLayoutRes();

    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return injector;
    }

    /**
     * Use with compose() so that upstream work runs on the io scheduler and results arrive on the
     * main thread.
     */
    protected <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public void dismissProgressDialog() {
        // Any existing dialog is dismissed and cleared, including one that is not yet visible.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showProgressDialog() {
        showProgressDialog((OnDismissProgressDialog) null);
    }

    public void showProgressDialog(OnDismissProgressDialog listener) {
        // A visible dialog is reused and only its listener is replaced. Otherwise a new dialog is
        // built and shown under the tag "progress".
        if (progressDialog != null && progressDialog.isVisible()) {
            progressDialog.setDismissListener(listener);
            return;
        }
        progressDialog = new ProgressDialogFragment.Builder().build();
        progressDialog.setDismissListener(listener);
        progressDialog.show(mFragmentManager, "progress");
    }

    public void handleBackPressed() {
        pressBack();
    }

    public void goBack() {
        popFragment(false);
    }

    /**
     * With a known backStackId, the pop is inclusive: it removes this entry and every entry above
     * it, then forgets the id. Without an id, only the top entry is popped. The activity finishes
     * when its list holds at most one fragment.
     */
    private void popFragment(final boolean immediate) {
        if (backStackId >= 0) {
            if (immediate) {

                mFragmentManager.popBackStackImmediate(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                mFragmentManager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            backStackId = -1;
        } else {
            if (immediate) {
                mFragmentManager.popBackStackImmediate();
            } else {
                mFragmentManager.popBackStack();
            }
        }
        if (activity.getAllFragments().length <= 1) {
            getBaseActivity().finish();
        }

    }

    protected void pressBack() {
        // A synthetic DOWN then UP of the back key lets BaseActivity handle back exactly as it
        // handles a hardware press.
        getBaseActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        getBaseActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * These hooks return false by default, meaning the fragment does not claim the event.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    public void onPrepareExit() {
    }

    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean onMotionEvent(MotionEvent event) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Requires a created view with the default title bar. With a custom bar or no bar there is no
     * txt_title view.
     */
    public void setTitle(String str) {
        ((TextView) getView().findViewById(R.id.txt_title)).setText(str);
    }

    public void setRightButtonEnabled(boolean enabled) {
        ((TextOrImageView) getView().findViewById(R.id.btn_right)).setEnabled(enabled);
    }

    public void setRightButtonTextColor(int color) {
        ((TextOrImageView) getView().findViewById(R.id.btn_right)).setTextColor(color);
    }

    /**
     * -1 means no target fragment, so no result is delivered.
     */
    public void startFragment(Intent intent) {
        startFragmentForResult(intent, -1);
    }

    /**
     * anonAnim becomes the enter animation and animInt the pop-exit animation.
     */
    public void startFragmentWithAnim(Intent intent, int anonAnim, int animInt) {
        Trace.logDebug("startFragment mBaseActivity " + activity);
        launchFragmentWithTransition(activity, intent, this, -1, anonAnim, animInt);

    }

    protected void startFragmentForResult(Intent intent, int reqId) {
        launchFragment(activity, intent, this, reqId);
    }

    /**
     * The intent's component class names the fragment to show. Flag bit 1 reuses the current
     * previous fragment if it is of that class. Flag bit 2 searches all fragments from the top
     * down for that class and pops back to its entry, keeping the entry. If no match is found or
     * the match has no id, it pops the top entry. Example: flags=2 with [A, B, C] and a target of
     * A pops B and C, then hands A the intent.
     */
    static void launchFragmentWithTransition(final BaseActivity activity, final Intent intent, final BaseFragment inFragment, final int requestCode, final int enterAnim, final int exitAnim) {
        Trace.logDebug("startFragmentForResult(BaseActivity activity" + activity.toString());
        try {

            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            BaseFragment foundFragment = null;
            final int flags = intent.getFlags();
            // The intent must carry a component, or this throws, and the exception is wrapped
            // below.
            final Class<?> fragmentClass = Class.forName(intent.getComponent().getClassName());

            if (flags > 0) {
                if ((flags & 1) != 0) {
                    final BaseFragment fragment = activity.getPreviousFragment(null);
                    if (fragment != null && fragmentClass.isInstance(fragment)) {
                        foundFragment = fragment;
                    }
                }

                if ((flags & 2) != 0) {
                    final Fragment[] fragments = activity.getAllFragments();
                    if (fragments != null) {
                        for (int n = fragments.length - 1; n >= 0; --n) {
                            if (fragments[n] instanceof BaseFragment && fragmentClass.isInstance(fragments[n])) {
                                foundFragment = (BaseFragment) fragments[n];
                                break;
                            }
                        }
                    }

                    if (foundFragment != null && foundFragment.backStackId >= 0) {
                        fragmentManager.popBackStack(foundFragment.backStackId, 0);
                    } else {
                        fragmentManager.popBackStack();
                    }
                }
            }
            if (foundFragment == null) {
                final BaseFragment fragment = (BaseFragment) fragmentClass.newInstance();
                foundFragment = fragment;
                fragment.setArguments(intent.getExtras());
                if (inFragment != null && requestCode >= 0) {
                    fragment.setTargetFragment(inFragment, requestCode);
                }
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The pop-enter and exit animations are 0. A negative enter or exit value falls
                // back to slide_in_left or slide_out_right, and launchFragment passes -1 for both.
                fragmentTransaction.setCustomAnimations(enterAnim < 0 ? R.anim.slide_in_left : enterAnim, 0, 0, exitAnim < 0 ? R.anim.slide_out_right : exitAnim);
                // Because of addToBackStack, commit() returns the entry id, which popFragment and
                // the flag-2 search use later.
                foundFragment.backStackId = fragmentTransaction.addToBackStack(foundFragment.getClass().getName())
                        .add(R.id.fragment_container, fragment)
                        .commit();
                Trace.logDebug(foundFragment.getClass().getName());
            } else {
                Trace.logError("fuck....find_ERROR");
                // A reused fragment gets the intent here instead of new arguments, and its target
                // and request code stay unchanged.
                foundFragment.onNewIntent(intent);
            }

        } catch (final Exception e) {
            // Reflection, cast and fragment manager failures surface as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }

    static void launchFragment(BaseActivity activity, Intent intent, BaseFragment inFragment, int requestCode) {
        launchFragmentWithTransition(activity, intent, inFragment, requestCode, -1, -1);
    }

    private void onNewIntent(Intent intent) {
    }

}
