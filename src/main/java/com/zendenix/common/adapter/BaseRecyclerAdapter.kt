/*
 * Base RecyclerView adapter that keeps its items in an internal list. Subclasses supply the layout
 * through getItemRes and fill each inflated view in bindItem. Each mutator changes the list and
 * sends the matching change notification. When ItemClickListener is set on a view, it forwards
 * clicks to the registered listener.
 */
package com.zendenix.common.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseRecyclerAdapter<T>(private val mContext: Context) : RecyclerView.Adapter<ItemViewHolder>() {
    private val layoutInflater = LayoutInflater.from(mContext)
    private var itemClickListener: OnItemClickListener? = null
    private val data = ArrayList<T>()

    /**
     * Returns the live backing list, so edits made through it send no notifications.
     */
    fun getData():MutableList<T> {
        return data
    }

    fun getContext():Context{
        return mContext
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = layoutInflater.inflate(getItemRes(), parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * The item is also passed as the change payload, and the position must already exist in the
     * list.
     */
    fun setItem(item: T, position: Int){
        data[position] = item
        notifyItemChanged(position, item)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The item is looked up by the holder's adapter position.
        bindItem(holder, holder.adapterPosition, data[holder.adapterPosition])
    }

    abstract fun bindItem(holder: ItemViewHolder, position: Int, item: T)

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    inner class ItemClickListener(private val holder: ItemViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            // The position is read at click time, so it reflects any moves made after binding.
            getOnItemClickListener()?.onItemClick(v, holder.adapterPosition)
        }
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * 添加单个数据
     *
     * @param item     数据
     * @param position 添加时候的位置
     */
    fun addItem(item: T?, position: Int = data.size) {
        // A null item is ignored and sends no notification.
        if (item == null) {
            return
        }
        data.add(position, item)
        // The count covers only the single item added. For example, inserting at 2 into
        // five items passes 2 and 1.
        notifyItemRangeInserted(position, 1)
    }

    /**
     * 添加数据到列表中去
     *
     * @param data    需要添加的数据
     * @param isReset 是否重置填充数据
     * @param position 添加时候的位置
     */

    fun addData(data: List<T>?, isReset: Boolean=false, position: Int = this.data.size) {
        // Null or empty input returns early, so a reset with an empty list keeps the old items.
        if (data == null || data.isEmpty()) {
            return
        }
        if (isReset) {
            // Removal is reported with the old size before clearing, and position is ignored. For
            // example, 3 old and 5 new items send remove(0, 3) and then insert(0, 5).
            notifyItemRangeRemoved(0, this.data.size)
            this.data.clear()
            this.data.addAll(data)
            notifyItemRangeInserted(0, data.size)
        } else {
            // The position must lie between 0 and the current size.
            this.data.addAll(position, data)
            notifyItemRangeInserted(position, data.size)
        }
    }

    abstract fun getItemRes(): Int

    /**
     * 清除布局和数据
     */
    fun clear() {
        notifyItemRangeRemoved(0, data.size)
        data.clear()
    }

    fun getOnItemClickListener(): OnItemClickListener? {
        return itemClickListener
    }
}
