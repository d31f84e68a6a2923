/*
 * Wraps a list of gifts in swipeable pages of eight, each page a RecyclerView with a four-column
 * grid backed by its own GiftAdapter. All pages are inflated and filled once in the constructor
 * and kept in `pages`, so the pager only attaches and detaches views that already exist. Every
 * gift is stamped with the index of its page, and one listener is shared by all page adapters.
 * When a gift is picked, that listener records its page in `selectedPage` and forwards the gift to
 * the outside listener. When a selection is cleared, it clears the adapter of the page recorded by
 * the last pick.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendenix.common.UserManager;
import com.zendenix.common.bean.LiveGiftBean;
import com.zendenix.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift Pager Adapter (礼物 ViewPager Adapter).
 */

public class GiftPagerAdapter<T extends LiveGiftBean> extends PagerAdapter {
    /**
     * Prebuilt page views, one per page index, in pager order.
     */
    private List<RecyclerView> pages;
    private Context context;
    private OnGiftClickListener giftListener;

    //当前选中的礼物在第几页
    private int selectedPage = -1;

    /**
     * Page count is the ceiling of the gift count over eight. For example, 19 gifts give 19 / 8 =
     * 2 with remainder 3, so three pages. Zero gifts give no pages.
     */
    public GiftPagerAdapter(Context context, List<T> gifts,int token_type) {
        this.context = context;
        this.pages = new ArrayList<>();
        int count = gifts.size();
        int pageCount = count / 8;
        if (count % 8 > 0) {
            pageCount++;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        String userId = UserManager.getInstance().getUid();
        GiftAdapter.GiftSelectListener listener = new GiftAdapter.GiftSelectListener() {
            @Override
            public void onSelectionCleared() {
                // The bounds check covers the initial -1, which means no gift has been picked yet.
                if (selectedPage >= 0 && selectedPage < pages.size()) {
                    RecyclerView rv = pages.get(selectedPage);
                    GiftAdapter adapter = (GiftAdapter) rv.getAdapter();
                    if (adapter != null) {
                        adapter.clearSelection();
                    }
                }
            }

            @Override
            public void onGiftSelected(LiveGiftBean liveGiftBean) {
                // The page stamped on the bean by the constructor tells which page's adapter to
                // clear later.
                selectedPage = liveGiftBean.getPage();
                if (giftListener != null) {
                    giftListener.onGiftSelected(liveGiftBean);
                }
            }
        };
        // 8 gifts per page
        for (int i = 0, index = 0, len; i < pageCount; i++) {
            RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.view_gift_page, null, false);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
            // Each page takes the next eight gifts, clipped at the end of the list. With 19 gifts
            // the ranges are 0–7, 8–15 and 16–18.
            len = index + 8;
            if (len > count) {
                len = count;
            }
            ArrayList<LiveGiftBean> list = new ArrayList<>();
            for (; index < len; index++) {
                LiveGiftBean liveGiftBean = gifts.get(index);
                // This mutates the caller's bean, so a gift keeps the page index of the last pager
                // built from it.
                liveGiftBean.setPage(i);
                list.add(liveGiftBean);
            }
            GiftAdapter adapter = new GiftAdapter(context, inflater, list, userId,token_type);
            adapter.setListener(listener);
            rv.setAdapter(adapter);
            pages.add(rv);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the cached view itself as the key object, which is why isViewFromObject compares
        // by identity.
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in `pages`, so instantiating the same position again reuses it with its
        // adapter state.
        container.removeView(pages.get(position));
    }

    public interface OnGiftClickListener {
        void onGiftSelected(LiveGiftBean liveGiftBean);
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.giftListener = listener;
    }
}
