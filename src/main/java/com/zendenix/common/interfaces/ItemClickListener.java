package com.zendenix.common.interfaces;

/**
 * Passes the selected item together with its position.
 */
public interface ItemClickListener<T> {
    void onItemSelected(T item, int position);
}
