/*
 * Drives the profile screen and the nickname editor against the shared test server. It checks that
 * a picked avatar is uploaded, stored in the login and served back byte for byte, and that
 * nicknames are checked on the device, saved at the server and copied into the login. Each test
 * logs in its own phone number first, so the server holds a separate user per test. Results are
 * read from two places: the login kept by LoginServiceImp, and the server's state, which is read
 * under its lock because requests change it while the test runs.
 */
package com.brivonex.mine

import android.app.Activity
import android.graphics.Bitmap
import android.widget.TextView
import com.brivonex.commres.edittext.ClearableEditText
import com.brivonex.login.service.LoginServiceImp
import com.brivonex.mine.ui.userinfo.EditNickNameActivity
import com.brivonex.mine.ui.userinfo.UserInfoActivity
import com.brivonex.testing.Server
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class UserInfoTest {
    /**
     * The test reads the stored login through its own instance, and the assertions rely on it
     * seeing whatever the screens saved.
     */
    private val loginService = LoginServiceImp()

    /**
     * Gets the server from Server.start() and looks the user up in its state while holding the
     * state's lock. The !! fails the test if the id is unknown there.
     */
    private fun serverUser(userId: String) = Server.start().state().let { synchronized(it) { it.users[userId]!! } }

    @Test
    fun avatarIsPickedUploadedAndKeptAndNicknameLeadsToItsEditor() {
        val login = Server.login("13800000010")
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        assertEquals(login.userName, screen.findViewById<TextView>(R.id.tv_nick).text.toString())

        // The selector ignores a second request within 800 ms of real time (another test may have made one).
        Thread.sleep(800)
        tap(screen.findViewById(R.id.cl_avatar))
        // Tapping the avatar row must have started the picture selector for a result. The test
        // answers that request itself instead of running the selector.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PictureSelectorActivity::class.java.name, picker.intent.component!!.className)
        // A real 4×4 PNG is written so the later download can be compared with its exact bytes.
        // The media is marked compressed with compressPath set, and that path is the file whose
        // bytes the server must end up serving.
        val picture = File.createTempFile("avatar", ".png")
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream(picture))
        val media = LocalMedia().apply { compressPath = picture.path; isCompressed = true }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))

        // The upload finishes asynchronously, so the test polls until the login carries an avatar
        // URL. It then checks that the server recorded the same URL and that fetching the URL
        // returns the picture's bytes.
        waitUntil { loginService.getLoginData()!!.avatar != null }
        val avatar = loginService.getLoginData()!!.avatar
        assertEquals(avatar, serverUser(login.userId).avatar)
        OkHttpClient().newCall(Request.Builder().url(avatar).build()).execute().use {
            assertArrayEquals(picture.readBytes(), it.body!!.bytes())
        }

        tap(screen.findViewById(R.id.cl_nick))
        // The test plays the editor's part: it saves a new name into the login and returns
        // RESULT_OK with no data. The screen therefore has to reread the name from the login to
        // show it.
        val editor = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EditNickNameActivity::class.java.name, editor.intent.component!!.className)
        loginService.saveLoginData(loginService.getLoginData()!!.apply { userName = "改过的" })
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, null)
        assertEquals("改过的", screen.findViewById<TextView>(R.id.tv_nick).text.toString())
    }

    @Test
    fun nicknameIsCheckedThenSavedAtTheServerAndInTheLogin() {
        val login = Server.login("13800000011")
        val screen = Robolectric.buildActivity(EditNickNameActivity::class.java).setup().get()
        val input = screen.findViewById<ClearableEditText>(R.id.et_nick)
        val complete = screen.rootDelegate.titleBar.rightView
        assertEquals(screen.getString(R.string.comm_complete), complete.text.toString())

        // Input that is blank once trimmed and input with disallowed characters each get their own
        // toast on the device, and the screen stays open.
        input.setText("   ")
        tap(complete)
        assertEquals(screen.getString(R.string.mine_min_nick_tip), ShadowToast.getTextOfLatestToast())
        input.setText("no spaces!")
        tap(complete)
        assertEquals(screen.getString(R.string.mine_nick_invalid_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        // The accepted name is saved without its surrounding spaces.
        input.setText(" 医生Li2 ")
        tap(complete)
        // The screen finishes with RESULT_OK only after the server accepts the name. The login's
        // token must survive the name change.
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("医生Li2", loginService.getLoginData()!!.userName)
        assertEquals(login.token, loginService.getLoginData()!!.token)
        assertEquals("医生Li2", serverUser(login.userId).userName)
    }

    @Test
    fun nicknameTheServerRefusesLeavesTheLoginAsItWas() {
        val login = Server.login("13800000012")
        val screen = Robolectric.buildActivity(EditNickNameActivity::class.java).setup().get()
        // Seventeen characters pass the device's checks, but the server refuses them. The test
        // waits until the server's message shows as the toast, then checks the stored login keeps
        // its old name and stays logged in.
        screen.findViewById<ClearableEditText>(R.id.et_nick).setText("名".repeat(17))
        tap(screen.rootDelegate.titleBar.rightView)
        waitUntil { ShadowToast.getTextOfLatestToast() == "昵称最多16个字" }
        assertFalse(screen.isFinishing)
        assertEquals(login.userName, loginService.getLoginData()!!.userName)
        assertTrue(loginService.isLogin())
    }
}
