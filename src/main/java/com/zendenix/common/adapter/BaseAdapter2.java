/*
 * Base RecyclerView adapter that holds a mutable item list, a layout inflater and an optional item
 * click listener for subclasses to use when binding. The constructor applies the locale from
 * UserManager to the context's resources before it creates the inflater. replaceData, addData and
 * clearData do nothing until onAttachedToRecyclerView has stored the recycler view. After that,
 * they change the shared list in place and notify the adapter.
 */
package com.zendenix.common.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.zendenix.common.UserManager;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.utils.ThrottleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseAdapter2<T> extends RecyclerView.Adapter {
    protected Context context;
    protected RecyclerView recyclerView;
    protected List<T> data;
    protected LayoutInflater inflater;

    protected ItemClickListener<T> listener;

    /**
     * Starts with an empty ArrayList so the mutating methods have a list to clear and append to.
     */
    public BaseAdapter2(Context ctx) {
        this(ctx, new ArrayList<T>());
    }

    protected boolean isNotFastClick() {
        return ThrottleUtils.isNotFastClick();
    }

    public BaseAdapter2(Context ctx, List<T> data) {
        this.data = data;
        this.context = ctx;
        initLocale();
        this.inflater = LayoutInflater.from(ctx);
        // The stable ids are just the adapter positions, as returned by getItemId.
        setHasStableIds(true);
    }

    /**
     * Sets both the JVM default locale and the resources configuration from UserManager.language
     * and UserManager.country; the new Configuration carries only the locale.
     */
    public void initLocale() {
        Locale sysLocale = new Locale(UserManager.language, UserManager.country);
        Locale.setDefault(sysLocale);
        Configuration conf = new Configuration();
        conf.locale = sysLocale;
        context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setItemListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Copies the items into the held list instead of swapping references, so the caller keeps its
     * own list.
     */
    public void replaceData(List<T> data) {
        if (recyclerView == null || data == null) return;
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Same effect as setItemListener, because both assign the one listener field.
     */
    public void setClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Example: with 3 items held and 2 new ones, the insert is reported at position 3 with count
     * 2. A null or empty newData returns without notifying.
     */
    public void addData(List<T> newData) {
        if (recyclerView == null || data == null || newData == null || newData.size() <= 0) {
            return;
        }
        int startPosition = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(startPosition, newData.size());
    }

    public List<T> getData() {
        return data;
    }

    public void clearData() {
        if (recyclerView == null || data == null) {
            return;
        }
        data.clear();
        notifyDataSetChanged();
    }
}
