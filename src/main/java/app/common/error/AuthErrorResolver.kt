package app.common.error

/** How account details and errors are shown to the user. */
object AuthErrorResolver {

    /** Keeps the first letter of the name and the domain: "reader@example.com" becomes "r*****@example.com". */
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        return if (at < 1) email else email.take(1) + "*".repeat(at - 1) + email.substring(at)
    }
}
