/*
 * Shows a list of camera events that comes either from the cloud or from hubs' SD cards over P2P,
 * with paging, multi-select, and per-event download or delete. A cloud load fetches hubs, to
 * refill the cached cameras, and then a page of events through the injected interactors. An
 * SD-card load fetches cameras and hubs, queries each online hub, and merges their replies in
 * popFragment once every online hub has answered. Both paths fill events, which is also the
 * adapter's own list, and each new load first clears disposables so the previous load's pending
 * requests are cancelled. Selections survive reloads through saveSelectedEvents and
 * restoreSelectedEvents, and P2P video downloads report back through the H264File delegate
 * callbacks.
 */
package com.altetia.hodormobile.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.domain.p2p.RdtHelper;
import com.altetia.hodormobile.domain.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.domain.p2p.p2pmodol.RdtEventList;
import com.altetia.hodormobile.domain.util.DataTimeUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.domain.util.VideoUtils;
import com.altetia.hodormobile.events.EventEventListItemSelectedChanged;
import com.altetia.hodormobile.events.EventPermissionsResult;
import com.altetia.hodormobile.ui.player.DvPlayerActivity;
import com.altetia.hodormobile.util.H264File;
import com.altetia.hodormobile.util.PermissUtil;
import com.altetia.hodormobile.util.StorageUtils;
import com.altetia.hodormobile.util.TwoBind;
import com.altetia.hodormobile.widget.EventEmptyView;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventListFragment extends BaseFragment implements H264File.SDCardVideoDelegate {
    @Inject
    GetEventInfo eventInfoInteractor;
    @Inject
    GetHubInfo hubInfoInteractor;
    @Inject
    GetCamInfo camInfoInteractor;
    @Inject
    CmdHelper cmdHelper;
    @Inject
    RdtHelper rdtHelper;

    EventAdapter eventAdapter;
    /**
     * Start time in milliseconds of the current load, or null for the latest events; it is kept so
     * select mode can reload the same window and so updateEmptyView can judge how old it is.
     */
    Long baseStamp;
    /**
     * Only SdCardEventsConsumer touches this count, raising it by one for each camera result it
     * receives.
     */
    int finishedCamCount;
    /**
     * Number of hubs whose P2P provider is registered with status above zero when an SD-card load
     * starts; loadedHubCount counts their replies, and popFragment runs when the two are equal.
     */
    int onlineHubCount;
    int loadedHubCount;
    /**
     * Disposed by SdCardEventsConsumer once the finished camera count reaches the size of cams.
     */
    Disposable subscription;

    RecyclerView rv;

    SwipeRefreshLayout swipeRefreshlayout;
    EventEmptyView emptyView;
    /**
     * This is the adapter's backing list itself, so every change here needs a notify call before
     * it appears on screen.
     */
    List<EventInfo> events = new ArrayList<>();
    /**
     * Cameras cached by the last hub or camera fetch; getCamName resolves missing event names
     * against it, and SdCardEventsConsumer compares its size with the finished camera count.
     */
    final List<CamInfo> cams = new ArrayList<>();
    List<Disposable> disposables = new ArrayList<>();
    /**
     * Staging buffer where popFragment merges every hub's reply before copying at most 15 rows
     * into events.
     */
    RdtEventList rdtEvents = new RdtEventList();
    /**
     * Holds one list per hub that has answered the current SD-card load, waiting for popFragment
     * to merge them.
     */
    List<List<EventInfo>> pendingEventLists = new ArrayList<>();
    boolean refreshing = false;
    /**
     * Selected events carried across a reload; restoreSelectedEvents re-selects matching items in
     * fresh pages and removes each matched entry from here.
     */
    List<EventInfo> selectedEvents = new ArrayList<>();
    int downloadPosition;
    /**
     * Blocks a second SD-card download from starting while one is running; the completion, failure
     * and cancel paths reset it.
     */
    boolean downloading = false;
    /**
     * Stays in step with mode, because toggleSdCardMode flips both together.
     */
    boolean isSdCardMode = false;
    // 0: selecting, 1: normal list, 2: SD card list
    int mode = 1;


    /**
     * Cancels every tracked request, skipping null or already-disposed entries, then empties the
     * list so the next load starts a fresh set.
     */
    private void clearDisposables() {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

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
    public void onDestroy() {
        // Pending loads are cancelled, and the fragment is removed as the H264File delegate before
        // the base teardown runs.
        clearDisposables();
        H264File.getInstance().removeDelegate(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult) {
        Trace.logError("onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult)");
        // Only the result for request code 83 is handled here; an empty result array is treated
        // the same as an explicit denial.
        if (eventPermissionsResult.requestCode == 83) {
            int[] grantResults = eventPermissionsResult.grantResults;
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_eventlist;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created in initRecyclerView, so that call must come before the load-more
        // listener attaches to the adapter.
        initRecyclerView();
        setupLoadMoreListener();
        eventAdapter.loadMoreComplete();
    }


    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built on events itself, so the fragment's list and the adapter's data are
        // the same object.
        eventAdapter = new EventAdapter(R.layout.item_event, events);
        emptyView = new EventEmptyView(getContext());
        eventAdapter.setEmptyView(emptyView);
        // Handles taps on the delete and download buttons, which convert registers as child-click
        // views for every row.
        eventAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.im_delete:
                        // Delete is acted on only in SD-card mode; in cloud mode the tap does
                        // nothing.
                        if (isSdCardMode) {
                            MaterialDialog dialog = new MaterialDialog(getContext());
                            dialog.setMessage(R.string.clear_sd_video_desc)
                                    .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();

                                            // The device UID comes from the P2P provider
                                            // registered under the event's hub UID, and the delete
                                            // command is addressed by camera MAC and event
                                            // timestamp.
                                            P2PProviderImpl p2PProvider = HodorManager.providers.get(events.get(position).getTutkUid());
                                            CmdHelper.getInstance().deleteSdCardFileOne(p2PProvider.getDeviceUid(),
                                                    events.get(position).getCam_mac(), events.get(position).getTutkUid(),
                                                    Integer.valueOf(events.get(position).getTimestamp()))
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean aBoolean) throws Exception {
                                                            // Removing the row through the adapter also removes
                                                            // it from events, because the two share one list.
                                                            adapter.remove(position);
                                                            Toast.makeText(EventListFragment.this.getContext(), R.string.delete_v, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            Toast.makeText(EventListFragment.this.getContext(), R.string.delete_f, Toast.LENGTH_SHORT).show();
                                                        }
                                                    });

                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                        break;
                    case R.id.im_download:

                        // Both download paths run only when the write-storage permission check
                        // passes.
                        if (PermissUtil.checkWriteStoragePermission(getActivity())) {

                            if (isSdCardMode) {
                                Trace.logError("isFromSdCard:" + isSdCardMode + "  isStartDownload: " + downloading);
                                // A second tap while an SD-card download is running is ignored.
                                if (downloading) {
                                    return;
                                }
                                downloading = true;
                                downloadPosition = position;
                                String eventVideoMp4Path = PathUtils.getInstance().getEventVideoMp4Path(events.get(position).getSn(), events.get(position).getTimestamp());
                                File target = new File(eventVideoMp4Path);
                                // If an MP4 already exists for this sn and timestamp, it is copied
                                // straight to the gallery and the device transfer is skipped.
                                if (target.exists()) {
                                    downloading = false;
                                    try {
                                        StorageUtils.saveEventVideoToGallery(eventVideoMp4Path, eventVideoMp4Path, getContext());
                                        Toast.makeText(getContext(), R.string.save_video_success, Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        Toast.makeText(getContext(), R.string.something_error, Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                                // Dismissing the progress dialog cancels an H264File transfer by
                                // dropping the delegate and disconnecting P2P; events of type
                                // "-999" use the other download path, which this callback does not
                                // touch.
                                showProgressDialog(new OnDismissProgressDialog() {
                                    @Override
                                    public void onDismiss() {
                                        if (!"-999".equals(events.get(position).getType())) {
                                            H264File.getInstance().removeDelegate(EventListFragment.this);
                                            H264File.getInstance().disconnectP2P(null);
                                            downloading = false;
                                        }
                                    }
                                });

                                // Events of type "-999" download through downloadFromDevice; every
                                // other type is requested from H264File, and its result arrives
                                // through the SDCardVideoDelegate callbacks further down.
                                if (!"-999".equals(events.get(position).getType())) {
                                    H264File.getInstance().setDelegate(EventListFragment.this);
                                    P2PProviderImpl p2PProvider = HodorManager.providers.get(events.get(position).getTutkUid());
                                    // If no provider is registered for the hub, the download is
                                    // abandoned, and its flag, delegate and dialog are reset.
                                    if (p2PProvider == null) {
                                        H264File.getInstance().removeDelegate(EventListFragment.this);
                                        downloading = false;
                                        dismissProgressDialog();
                                        return;
                                    }
                                    // onDownloadComplete converts the video into this path, so it
                                    // must be set before requestVideo starts.
                                    downloadPath = PathUtils.getInstance().getEventVideoMp4Path(events.get(position).getSn(), events.get(position).getTimestamp());
                                    H264File.getInstance().requestVideo(
                                            p2PProvider,
                                            1,
                                            events.get(position).getTimestamp(),
                                            events.get(position).getCam_mac(),
                                            events.get(position).getSn());
                                } else {
                                    downloadFromDevice(position);
                                }
                                Toast.makeText(getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
                                // This break keeps SD-card downloads out of the cloud download
                                // path below.
                                break;
                            }

                            Toast.makeText(getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
                            // Cloud events download from their URL, and the result toast is
                            // observed on the main thread.
                            StorageUtils.downloadVideo(events.get(position).getUrl(),
                                    getContext(),
                                    events.get(position).getCam_mac(),
                                    events.get(position).getTimestamp(),
                                    events.get(position).getSn())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((Consumer<Boolean>) b -> {
                                        Toast.makeText(getContext(), R.string.save_video_success, Toast.LENGTH_SHORT).show();
                                    }, (Consumer<Throwable>) e -> {
                                        Toast.makeText(getContext(), R.string.download_error, Toast.LENGTH_SHORT).show();
                                    });
                        }
                        break;
                }
            }
        });
        swipeRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        Trace.logDebug("baseStamp:" + baseStamp + "  System.currentTimeMillis():" + System.currentTimeMillis());
        try {
            // The spinner is shown first; the load paths turn it off again on success or on error.
            swipeRefreshlayout.setRefreshing(true);
            // While selecting, the load reuses baseStamp so the same time window comes back and
            // selections can be restored; otherwise a null stamp loads the latest events.
            if (rv != null && ((EventAdapter) rv.getAdapter()).isSelectMode()) {
                loadEvents(baseStamp);
                return;
            }
            loadEvents(null);
        } catch (Exception e) {
            Trace.logException(e);
        }

    }

    private void loadMoreEvents() {

        // SD-card paging continues from the last shown event. Its timestamp is scaled to
        // milliseconds because loadSdCardEvents divides by 1000 again; for example, 5000 becomes
        // 5000000 and then 5000. With no events the load starts from the latest, and passing true
        // makes popFragment append instead of replace.
        if (isSdCardMode) {
            Long timestamp = null;
            if (events.size() != 0) {
                timestamp = events.get(events.size() - 1).getTimestamp() * 1000L;
            }
            loadSdCardEvents(timestamp, true);
        } else {
            clearDisposables();
            // Cloud paging passes the last event's datetime through setHubId as the cursor, or an
            // empty string when the list is empty.
            Disposable disposable = eventInfoInteractor.setHubId(events.size() == 0 ? "" : String.valueOf(events.get(events.size() - 1).getDatetime()))
                    .executeLogged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<EventInfo>>() {
                        @Override
                        public void accept(List<EventInfo> eventInfos) throws Exception {
                            // An empty page ends paging and any other page re-enables it; the new
                            // items are appended after saved selections are restored on them.
                            if (eventInfos.size() == 0) {
                                eventAdapter.loadMoreEnd();
                            } else {
                                eventAdapter.loadMoreComplete();
                            }
                            events.addAll(restoreSelectedEvents(eventInfos));
                            eventAdapter.notifyDataSetChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            eventAdapter.loadMoreFail();
                        }
                    });

            disposables.add(disposable);
        }
    }

    /**
     * Moves the selected items of the current list into selectedEvents and then empties events, so
     * the caller can refill the list and restore those selections.
     */
    private void saveSelectedEvents() {
        if (events.size() > 0) {
            for (EventInfo item :
                    events) {
                if (item.isSelected()) {
                    selectedEvents.add(item);
                }
            }
        }
        events.clear();
    }

    private void setupLoadMoreListener() {
        eventAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreEvents();
            }
        }, rv);
    }


    @Override
    public void onResumeView() {
        super.onResumeView();
        // Every time the view resumes, the list reloads through the same path as a
        // pull-to-refresh.
        refresh();
    }

    public int getMode() {
        return mode;
    }

    public void refreshIfNeeded() {
        if (events.size() != 0 || events.size() <= 15) {
            refresh();
        }
    }

    public void updateEmptyView() {
        if (baseStamp == null) {
            emptyView.showWaiting();
        } else if ((System.currentTimeMillis() - baseStamp) / 1000 > 7 * 24 * 60 * 60 && !isSdCardMode) {
            emptyView.showSevenDayNotice();
        } else {
            emptyView.showWaiting();
        }
    }

    public void toggleSdCardMode() {
        try {
            // Switching is refused while selecting (mode 0); otherwise modes 1 and 2 swap, and
            // isSdCardMode flips with them.
            if (mode == 0) {
                return;
            }
            if (mode == 1) {
                mode = 2;
            } else {
                mode = 1;
            }
            isSdCardMode = !isSdCardMode;

            // The old rows and saved selections belong to the other source, so both are cleared
            // before the reload.
            events.clear();
            selectedEvents.clear();
            rv.getAdapter().notifyDataSetChanged();
            swipeRefreshlayout.setRefreshing(true);
            refresh();
        } catch (Exception e) {
            Trace.logException(e);
        }
    }

    public void downloadSelected() {
        Toast.makeText(getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
        List<String> urls = new ArrayList<>();
        List<String> pathes = new ArrayList<>();
        // urls and pathes grow together, so the i-th URL is saved to the i-th path, which is built
        // from that event's sn and timestamp.
        for (EventInfo info : events) {
            if (info.isSelected()) {
                urls.add(info.getUrl());
                pathes.add(PathUtils.getInstance().getEventVideoMp4Path(info.getSn(), info.getTimestamp()));
            }
        }
        // The start toast has already shown even when nothing is selected; in that case the method
        // returns without downloading.
        if (urls.size() == 0) {
            return;
        }
        StorageUtils.downloadVideos(urls, getContext(), pathes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        Toast.makeText(getContext(), R.string.save_video_success, Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Toast.makeText(getContext(), R.string.download_error, Toast.LENGTH_SHORT).show();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Row holder that carries the fragment's injected RdtHelper, supplied by createBaseViewHolder.
     */
    public class EventViewHolder extends BaseViewHolder {
        RdtHelper rdtHelper;

        public EventViewHolder(View itemView, RdtHelper rdtHelper) {
            super(itemView);
            this.rdtHelper = rdtHelper;
        }
    }

    class EventAdapter extends BaseQuickAdapter<EventInfo, EventViewHolder> {
        private boolean selectMode = false;

        public EventAdapter(int layoutResId, @Nullable List<EventInfo> data) {
            super(layoutResId, data);
        }

        /**
         * Reads events directly, which is the adapter's own list. For example, rows dated A, A, B
         * give true, false, true, so only the first row of each date shows the date header.
         */
        private boolean isFirstInDate(int position) {
            if (position == 0) {
                return true;
            }
            return !events.get(position - 1).getDate().equals(events.get(position).getDate());
        }

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        @Override
        protected void convert(EventViewHolder holder, EventInfo item) {
            // setGone shows the view when its flag is true, so the date label appears only on the
            // first row of each date.
            holder.setGone(R.id.tv_data, isFirstInDate(holder.getAdapterPosition()));
            holder.setText(R.id.tv_data, item.getDate());
            // Types "-888" and "-999" get a default image with the delete button shown; any other
            // type loads its image URL through Glide with the delete button hidden.
            if (item.getType().equals("-888")) {
                ((ImageView) holder.getView(R.id.im)).setImageResource(R.drawable.img_default_normal);
                holder.setGone(R.id.im_delete, true);
            } else if (item.getType().equals("-999")) {
                ((ImageView) holder.getView(R.id.im)).setImageResource(R.drawable.img_default_normal);
                holder.setGone(R.id.im_delete, true);
            } else {
                holder.setGone(R.id.im_delete, false);
                try {
                    ImageView im = (ImageView) holder.getView(R.id.im);
                    Glide.with(EventListFragment.this.getContext())
                            .load(item
                                    .getImageUrl())
                            .into(im);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.setText(R.id.tv_time, item.getTime());
            // Without a name, look it up among the cached cameras
            if (TextUtils.isEmpty(item.getName())) {
                // getCamName also writes the found name and sn into item, so the next line shows
                // the looked-up name; with no match it returns an empty string, and the item keeps
                // its empty name.
                holder.setText(R.id.tv_name, getCamName(item.getCam_mac(), item));
            }
            holder.setText(R.id.tv_name, item.getName());
            // In select mode the checkbox shows, while the download button and play overlay hide
            // and the thumbnail stops taking taps.
            holder.setGone(R.id.checkbox, selectMode);
            holder.setGone(R.id.im_download, !selectMode);
            holder.setChecked(R.id.checkbox, item.isSelected());
            holder.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling changes the item itself, and then the whole events list is posted
                    // on EventBus.
                    item.invert();
                    EventBus.getDefault().post(new EventEventListItemSelectedChanged(events));
                }
            });
            holder.setOnClickListener(R.id.im, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EventListFragment.this.getContext(), DvPlayerActivity.class);
                    // The position is read at click time with getAdapterPosition rather than
                    // captured at bind time, so it still matches the row after insertions or
                    // removals.
                    intent.putExtra("eventInfo", events.get(holder.getAdapterPosition()));
                    startActivity(intent);
                }
            });
            holder.getView(R.id.im).setEnabled(!selectMode);
            holder.setGone(R.id.im_play, !selectMode);
            // Registering these as child-click views sends their taps to the listener set in
            // initRecyclerView.
            holder.addOnClickListener(R.id.im_download);
            holder.addOnClickListener(R.id.im_delete);
        }

        @Override
        protected EventViewHolder createBaseViewHolder(View view) {
            return new EventViewHolder(view, rdtHelper);
        }
    }

    public void popFragment(final boolean isFromSdCard) {
        // Flattens every hub's reply into rdtEvents; for a load-more (isFromSdCard true) the new
        // rows are appended, otherwise they replace events.
        for (List<EventInfo> eventInfos : pendingEventLists) {
            for (EventInfo eventInfo : eventInfos) {
                rdtEvents.add(eventInfo);
            }
        }
        if (!isFromSdCard) {
            events.clear();
        }

        // At most 15 rows are taken. For example, two hubs answering with 10 and 8 rows give 18
        // buffered rows and 15 added, and the buffer is then cleared along with the remaining 3.
        int loadCount = rdtEvents.size() < 15 ? rdtEvents.size() : 15;
        for (int i = 0; i < loadCount; i++) {
            events.add(rdtEvents.get(i));
        }
        rdtEvents.clear();
        pendingEventLists.clear();
        rv.getAdapter().notifyDataSetChanged();
        swipeRefreshlayout.setRefreshing(false);
        // A merge that adds no rows ends paging; any added rows re-enable it.
        if (loadCount != 0) {
            eventAdapter.loadMoreComplete();
        } else {
            eventAdapter.loadMoreEnd();
        }
    }

    public void setViewVisible(boolean visible) {
        // Toggles between normal (1) and selecting (0), whatever the value of visible; in SD-card
        // mode (2) the call is ignored.
        if (mode == 1) {
            mode = 0;
        } else if (mode == 0) {
            mode = 1;
        } else {
            return;
        }
        if (!visible) {
            // 清除被选状态
            for (EventInfo cam : events) {
                if (cam.isSelected()) {
                    cam.invert();
                }
            }
        }
        ((EventAdapter) rv.getAdapter()).setSelectMode(visible);
        // Rebinding every row applies the new checkbox, download and play visibility.
        rv.getAdapter().notifyDataSetChanged();
    }

    public void loadEvents(final Long baseStamp) {
        this.baseStamp = baseStamp;
        // Paging is switched off while the first page loads, so a load-more cannot run against a
        // list that is about to be replaced.
        eventAdapter.loadMoreEnd();
        if (isSdCardMode) {
            loadSdCardEvents(baseStamp, false);
        } else {
            clearDisposables();
            // Hubs are fetched without a forced refresh only to rebuild cams for name lookup. The
            // result then chains into the event request, whose cursor is baseStamp formatted by
            // DataTimeUtils, or empty for the latest events.
            Disposable disposable = hubInfoInteractor.setForceRefresh(false).executeLogged().flatMap(new Function<List<HubInfo>, ObservableSource<List<EventInfo>>>() {
                @Override
                public ObservableSource<List<EventInfo>> apply(List<HubInfo> hubInfos) throws Exception {
                    cams.clear();
                    for (HubInfo info :
                            hubInfos) {
                        cams.addAll(info.getCamInfos());
                    }
                    return eventInfoInteractor
                            .setHubId(baseStamp == null ? "" : DataTimeUtils.formatDateTime(baseStamp))
                            .executeLogged();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<EventInfo>>() {
                               @Override
                               public void accept(List<EventInfo> eventInfos) throws Exception {
                                   // Selections in the current list are saved, the list is
                                   // emptied, and the new page is appended with those selections
                                   // restored.
                                   saveSelectedEvents();
                                   events.addAll(restoreSelectedEvents(eventInfos));
                                   updateEmptyView();
                                   rv.getAdapter().notifyDataSetChanged();
                                   swipeRefreshlayout.setRefreshing(false);
                                   // A page shorter than 15 is treated as the last one; for
                                   // example, 12 results end paging while 15 keep it on.
                                   if (eventInfos.size() < 15) {
                                       eventAdapter.loadMoreEnd();
                                   } else {
                                       eventAdapter.loadMoreComplete();
                                   }
                               }
                           }, e -> {
                        // On failure the current rows stay; the spinner stops and paging is
                        // re-enabled.
                        Trace.logException(e);
                        swipeRefreshlayout.setRefreshing(false);
                        eventAdapter.loadMoreComplete();
                        updateEmptyView();
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            Trace.logDebug("disposable oncomplete loadData(Long baseStamp)");
                        }
                    });

            disposables.add(disposable);
        }
    }

    private List<EventInfo> restoreSelectedEvents(List<EventInfo> eventInfos) {
        // For each saved selection, the first equal item in the fresh list that is not yet
        // selected gets selected and the saved entry is removed. The i-- makes up for that removal
        // so the next entry is not skipped, and unmatched entries stay saved for later pages.
        for (int i = 0; i < selectedEvents.size(); i++) {
            for (EventInfo info :
                    eventInfos) {
                if (info.equals(selectedEvents.get(i)) && !info.isSelected()) {
                    info.invert();
                    selectedEvents.remove(i);
                    i--;
                    break;
                }
            }
        }
        return eventInfos;
    }

    private void loadSdCardEvents(final Long baseStamp, boolean isFromSdCard) {
        clearDisposables();
        // Cameras are fetched first to refill cams, then hubs, both without a forced refresh.
        Disposable disposable = camInfoInteractor.setForceRefresh(false).executeLogged().flatMap(new Function<List<CamInfo>, ObservableSource<List<HubInfo>>>() {
            @Override
            public ObservableSource<List<HubInfo>> apply(List<CamInfo> camInfos) throws Exception {
                cams.clear();
                cams.addAll(camInfos);
                return hubInfoInteractor.setForceRefresh(false).executeLogged();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HubInfo>>() {
                    @Override
                    public void accept(List<HubInfo> hubInfos) throws Exception {
                        // A hub counts as online when it has a registered P2P provider with status
                        // above zero; the same test picks the hubs queried below, so
                        // onlineHubCount equals the number of loadHubEvents calls.
                        onlineHubCount = 0;
                        for (HubInfo hub : hubInfos) {
                            P2PProviderImpl p2PProvider = HodorManager.providers.get(hub.getTutkUid());
                            if (p2PProvider != null && p2PProvider.getStatus() > 0) {
                                onlineHubCount++;
                            }
                        }
                        loadedHubCount = 0;
                        pendingEventLists.clear();
                        // With no online hub the counts already match at 0, so popFragment runs at
                        // once with an empty merge and ends paging; otherwise it waits for the
                        // last hub's reply.
                        if (loadedHubCount == onlineHubCount) {
                            popFragment(isFromSdCard);
                        }
                        for (HubInfo info :
                                hubInfos) {
                            P2PProviderImpl p2PProvider = HodorManager.providers.get(info.getTutkUid());
                            if (p2PProvider != null && p2PProvider.getStatus() > 0) {
                                // baseStamp is in milliseconds here but in seconds for the hub;
                                // for example, 7500 truncates to 7.
                                loadHubEvents(info, baseStamp == null ? null : (int) (baseStamp / 1000), isFromSdCard);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Trace.logException(throwable);
                        swipeRefreshlayout.setRefreshing(false);
                        pendingEventLists.clear();
                        eventAdapter.loadMoreComplete();
                        updateEmptyView();
                    }
                });
        disposables.add(disposable);
    }

    public void loadHubEvents(HubInfo info, final Integer baseStamp, final boolean isFromSdCard) {
        // The hub version is queried first and then the event list after the given stamp in
        // seconds; both are paired so the result handler can tag events by version.
        Disposable disposable = cmdHelper.getHubVersion(info.getHubMac(), info.getTutkUid()).flatMap(new Function<DeviceVer, ObservableSource<TwoBind<DeviceVer, List<EventInfo>>>>() {
            @Override
            public ObservableSource<TwoBind<DeviceVer, List<EventInfo>>> apply(DeviceVer deviceVer) throws Exception {
                return cmdHelper.getEventList(info.getHubMac(), info.getTutkUid(), baseStamp).map(new Function<List<EventInfo>, TwoBind<DeviceVer, List<EventInfo>>>() {
                    @Override
                    public TwoBind<DeviceVer, List<EventInfo>> apply(List<EventInfo> eventInfos) throws Exception {
                        return new TwoBind<>(deviceVer, eventInfos);
                    }
                });
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TwoBind<DeviceVer, List<EventInfo>>>() {
                    @Override
                    public void accept(TwoBind<DeviceVer, List<EventInfo>> eventInfos) throws Exception {
                        List<EventInfo> data = eventInfos.second;
                        DeviceVer deviceVer = eventInfos.first;
                        // Hubs from these hardware/software versions on mark their events as RDT
                        if ((Integer.valueOf(deviceVer.getHardwareVersion()) >= 20000
                                && Integer.valueOf(deviceVer.getSoftwareVersion()) >= 20100)
                                || (Integer.valueOf(deviceVer.getHardwareVersion()) >= 10000
                                && Integer.valueOf(deviceVer.getSoftwareVersion()) >= 10200)) {
                            // For example, hardware 20000 with software 20050 fails the first pair
                            // but passes the second (20000 >= 10000 and 20050 >= 10200), so its
                            // events are tagged.
                            for (EventInfo tmp : data) {
                                tmp.setTypeRDT();
                            }
                        }
                        // Each reply is counted and buffered; the reply that brings the count up
                        // to onlineHubCount triggers the merge.
                        loadedHubCount++;
                        pendingEventLists.add(data);
                        if (loadedHubCount == onlineHubCount) {
                            popFragment(isFromSdCard);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Trace.logException(throwable);
                        // One hub failing cancels every other hub's pending request and drops the
                        // replies already buffered, so popFragment is not reached for this round.
                        clearDisposables();
                        swipeRefreshlayout.setRefreshing(false);
                        pendingEventLists.clear();
                        eventAdapter.loadMoreComplete();
                        updateEmptyView();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Target MP4 path for the running H264File download; it is set before requestVideo and read by
     * onDownloadComplete.
     */
    String downloadPath;

    /**
     * p2p下载监听
     */
    @Override
    public void onDownloadComplete(File file) {
        // The flag and the delegate are released first, so a new download can start even if the
        // conversion below throws.
        downloading = false;
        H264File.getInstance().removeDelegate(this);
        try {
            // The received H264 file is converted to MP4 at downloadPath and then copied to the
            // gallery; if either step throws, the error toast shows instead.
            VideoUtils.convertH264ToMp4(file, new File(downloadPath));

            StorageUtils.saveEventVideoToGallery(downloadPath, downloadPath, getContext());
            // runOnUiThread puts the dialog and toast work on the main thread, whichever thread
            // delivers this callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    Toast.makeText(EventListFragment.this.getContext(), R.string.save_video_success, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    Toast.makeText(EventListFragment.this.getContext(), R.string.something_error, Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }

    }

    /**
     * p2p录像下载监听
     */
    @Override
    public void onDownloadFailed(final int errorCode, String taskid, final String readableMessage) {
        downloading = false;
        // The dialog and toast go to the main thread for the same reason as in onDownloadComplete.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Toast.makeText(EventListFragment.this.getContext(), R.string.download_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    final void downloadFromDevice(final int position) {
        // The MP4 path is computed up front from sn and timestamp; the success handler ignores the
        // string emitted by getThumbnail and saves the file at mp4Path to the gallery.
        final String mp4Path = PathUtils.getInstance().getEventVideoMp4Path(events.get(position).getSn(), events.get(position).getTimestamp());
        rdtHelper.getThumbnail(
                events.get(position).getTutkUid(),
                events.get(position).getCam_mac(),
                events.get(position).getTimestamp(),
                events.get(position).getSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        downloading = false;
                        dismissProgressDialog();
                        StorageUtils.saveEventVideoToGallery(mp4Path,
                                mp4Path,
                                getContext());
                        Toast.makeText(getContext(), R.string.save_video_success, Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        downloading = false;
                        dismissProgressDialog();
                        Toast.makeText(getContext(), R.string.download_error, Toast.LENGTH_SHORT).show();
                        Trace.logException(e);
                    }
                });
    }

    public String getCamName(String camMac, EventInfo info) {
        // Searches cams in order by MAC and copies the first match's name and sn into info, so
        // later binds of the same item skip the lookup; it returns an empty string when no camera
        // matches.
        for (CamInfo cam : cams) {
            if (cam.getCamMac().equals(camMac)) {
                info.setName(cam.getName());
                info.setSn(cam.getSn());
                return cam.getName();
            }
        }
        return "";
    }

}
