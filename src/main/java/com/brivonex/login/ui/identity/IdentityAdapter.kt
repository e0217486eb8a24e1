/*
 * Lists identities for the user to pick. convert shows each name and drives the name view's
 * selected state from hasSelect.
 */
package com.brivonex.login.ui.identity

import android.view.View
import com.brivonex.login.R
import com.brivonex.login.data.IdentityItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The identities, the chosen one shown selected.
 */
class IdentityAdapter(layoutResId: Int, data: ArrayList<IdentityItemData>) :
    BaseQuickAdapter<IdentityItemData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: IdentityItemData) {
        holder.setText(R.id.tv_name, item.name)
        // This is set on every bind, so a recycled row drops the previous item's selection.
        holder.getView<View>(R.id.tv_name).isSelected = item.hasSelect
    }
}
