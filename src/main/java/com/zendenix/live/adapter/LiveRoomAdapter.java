/*
 * Pages through live rooms one item at a time and tells a LiveRoomListener which room to act on.
 * onAttachedToRecyclerView jumps to the starting position and adds snapping and a scroll listener.
 * Each bind records its holder in a position map, which the scroll listener and hideCurrentCover
 * use to reach the holder at playingPosition. Only the first bind after construction hides its
 * cover and reports playback true. After that, page changes are reported from onScrolled, and a
 * holder leaving the window shows its cover again and reports its room's uid.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zendenix.common.image.ImageLoader2;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveBean;

import java.util.List;

public class LiveRoomAdapter extends RecyclerView.Adapter<LiveRoomAdapter.LiveRoomViewHolder> {

    private View.OnClickListener closeClickListener;

    /**
     * Index of the current item. It starts at the position passed to the constructor, and
     * onScrolled changes it when a different item becomes the first completely visible one.
     */
    private int playingPosition;

    /**
     * True until the first onBindViewHolder call, which clears it so that playback is started only
     * once.
     */
    private boolean firstBindPending;

    private List<LiveBean> items;

    private Context context;

    private LayoutInflater inflater;

    private LinearLayoutManager layoutManager;

    /**
     * Maps each position to the holder last bound there and is filled by bind. Nothing here
     * removes entries, so a lookup returns null only for a position that has never been bound.
     */
    private SparseArray<LiveRoomViewHolder> holders;

    private LiveRoomListener listener;

    public LiveRoomAdapter(Context context, List<LiveBean> items, int position, View.OnClickListener closeClickListener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        playingPosition = position;
        firstBindPending = true;
        holders = new SparseArray<>();
        this.closeClickListener = closeClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LiveRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveRoomViewHolder(inflater.inflate(R.layout.item_live_room, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast assumes the RecyclerView was given a LinearLayoutManager before this adapter
        // was attached.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setInitialPrefetchItemCount(4);
        recyclerView.scrollToPosition(playingPosition);
        // PagerSnapHelper settles each fling on a single item, so scrolling comes to rest with one
        // item fully visible.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // setOnScrollListener replaces any scroll listener that was set earlier in this way.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                // -1 (RecyclerView.NO_POSITION) means no item is fully visible in the middle of a
                // scroll, and this check skips it. For example, when moving from item 2 to item 3,
                // the value stays -1 or 2 until item 3 fits. Then the holder at 3 is notified with
                // playback false, and playingPosition becomes 3.
                if (position >= 0) {
                    if (playingPosition != position) {
                        LiveRoomViewHolder viewHolder = holders.get(position);
                        if (viewHolder != null) {
                            viewHolder.notifyPlayback(false, position);
                        }
                        playingPosition = position;
                    }
                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(LiveRoomViewHolder holder) {
        // Also reports this holder's uid through onUidSelected. liveBean is set in bind, which
        // runs before the view can be attached.
        holder.showCover();
    }

    @Override
    public void onBindViewHolder(LiveRoomViewHolder holder, int position) {
        holder.bind(items.get(position), position);
        if (firstBindPending) {
            firstBindPending = false;
            holder.hideCover();
            holder.notifyPlayback(true, position);
        }
    }

    public void setListener(LiveRoomListener listener) {
        this.listener = listener;
    }

    public void hideCurrentCover() {
        LiveRoomViewHolder holder = holders.get(playingPosition);
        if (holder != null) {
            holder.hideCover();
            holder.hideCloseButton();
        }
    }

    public interface LiveRoomListener {
        void onItemAction(LiveBean liveBean, ViewGroup container, boolean playing, int position);

        void onUidSelected(String uid);
    }

    class LiveRoomViewHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        ImageView cover, closeButton;
        LiveBean liveBean;

        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.container);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            closeButton = (ImageView) itemView.findViewById(R.id.close);
            closeButton.setOnClickListener(closeClickListener);
        }

        /**
         * INVISIBLE rather than GONE keeps the button's space in the layout.
         */
        void hideCloseButton() {
            if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
                closeButton.setVisibility(View.INVISIBLE);
            }
        }

        void hideCover() {
            if (cover != null && cover.getVisibility() == View.VISIBLE) {
                cover.setVisibility(View.INVISIBLE);
            }
        }

        void showCover() {
            if (cover != null && cover.getVisibility() != View.VISIBLE) {
                cover.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onUidSelected(liveBean.getUid());
            }
        }

        void bind(LiveBean liveBean, int position) {
            this.liveBean = liveBean;
            holders.put(position, this);
            ImageLoader2.loadUrl(context, liveBean.getThumb(), cover);
        }

        void notifyPlayback(boolean playback, int position) {
            if (listener != null) {
                listener.onItemAction(liveBean, container, playback, position);
            }
        }
    }
}
