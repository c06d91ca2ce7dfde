// Stand-in for the back end's web-service model of a user's stored payment method.
package com.calnovo.api.webservice.model.response

data class PaymentProfileDto(
    val id: Long, val provider: String?, val firstName: String?, val lastName: String?, val last4: String?,
    val emailPaypal: String?, val address: String?, val city: String?, val provinceCode: String?, val countryCode: String?
)
