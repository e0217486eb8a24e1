/*
 * A base fragment that builds its root view through a BaseRootDelegate, then in onViewCreated
 * creates a non-cancelable loading dialog and runs the subclass hooks initView, initViewModel and
 * initListener in that order. The delegate is only assigned in onCreateView, so
 * getBaseRootDelegate and getTrackProperties depend on that having run. For Sensors Analytics it
 * reports a screen title, taken from the delegate's title bar or else the app name, and uses the
 * concrete class name as the screen URL, passing both to StatisticsUtil as well.
 */
package com.brivonex.commlib.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils
import com.brivonex.bar.TitleBar
import com.brivonex.commlib.R
import com.brivonex.commlib.widget.dialog.LoadingDialog
import com.brivonex.commlib.widget.netstate.BaseRootDelegate
import com.brivonex.commlib.widget.netstate.BaseRootInterface
import com.brivonex.commlib.widget.netstate.MultipleStateLayout
import com.brivonex.service.app.AppContext
import com.brivonex.statistics.StatisticsUtil
import com.brivonex.toast.util.ToastUtils
import org.json.JSONException
import org.json.JSONObject

abstract class BaseTitleFragment : LazyFragment(), ScreenAutoTracker, BaseRootInterface {
    /**
     * Null until onViewCreated, so show and dismiss calls made before then do nothing.
     */
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Accessing this before onCreateView throws UninitializedPropertyAccessException, which
     * includes calls through getBaseRootDelegate.
     */
    private lateinit var mDelegate: BaseRootDelegate
    /**
     * 设置布局UI，不建议更改
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDelegate = BaseRootDelegate(activity, this)

        mDelegate.initRootView(container)
        // The fragment's view is whatever the delegate built from the container, not a layout this
        // class inflates.
        return mDelegate.getRootView()
    }

    /**
     * 该方法调用在onCreateView之后
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoadingDialog = LoadingDialog(requireContext(), R.style.commlib_loading_dialog)
            .apply {
                this.setCancelable(false)
                this.setCanceledOnTouchOutside(false)
                this.setTvTextTip("加载中...")
            }
        // Views are set up before the view model and listeners, so those later hooks can refer to
        // them.
        initView()
        initViewModel()
        initListener()
    }

    /**
     * True keeps content below a white status bar; false makes the status bar transparent and
     * drops window fitting, so content can draw under it.
     */
    protected open fun initImmersionBar(needShowStatusBar: Boolean) {
        if (needShowStatusBar)
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init()
        else ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init()
    }


    fun getBaseRootDelegate(): BaseRootDelegate {
        return mDelegate
    }

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化监听
     */
    abstract fun initListener()

    /**
     * 初始化数据
     */
    abstract fun initViewModel()

    fun showLoadingDialog() {
        mLoadingDialog?.run {
            if (!this.isShowing)
                this.show()
        }
    }

    fun showLoadingDialog(tipText: String?) {
        mLoadingDialog?.run {
            // A null or empty tip keeps the current text, and a new tip stays on the dialog for
            // later no-argument calls too.
            if (!TextUtils.isEmpty(tipText)) this.setTvTextTip(tipText)
            if (!this.isShowing) this.show()
        }
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    fun showToast(textTip: String?) {
        if (!textTip.isNullOrEmpty())
            ToastUtils.show(textTip)
    }

    protected fun getColors(colorResId: Int): Int {
        // A zero or negative id, or a fragment with no context, throws a plain Exception instead
        // of returning a color.
        if (colorResId > 0 && context != null) {
            return ContextCompat.getColor(requireContext(), colorResId)
        } else {
            throw Exception("colorResId or mContext is wrong or null")
        }
    }


    fun getTrimText(editText: EditText): String {
        return editText.text.toString().trim()
    }

    protected fun getDrawable(drawableResId: Int): Drawable {
        if (drawableResId > 0 && context != null) {
            // The non-null assertion throws NullPointerException if the resource yields no
            // drawable.
            return ContextCompat.getDrawable(requireContext(), drawableResId)!!
        } else {
            throw Exception("colorResId or mContext is wrong or null")
        }
    }

    /**
     * Empty by default, so subclasses override it only when they need the state layout.
     */
    override fun setNetState(stateLayout: MultipleStateLayout?) {

    }

    override fun getTrackProperties(): JSONObject? {
        val properties = JSONObject()
        try {
            val titleBar: TitleBar? = getBaseRootDelegate().getTitleBar()
            val title = titleBar?.title
            // A missing title bar, or a null or empty title, falls back to the app name.
            if (title.isNullOrEmpty()) {
                properties.put(
                    "\$title",
                    AppInfoUtils.getAppName(AppContext.application)
                )
            } else {
                properties.put("\$title", title)
            }
            // Reading back the stored value passes StatisticsUtil the same title whichever branch
            // ran.
            StatisticsUtil.setTitle(properties["\$title"].toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return properties
    }

    override fun getScreenUrl(): String? {
        // The runtime class is the concrete subclass, so each screen reports its own fully
        // qualified name.
        val className = javaClass.name
        StatisticsUtil.setScreenUrl(className)
        return className
    }


}
