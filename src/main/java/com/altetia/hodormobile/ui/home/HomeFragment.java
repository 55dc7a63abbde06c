/*
 * Hosts a three-page home screen: a view pager holding CamListFragment, EventListFragment and
 * SettingFragment pages, a bottom navigation bar, and a shared title bar whose buttons change with
 * the page. Pager swipes, bottom-bar taps and EventChangeTab events all end in onPageSelected or
 * selectTab. These update the static currentTab and redraw the title through
 * changeTitleOnTabChanged only when the page really changes. Title-button clicks go through
 * clickTitleButton to handlers that act on the page fragments held by pagerAdapter, so
 * setupViewPager must run first. Back presses leave landscape playback, or in portrait go through
 * a two-press exit check.
 */
package com.altetia.hodormobile.ui.home;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.CustomToolBar;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.model.Selectable;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventChangeTab;
import com.altetia.hodormobile.events.EventEventListItemSelectedChanged;
import com.altetia.hodormobile.events.EventHubHasNewVer;
import com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment;
import com.altetia.hodormobile.ui.home.setting.FeedbackFragment;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.util.TwoBind;
import com.altetia.hodormobile.widget.BottomNavigationViewHelper;
import com.altetia.hodormobile.widget.NoScrollViewPager;
import com.altetia.hodormobile.widget.TextOrImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Index of the page whose title is drawn, shared by all instances because it is static; -1
     * means none yet, and setupViewPager resets it so the first selection always draws the title.
     */
    public static int currentTab=-1;
    ViewPagerAdapter pagerAdapter;
    /**
     * Static and starting at 0, so the first back press in a process is always far more than two
     * seconds from it and only shows the toast.
     */
    private static long lastBackPressTime;
    CustomToolBar titleContainer;
    @Inject
    HodorManager hodorManager;
    @Inject
    CmdHelper cmdHelper;
    @Inject
    GetHubInfo getHubInfo;
    /**
     * Last orientation seen by onConfigurationChanged; onPrepareExit reads it to choose between
     * leaving playback and exiting.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Inject
    ChannelInfo getChannelInfo;

    /**
     * Order sets each page's index (0 camera list, 1 event list, 2 settings), which every cast of
     * pagerAdapter.getItem(i) in this class relies on.
     */
    List<Object> fragmentClasses;

    NoScrollViewPager viewPager;

    BottomNavigationView mBottomNavigationView;
    TextOrImageView viewTitleCenter;
    LinearLayout llDownload;
    ImageView settingPoint;

    ImageView iconTitleLeft;
    TextOrImageView iconTitleRight;
    ImageView iconTitleLeft2;

    ImageView imMultDownload;
    TextView tvMultDownload;


    /**
     * Indexed by page; each pair feeds viewTitleCenter.setImageOrText(second, first), where true
     * goes with a drawable (page 0) and false with a string (pages 1 and 2).
     */
    private TwoBind[] tabBinds = {new TwoBind(true, R.drawable.icon_nav), new TwoBind(false, R.string.eventlist), new TwoBind(false, R.string.setting)};

    /**
     * Left title icon per page; 0 makes setImageResource clear the icon, so only page 1 shows one.
     */
    private int[] tabIcons = {0, R.drawable.icon_calendar, 0};
    /**
     * Second left icon on page 1: index 1 when the event list's getMode() is 2, otherwise index 0.
     */
    private int[] subTitleIcons = {R.drawable.icon_cloud_disk, R.drawable.icon_sdcard};
    /**
     * Right button on page 1: index 0 is the more icon, index 1 the cancel text shown while in
     * selection mode.
     */
    private int[] rightTitleRes = {R.drawable.btn_more, R.string.cancel};
    /**
     * Right button per page, read by changeTitleOnTabChanged for pages 0 and 2.
     */
    private int[] rightTitleIcons = {R.drawable.icon_add_device_blue, R.drawable.btn_more, R.drawable.icon_edit};

    public static int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean shouldInterceptBack() {
        return true;
    }

    @Override
    public void onPrepareExit() {
        super.onPrepareExit();
        // In landscape a back press only asks the camera page to leave its full-screen view; the
        // app is never exited from here.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CamListFragment fragment = (CamListFragment) pagerAdapter.getItem(0);
            fragment.setImBack();
        } else
            exitApp();
    }

    // Exits only when back is pressed twice within two seconds
    private void exitApp() {
        Trace.logDebug("exit() app" + System.currentTimeMillis());
        // Example: a press at 10,000 ms then one at 11,500 ms gives 1,500, which is not over
        // 2,000, so the app disconnects and exits. Presses 3,000 ms apart only show the toast
        // again.
        if (Math.abs(lastBackPressTime - System.currentTimeMillis()) > 2000) {
            Toast.makeText(getContext(), R.string.click_again_exit, Toast.LENGTH_SHORT).show();
        } else {
            HodorManager.getInstance().disconnectAll();
            BaseApplication.finishAllActivities();
            System.exit(0);
        }
        // Stored on every press, including the one that showed the toast, so the next press is
        // measured from it.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeTab(EventChangeTab eventChangeTab) {
        // Goes through onPageSelected so the bottom bar, pager and title all follow the requested
        // page.
        onPageSelected(eventChangeTab.getTab());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHubVer(EventHubHasNewVer event) {
        // INVISIBLE rather than GONE keeps the dot's space in the layout, so nothing shifts when
        // it toggles.
        settingPoint.setVisibility(event.getHasNewVer() ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedChanged(EventEventListItemSelectedChanged eventEventListItemSelectedChanged) {
        // Counts only items that implement Selectable and are selected; an empty list or no
        // selection gives 0 and disables the download row.
        int count = 0;
        for (Object item : eventEventListItemSelectedChanged.items) {
            if (item instanceof Selectable) {
                if (((Selectable) item).isSelected()) {
                    count++;
                }
            }
        }
        popFragment(count > 0);
    }


    private void createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Each class is built through its no-argument constructor. A class that fails is logged
        // and skipped, so the later pages would move down one index.
        for (int i = 0; i < fragmentClasses.size(); i++) {
            Object aClass = fragmentClasses.get(i);
            try {
                fragments.add(((Class<BaseFragment>) aClass).newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pagerAdapter.setFragments(fragments);

    }

    private void setupViewPager() {

        viewTitleCenter.setTextSize(18);
        viewTitleCenter.setTextColor(getResources().getColor(R.color.c4d4d4d));
        viewTitleCenter.setFakeBoldText(true);

        // Fixed at three classes to match getCount(); changing the order changes the index every
        // handler casts to.
        fragmentClasses = Arrays.asList(CamListFragment.class, EventListFragment.class, SettingFragment.class);

        BottomNavigationViewHelper.adjustLabelSizes(mBottomNavigationView);
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        createFragments();
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all three pages alive, so switching pages does not
        // recreate them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        viewPager.addOnPageChangeListener(this);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        // Forces the selection below to count as a change, so page 0's title is drawn even if
        // currentTab kept an old value.
        currentTab = -1;
        mBottomNavigationView.setSelectedItemId(R.id.tab_one);
    }

    /**
     * Switches the event list's selection mode. Entering it hides the bottom bar, shows the
     * download row disabled and stops swiping, then returns true. Leaving it undoes this and
     * returns false.
     */
    private boolean toggleBottomBar() {
        if (mBottomNavigationView.getVisibility() == View.INVISIBLE) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
            llDownload.setVisibility(View.INVISIBLE);
            viewPager.setScroll(true);
            return false;
        } else {
            popFragment(false);
            mBottomNavigationView.setVisibility(View.INVISIBLE);
            llDownload.setVisibility(View.VISIBLE);
            viewPager.setScroll(false);//disable scrolling
            return true;
        }
    }

    private void changeTitleOnTabChanged(int position) {
        Trace.logDebug("changeTitleOnTabChangedCamListFragment:" + (CamListFragment) pagerAdapter.getItem(0) + "     SettingFragment:" + (SettingFragment) pagerAdapter.getItem(2) + "     EventListFragment:" + (EventListFragment) pagerAdapter.getItem(1));
        // Page-specific left icon, taken from tabIcons.
        iconTitleLeft.setImageResource(tabIcons[position]);
        iconTitleRight.setVisibility(View.VISIBLE);
        if (position == 1) {
            // On page 1, a selected right button means selection mode is on, so it shows the
            // cancel text and hides the second left icon. Otherwise it shows the more icon.
            iconTitleRight.setImageOrText(iconTitleRight.isSelected() ? rightTitleRes[1] : rightTitleRes[0], !iconTitleRight.isSelected());
            iconTitleLeft2.setVisibility(iconTitleRight.isSelected() ? View.GONE : View.VISIBLE);
            ((CamListFragment) pagerAdapter.getItem(0)).stopPlaybackDelayed();
            // A getMode() of 2 goes with the SD-card subtitle icon and no right button.
            if (((EventListFragment) pagerAdapter.getItem(1)).getMode() == 2) {
                iconTitleRight.setVisibility(View.GONE);
            }
            ((EventListFragment) pagerAdapter.getItem(1)).refreshIfNeeded();

            // Here position is 1, so this reads the event list's mode again to pick the cloud or
            // SD-card subtitle icon.
            int resId = ((EventListFragment) pagerAdapter.getItem(position)).getMode() == 2 ? subTitleIcons[1] : subTitleIcons[0];
            iconTitleLeft2.setImageResource(resId);
        } else {
            // On page 2 the right button becomes a help text only for that channel name; every
            // other channel gets the icon for the page.
            if(position==2 && getChannelInfo.channelName.equals("googleplay")){
                iconTitleRight.setTextRes(R.string.help);
            }else {
                iconTitleRight.setImageResource(rightTitleIcons[position]);
            }
            // Entering settings stops camera playback after a delay and resets the settings page's
            // state. Returning to page 0 refreshes the camera list instead.
            if (position == 2) {
                ((CamListFragment) pagerAdapter.getItem(0)).stopPlaybackDelayed();
                ((SettingFragment) pagerAdapter.getItem(2)).popFragment(false);
                ((SettingFragment) pagerAdapter.getItem(2)).checkFingerprintLogin();
            } else {
                if (pagerAdapter != null) {
                    ((CamListFragment) pagerAdapter.getItem(0)).notifyAdapterChanged();
                }
            }
            // Pages 0 and 2 have no second left icon.
            iconTitleLeft2.setImageResource(0);
        }
        // Center title from tabBinds: an image on page 0, a string on pages 1 and 2.
        viewTitleCenter.setImageOrText((int) tabBinds[position].second, (boolean) tabBinds[position].first);

        Trace.logDebug("changeTitleOnTabChanged 2   " + position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the bar item calls onNavigationItemSelected and selectTab, which update
        // currentTab. The check below then redraws the title only if the page still differs.
        switch (position) {
            case 0:
                mBottomNavigationView.setSelectedItemId(R.id.tab_one);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.tab_two);
                break;
            case 2:
                mBottomNavigationView.setSelectedItemId(R.id.tab_three);
                break;
        }
        // Skips redrawing when the page is unchanged, so repeated events don't restart the title
        // logic.
        if (currentTab != position) {
            changeTitleOnTabChanged(position);
        }
        currentTab=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Ids not listed fall through without changing the page but still report the item as
        // selected.
        switch (item.getItemId()) {
            case R.id.tab_one:
                selectTab(0);
                break;
            case R.id.tab_two:
                selectTab(1);
                break;
            case R.id.tab_three:
                selectTab(2);
                break;
        }
        return true;
    }

    private void selectTab(int i) {
        // Animates only between neighbouring pages. Example: from 0 to 1 the difference is 1 and
        // the pager scrolls; from 0 to 2 it is 2 and the pager jumps.
        boolean smoothScroll = Math.abs(viewPager.getCurrentItem() - i) < 2;
        viewPager.setCurrentItem(i, smoothScroll);
        if (currentTab != i) {
            changeTitleOnTabChanged(i);
        }
        currentTab = i;
    }

    void clickMultDownLoad() {
        ((EventListFragment) pagerAdapter.getItem(1)).downloadSelected();
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private List<BaseFragment> fragments;
        Boolean enabled = false;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<BaseFragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in createFragments, so the handlers' casts reach the same
            // fragment the pager shows.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching the three classes in fragmentClasses.
            return 3;
        }
    }

    public void clickTitleButton(View view) {
        // Dispatches by view id and acts on the pager's current item rather than currentTab.
        switch (view.getId()) {
            case R.id.icon_title_left:
                showDatePicker(viewPager.getCurrentItem());
                break;
            case R.id.icon_title_left_2:
                onSecondLeftClicked(viewPager.getCurrentItem());
                break;
            case R.id.icon_title_right:
                onTitleRightClicked(viewPager.getCurrentItem());
                break;
            default:
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Builds local midnight of the chosen day, then adds one day. Example: picking day 5
            // loads events with the time of midnight at the start of day 6. monthOfYear is
            // 0-based, like Calendar.MONTH.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DATE, 1);
            Long date = calendar.getTimeInMillis();
            EventListFragment item = (EventListFragment) pagerAdapter.getItem(1);
            item.loadEvents(date);
        }
    };
    /**
     * Shared by the three title-button handlers; every return path must call unlock, as each early
     * return below does.
     */
    Lock lock = new ReentrantLock();

    private void onSecondLeftClicked(int position) {
        lock.lock();
        // Page 0 has no second left button action.
        if (position == 0) {
        } else if (position == 1) {
            // Nothing happens while getMode() is 0.
            if (((EventListFragment) pagerAdapter.getItem(1)).getMode() == 0) {
                lock.unlock();
                return;
            }
            ((EventListFragment) pagerAdapter.getItem(1)).toggleSdCardMode();
            // After the toggle, mode 2 hides the right button, and the subtitle icon below is set
            // to match the new mode.
            if (((EventListFragment) pagerAdapter.getItem(1)).getMode() == 2) {
                iconTitleRight.setVisibility(View.GONE);
            } else {
                iconTitleRight.setVisibility(View.VISIBLE);
            }
            iconTitleLeft2.setImageResource(((EventListFragment) pagerAdapter.getItem(1)).getMode() == 2 ? subTitleIcons[1] : subTitleIcons[0]);
        }
        lock.unlock();
    }

    private void showDatePicker(int position) {
        lock.lock();
        if (position == 0) {
        } else if (position == 1) {
            // The picker is offered only on tab 1 and not while getMode() is 0. It opens on
            // today's date.
            if (((EventListFragment) pagerAdapter.getItem(1)).getMode() == 0) {
                lock.unlock();
                return;
            }
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Passes Calendar's 0-based month straight through, since DatePickerDialog uses the
            // same base.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
            datePickerDialog.show();
        }
        lock.unlock();
    }

    private void onTitleRightClicked(int position) {
        lock.lock();
        // On the camera page, playback is stopped before the add-device screen opens.
        if (position == 0) {
            ((CamListFragment) pagerAdapter.getItem(0)).clickBtnStop();
            startFragment(new Intent(getContext(), AddDeviceListFragment.class));
        } else if (position == 1) {
            // The right button does nothing while getMode() is 2.
            if (((EventListFragment) pagerAdapter.getItem(1)).getMode() == 2) {
                lock.unlock();
                return;
            }
            ((EventListFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(1)).setViewVisible(toggleBottomBar());
            // After the toggle, a getMode() of 0 shows the cancel text and hides both left
            // icons; any other value brings back the more icon and both left icons.
            iconTitleRight.setImageOrText(((EventListFragment) pagerAdapter.getItem(1)).getMode() == 0 ? rightTitleRes[1] : rightTitleRes[0], ((EventListFragment) pagerAdapter.getItem(1)).getMode() != 0);
            iconTitleLeft2.setVisibility(((EventListFragment) pagerAdapter.getItem(1)).getMode() == 0 ? View.GONE : View.VISIBLE);
            iconTitleLeft.setVisibility(((EventListFragment) pagerAdapter.getItem(1)).getMode() == 0 ? View.GONE : View.VISIBLE);
        }else if (position == 2) {
            // Same channel check as the title, so the button opens the help page on that channel
            // and the feedback screen on others.
            if(getChannelInfo.channelName.equals("googleplay")) {
                Intent intent = new Intent(getContext(), WebViewFragment.class);
                intent.putExtra("url", "http://support.example/");
                startFragment(intent);
            }else {
                startFragment(new Intent(getContext(), FeedbackFragment.class));
            }
        }
        lock.unlock();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored before applying, so onPrepareExit sees the current orientation.
        orientation = newConfig.orientation;
        applyOrientation(newConfig.orientation);
    }

    private void applyOrientation(int orientation) {
        // Landscape hides the bottom frame and the title bar and stops swiping, leaving the pages
        // full screen.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewPager.setScroll(false);
            // Each lookup is null-checked, since findViewById returns null when the id is not in
            // contentContainer.
            if (contentContainer.findViewById(R.id.fl_bottom) != null) {
                contentContainer.findViewById(R.id.fl_bottom).setVisibility(View.GONE);
            }
            if (contentContainer.findViewById(R.id.title_container) != null) {
                contentContainer.findViewById(R.id.title_container).setVisibility(View.GONE);
            }
        } else {
            try {
                CamListFragment fragment = (CamListFragment) pagerAdapter.getItem(0);
                // While the camera page keeps any paused playback state, portrait does not restore
                // the bars or swiping. An exception in this check is logged and the restore goes
                // ahead.
                if (fragment.pausedLastUid != null || fragment.pausedItemViewPlaying != null || fragment.pausedLastCamMac != null) {
                    return;
                }
            } catch (Exception e) {
                Trace.logException(e);
            }
            viewPager.setScroll(true);
            if (contentContainer.findViewById(R.id.fl_bottom) != null) {
                contentContainer.findViewById(R.id.fl_bottom).setVisibility(View.VISIBLE);
            }
            if (contentContainer.findViewById(R.id.title_container) != null) {
                contentContainer.findViewById(R.id.title_container).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPauseView() {
        super.onPauseView();

    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the pager and adapter once the views exist; every handler that uses pagerAdapter
        // depends on this having run.
        setupViewPager();
    }

    @Override
    public void onPause() {
        // Only the camera page's playback state is reset, and before super.onPause runs.
        if (viewPager.getCurrentItem() == 0) {
            ((CamListFragment) pagerAdapter.getItem(0)).resetPlaybackState();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only the visible page: page 0 reloads the camera list and resets playback,
        // page 1 does nothing, and page 2 resets the settings page.
        int item = viewPager.getCurrentItem();
        switch (item) {
            case 0:
                ((CamListFragment) pagerAdapter.getItem(0)).notifyAdapterChanged();
                ((CamListFragment) pagerAdapter.getItem(0)).resetPlaybackState();
                break;
            case 1:
                break;
            case 2:
                try {
                    ((SettingFragment) pagerAdapter.getItem(2)).popFragment(false);
                } catch (Exception e) {
                    Trace.logException(e);
                }
                break;
        }
    }

    /**
     * Enables or disables the download row and dims its icon and text to 30% alpha when it is
     * disabled.
     */
    public void popFragment(boolean enable) {
        llDownload.setEnabled(enable);
        imMultDownload.setAlpha(enable ? 1.0F : 0.3F);
        tvMultDownload.setAlpha(enable ? 1.0F : 0.3F);
    }
}
