package app.listeners

/** Told when sign-up has created the account and signed the user in. */
interface LoginDoneListener {
    fun onLoginDone()
}
