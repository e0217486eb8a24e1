/*
 * Returns the given fragment instances as they are, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * resumes only the current page, which LazyFragment waits for.
 */
package com.brivonex.commlib.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of a tab bar: one fragment and one title a tab.
 */
class LiveTabPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles needs at least as many entries as fragments, or this throws.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
