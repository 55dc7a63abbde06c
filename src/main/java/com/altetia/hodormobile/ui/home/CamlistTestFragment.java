/*
 * Shows a pull-to-refresh camera list screen. onViewCreated sets up the RecyclerView, the
 * swipe-refresh colours and, for the "googleplay" channel only, a tappable help link. Each swipe
 * calls deliverResult, which asks GetHubInfo for a forced refresh and merges every hub's cameras
 * into one list. It keeps the subscription in refreshDisposable so onDestroyView can cancel it.
 * The nested CamlistAdapter fills each CamInfoItem row with the camera name, a background picture
 * from the PathUtils per-MAC path and a connection dot, using CamlistViewHolder for the rows.
 */
package com.altetia.hodormobile.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.model.CamInfoItem;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.util.TwoBind;
import com.altetia.hodormobile.widget.CustomLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifImageView;

public class CamlistTestFragment extends BaseFragment {

    @BindView(R.id.view_size_o)
    View viewSizeO;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.land_controller_2)
    FrameLayout landController2;
    @BindView(R.id.im_lan_bg)
    ImageView imLanBg;
    @BindView(R.id.lv_parent)
    FrameLayout lvParent;
    @BindView(R.id.im_play)
    ImageView imPlay;
    @BindView(R.id.loading_gif_img)
    GifImageView loadingGifImg;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.btn_stop)
    ImageView btnStop;
    @BindView(R.id.btn_full_screen)
    ImageView btnFullScreen;
    @BindView(R.id.port_controller)
    FrameLayout portController;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.btn_viose)
    ImageView btnViose;
    @BindView(R.id.btn_speaking)
    ImageView btnSpeaking;
    @BindView(R.id.btn_screenshot)
    ImageView btnScreenshot;
    @BindView(R.id.speaking_view)
    ImageView speakingView;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.group_quality)
    LinearLayout groupQuality;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.land_controller)
    RelativeLayout landController;
    @BindView(R.id.full_screen_parent)
    FrameLayout fullScreenParent;
    @BindView(R.id.swipe_refreshlayout)
    SwipeRefreshLayout swipeRefreshlayout;
    @BindView(R.id.ll_no_hub)
    LinearLayout llNoHub;
    @BindView(R.id.ll_no_cam)
    LinearLayout llNoCam;
    @BindView(R.id.btn_scan_hub)
    Button btnScanHub;
    @BindView(R.id.help_web)
    TextView tvHelp;
    @BindView(R.id.ll_no_devices)
    LinearLayout llNoDevices;
    @Inject
    PathUtils pathUtils;
    @Inject
    GetHubInfo hubInfo;
    @Inject
    ChannelInfo channelInfo;

    @BindView(R.id.container)
    ConstraintLayout container;

    /**
     * String ids for the three quality labels, in the order hd, sd, ld. tvQualities is filled in
     * onViewCreated with tv1, tv2 and tv3, also three entries in that order.
     */
    private int qualityLabelIds[] = new int[]{R.string.hd, R.string.sd, R.string.ld};
    private TextView tvQualities[];
    /**
     * Subscription from the latest deliverResult call, kept so onDestroyView can dispose it; each
     * new refresh replaces the reference.
     */
    private Disposable refreshDisposable;

    /**
     * Row holder that gets its CmdHelper from the adapter through the constructor, not by
     * injection; the matching MembersInjector sets no fields. It can also hold one subscription
     * for the row.
     */
    public class CamlistViewHolder extends BaseViewHolder {
        @Inject
        CmdHelper cmdHelper;

        /**
         * Per-row subscription; clearDisposable ends it before the holder is bound to another
         * item.
         */
        private Disposable disposable;

        public CamlistViewHolder(View itemView, CmdHelper cmdHelper) {
            super(itemView);
            this.cmdHelper = cmdHelper;

        }

        /**
         * Disposes only when a subscription exists and is still live, so calling it on a new
         * holder (null) or calling it twice does nothing.
         */
        public void clearDisposable() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }



    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Reloads hub data and pairs one flat camera list with the hub list. For example, hub A with
     * cameras [c1, c2] and hub B with [c3] give camInfos [c1, c2, c3] together with [A, B].
     */
    private void deliverResult() {
        // The indicator is turned on before the request starts, and both result consumers below
        // turn it off.
        swipeRefreshlayout.setRefreshing(true);
        // setForceRefresh(true) is applied before the request is built; the Disposable returned at
        // the end is stored for onDestroyView.
        refreshDisposable = hubInfo.setForceRefresh(true).e().b(Schedulers.b())
                .b(new Function<List<HubInfo>, TwoBind<List<CamInfo>, List<HubInfo>>>() {

                    @Override
                    public TwoBind<List<CamInfo>, List<HubInfo>> apply(List<HubInfo> hubInfos) throws Exception {
                        // The nested loops keep hub order and then camera order within each hub. A
                        // hub with no cameras adds nothing, and an empty hub list gives an empty
                        // camera list.
                        List<CamInfo> camInfos = new ArrayList<>();
                        for (HubInfo hubInfo : hubInfos) {
                            for (CamInfo camInfo : hubInfo.getCamInfos()) {
                                camInfos.add(camInfo);
                            }
                        }
                        // Both lists are returned together, so the hub list is not lost after
                        // flattening.
                        return new TwoBind<>(camInfos, hubInfos);
                    }
                }).b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(new Consumer<TwoBind<List<CamInfo>, List<HubInfo>>>() {
                    @Override
                    public void accept(TwoBind<List<CamInfo>, List<HubInfo>> listListTwoBind) throws Exception {
                        // Success path: only clears the refresh indicator.
                        swipeRefreshlayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure path: logs the full stack trace under the tag "debug" and also
                        // clears the indicator, so a failed reload does not leave it spinning.
                        Log.e("debug", Log.getStackTraceString(throwable));
                        swipeRefreshlayout.setRefreshing(false);
                    }
                });

    }

    /**
     * Adapter for CamInfoItem rows. It keeps the outer fragment so it can reach the injected
     * pathUtils and create the inner holder class.
     */
    private class CamlistAdapter extends BaseQuickAdapter<CamInfoItem, CamlistViewHolder> {


        CmdHelper cmdHelper;
        CamlistTestFragment fragment;


        protected CamlistAdapter() {
            // Passes layout id 0 and no initial data to BaseQuickAdapter, and captures the
            // enclosing fragment instance.
            super(0, null);
            fragment = CamlistTestFragment.this;
        }
        @Override
        protected void convert(CamlistViewHolder holder, CamInfoItem item) {
            // Tags the row view with the camera's MAC, so code that holds the view can tell which
            // camera it shows.
            holder.itemView.setTag(item.getCamInfo().getCamMac());
            // A recycled holder may still carry a subscription from its previous item, so it is
            // cleared before the row is rebound.
            holder.clearDisposable();
            holder.setText(R.id.tv_name_unconnected, item.getCamInfo().getName());

            Bitmap bitmap;
            // The background picture is read from the PathUtils path for this camera's MAC; a null
            // bitmap falls back to the default drawable.
            bitmap = FileUtils.decodeBitmap(fragment.pathUtils.getBackgroundPicPath(item.getCamInfo().getCamMac()));
            if (bitmap != null) {
                holder.setImageBitmap(R.id.im_cam_bg, bitmap);
            } else {
                holder.setImageResource(R.id.im_cam_bg, R.drawable.img_default_normal);
            }
            // The same name is also set on tv_name_unconnected above, so both name views stay in
            // sync.
            holder.setText(R.id.tv_name, item.getCamInfo().getName());

            // Connected cameras get the green dot, all others the yellow dot.
            holder.setImageResource(R.id.connect_status, item.isConnected() ? R.drawable.green_point : R.drawable.yellow_point);

            holder.setOnClickListener(R.id.btn_play, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        protected CamlistViewHolder createBaseViewHolder(View view) {
            // CamlistViewHolder is a non-static inner class, so it needs the outer fragment
            // instance, hence fragment.new. The adapter's cmdHelper field is passed in.
            return fragment.new CamlistViewHolder(view, cmdHelper);
        }
    }


    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_camlist_test;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Makes the whole text one clickable span. A tap opens WebViewFragment through startFragment,
     * with the help page under the "url" extra.
     */
    private SpannableString buildHelpLink(String text) {
        SpannableString spanableInfo = new SpannableString(text);
        int start = 0;
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Trace.logDebug("click help");
                Intent intent = new Intent(getContext(), WebViewFragment.class);
                intent.putExtra("url", "http://help.example/");
                startFragment(intent);
            }
        }, start, start += text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Disposes a pending refresh before the view is torn down, because the result consumers
        // use swipeRefreshlayout, which belongs to that view.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, not as a field initialiser, because tv1 to tv3 are only assigned once the
        // view has been bound.
        tvQualities = new TextView[]{tv1, tv2, tv3};
        tv3.setClickable(false);
        recyclerview.setLayoutManager(new CustomLinearLayoutManager(getContext()));

        recyclerview.addOnScrollListener(scrollListener);

        // The help link is set up only when channelName equals "googleplay"; other channels keep
        // the text from the layout.
        if (channelInfo.channelName.equals("googleplay")) {
            // A transparent highlight stops a tap on the link from flashing a coloured background.
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            tvHelp.setHighlightColor(getResources().getColor(android.R.color.transparent));
            tvHelp.setText(buildHelpLink(getString(R.string.needhelp)));
            tvHelp.setMovementMethod(LinkMovementMethod.getInstance());
        }
        swipeRefreshlayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_color));
        // Every swipe gesture starts a full forced reload through deliverResult.
        swipeRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                deliverResult();
            }
        });
    }

    @Override
    protected boolean shouldReplaceExisting() {
        return false;
    }
}
