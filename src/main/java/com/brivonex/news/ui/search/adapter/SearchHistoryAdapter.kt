/*
 * Puts each earlier keyword, as given, into its row.
 */
package com.brivonex.news.ui.search.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The keywords searched before, one chip each.
 */
class SearchHistoryAdapter(layoutRes: Int, data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutRes, data) {
    /**
     * The row's root view must be a TextView; any other view makes the cast throw.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as TextView).text = item
    }
}
