/*
 * Builds and caches the one-tap login client and the look of its authorization page. getQuickLogin
 * creates the client once from the application context and attaches the UI config from
 * getUiConfig. That config adds an inflated link row which routes to SMS login and then closes the
 * one-tap page. The link's listener calls back into getQuickLogin, which returns the already
 * cached client.
 */
package com.brivonex.login.ui.quick

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.brivonex.basenet.ApiConfig
import com.brivonex.login.R
import com.brivonex.service.app.AppContext
import com.brivonex.utils.os.DensityUtil

object QuickLoginConfig {

    // 易盾一键登录业务 ID
    private const val businessId = "YOUR_BUSINESS_ID"
    /**
     * Null until the first getQuickLogin call. After that it holds the one client that every
     * caller shares.
     */
    private var quickLogin: QuickLogin? = null

    fun getQuickLogin(): QuickLogin {
        // Only the first call builds the UI config, so the config values are fixed for the life of
        // the process.
        if (quickLogin == null) {
            // Uses the application context so the cached client does not hold on to an Activity.
            val context = AppContext.application
            quickLogin = QuickLogin.getInstance(context, businessId)
            // The UI config is attached before any caller gets the client, so the authorization
            // page always shows this layout.
            quickLogin?.setUnifyUiConfig(getUiConfig(context))
            quickLogin?.setDebugMode(false)
        }
        // The `!!` is needed because Kotlin cannot smart-cast a mutable property that it re-reads
        // after the null check.
        return quickLogin!!
    }

    /**
     * Inflates the link row with no parent, which is why the layout params must be set on it here.
     */
    private fun getUiConfig(context: Context): UnifyUiConfig {

        //添加自定义控件
        val customView =
            LayoutInflater.from(context).inflate(R.layout.login_other_login, null) as RelativeLayout
        val rp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        customView.layoutParams = rp
        // This works even though it runs after the assignment, because rp is the same object the
        // view holds. The top margin places the row below the login button.
        rp.setMargins(0, DensityUtil.INSTANCE.dip2px(context, 330F), 0, 0)

        // Replaces whatever text and size the layout sets for this TextView.
        customView.findViewById<TextView>(R.id.tv_other_login).apply {
            textSize = 16F
            text = "其他手机号码登录"
            // The listener runs only after the first getQuickLogin call has finished, so this call
            // returns the cached client rather than creating a new one.
            setOnClickListener {
                // Opens the SMS screen first and only then closes the one-tap page, so the user is
                // not left without a login screen.
                ARouter.getInstance().build("/login/SmsLoginActivity").navigation()
                getQuickLogin().quitActivity()
            }
        }
        // The top offsets stack the elements downward: logo at 50, number at 150, slogan at 200
        // and button at 266. The button is 46 tall and ends at 312, and the custom row's 330
        // margin sits below that. Because the privacy checkbox is hidden and preset to checked,
        // pressing login counts as agreement to both protocols.
        return UnifyUiConfig.Builder()

            //状态栏设置
            .setStatusBarColor(Color.WHITE)             // 状态栏背景色
            .setStatusBarDarkColor(true)             // 状态栏字符使用深色
            .setHideNavigation(true)                    // 隐藏导航栏

            //logo 图片配置
            .setLogoIconName("login_one_pass_icon")                 // Logo 图片名称
            .setLogoWidth(70)                           // 设置logo宽度
            .setLogoHeight(70)                          // 设置logo高度
            .setLogoXOffset(0)                          // Logo宽与屏幕左右边距
            .setLogoTopYOffset(50)                       // 设置Logo顶部控件y轴偏移量
            .setHideLogo(false)                         // 显示Logo


            //手机号码文本配置
            .setMaskNumberColor(Color.parseColor("#333333"))        // 设置手机号码字体颜色
            .setMaskNumberSize(23)                      // 设置手机号码字体大小
            .setMaskNumberXOffset(0)                    // 手机号码宽与屏幕左右边距
            .setMaskNumberTopYOffset(150)               // 设置号码显示控件顶部y轴偏移量
            .setMaskNumberBottomYOffset(0)              // 设置号码显示控件底部y轴偏移量

            //slogan 文字配置
            .setSloganSize(13)                          // 设置slogan字体大小
            .setSloganColor(Color.parseColor("#999999"))             // 设置slogan字体颜色
            .setSloganXOffset(0)                        // Slogan宽与屏幕左右边距
            .setSloganTopYOffset(200)                   // 设置slogan描述文字顶部y轴偏移量
            .setSloganBottomYOffset(0)                  // 设置slogan描述文字底部y轴偏移量


            //登录按钮配置
            .setLoginBtnText("本机号码一键登录")          // 登录按钮文字
            .setLoginBtnTextColor(Color.WHITE)          // 登录按钮文字颜色
            .setLoginBtnBackgroundRes("login_quick_login_button")     // 登录按钮的背景资源
            .setLoginBtnWidth(330)                      // 登录按钮宽
            .setLoginBtnHeight(46)                     // 登录按钮高
            .setLoginBtnTextSize(15)                    // 设置登录按钮字体大小
            .setLoginBtnXOffset(0)                      // 登录按钮宽与屏幕左右边距
            .setLoginBtnTopYOffset(266)                 // 设置登录按钮控件顶部y轴偏移量
            .setLoginBtnBottomYOffset(0)                // 设置登录按钮控件底部y轴偏移量


            //隐私条款配置
            .setPrivacyTextStart("使用手机号码一键登录即代表你同意")          // 隐私条款前面的文字
            .setProtocolText("《${context.getString(R.string.comm_user_protocol)}》")                      // 隐私条款协议一文字
            .setProtocolLink(ApiConfig.getUserProtocolUrl())                           // 隐私条款协议一URL
            .setProtocol2Text("《${context.getString(R.string.comm_privacy_protocol)}》")                     // 隐私条款协议二文字
            .setProtocol2Link(ApiConfig.getPrivacyProtocolUrl())                          // 隐私条款协议二URL
            .setPrivacyTextColor(Color.parseColor("#999999"))                            // 隐私条款字体颜色
            .setPrivacyProtocolColor(Color.parseColor("#1E96E5"))              // 隐私条款协议字体颜色
            .setHidePrivacyCheckBox(true)               // 隐藏协议勾选框
            .setPrivacyXOffset(0)                       // 设置隐私条款与屏幕左右边距
            .setPrivacyState(true)                      // 协议默认勾选
            .setPrivacySize(12)                         // 隐私条款文字大小
            .setPrivacyTopYOffset(20)                   // 设置隐私条款顶部y轴偏移量
            .setPrivacyBottomYOffset(20)                // 设置隐私条款底部y轴偏移量
            .setPrivacyTextGravityCenter(true)          //隐私条款文字居中对齐

            .setProtocolPageNavTitleSize(19)           // 协议页面导航栏标题字体大小
            .setProtocolPageNavColor(Color.WHITE)            // 协议页面导航栏背景色
            .setProtocolPageNavTitleColor(Color.parseColor("#333333"))     // 协议页面导航栏标题字体颜色
            .setProtocolPageNavBackIcon("login_arrows_back_black")        // 协议页面导航栏返回按钮图标
            .addCustomView(customView, "relative", 0, null)
            .build(context)
    }


}
