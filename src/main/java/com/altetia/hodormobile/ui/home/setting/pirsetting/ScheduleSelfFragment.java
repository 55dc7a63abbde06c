/*
 * Shows a device's schedule list, taken from the "camSn" and "scheduleInfos" arguments, and lets
 * the user add or edit entries through a bottom popup selector, flip each entry's enable switch,
 * and delete several entries in select mode. Each change builds a candidate list and sends the
 * whole list through uploadSchedules. The shared schedules list and the adapter change only in the
 * success callback, except for the enable switch, which is set first and reverted on error. While
 * an upload runs, the idle flag blocks further edits. A progress dialog appears only if the upload
 * outlasts a 500 ms timer, which is tracked in disposables under a random tag.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetSchedule;
import com.altetia.hodormobile.domain.interactor.user.GetScheduleBytes;
import com.altetia.hodormobile.domain.interactor.user.UpdateSchedule;
import com.altetia.hodormobile.domain.model.ScheduleInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventScheduleChanged;
import com.altetia.hodormobile.util.Utils;
import com.altetia.hodormobile.widget.ScheduleSeletorView;
import com.altetia.hodormobile.widget.ScheduleSelfFootView;
import com.altetia.hodormobile.widget.TextOrImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ScheduleSelfFragment extends BaseFragment {
    RecyclerView rv;
    BaseQuickAdapter adapter;
    PopupWindow popupWindow;
    ScheduleSelfFootView footView;
    ScheduleSeletorView scheduleSelector;
    /**
     * Backing list handed to DateAdapter, so the adapter and this fragment share it; adapter
     * positions index straight into it.
     */
    List<ScheduleInfo> schedules = new ArrayList<>();
    @Inject
    GetSchedule getSchedule;
    @Inject
    UpdateSchedule updateSchedule;
    @Inject
    GetScheduleBytes getScheduleBytes;
    ImageView imMultDelete;
    TextView tvMultDelete;
    LinearLayout llDelete;
    @Inject
    CmdHelper cmdHelper;
    View pp;
    View popbg;
    TextOrImageView rightButton;

    private String deviceSn;
    /**
     * False from the start of uploadSchedules until its success or error callback runs; row taps,
     * switch taps and delete return early while it is false.
     */
    boolean idle = true;

    /**
     * Footer tap presets the selector to a whole-day range and then opens the popup.
     */
    View.OnClickListener footClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            scheduleSelector.selectWholeDay();
            showPopup(v);
        }
    };

    /**
     * Adapter positions ticked in select mode, kept free of duplicates by the checkbox handler and
     * emptied by every toggleSelectMode.
     */
    List<Integer> selectedPositions = new ArrayList<>();
    // Pending progress-dialog subscriptions, keyed by the random tag of each upload
    Map<String,Disposable> disposables = new HashMap<>();
    /**
     * Both outcomes close the popup, and its dismiss listener hides the popbg backdrop; confirm
     * then hands the edited schedule and its position to saveSchedule.
     */
    ScheduleSeletorView.OnDismissCallBack dismissCallBack = new ScheduleSeletorView.OnDismissCallBack() {
        @Override
        public void onConfirm(ScheduleInfo scheduleInfo, int position) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            saveSchedule(scheduleInfo, position);
        }

        @Override
        public void onCancel() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Must run before showPopup or the footer click, since both use scheduleSelector and
     * popupWindow; onViewCreated calls it once per view.
     */
    private void initPopup(){
        scheduleSelector = new ScheduleSeletorView(getContext());
        popupWindow = new PopupWindow(scheduleSelector, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup do not close it, so only the selector's confirm or cancel
        // dismisses it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.translate));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popbg.setVisibility(View.GONE);
            }
        });


        scheduleSelector.setOnDismissCallBack(dismissCallBack);

    }

    /**
     * Back presses are ignored while the popup is showing, so the user must confirm or cancel
     * first.
     */
    @Override
    public void onPrepareExit() {
        if (popupWindow==null||!popupWindow.isShowing()){
            goBack();
        }
    }

    // Builds a tag of 12 distinct random characters from 0-9 and A-Z
    public String newUploadTag(){
        char[] w = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        String result = "";
        for (int i = 0; i <12; i++) {
            // Math.random()*36 truncates to an index from 0 to 35, covering all 36 characters.
            char c = w[(int) (Math.random()*36)];
            // A repeated character decrements i so the same slot is drawn again; with 12 of 36
            // characters needed, each retry quickly finds an unused one.
            if (result.contains(String.valueOf(c))){
                i--;
                continue;
            }
            result+=c;
        }
        return result;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Enables the delete bar when true; when false, it disables the bar and dims its icon and
     * label to 30% opacity.
     */
    public void popFragment(boolean b) {
        llDelete.setEnabled(b);
        imMultDelete.setAlpha(b?1f:0.3f);
        tvMultDelete.setAlpha(b?1f:0.3f);
    }

    /**
     * Only sets the flag; rows change look when toggleSelectMode calls notifyDataSetChanged and
     * convert rebinds them.
     */
    public void setViewVisible(boolean selectMode) {
        this.selectMode=selectMode;
    }

    /**
     * Ignored while an upload is running, so a second deletion cannot start on a list that is
     * still changing.
     */
    public void clickDelete() {

        if (!idle) {
            return;
        }

        // Captures the selected objects now, because toggleSelectMode below empties
        // selectedPositions.
        final List<ScheduleInfo> selected = new ArrayList<>();
        for (Integer position : selectedPositions) {
            selected.add(schedules.get(position));
        }
        toggleSelectMode(rightButton);
        // Runs after the select-mode toggle and its adapter refresh have been queued on the
        // RecyclerView.
        rv.post(new Runnable() {
            @Override
            public void run() {
                // Removes the captured objects from a copy, so the live list stays intact if the
                // upload fails.
                final List<ScheduleInfo> newSchedules =new ArrayList<>();
                newSchedules.addAll(schedules);
                for (ScheduleInfo schedule : selected) {
                    newSchedules.remove(newSchedules.indexOf(schedule));
                }
                uploadSchedules(newSchedules).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Looks up each object's current index before removing it, so positions
                        // stay correct as earlier removals shift later items.
                        for (ScheduleInfo schedule : selected) {
                            int position = schedules.indexOf(schedule);
                            schedules.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure the live list and adapter are left as they were, so every row
                    // stays on screen.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
        });
    }

    @Override
    protected View.OnClickListener getRightButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectMode((TextOrImageView) v);
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View rootView = view;
        deviceSn = getArguments().getString("camSn");
        schedules.clear();
        schedules.addAll((ArrayList<ScheduleInfo>) getArguments().getSerializable("scheduleInfos"));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rightButton = rootView.findViewById(R.id.btn_right);
        adapter = new DateAdapter(R.layout.item_schedule, schedules);
        adapter.setOnItemChildClickListener(childClickListener);
        initPopup();
        footView = new ScheduleSelfFootView(getContext());
        footView.setOnClickListener(footClickListener);
        adapter.addFooterView(footView);
        rv.setAdapter(adapter);
    }

    /**
     * Handles taps on the three child views that convert registers: the row body, the enable
     * switch and the select checkbox.
     */
    BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Trace.logDebug(view.getId() + "     2131296469    2131296438");
            // Opens the selector on the tapped schedule and its position; this is ignored while
            // busy or in select mode.
            if (view.getId() == R.id.fl_main){//选择排程
                if (!idle) {
                    return;
                }
                if (isSelectMode()) {
                    return;
                }
                scheduleSelector.show(schedules.get(position), position);
                showPopup(view);
            }  else if (view.getId()==R.id.enable_switch ){//选择激活
                if (!idle) {
                    ((SwitchCompat) view).setChecked( !((SwitchCompat) view).isChecked());
                    return;
                }
                // Unlike add, edit or delete, this changes the live entry before uploading, and
                // sends the live list itself.
                schedules.get(position).setEnable(((SwitchCompat) view).isChecked());
                uploadSchedules(schedules).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        adapter.notifyItemChanged(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reverts by negating the switch's current state, restoring the entry's
                        // previous enabled value.
                        schedules.get(position).setEnable(!((SwitchCompat) view).isChecked());
                        adapter.notifyItemChanged(position);
                    }
                });
            }else if (view.getId()==R.id.cbx_select){
                if (((CheckBox)view).isChecked()){
                    // Adds the position only if it is absent; on uncheck, remove(int) deletes by
                    // index rather than by Integer value.
                    if (!selectedPositions.contains(position)){
                      selectedPositions.add(position);
                    }
                }else {
                    int indexOf = selectedPositions.indexOf(position);
                    if (indexOf>-1){
                        selectedPositions.remove(indexOf);
                    }
                }
                // The delete bar is enabled exactly when at least one row is ticked.
                popFragment(selectedPositions.size()>0);
            }
        }
    };

    public class DateAdapter extends BaseQuickAdapter<ScheduleInfo, BaseViewHolder> {

        public DateAdapter(int layoutResId, @Nullable List<ScheduleInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScheduleInfo item) {

            // The time line joins start and end with a dash; for example, start "08:00" and end
            // "18:00" show as "08:00-18:00".
            helper.setText(R.id.tv_day, Utils.formatDays(ScheduleSelfFragment.this.getContext(), item.getDays()))
                  .setText(R.id.tv_time, item.getStart_time() + "-" + item.getEnd_time());

            // The checkbox state comes from selectedPositions by adapter position. Registering the
            // three child clicks is what routes taps to childClickListener.
            helper.setChecked(R.id.enable_switch, item.isEnable()).setChecked(R.id.cbx_select,selectedPositions.contains(helper.getAdapterPosition()))
                    .addOnClickListener(R.id.enable_switch).addOnClickListener(R.id.cbx_select).addOnClickListener(R.id.fl_main);
            // Select mode shows the checkbox in place of the enable switch.
            if (isSelectMode()){
                helper.setVisible(R.id.enable_switch,false);
                helper.setVisible(R.id.cbx_select,true);
            }else {
                helper.setVisible(R.id.enable_switch,true);
                helper.setVisible(R.id.cbx_select,false);
            }
        }
    }

    private boolean selectMode = false;

    /**
     * Each branch clears the selection and swaps the footer for the delete bar or back. The button
     * label reads "cancel" while selecting and "select" otherwise.
     */
    private void toggleSelectMode(TextOrImageView btn) {
        if (isSelectMode()) {
            setViewVisible(false);
            btn.setTextRes(R.string.select );
            selectedPositions.clear();
            footView.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.GONE);
        } else {
            setViewVisible(true);
            btn.setTextRes(R.string.cancel );
            selectedPositions.clear();
            footView.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
        }
        if (selectedPositions.size()>0){
            popFragment(true);
        }else {
            popFragment(false);
        }

        // Rebinds every row so convert applies the new switch or checkbox visibility.
        adapter.notifyDataSetChanged();
    }

    public void showPopup(final View anchor) {
        // Shows the dim backdrop, then docks the popup at the bottom centre of the pp view.
        popbg.setVisibility(View.VISIBLE);
        popupWindow.showAtLocation(pp, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

    /**
     * A negative position appends the schedule; any other position replaces the entry there. The
     * change is made on a copy, so the live list changes only after a successful upload.
     */
    private void saveSchedule(ScheduleInfo newSchedule, int position) {
        final List<ScheduleInfo> newSchedules =new ArrayList<>();
        newSchedules.addAll(schedules);
        if (position < 0) {
            newSchedules.add(newSchedule);
        } else {
            newSchedules.set(position, newSchedule);
        }
         uploadSchedules(newSchedules).subscribe(new Consumer<Boolean>() {
             @Override
             public void accept(Boolean aBoolean) throws Exception {
                 if (position < 0) {
                     schedules.add(newSchedule);
                     adapter.notifyItemInserted(schedules.size() - 1);
                 } else {
                     // Copies the new values into the existing entry rather than replacing it, so
                     // the object in the list stays the same.
                     schedules.get(position).setAll(newSchedule);
                     adapter.notifyItemChanged(position);
                 }
             }
         }, new Consumer<Throwable>() {
             @Override
             public void accept(Throwable throwable) throws Exception {
                 // On failure only a log line is written, and the list keeps its old contents.
                 Trace.logDebug("saveSchedule onError " + throwable);
             }
         });
    }

     public Observable<Boolean> uploadSchedules(List<ScheduleInfo> newSchedules){
          // Set at call time, before the caller subscribes; only the success or error callback
          // sets it back to true.
          idle = false;
          final String uploadTag = newUploadTag();
          // Callbacks are delivered on the main thread, and the work runs on the io scheduler.
          Observable<Boolean> observable = updateSchedule.setScheduleId(deviceSn)
             .setSchedules(newSchedules).executeLogged()
                 .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                 .doOnNext(new Consumer<Boolean>() {
               @Override
               public void accept(Boolean aBoolean) throws Exception {
                   Trace.logDebug("uploadInfos onNext" + uploadTag);
                   popbg.post(new Runnable() {
                       @Override
                       public void run() {
                           // If the upload finishes within 500 ms, the timer is still pending:
                           // disposing it stops the dialog from appearing. Otherwise the timer has
                           // already fired and completed, so its disposable reports disposed and
                           // the dialog is dismissed instead.
                           Disposable disposable = disposables.remove(uploadTag);
                           if (disposable!=null&&!disposable.isDisposed()){
                               disposable.dispose();
                           }else {
                               dismissProgressDialog();
                           }
                       }
                   });
                   // Posts EventScheduleChanged on the EventBus after each successful upload.
                   EventBus.getDefault().post(new EventScheduleChanged());
                   idle = true;
               }
           }).doOnError(new Consumer<Throwable>() {
               @Override
               public void accept(Throwable throwable) throws Exception {
                   Trace.logDebug("uploadInfos onError"+uploadTag);
                   // Same timer-or-dialog cleanup as on success, but it runs at once rather than
                   // being posted to popbg.
                   Disposable disposable = disposables.remove(uploadTag);
                   if (disposable!=null&&!disposable.isDisposed()){
                       disposable.dispose();
                   }else {
                       dismissProgressDialog();
                   }
                   idle = true;
               }
           });
         Trace.logDebug("uploadInfos  put"+uploadTag);
         // The timer starts when this method is called, not on subscription; after 500 ms it shows
         // the progress dialog unless the upload has already disposed it.
         Disposable disposable = Observable.just(1)
                 .delay(500, TimeUnit.MILLISECONDS)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(integer -> {
                     popbg.post(new Runnable() {
                         @Override
                         public void run() {
                             showProgressDialog();
                         }
                     });
                 });
         // Stored under this upload's tag so the matching callback can find and cancel this timer.
         disposables.put(uploadTag,disposable);
         return  observable;
     }

    @Override
    public void onDestroyView() {
        // Cancels pending dialog timers so none can fire after the view is gone, then dismisses
        // any dialog already showing.
        for (Disposable disposable : disposables.values()) {
            disposable.dispose();
        }
        disposables.clear();
        dismissProgressDialog();
        super.onDestroyView();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_schedule_self;
    }

    @Override
    protected int getTitleRes() {
        return R.string.warning_time;
    }

    @Override
    protected int getRightTextRes() {
        return R.string.select;
    }

    @Override
    public boolean shouldInterceptBack() {
        return true;
    }
}
