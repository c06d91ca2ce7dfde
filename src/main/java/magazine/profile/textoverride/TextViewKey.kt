package magazine.profile.textoverride

/** The texts of the sign-in and sign-up forms that the configuration may replace. */
enum class TextViewKey {
    SIGN_IN_TITLE, SIGN_IN_DESCRIPTION, SIGN_IN_BUTTON, EMAIL_TIP, PASSWORD_TIP, FORGOT_BUTTON,
    SignUpTitle, SignUpDescription, CreateAccountButton, EmailHint, FirstNameHint, LastNameHint, PasswordHint, ConfirmPasswordHint
}
