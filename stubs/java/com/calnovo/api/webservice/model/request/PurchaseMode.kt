// Stand-in for the back end's web-service model: what a purchase buys.
package com.calnovo.api.webservice.model.request

enum class PurchaseMode {
    SINGLE_ISSUE,
    SUBSCRIPTION
}
