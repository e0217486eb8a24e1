/*
 * Robolectric tests of the login module against the shared Server. They cover SMS login with its
 * code countdown and checks on input, and where the app goes after login depending on whether an
 * identity and subjects are already chosen. They also cover quick login through the carrier, with
 * its fallbacks to SMS, plus identity and subject selection and the NCME authorisation and account
 * steps. Before each test, setUp starts the server, binds the router and clears the quick-login
 * results and the static stored mobile. Only then is each screen built. Helpers find views by
 * resource name, read started screens by removing their intents, and read server-side users under
 * the state's lock, so results can be checked both in the app and on the server.
 */
package com.brivonex.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.login.constant.LoginConstants
import com.brivonex.login.service.LoginServiceImp
import com.brivonex.login.ui.SmsLoginActivity
import com.brivonex.login.ui.identity.IdentitySelectActivity
import com.brivonex.login.ui.ncme.AccreditActivity
import com.brivonex.login.ui.ncme.FirstStepActivity
import com.brivonex.login.ui.ncme.SecondStepActivity
import com.brivonex.login.ui.quick.QuickLoginActivity
import com.brivonex.login.ui.subject.SubjectSelectActivity
import com.brivonex.main.ui.MainActivity
import com.brivonex.push_export.service.PushService
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.netease.nis.quicklogin.QuickLogin
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The same service the app uses to store the login, so isLogin and getLoginData show what the
     * screens saved.
     */
    private val loginService = LoginServiceImp()
    /**
     * The tests set this instance's prefetch and one-pass results to choose what the carrier
     * reports.
     */
    private val quickLogin = QuickLogin.getInstance(null, "")

    @Before
    fun setUp() {
        Server.start()
        routerOnThisApp()
        // Each test starts with no prefetched number and no one-pass result, so quick login is
        // unavailable until a test sets them.
        quickLogin.setPrefetchResult("", null)
        quickLogin.setOnePassResult(null)
        // The stored number is static: another test's login must not fill this one's field.
        LoginConstants.instance.mobile = ""
    }

    /**
     * Ids are looked up by name through getIdentifier, so views whose ids come from other modules
     * resolve too.
     */
    private fun <T : View> Activity.view(name: String): T = findViewById(resources.getIdentifier(name, "id", packageName))

    /**
     * Some screens start the next one only after a request completes, so this polls; each intent
     * it reads is removed.
     */
    private fun started(): Intent {
        var intent: Intent? = null
        waitUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        return intent!!
    }

    private fun assertStarted(screen: Class<*>) = assertEquals(screen.name, started().component!!.className)

    /**
     * The server thread writes users too, so the map is read under the state's lock; !! fails if
     * there is no user with that id.
     */
    private fun user(userId: String?) = Server.server.state().let { synchronized(it) { it.users[userId]!! } }

    /** The row's name, once the list has laid it out. */
    private fun RecyclerView.item(position: Int): TextView {
        // Each poll runs 20 ms of the main looper, so the list can load and lay out the row.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            adapter!!.itemCount > position && findViewHolderForAdapterPosition(position) != null
        }
        // The name's TextView is returned, and callers tap its parent, the row itself.
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tv_name)
    }

    private fun smsScreen() = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()

    /** Types the phone into the SMS screen, asks for a code, types it and logs in. */
    private fun smsLogin(screen: SmsLoginActivity, phone: String) {
        // The order matters: the phone must be typed before the code is requested, and the code
        // only exists on the server after that request.
        screen.view<EditText>("et_phone_num").setText(phone)
        tap(screen.view("tv_sms_code"))
        waitUntil { Server.server.lastCode(phone) != null }
        screen.view<EditText>("et_sms_code").setText(Server.server.lastCode(phone))
        tap(screen.view("tv_login"))
        waitUntil { loginService.isLogin() }
    }

    @Test
    fun smsLoginSendsTheCodeCountsDownAndSavesTheLogin() {
        val screen = smsScreen()
        val phone = screen.view<EditText>("et_phone_num")
        val codeButton = screen.view<TextView>("tv_sms_code")
        phone.setText("13900000011")
        // The field groups digits 3-4-4 as they are typed.
        assertEquals("139 0000 0011", phone.text.toString())
        assertTrue(codeButton.isEnabled)

        tap(codeButton)
        // The button disables once the countdown starts, and its text begins with the reacquire
        // string.
        waitUntil { !codeButton.isEnabled }
        assertTrue(codeButton.text.startsWith(screen.getString(R.string.login_reacquire)))
        screen.view<EditText>("et_sms_code").setText(Server.server.lastCode("13900000011"))
        tap(screen.view("tv_login"))
        waitUntil { loginService.isLogin() }

        // A new user has chosen no identity yet.
        assertStarted(IdentitySelectActivity::class.java)
        assertTrue(screen.isFinishing)
        val userId = loginService.getLoginData()!!.userId
        // The server created the user with the typed phone.
        assertEquals(user(userId).phone, "13900000011")
        assertEquals("13900000011", LoginConstants.instance.mobile)
        // Analytics and push learn of the login.
        val analytics = SensorsDataAPI.sharedInstance()
        assertEquals(userId, analytics.distinctId)
        // A probe event shows the is_login property that the analytics SDK now attaches to every
        // event.
        analytics.track("probe", null)
        assertEquals("是", analytics.events.last().properties.getString("is_login"))
        val state = Server.server.state()
        // The push token is bound to the user asynchronously, so the test waits until the server's
        // devices map has it.
        val pushToken = ARouter.getInstance().navigation(PushService::class.java).pushToken
        waitUntil { synchronized(state) { state.devices[pushToken] == userId } }

        // After 61 seconds the countdown is over and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(codeButton.isEnabled)
    }

    @Test
    fun smsLoginRefusesWrongNumbersAndCodes() {
        val screen = smsScreen()
        val phone = screen.view<EditText>("et_phone_num")
        val code = screen.view<EditText>("et_sms_code")
        val codeButton = screen.view<TextView>("tv_sms_code")
        val login = screen.view<TextView>("tv_login")
        val protocol = screen.view<ImageView>("iv_protocol")
        // With both fields empty, neither button is enabled.
        assertFalse(codeButton.isEnabled || login.isEnabled)
        // Ten digits are too few: both buttons stay disabled even with a six-digit code.
        phone.setText("1390000001")
        code.setText("123456")
        assertFalse(codeButton.isEnabled || login.isEnabled)

        // Eleven digits, but no mobile number: the server refuses to send, and no countdown starts.
        phone.setText("23900000012")
        // The local check accepts eleven digits, so the request is sent; the server's refusal
        // arrives as a toast, and the countdown never starts.
        tap(codeButton)
        waitUntil { ShadowToast.getTextOfLatestToast() == "手机号格式不正确" }
        assertTrue(codeButton.isEnabled)

        phone.setText("13900000012")
        // A five-digit code keeps login disabled.
        code.setText("12345")
        assertFalse(login.isEnabled)
        tap(codeButton)
        waitUntil { Server.server.lastCode("13900000012") != null }
        val right = Server.server.lastCode("13900000012")
        // Picks a code that surely differs from the real one: all ones if the real code is all
        // zeros, otherwise all zeros.
        code.setText(if (right == "000000") "111111" else "000000")
        // The first tap unticks the agreement and disables login; the second tick enables it
        // again.
        tap(protocol)
        assertFalse(login.isEnabled)
        tap(protocol)
        assertTrue(login.isEnabled)
        tap(login)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertFalse(loginService.isLogin())
        // A wrong code leaves the user logged out and keeps the screen open.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun afterLoginTheAppGoesOnToWhatIsNotChosenYet() {
        // Identity chosen, subjects not: subject selection.
        val token = Server.login("13900000013").token
        // The identity is set on the server and the local login cleared, so smsLogin goes through
        // the screen and sees the new state.
        Server.post("user/updateUserIdentity", "{\"identityCode\":1}", token)
        loginService.logout()
        smsLogin(smsScreen(), "13900000013")
        assertStarted(SubjectSelectActivity::class.java)

        // Both chosen: the main screen.
        Server.post("user/operateUserTagSubscription", "{\"ids\":[\"2\"]}", loginService.getLoginData()!!.token)
        loginService.logout()
        smsLogin(smsScreen(), "13900000013")
        assertStarted(MainActivity::class.java)
    }

    @Test
    fun quickLoginLogsTheCarriersNumberInOrFallsBackToSmsLogin() {
        // Without a number to prefetch the title bar is hidden, and Back leaves the login.
        val noCarrier = smsScreen()
        // Without a prefetched number, quick login is not offered, so the title bar is hidden.
        assertEquals(View.GONE, noCarrier.rootDelegate.titleBar.visibility)
        noCarrier.onBackPressed()
        assertTrue(noCarrier.isFinishing)

        // With a prefetched number, the title bar's left view opens quick login, and the SMS
        // screen finishes.
        quickLogin.setPrefetchResult("yd-token", "139****0014")
        val screen = smsScreen()
        assertEquals(View.VISIBLE, screen.rootDelegate.titleBar.leftView.visibility)
        tap(screen.rootDelegate.titleBar.leftView)
        assertStarted(QuickLoginActivity::class.java)
        waitUntil { screen.isFinishing }

        // The carrier gives no access code: straight back to SMS login.
        val refused = Robolectric.buildActivity(QuickLoginActivity::class.java).setup().get()
        assertStarted(SmsLoginActivity::class.java)
        assertTrue(refused.isFinishing)

        // An access code that names no number: the server refuses, and SMS login opens.
        quickLogin.setOnePassResult("access-code")
        val quick = Robolectric.buildActivity(QuickLoginActivity::class.java).setup().get()
        assertStarted(SmsLoginActivity::class.java)
        assertTrue(quick.isFinishing)
        assertFalse(loginService.isLogin())
        assertEquals("本机号码认证失败，请使用短信验证码登录", ShadowToast.getTextOfLatestToast())

        // The carrier grants its number: the server logs it in, and the login is saved.
        quickLogin.setOnePassResult("13900000014")
        val granted = Robolectric.buildActivity(QuickLoginActivity::class.java).setup().get()
        assertStarted(IdentitySelectActivity::class.java)
        assertTrue(granted.isFinishing)
        assertEquals("13900000014", user(loginService.getLoginData()!!.userId).phone)
    }

    @Test
    fun identitySelectionSavesTheChosenIdentity() {
        val login = Server.login("13900000015")
        val screen = Robolectric.buildActivity(IdentitySelectActivity::class.java).setup().get()
        val next = screen.view<TextView>("tv_next")
        val list = screen.view<RecyclerView>("recycler_view")
        // Selection is single: tapping row 1 after row 0 leaves only row 1 selected.
        tap(list.item(0).parent as View)
        tap(list.item(1).parent as View)
        assertTrue(next.isEnabled)
        assertEquals("护士", list.item(1).text)
        assertTrue(list.item(1).isSelected)
        assertFalse(list.item(0).isSelected)

        tap(next)
        assertStarted(MainActivity::class.java)
        // The chosen identity is saved both on the server and in the local login data.
        assertEquals("护士", user(login.userId).identity)
        assertEquals(true, loginService.getLoginData()!!.hasSelectIdentity)
        assertEquals("护士", loginService.getLoginData()!!.identity)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun subjectSelectionNeedsOneSubjectAndSavesThem() {
        val login = Server.login("13900000016")
        val screen = Robolectric.buildActivity(SubjectSelectActivity::class.java).setup().get()
        val next = screen.view<TextView>("tv_next")
        val list = screen.view<RecyclerView>("recycler_view")
        // Tapping row 0 twice selects it and then clears it; next is enabled only while at least
        // one row is selected.
        tap(list.item(0).parent as View)
        assertTrue(next.isEnabled)
        tap(list.item(0).parent as View)
        assertFalse(next.isEnabled)
        // In the server's list, the rows at positions 2 and 4 are saved as subject ids 3 and 5.
        tap(list.item(2).parent as View)
        tap(list.item(4).parent as View)

        tap(next)
        val main = started()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The main screen opens with CLEAR_TASK, so no login screen is left behind it.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(listOf(3, 5), user(login.userId).subjectIds)
        assertEquals(true, loginService.getLoginData()!!.hasSelectSubject)
    }

    @Test
    fun ncmeAuthorisationNeedsTheTickAndKeepsTheFlag() {
        val login = Server.login("13900000017")
        val screen = Robolectric.buildActivity(AccreditActivity::class.java).setup().get()
        val agree = screen.view<TextView>("tv_agree")
        // Agreeing without the tick only shows a toast, and the server's flag stays false.
        tap(agree)
        assertEquals("请同意并勾选《授权须知》", ShadowToast.getTextOfLatestToast())
        assertFalse(user(login.userId).hasAgreeNcme)

        // Once ticked, agreeing saves the flag on both sides and opens the main screen.
        tap(screen.view("iv_protocol"))
        tap(agree)
        assertStarted(MainActivity::class.java)
        assertTrue(user(login.userId).hasAgreeNcme)
        assertEquals(true, loginService.getLoginData()!!.hasAgreeNcme)
        assertTrue(screen.isFinishing)

        // A fresh screen shows that the register link leads to the first account step and that
        // cancel closes the screen.
        val other = Robolectric.buildActivity(AccreditActivity::class.java).setup().get()
        tap(other.view("tv_to_register"))
        assertStarted(FirstStepActivity::class.java)
        tap(other.view("tv_cancel"))
        assertTrue(other.isFinishing)
    }

    @Test
    fun ncmeAccountStepsCheckTheirFieldsAndLeadOn() {
        // Set before the screens are built, because the second step shows this number.
        LoginConstants.instance.mobile = "13900000018"
        val first = Robolectric.buildActivity(FirstStepActivity::class.java).setup().get()
        val firstNext = first.view<TextView>("tv_next")
        // The first step checks the name before the ID number; thirteen characters are refused,
        // while eighteen ending in X pass.
        tap(firstNext)
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        first.view<EditText>("et_name").setText("王医生")
        first.view<EditText>("et_id_card").setText("1101051949123")
        tap(firstNext)
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast())
        first.view<EditText>("et_id_card").setText("11010519491231002X")
        tap(firstNext)
        assertStarted(SecondStepActivity::class.java)

        val second = Robolectric.buildActivity(SecondStepActivity::class.java).setup().get()
        assertEquals("13900000018", second.view<TextView>("tv_phone_num").text.toString())
        val secondNext = second.view<TextView>("tv_next")
        // Checks run in order: empty password, then mismatch, then the agreement tick; only when
        // all pass does authorisation open.
        tap(secondNext)
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        second.view<EditText>("et_pass_word").setText("secret1")
        second.view<EditText>("et_pass_word_again").setText("secret2")
        tap(secondNext)
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        second.view<EditText>("et_pass_word_again").setText("secret1")
        tap(secondNext)
        assertEquals("请同意并勾选《授权须知》", ShadowToast.getTextOfLatestToast())
        tap(second.view("iv_protocol"))
        tap(secondNext)
        assertStarted(AccreditActivity::class.java)
    }
}
