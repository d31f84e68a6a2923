package com.zendenix.common.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.http.ApiCallback;

import java.util.List;

/**
 * A paged list: refresh() asks the DataHelper for page 1 and shows it (or the empty layout),
 * scrolling to the end asks for the next page and appends it.
 */
public class CommonRefreshView extends FrameLayout {
    public BaseAdapter2 recyclerAdapter;
    private final RecyclerView recyclerView;
    private View emptyView;
    private int emptyLayoutId;
    private DataHelper dataHelper;
    private int page = 1;
    private boolean loading;
    private boolean noMore;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    /** The list's load-more end: switching it off stops loading further pages. */
    public final Footer footer = new Footer();

    public class Footer {
        public void setEnabled(boolean enabled) {
            noMore = !enabled;
        }

        public void finishLoadMore() {
            loading = false;
        }
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public <T> void setDataHelper(DataHelper<T> dataHelper) {
        this.dataHelper = dataHelper;
    }

    public void setRecyclerViewAdapter(BaseAdapter2 adapter) {
        recyclerAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /** Loads page 1 again. */
    public void refresh() {
        if (refreshEnable) load(1);
    }

    public void loadData() {
        refresh();
    }

    public void loadMore() {
        if (!noMore && loadMoreEnable) {
            load(page + 1);
        }
    }

    @SuppressWarnings("unchecked")
    private void load(final int p) {
        if (dataHelper == null || loading) {
            return;
        }
        loading = true;
        if (p == 1) {
            dataHelper.onRefresh();
        } else {
            dataHelper.onLoadMore();
        }
        dataHelper.loadPage(p, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                loading = false;
                if (code != 0) {
                    return;
                }
                List list = dataHelper.parseData(info);
                if (recyclerAdapter == null) {
                    setRecyclerViewAdapter(dataHelper.getAdapter());
                }
                if (recyclerAdapter == null) {
                    // the page has no adapter (its view is gone): nothing to show the reply in
                    return;
                }
                page = p;
                noMore = list == null || list.isEmpty();
                if (p == 1) {
                    recyclerAdapter.replaceData(list);
                    showEmpty(noMore);
                    dataHelper.onDataLoaded(list, list == null ? 0 : list.size());
                } else {
                    recyclerAdapter.addData(list);
                    dataHelper.onPageLoaded(list, list == null ? 0 : list.size());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                loading = false;
            }
        });
    }

    private void showEmpty(boolean empty) {
        if (empty && emptyView == null && emptyLayoutId != 0) {
            emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, this, false);
            addView(emptyView);
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
        recyclerView.setVisibility(empty ? GONE : VISIBLE);
    }

    /**
     * What the list shows and where it comes from. loadPage sends the request of a page with the
     * given callback; parseData turns the reply's info into items.
     */
    public abstract static class DataHelper<T> {
        public abstract BaseAdapter2<T> getAdapter();

        public abstract List<T> parseData(String[] info);

        public abstract void loadPage(int page, ApiCallback callback);

        /** Page 1 is being requested. */
        public void onRefresh() {
        }

        /** A later page is being requested. */
        public void onLoadMore() {
        }

        /** Page 1 has arrived and is shown. */
        public void onDataLoaded(List<T> list, int count) {
        }

        /** A later page has arrived and is appended. */
        public void onPageLoaded(List<T> list, int count) {
        }
    }
}
