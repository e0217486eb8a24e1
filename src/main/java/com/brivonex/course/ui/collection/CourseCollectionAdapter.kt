/*
 * Binds collected-course rows: each convert binds the row layout, loads the cover with 4 dp
 * rounded corners, and fills the title, lecturer line and learner count from string resources.
 */
package com.brivonex.course.ui.collection

import com.brivonex.course.R
import com.brivonex.course.binding.CollectionItemBinding
import com.brivonex.course.data.CourseCollectionItemData
import com.brivonex.image.loader.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CourseCollectionAdapter(layoutRes: Int, data: ArrayList<CourseCollectionItemData>) :
    BaseQuickAdapter<CourseCollectionItemData, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: CourseCollectionItemData) {
        val binding = CollectionItemBinding.bind(holder.itemView)
        ImageLoader.loadImage(context, item.cover, 4, binding.ivCover)
        binding.tvTitle.text = item.title
        // A null lecturer or introduction becomes an empty string, so the formatted line never
        // shows the word null.
        binding.tvSpeakerIntroduce.text = context.getString(R.string.course_speaker_introduce, item.lecturer ?: "", item.lecturerIntro ?: "")
        binding.tvLearnCourse.text = context.getString(R.string.course_learn_num, item.learnNum)
    }
}
