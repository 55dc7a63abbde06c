/*
 * Hosts a stack of BaseFragment screens inside one activity and gives the top fragment first
 * refusal on key, touch and back events before the normal activity handling runs. pushFragment and
 * removeFragment maintain the stack, and getPreviousFragment(null) is how every event method finds
 * the current top. The activity also injects itself, serves the fragment injector, and sets the
 * status-bar mode and an optional full-screen window. When it is recreated, it pops the newest
 * restored back-stack entry before setting its base layout.
 */
package com.altetia.hodormobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.util.StatusBarUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ListIterator;
import java.util.Stack;

import javax.inject.Inject;

public abstract class BaseActivity extends RxAppCompatActivity implements HasSupportFragmentInjector {
    /**
     * Bottom-to-top order of hosted fragments, so the last element is the top. It is created in
     * onCreate, so every method that touches it needs onCreate to have run first.
     */
    private Stack<BaseFragment> fragmentStack;
    /**
     * Time in ms of the last back press that was acted on. Starting at 0 lets the first press
     * always pass the 500 ms check.
     */
    long lastBackPressTime = 0;

    /**
     * Filled by AndroidInjection.inject in onCreate and handed out by supportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Returns null on an empty stack, where Stack.lastElement would throw instead.
     */
    private BaseFragment topFragment() {
        return fragmentStack.isEmpty() ? null : fragmentStack.lastElement();
    }

    /**
     * With null it returns the top fragment. Otherwise it walks down from the top and returns the
     * element just below current. For [A, B, C], C gives B, B gives A, and A gives null since
     * nothing lies below it. A fragment that is not on the stack also gives null.
     */
    BaseFragment getPreviousFragment(BaseFragment current) {
        if (fragmentStack.isEmpty()) {
            return null;
        }
        if (current == null) {
            return fragmentStack.lastElement();
        }
        for (ListIterator<BaseFragment> it = fragmentStack.listIterator(fragmentStack.size()); it.hasPrevious(); ) {
            // previous() moves the cursor past the match, so the second previous() yields the
            // element beneath it. When the match is the bottom, hasPrevious fails and the loop
            // ends with null.
            if (it.previous() == current && it.hasPrevious()) {
                return it.previous();
            }
        }
        return null;
    }

    /**
     * Adds the fragment as the new top; pushing the same instance twice leaves two entries.
     */
    void pushFragment(BaseFragment fragment) {
        fragmentStack.push(fragment);
        setFragmentTag(fragment.getClass().getSimpleName());
    }

    /**
     * Delegates to BaseFragment's static launcher with this activity as host.
     */
    public void startFragment(Intent intent) {
        Trace.logDebug("startFragment(Intent intent)" + this.toString());
        BaseFragment.launchFragment(this, intent, null, -1);
    }

    public void startFragmentWithTransition(Intent intent) {
        Trace.logDebug("startFragment(Intent intent)" + this.toString());
        BaseFragment.launchFragmentWithTransition(this, intent, null, -1, 0, 0);
    }

    /**
     * The top fragment's onKeyEvent sees the key first, and returning true consumes it. Otherwise
     * dispatch goes on and may reach onKeyDown or onKeyUp below, where the same fragment is asked
     * again through its other hooks.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        BaseFragment baseFragment = getPreviousFragment(null);
        Trace.logDebug("dispatchKeyEvent(KeyEvent event) " + event.getAction());

        if (baseFragment != null && baseFragment.onKeyEvent(event)) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Same first-refusal rule for touches: a consumed event never reaches the views or
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        Trace.logDebug("dispatchTouchEvent(MotionEvent event) " + event.getAction());

        BaseFragment baseFragment = getPreviousFragment(null);

        if (baseFragment != null && baseFragment.onMotionEvent(event)) {
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Lets fragments injected through dagger.android find their injector via this host activity.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Read once in onCreate before the window is set up. Subclasses return true to drop the title
     * bar and go full screen.
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Snapshot copy in bottom-to-top order. An empty stack yields a zero-length array, and
     * changing the array leaves the stack unchanged.
     */
    BaseFragment[] getAllFragments() {
        BaseFragment[] arr = new BaseFragment[fragmentStack.size()];
        fragmentStack.toArray(arr);
        return arr;
    }

