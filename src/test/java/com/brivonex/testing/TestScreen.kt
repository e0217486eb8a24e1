/*
 * Gives the base activity classes a minimal subclass to run. TestBinding supplies a single
 * TextView as the whole content. TestScreen turns on the network-state layout, keeps the layout
 * the base hands over, counts retry clicks and shows loading as soon as data starts.
 */
package com.brivonex.testing

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commlib.widget.netstate.MultipleStateLayout

/** A screen of the base classes with a one-TextView binding, for the base classes' own tests. */
class TestBinding(private val text: TextView) : ViewBinding {
    /**
     * The TextView itself is the root, so the content is just that one text.
     */
    override fun getRoot(): View = text

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = TestBinding(TextView(inflater.context).apply { text = "content" })
    }
}

class TestScreen : BaseBindingTitleActivity<TestBinding>() {
    /**
     * Stays null until the base calls setNetState.
     */
    var stateLayout: MultipleStateLayout? = null
    var retries = 0

    override fun supportNetLayout() = true

    override fun setNetState(stateLayout: MultipleStateLayout?) {
        this.stateLayout = stateLayout
    }

    override fun initView() {
        rootDelegate.titleBar.title = "Test"
    }

    override fun initViewModel() {}

    override fun initListener() {
        // Each retry tap adds one, so a test can count how many the net layout delivered.
        rootDelegate.setNetRetryClick { retries++ }
    }

    override fun initData() {
        // Loading is shown from initData, so the screen starts in its loading state.
        rootDelegate.showLoading()
    }
}
