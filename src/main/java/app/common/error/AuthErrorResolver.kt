package app.common.error

import android.content.Context
import com.audiencemedia.app1011.R

/** How account details and errors are shown to the user. */
object AuthErrorResolver {

    /** Keeps the first letter of the name and the domain: "reader@example.com" becomes "r*****@example.com". */
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        return if (at < 1) email else email.take(1) + "*".repeat(at - 1) + email.substring(at)
    }

    /** The app's text for a back-end error code, else the back end's own [message]. */
    fun getErrorFromResource(context: Context, internalError: String, message: String): String = when (internalError) {
        "invalid_credentials" -> context.getString(R.string.authentication_wrong_password)
        "user_not_found" -> context.getString(R.string.authentication_user_not_found)
        else -> message
    }
}
