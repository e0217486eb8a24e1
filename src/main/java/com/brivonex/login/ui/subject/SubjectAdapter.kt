/*
 * Lists subjects for the user to pick, where several may be chosen. convert shows each name and
 * marks it selected from hasSelected.
 */
package com.brivonex.login.ui.subject

import android.view.View
import com.brivonex.login.R
import com.brivonex.login.data.SubjectItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The subjects, the chosen ones shown selected.
 */
class SubjectAdapter(layoutResId: Int, data: ArrayList<SubjectItemData>) :
    BaseQuickAdapter<SubjectItemData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: SubjectItemData) {
        holder.setText(R.id.tv_name, item.name)
        // This is set on every bind, so a recycled row drops the previous item's selection.
        holder.getView<View>(R.id.tv_name).isSelected = item.hasSelected
    }
}
