/*
 * Drives RefreshTokenService by running its RefreshTimer by hand against saved login data. A
 * deadline 15 minutes away (15 * 60 * 1000 = 900,000 ms) triggers a refresh that replaces both
 * tokens. A deadline 2 hours away (7,200,000 ms) leaves them alone, and a refresh token the server
 * refuses clears the login. The second test checks that LoginServiceImp keeps and clears a login.
 * Separate LoginServiceImp instances read what another instance or Server.login saved, so all of
 * them share one login store.
 */
package com.brivonex.main

import com.brivonex.login.service.LoginServiceImp
import com.brivonex.main.service.RefreshTokenService
import com.brivonex.testing.Server
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RefreshTokenServiceTest {
    private val loginService = LoginServiceImp()

    /**
     * Building the service through Robolectric runs its onCreate before it is returned.
     */
    private fun service() = Robolectric.buildService(RefreshTokenService::class.java).create().get()

    @Test
    fun refreshesShortlyBeforeTheDeadlineAndLogsOutWhenRefused() {
        // Started with no login, the service's own first timer run finds nothing to refresh.
        val service = service()
        assertTrue(service.loginService is LoginServiceImp)
        // Lets the service's own first timer run finish while no login is saved, before one is
        // stored.
        Thread.sleep(100)
        val login = Server.login()
        login.deadline = System.currentTimeMillis() + 15 * 60 * 1000
        loginService.saveLoginData(login)
        // Runs one timer pass directly rather than waiting for a scheduled one.
        service.RefreshTimer().run()
        waitUntil { loginService.getLoginData()!!.refreshToken != login.refreshToken }
        assertNotEquals(login.token, loginService.getLoginData()!!.token)

        // Far from the deadline nothing is asked of the server.
        val fresh = loginService.getLoginData()!!
        fresh.deadline = System.currentTimeMillis() + 2 * 60 * 60 * 1000
        loginService.saveLoginData(fresh)
        service.RefreshTimer().run()
        // A fixed pause, since when no refresh should happen there is no change to wait for.
        Thread.sleep(300)
        waitUntil { true }
        assertTrue(loginService.getLoginData()!!.refreshToken == fresh.refreshToken)

        // The server refuses this token, and that must clear the saved login, so both getLoginData
        // and isLogin report signed out.
        service.refreshToken("not-a-token")
        waitUntil { loginService.getLoginData() == null }
        assertFalse(loginService.isLogin())
    }

    @Test
    fun loginServiceKeepsAndClearsTheLogin() {
        assertNull(loginService.getLoginData())
        val login = Server.login("13800000002")
        assertTrue(loginService.isLogin())
        assertTrue(loginService.getLoginData()!!.token == login.token)
        loginService.logout()
        assertFalse(loginService.isLogin())
    }
}
