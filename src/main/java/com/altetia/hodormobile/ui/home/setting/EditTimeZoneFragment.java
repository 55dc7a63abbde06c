/*
 * Lets the user choose the account's time zone from a list. onViewCreated reads the account's
 * current zone id, disables confirm, attaches an adapter backed by timeZones, and loads the zones,
 * marking the one that matches the account. Tapping a row's check box or text calls
 * selectTimeZone, which moves the single selection, remembers its id and enables confirm. Confirm
 * sends the selected id to UpdateTimeZone. On success it posts EventLocationChanged with the zone
 * name and goes back; on error it logs, shows a toast and redraws the list.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.domain.interactor.user.UpdateTimeZone;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventLocationChanged;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面，TimeZone修改
 */


public class EditTimeZoneFragment extends BaseFragment {

    @Inject
    GetTimeZone getTimeZoneUseCase;
    @Inject
    GetAccountInfo accountInfoUseCase;
    RecyclerView rvTimeZone;

    @Inject
    UpdateTimeZone updateTimeZoneUseCase;

    /**
     * The adapter is given this same list. It is cleared and refilled in place so the adapter
     * keeps its reference, and each item's selected flag holds the selection.
     */
    List<TimeZoneInfo> timeZones = new ArrayList<>();

    /**
     * Starts as the account's zone id. A tap on a row with this id returns early, so re-tapping
     * the current zone leaves confirm disabled.
     */
    private int selectedTimeZoneId;

    @Override
    protected boolean hasTitleBar() {
        return super.hasTitleBar();
    }

    /**
     * The title bar's right button acts as confirm. Its listener comes from
     * getRightButtonListener.
     */
    @Override
    protected int getRightTextRes() {
        return R.string.confirm_1;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_edit_time_zone;
    }

    @Override
    protected int getTitleRes() {
        return R.string.edit_time_zone;
    }

    /**
     * Each row shows the zone name and marks the check box with setSelected from the item's flag.
     * Both the check box and the text are registered as child click targets, so a tap on either
     * reaches the fragment's OnItemChildClickListener.
     */
    private static class TimeZoneAdapter extends BaseQuickAdapter<TimeZoneInfo, BaseViewHolder> {


        public TimeZoneAdapter(int layoutResId, @Nullable List<TimeZoneInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeZoneInfo item) {
            helper.setText(R.id.tv_content, item.getName());
            helper.getView(R.id.cbx_time_zone).setSelected(item.isSelected());
            helper.addOnClickListener(R.id.cbx_time_zone);
            helper.addOnClickListener(R.id.tv_content);
        }
    }


    /**
     * Inverts every selected item back to unselected, then inverts the tapped one. Example: A (id
     * 1, selected) and B (id 2); tapping B sets selectedTimeZoneId to 2, turns A off and B on, and
     * redraws the list.
     */
    private void selectTimeZone(int position) {
        if (timeZones.get(position).getId() == selectedTimeZoneId) {
            return;
        }
        selectedTimeZoneId = timeZones.get(position).getId();
        setRightButtonEnabled(true);
        // The confirm text switches to the main color to show that it is active.
        setRightButtonTextColor(getResources().getColor(R.color.main_color));

        for (TimeZoneInfo info : timeZones) {
            if (info.isSelected()) {
                info.invert();
            }
        }
        timeZones.get(position).invert();
        rvTimeZone.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected View.OnClickListener getRightButtonListener() {
        // Takes the selected item from the list. If more than one were selected, the last one
        // wins; with none, the click does nothing.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeZoneInfo selected = null;
                for (TimeZoneInfo info : timeZones) {
                    if (info.isSelected()) {
                        selected = info;
                    }
                }
                if (selected == null) {
                    return;
                }
                // The lambda needs an effectively final reference, so selected is copied.
                TimeZoneInfo finalSelected = selected;
                updateTimeZoneUseCase.setTimeZone(selected.getId())
                        .execute(s -> {
                            // The event carries the zone name, while the update call above
                            // received the id.
                            EventBus.getDefault().post(new EventLocationChanged(finalSelected.getName()));
                                    pressBack();
                                }
                                , error -> {
                                    // On failure only the list is redrawn. The unsent choice and
                                    // selectedTimeZoneId stay as they were, and confirm stays
                                    // enabled.
                                    Trace.logException(error);
                                    Toast.makeText(getContext(), R.string.something_error, Toast.LENGTH_SHORT).show();
                                    rvTimeZone.getAdapter().notifyDataSetChanged();
                                });
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // blockingGet waits for account info on the calling thread. getTimezone yields a boxed
        // number (see intValue below) that is unboxed into the int field.
        selectedTimeZoneId = accountInfoUseCase.blockingGet().getTimezone();
        // Confirm stays disabled until selectTimeZone picks a zone whose id differs from the
        // current one.
        setRightButtonEnabled(false);

        BaseQuickAdapter<TimeZoneInfo, BaseViewHolder> adapter = new TimeZoneAdapter(R.layout.item_time_zone, timeZones);
        rvTimeZone.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvTimeZone.setAdapter(adapter);
        // The position from a child click indexes timeZones directly, because the adapter shares
        // that list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selectTimeZone(position);
            }
        });

        // Each loaded zone whose id equals the account's zone is inverted to mark it as the
        // current choice. blockingGet is called again for every zone inside the loop.
        getTimeZoneUseCase.execute(list -> {
            timeZones.clear();
            timeZones.addAll(list);
            for (TimeZoneInfo zoneInfo : timeZones) {
                if (zoneInfo.getId() == accountInfoUseCase.blockingGet().getTimezone().intValue()) {
                    zoneInfo.invert();
                }
            }
            rvTimeZone.getAdapter().notifyDataSetChanged();
        });
    }

}
