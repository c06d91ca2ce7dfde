// Stand-in for the Gigya sign-in SDK (not served here): it only keeps whether a session is open.
package com.gigya.android.sdk

class Gigya private constructor() {

    private var loggedIn = true

    fun isLoggedIn() = loggedIn

    fun login() {
        loggedIn = true
    }

    fun logout() {
        loggedIn = false
    }

    companion object {
        private val instance = Gigya()

        @JvmStatic
        fun getInstance() = instance
    }
}
