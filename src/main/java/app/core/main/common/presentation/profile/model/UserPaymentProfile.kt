package app.core.main.common.presentation.profile.model

/** The payment method a user keeps on file: a card ([last4]) or PayPal ([emailPaypal]), with its billing address. */
data class UserPaymentProfile(
    val id: Long,
    val provider: String?,
    val firstName: String?,
    val lastName: String?,
    val last4: String?,
    val emailPaypal: String?,
    val address: String?,
    val city: String?,
    val provinceCode: String?,
    val countryCode: String?
)
