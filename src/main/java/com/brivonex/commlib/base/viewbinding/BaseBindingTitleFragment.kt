/*
 * Supplies a lazy-loading base fragment that inflates a view binding of type VB and hands its root
 * to a RootDelegate; the view the fragment shows is the delegate's rootView, not the binding root.
 * After the view exists, a loading dialog is built and the subclass hooks initView, initViewModel
 * and initListener run in that order. Fragments annotated with Route are registered with EventBus
 * for the span from onCreate to onDestroy. For analytics, the screen title comes from the
 * delegate's title bar, falling back to the app name, and the screen URL is the concrete class
 * name; both are also passed to StatisticsUtil.
 */
package com.brivonex.commlib.base.viewbinding

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils
import com.brivonex.commlib.R
import com.brivonex.commlib.base.LazyFragment
import com.brivonex.commlib.util.ViewBindingInflater
import com.brivonex.commlib.widget.dialog.LoadingDialog
import com.brivonex.commlib.widget.netstate.MultipleStateLayout
import com.brivonex.commlib.widget.netstate.RootDelegate
import com.brivonex.commlib.widget.netstate.RootInterface
import com.brivonex.service.annotation.Route
import com.brivonex.service.app.AppContext
import com.brivonex.statistics.StatisticsUtil
import com.brivonex.toast.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

abstract class BaseBindingTitleFragment<VB : ViewBinding> : LazyFragment(), ScreenAutoTracker,
    RootInterface {

    protected var _binding: VB? = null

    /**
     * Non-null view of _binding; throws NullPointerException if read before onCreateView assigns
     * it.
     */
    val mBinding: VB
        get() = _binding!!

    /**
     * Assigned in onCreateView; rootDelegate and getTrackProperties throw if used before then.
     */
    private lateinit var mDelegate: RootDelegate

    private var mLoadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments carrying the annotation receive EventBus events, as activities do
        if (this::class.java.isAnnotationPresent(Route::class.java) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::class.java.isAnnotationPresent(Route::class.java)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Begin and end calls bracket the whole view setup so the timing covers both the inflation
        // and the delegate work.
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment",container);
        _binding = ViewBindingInflater.inflate(this, layoutInflater)
        // The delegate wraps the binding's root in the shared title/state layout
        mDelegate= RootDelegate(activity, this, mBinding.root)
        mDelegate.onCreate(container)
        // The delegate's wrapped view is returned, so the binding root sits inside it rather than
        // being the fragment's top view.
        val v: View? = mDelegate.rootView
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment");

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created only once the view exists, so showLoadingDialog calls made before onViewCreated
        // do nothing.
        mLoadingDialog = LoadingDialog(requireContext(), R.style.commlib_loading_dialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setTvTextTip("加载中...")
        }

        // Hooks run after the dialog exists, so they may show it; initView comes before
        // initViewModel, so views are set up before observers are attached.
        initView()
        initViewModel()
        initListener()
    }


    protected open fun initImmersionBar(needShowStatusBar: Boolean) {
        if(needShowStatusBar){
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f).init()
        }else{
            ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f).init()
        }
    }

    val rootDelegate: RootDelegate
        get() = mDelegate

    fun showLoadingDialog(){
        mLoadingDialog?.run { if(!this.isShowing) this.show() }
    }

    /**
     * A null or empty tip leaves whatever text the dialog last had.
     */
    fun showLoadingDialog(tipText:String?){
        mLoadingDialog?.run {
            if (!tipText.isNullOrEmpty()) {
                setTvTextTip(tipText)
            }
            if(!this.isShowing) this.show()
        }
    }

    fun dismissLoadingDialog(){
        mLoadingDialog?.dismiss()
    }

    fun showToast(textTip: String?) {
        if (!textTip.isNullOrEmpty()) ToastUtils.show(textTip)
    }

    abstract fun initViewModel()

    abstract fun initListener()

    abstract fun initView()

    protected fun getColors(colorResId: Int):Int{
        // A non-positive id or a detached fragment throws before ContextCompat is asked.
        if (colorResId<=0 || context==null) throw Exception("colorResId or mContext is wrong or null")
        return ContextCompat.getColor(requireContext(), colorResId)
    }

    fun getTrimText(editText: EditText): String {
        return editText.text.toString().trim()
    }

    protected fun getDrawable(drawableResId: Int): Drawable {
        if (drawableResId<=0 || context==null) throw Exception("colorResId or mContext is wrong or null")
        // Forces non-null; a failed lookup throws NullPointerException.
        return ContextCompat.getDrawable(requireContext(), drawableResId)!!
    }

   override fun getTrackProperties(): JSONObject {
        val mSensorData = JSONObject()
        try {
            // Safe call: with no title bar the title is null and the app name is used.
            val title = rootDelegate.titleBar?.title
            if (title.isNullOrEmpty()) {
                mSensorData.put("\$title", AppInfoUtils.getAppName(AppContext.application))
            } else {
                mSensorData.put("\$title", title)
            }
            // Reads back the value just stored, so StatisticsUtil gets the same title that is
            // returned.
            StatisticsUtil.setTitle(mSensorData.get("\$title").toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return mSensorData
    }

    override fun getScreenUrl(): String {
        // javaClass is the concrete subclass, so each screen reports its own class name.
        val currentScreenUrl = javaClass.name
        StatisticsUtil.setScreenUrl(currentScreenUrl)
        return currentScreenUrl
    }

    /**
     * Empty, so subclasses that do not override it leave the state layout unchanged.
     */
    override fun setNetState(stateLayout: MultipleStateLayout?) {
    }
}
