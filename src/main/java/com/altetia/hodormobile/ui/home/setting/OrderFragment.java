/*
 * Lists the account's cameras so the user can reorder them by long-press drag, and saves the new
 * order when a drag ends. onViewCreated loads the cameras into camList, sorts them by index and
 * shows them through ItemOrderAdapter. ItemDragCallback moves rows while dragging through
 * adapter.moveItem, and on release it sends camList to OrderDevices. On success it posts
 * EventHubsChanged. The fragment, adapter and callback all work on the one camList instance.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.OrderDevices;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventHubsChanged;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends BaseFragment {
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list, and clearView saves it, so in-place changes are both shown
     * and persisted.
     */
    List<CamInfo> camList;
    @Inject
    GetCamInfo getCamInfo;
    @Inject
    OrderDevices orderDevices;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new empty list is created on each view creation, before the adapter gets it, and the
        // cameras fill it later.
        camList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final ItemOrderAdapter adapter = new ItemOrderAdapter(camList);
        recyclerView.setAdapter(adapter);

        ItemDragCallback itemDragCallback = new ItemDragCallback(adapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Fills the existing list in place instead of replacing it, so the adapter's reference
        // stays valid. The list is ordered by index before the full refresh.
        getCamInfo.setForceRefresh(false).execute(cams -> {
            camList.clear();
            camList.addAll(cams);
            GetHubInfo.sortByIndex(camList);
            recyclerView.getAdapter().notifyDataSetChanged();
        }, throwable -> {
            Trace.logException(throwable);
        });
    }
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_order_cam;
    }

    @Override
    protected int getTitleRes() {
        return R.string.device_order2;
    }

    /**
     * Holds a reference to the list it is given, not a copy.
     */
    public class ItemOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<CamInfo> camList;
        public boolean draggable =false;
        ItemOrderAdapter(List<CamInfo> camList) {
            this.camList = camList;
        }

        @Override
        public int getItemCount() {
            return camList == null ? 0 : camList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {

            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_order_cam, parent, false);
            return new OrderHolder(view);


        }

        /**
         * Moves an item through adjacent swaps, shifting the items between the two positions by
         * one. Moving from 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B].
         */
        void moveItem(int posFrom, int posTo) {
            if (posFrom < posTo) {
                for (int i = posFrom; i < posTo; i++) {
                    Collections.swap(camList, i, i + 1);
                }
            } else {
                for (int i = posFrom; i > posTo; i--) {
                    Collections.swap(camList, i, i - 1);
                }
            }

            // One move notification covers the whole shift, so RecyclerView animates a single row
            // moving.
            notifyItemMoved(posFrom, posTo);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            CamInfo camInfo = camList.get(viewHolder.getAdapterPosition());
            ((OrderHolder) viewHolder).nameText.setText(camInfo.getName());
        }


        class OrderHolder extends RecyclerView.ViewHolder   {
            public TextView nameText;

            public OrderHolder(View itemView) {
                super(itemView);

                nameText = (TextView) itemView.findViewById(R.id.tv_cam_name);

            }

        }


    }

    public class ItemDragCallback extends ItemTouchHelper.Callback {

        private ItemOrderAdapter adapter;
        private boolean canDrag;

        public ItemDragCallback(ItemOrderAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            Trace.logDebug("OrderFragment : onSelectedChanged" );
            super.onSelectedChanged(viewHolder, actionState);

        }

        /**
         * Reorders the backing list while the finger is still down. Returning true tells
         * ItemTouchHelper the move was applied.
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            Trace.logDebug("OrderFragment : onMove" );
            int fromPos = viewHolder.getAdapterPosition();
            int toPos = target.getAdapterPosition();
            viewHolder.getLayoutPosition();

            adapter.moveItem(fromPos, toPos);
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
          ItemOrderAdapter adapter = (ItemOrderAdapter) recyclerView.getAdapter();
            Trace.logDebug("OrderFragment : getMovementFlags" );
            // 只允许上下拖拽，不支持滑动
            int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(3, 0);
            return dragFlags;
        }

        /**
         * Runs when the dragged row is released. It saves the whole list in its current order,
         * even if the row ended where it started. Listeners are told only after the save reports
         * success.
         */
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            Trace.logDebug("OrderFragment : clearView" );

            super.clearView(recyclerView, viewHolder);
            // 拖拽结束后保存新的排序
            orderDevices.setCams(camList)
                    .execute(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            EventBus.getDefault().post(new EventHubsChanged());
                        }
                    });

        }

        /**
         * Keeps the default, so a drag starts on long press.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return super.isLongPressDragEnabled();
        }

        /**
         * Only logs, because the swipe flags from getMovementFlags are zero.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            Trace.logDebug("OrderFragment : onSwiped" );

        }



        /**
         * canDrag copies the adapter's draggable flag while the row is held, or while it is offset
         * on both axes.
         */
        @Override
        public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView
                recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                               boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            Trace.logDebug("OrderFragment : onChildDrawOver" );
            if (dX != 0.0f && dY != 0.0f || isCurrentlyActive)
            {
                canDrag = ((ItemOrderAdapter) recyclerView.getAdapter()).draggable;
            }

        }

    }
}
