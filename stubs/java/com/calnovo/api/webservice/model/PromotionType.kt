// Stand-in for the back end's web-service model: the introductory offer of a subscription.
package com.calnovo.api.webservice.model

enum class PromotionType {
    FreeTrialOffer,
    SinglePaymentIntroductoryOffer,
    RecurrentPaymentIntroductoryOffer
}
