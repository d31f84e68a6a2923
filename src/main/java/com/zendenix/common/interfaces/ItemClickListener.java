/*
 * Generic click callback that receives the clicked item and its position.
 */
package com.zendenix.common.interfaces;

public interface ItemClickListener<T> {
    void onItemClick(T item, int position);
}
