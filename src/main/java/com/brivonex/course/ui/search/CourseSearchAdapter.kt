/*
 * Binds search-result rows the same way as the collection list: cover with 4 dp corners, title,
 * lecturer line and learner count, with each row's views bound afresh in convert.
 */
package com.brivonex.course.ui.search

import com.brivonex.course.R
import com.brivonex.course.binding.SearchItemBinding
import com.brivonex.course.data.CourseSearchItemData
import com.brivonex.image.loader.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CourseSearchAdapter(layoutRes: Int, data: ArrayList<CourseSearchItemData>) :
    BaseQuickAdapter<CourseSearchItemData, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: CourseSearchItemData) {
        val binding = SearchItemBinding.bind(holder.itemView)
        ImageLoader.loadImage(context, item.cover, 4, binding.ivCover)
        binding.tvTitle.text = item.title
        // Missing lecturer fields show as empty text, never as null.
        binding.tvSpeakerIntroduce.text = context.getString(R.string.course_speaker_introduce, item.lecturer ?: "", item.lecturerIntro ?: "")
        // learnNum fills the count placeholder of course_learn_num.
        binding.tvLearnCourse.text = context.getString(R.string.course_learn_num, item.learnNum)
    }
}
