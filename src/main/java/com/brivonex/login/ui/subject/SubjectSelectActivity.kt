/*
 * Lets the user pick subjects from a three-column grid and submit them before entering the main
 * screen. The grid loads subjects from LoginViewModel into one list that the adapter also reads,
 * and item taps toggle each entry's selected flag in place. The next button is enabled only while
 * at least one item is selected; pressing it sends the selected ids, marks the stored login data
 * as having chosen subjects, and opens MainActivity. mLoginViewModel is lateinit, so initViewModel
 * must run before initData or initListener.
 */
package com.brivonex.login.ui.subject

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.login.R
import com.brivonex.login.data.SubjectItemData
import com.brivonex.login.databinding.SubjectSelectBinding
import com.brivonex.login.net.LoginViewModel
import com.brivonex.login_export.service.LoginService

class SubjectSelectActivity: BaseBindingTitleActivity<SubjectSelectBinding>() {

    private lateinit var mLoginViewModel: LoginViewModel

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private val mSubjectItemList = ArrayList<SubjectItemData>()
    private lateinit var mSubAdapter: SubjectAdapter

    override fun initView() {
        rootDelegate.titleBar?.run {
            leftView.visibility = View.GONE
            setTitle(getString(R.string.login_title_subject_select))
            titleView.visibility = View.GONE
        }
        rootDelegate.showContent()
        // The retry handler switches back to content and reruns the subject fetch.
        rootDelegate.setNetRetryClick {
            rootDelegate.showContent()
            initData()
        }

        mSubAdapter = SubjectAdapter(R.layout.login_subject_item, mSubjectItemList)
        val layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = mSubAdapter
        // The list is still empty here, so the button starts disabled.
        mBinding.nextText.isEnabled = getSelectedIdList().isNotEmpty()
    }

    override fun initViewModel() {
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun initListener() {
        mBinding.nextText.clickDelay {
            val selectedIdList = getSelectedIdList()
            if (selectedIdList.isNotEmpty()) {
                showLoadingDialog()
                // The first callback dismisses the loading dialog; the second updates the login
                // data and navigates.
                mLoginViewModel.setSubjectList(selectedIdList).observe(this) {response->
                    response.handleResponse({
                        dismissLoadingDialog()
                    }, {
                        (ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService).run {
                            val loginData = getLoginData()
                            // If getLoginData returns null, the flag is not set and null is passed
                            // to saveLoginData.
                            loginData?.setHasSelectSubject(true)
                            saveLoginData(loginData)
                        }
                        // Clearing the task means Back cannot return to this selection screen.
                        ARouter.getInstance().build("/app/MainActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation()
                    })
                }
            }
        }
        mSubAdapter.setOnItemClickListener { adapter, view, position ->
            val hasSelect = mSubjectItemList[position].hasSelected
            // Tapping the same item twice deselects it again.
            mSubjectItemList[position].hasSelected = !hasSelect
            mSubAdapter.notifyDataSetChanged()

            mBinding.nextText.isEnabled = getSelectedIdList().isNotEmpty()
        }
    }

    /**
     * Collects the ids of selected items as strings in list order, or an empty list when nothing
     * is selected.
     */
    private fun getSelectedIdList(): ArrayList<String> {
        val selectedIdList = ArrayList<String>()
        for (item in mSubjectItemList) {
            if (item.hasSelected) {
                selectedIdList.add(item.id.toString())
            }
        }
        return selectedIdList
    }

    override fun initData() {
        mLoginViewModel.getSubjectList()
            .observe(this, Observer<Response<ArrayList<SubjectItemData>>> { response ->
                response.handleResponse({
                    rootDelegate.showContent()
                }, {
                    // Clearing first keeps a retry from duplicating items.
                    mSubjectItemList.clear()
                    // Both null and empty data show the empty state, and the list stays cleared.
                    if (response.data.isNullOrEmpty()) {
                        rootDelegate.showEmpty()
                    } else {
                        mSubjectItemList.addAll(response.data!!)
                    }
                    mSubAdapter.notifyDataSetChanged()
                }, { _, _ ->
                    rootDelegate.showError(response.status)
                })
            })
    }

    override fun supportNetLayout(): Boolean {
        return true
    }

}
