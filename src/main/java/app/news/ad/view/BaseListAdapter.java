/*
 * A list adapter over a shared item list that asks its LoadMoreListener for more data when a row
 * near the end is requested while the user scrolls forward.
 */
package app.news.ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.news.ad.util.CommonUtils;

import java.util.List;

public class BaseListAdapter<T, Q> extends BaseAdapter {
    public List<T> items;

    protected LoadMoreListener listener;

    public Context context;

    /**
     * Position passed to the previous getView call, used to tell forward scrolling from backward
     * scrolling.
     */
    private int lastPosition;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The offset is always 3. With 20 items, onLoadMore fires when row 17 is requested after a
        // lower row. It does not fire again when the user scrolls back up to row 17 from below.
        int offset = Math.max(0, 3);
        // callback load more, when scroll to bottom
        if (!CommonUtils.isEmpty(items) && items.size() - offset == position && position > lastPosition
                && !CommonUtils.isNull(listener)) {
            listener.onLoadMore();
        }

        lastPosition = position;

        return null;
    }

    final public void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * callback
     */
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public interface ViewHolder<T> {
        View createView(Context context, ViewGroup parent);
        void bind(T item);
    }
}
