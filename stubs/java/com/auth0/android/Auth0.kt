// Stand-in for the Auth0 sign-in service, which is not rebuilt here: it keeps the web sign-in
// requests it is sent and, having no service behind it, signs no one in.
package com.auth0.android

import android.app.Activity

object Auth0 {
    val webLoginRequests = mutableListOf<String>()

    /** Starts a web sign-in from [activity]; returns the signed-in e-mail, which is always null here. */
    fun webLogin(activity: Activity, clientId: String): String? {
        webLoginRequests += clientId
        return null
    }
}
