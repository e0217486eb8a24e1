/*
 * Supplies a base activity whose subclasses get a view binding, coroutines tied to the activity's
 * lifetime, a blocking loading dialog, system-bar styling and small resource and text helpers.
 * During onCreate, ARouter injection runs first, then the binding of type VB is inflated, the bars
 * are styled and the dialog is built. Activities annotated with Route are registered with EventBus
 * there and unregistered in onDestroy. onDestroy also cancels the coroutine scope that backs
 * coroutineContext.
 */
package com.brivonex.commlib.base.viewbinding

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.brivonex.commlib.R
import com.brivonex.commlib.util.ViewBindingInflater
import com.brivonex.commlib.widget.dialog.LoadingDialog
import com.brivonex.service.annotation.Route
import com.brivonex.toast.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(), CoroutineScope {

    /**
     * Main-dispatcher scope cancelled in onDestroy, so coroutines launched from the activity stop
     * with it.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Set in onCreate; reading it earlier throws because it is lateinit.
     */
    protected lateinit var mBinding: VB

    private var mLoadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // Runs after injection, so injected fields can already be read while the binding is set
        // up.
        mBinding = ViewBindingInflater.inflate(this, layoutInflater)
        // Called from the base onCreate, so a subclass override runs before the subclass's own
        // onCreate body continues.
        initImmersionBar(true)
        // Not cancellable by back press or outside touch, so it stays up until
        // dismissLoadingDialog is called.
        mLoadingDialog = LoadingDialog(this, R.style.commlib_loading_dialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setTvTextTip("加载中...")
        }
        // Activities carrying the annotation receive EventBus events
        if (this::class.java.isAnnotationPresent(Route::class.java)) {
            when {
                !EventBus.getDefault().isRegistered(this) -> {
                    EventBus.getDefault().register(this)
                }
            }
        }
    }

    /**
     * true keeps content below a white status bar; false lets content draw under a transparent
     * status bar. Both keep a white navigation bar with dark icons.
     */
    open fun initImmersionBar(needShowStatusBar: Boolean) {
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

    fun getColors(colorResId: Int): Int {
        return ContextCompat.getColor(this, colorResId)
    }

    fun getDrawables(drawableResId: Int): Drawable {
        // Converts a null lookup result into IllegalArgumentException so callers get a non-null
        // Drawable.
        return ContextCompat.getDrawable(this, drawableResId) ?: throw IllegalArgumentException("drawable is wrong or null")
    }

    fun getTrimText(editText: EditText): String {
        return editText.text.toString().trim()
    }

    fun showToast(textTip: String?) {
        if (!textTip.isNullOrEmpty()) ToastUtils.show(textTip)
    }

    fun showLoadingDialog(){
        mLoadingDialog?.run {
            // The isShowing check makes repeated calls harmless.
            if(!this.isShowing) this.show() }
    }

    /**
     * A null or empty tip hides the text, unlike the fragment version, which keeps the previous
     * text.
     */
    fun showLoadingDialog(tipText:String?){
        mLoadingDialog?.run {
            if (!tipText.isNullOrEmpty()) {
                setTvTextTip(tipText)
            } else {
                setTvTextGone()
            }
            if(!this.isShowing) this.show()
        }
    }

    fun dismissLoadingDialog(){
        mLoadingDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine started through this activity's CoroutineScope.
        scope.cancel()
        // Same annotation check as in onCreate, so only activities that were registered are
        // unregistered.
        if (this::class.java.isAnnotationPresent(Route::class.java)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