    @Override
    public void onBackPressed() {
        Trace.logDebug("onBackPressed()" + System.currentTimeMillis());
        // Presses within 500 ms of the last handled one are ignored without moving the timestamp.
        // Presses at t=1000, 1300 and 1600 ms handle the first, drop the second (300 < 500) and
        // handle the third (600).
        if (System.currentTimeMillis() - lastBackPressTime < 500) return;
        lastBackPressTime = System.currentTimeMillis();
        BaseFragment baseFragment = getPreviousFragment(null);
        //如果fragment里设置了拦截，则不做后续操作，直接让fragment响应back键
        if (null != baseFragment && baseFragment.shouldInterceptBack()) {
            // The fragment prepares its own exit, while the stack and the activity stay as they
            // are.
            baseFragment.onPrepareExit();
            return;
        }
        //上面没被拦截，则response父类的捕获事件
        if (fragmentStack.size() <= 1)//如果只有一个fragment则直接finish
            finish();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        android.util.Log.d("info", "Activity ----  onCreate()" + this.toString());
        // Injection runs before super.onCreate so that fragments restored during super.onCreate
        // can already get their injector.
        AndroidInjection.inject(this);
        StatusBarUtils.setStatusBarMode(true, this);
        // The stack starts empty on every creation, including after a restore.
        fragmentStack = new Stack<>();
        // Window features must be requested before content is added, so this comes before
        // setContentView below.
        if (isFullScreen()) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        String lastFragName = null;
        if (savedInstanceState != null) {
            Trace.logDebug(this.toString() + "onCreate(Bundle savedInstanceState != null)");
            // Walks every restored back-stack entry only to end up with the name of the newest
            // one.
            int countBackStack = getSupportFragmentManager().getBackStackEntryCount();
            Trace.logDebug(("Fragment" + "++++++++++++++++++++++++++++++++++Fragment回退栈数量：" + countBackStack));
            for (int i = 0; i < countBackStack; ++i) {
                FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(i);
                Trace.logDebug("Fragment" + entry.getName());
                lastFragName = entry.getName();
            }


            // Pops the newest restored entry inclusively, reversing its transaction, before the
            // base layout is set.
            if (lastFragName != null) {
                getSupportFragmentManager().popBackStackImmediate(lastFragName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

        }
        setContentView(R.layout.base_activity);
    }

    @Override
    protected void onDestroy() {
        android.util.Log.d("info", "Activity ----  onDestroy()" + this.toString());
        super.onDestroy();
    }

    /**
     * The top fragment's onKeyDown runs before the activity default, and true ends handling here.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        BaseFragment baseFragment = getPreviousFragment(null);
        Trace.logDebug("onKeyDown(int keyCode, KeyEvent event)" + event.getAction());

        if (baseFragment != null && baseFragment.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        Trace.logDebug("onKeyUp(int keyCode, KeyEvent event)" + event.getAction());
        BaseFragment baseFragment = getPreviousFragment(null);

        if (baseFragment != null && baseFragment.onKeyUp(keyCode, event))//若不为null并且Fragment消费了事件，就直接返回，不再向下传递
        {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        android.util.Log.d("info", "Activity ----  onPause()" + this.toString());
        super.onPause();
    }

    @Override
    protected void onResume() {
        android.util.Log.d("info", "Activity ----  onResume()" + this.toString());
        super.onResume();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Trace.logDebug(this.toString() + "onSaveInstanceState(Bundle outState)");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        android.util.Log.d("info", "Activity ----  onStart()" + this.toString());
        super.onStart();
    }

    @Override
    protected void onStop() {
        android.util.Log.d("info", "Activity ----  onStop()" + this.toString());
        super.onStop();
    }

    /**
     * Reached only when no view consumed the touch. The top fragment's onTouch then gets it before
     * the activity default.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        Trace.logDebug("onTouchEvent(MotionEvent event) " + event.getAction());
        BaseFragment baseFragment = getPreviousFragment(null);

        if (baseFragment != null && baseFragment.onTouch(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Removes the first equal occurrence, and nothing changes if it is absent. The tag is then
     * taken from the new top and left alone when the stack is empty.
     */
    void removeFragment(BaseFragment fragment) {
        fragmentStack.remove(fragment);
        BaseFragment top = topFragment();
        if (top != null)
            setFragmentTag(top.getClass().getSimpleName());
    }

    private void setFragmentTag(String tag) {
    }
}
