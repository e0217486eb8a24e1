/*
 * Wraps the view binding's root in a RootDelegate, shows the delegate's root view instead of the
 * bare binding, and then runs the init hooks.
 */
package com.brivonex.commlib.base.viewbinding

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.brivonex.commlib.widget.netstate.MultipleStateLayout
import com.brivonex.commlib.widget.netstate.RootDelegate
import com.brivonex.commlib.widget.netstate.RootInterface

/**
 * An activity whose binding is shown under the shared title bar and state layout.
 */
abstract class BaseBindingTitleActivity<VB : ViewBinding> : BaseBindingActivity<VB>(), RootInterface {

    lateinit var rootDelegate: RootDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding.root is read only after super.onCreate has returned, and the activity is both
        // the host and the RootInterface.
        rootDelegate = RootDelegate(this, this, mBinding.root)
        rootDelegate.onCreate(null)
        setContentView(rootDelegate.rootView)
        // Subclass hooks run in this order: views, view models, listeners, then data.
        initView()
        initViewModel()
        initListener()
        initData()
    }

    abstract fun initView()

    abstract fun initViewModel()

    abstract fun initListener()

    abstract fun initData()

    /**
     * Does nothing with the state layout it is handed.
     */
    override fun setNetState(stateLayout: MultipleStateLayout?) {
    }
}
