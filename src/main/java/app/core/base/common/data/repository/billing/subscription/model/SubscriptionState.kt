package app.core.base.common.data.repository.billing.subscription.model

import com.calnovo.api.webservice.model.response.SubscriptionDto

/** The subscriptions sold for a publication, and whether the user already holds one. */
data class SubscriptionState(val subscriptions: List<SubscriptionDto>, val subscribed: Boolean)
