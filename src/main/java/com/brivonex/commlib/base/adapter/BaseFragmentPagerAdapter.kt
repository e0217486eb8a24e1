/*
 * Records each page's position and item when getItem makes it, answers notifyDataSetChanged
 * through getItemPosition from that record, and drops the record when the page is destroyed.
 */
package com.brivonex.commlib.base.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages that each stand for one item of type T: after the items change, a page is kept while its
 * item still stands at its position and is made anew otherwise.
 */
abstract class BaseFragmentPagerAdapter<T>(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {

    /** The position and the item each page was made for. */
    private val pageItems = HashMap<Any, Pair<Int, T?>>()

    abstract fun createFragment(position: Int): Fragment

    abstract fun getItemData(position: Int): T?

    abstract fun areSubjectsEqual(subject1: T?, subject2: T?): Boolean

    /** The position of [item] among the items, or -1. */
    abstract fun indexOfSubject(item: T): Int

    override fun getItem(position: Int): Fragment =
        createFragment(position).also { pageItems[it] = position to getItemData(position) }

    override fun getItemPosition(obj: Any): Int {
        // A fragment that getItem did not make has no record and is always rebuilt.
        val (position, item) = pageItems[obj] ?: return POSITION_NONE
        // Example: pages made for A, B and C; after A is removed, B's recorded position 1 no
        // longer matches indexOfSubject(B) = 0, so its page is rebuilt; a null item always
        // rebuilds.
        val stays = item != null && indexOfSubject(item) == position && areSubjectsEqual(item, getItemData(position))
        return if (stays) POSITION_UNCHANGED else POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        pageItems.remove(obj)
        super.destroyItem(container, position, obj)
    }
}
