/*
 * isLoaded lives in the instance and is not saved, so a new instance loads again, and one resumed
 * while hidden waits for a later resume.
 */
package com.brivonex.commlib.base

import androidx.fragment.app.Fragment

/**
 * Calls lazyInit once, the first time the fragment is resumed, so pages of a pager that are
 * never shown load nothing.
 */
abstract class LazyFragment : Fragment() {

    private var isLoaded = false

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyInit()
        }
    }

    open fun lazyInit() {
    }
}
