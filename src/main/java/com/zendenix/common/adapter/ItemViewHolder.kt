/*
 * A RecyclerView view holder that only wraps the inflated item view.
 */
package com.zendenix.common.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
