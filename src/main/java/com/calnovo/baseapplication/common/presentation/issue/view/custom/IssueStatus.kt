/*
 * Models each state the issue profile can render: loading, a single-issue offer, a subscription
 * offer, hidden, or an error. Each state carries only the fields its buttons need.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

/** What the issue profile's buttons show; a null title hides the button. */
sealed class IssueStatus {
    class Loading(val cancelable: Boolean) : IssueStatus()

    class SingleIssue(val title: String?, val price: String? = null, val isFree: Boolean? = null, val hasVat: Boolean? = null) :
        IssueStatus()

    class Subscription(
        val title: String?,
        val hasOffer: Boolean? = null,
        val regularPeriod: String? = null,
        val offerPeriod: String? = null,
        val offerPrice: String? = null,
        val regularPrice: String? = null,
        val issuesCount: Int? = null,
        val hasVat: Boolean? = null,
        val oldPrice: String? = null,
        val disclaimerText: String? = null
    ) : IssueStatus()

    /**
     * A single shared instance, since this state carries no data.
     */
    object Hide : IssueStatus()

    /**
     * The ids are optional and default to null.
     */
    class Error(val errorType: IssueErrorType, val publicationId: Int? = null, val issueId: Int? = null) : IssueStatus()
}

/**
 * The kinds of failure an Error state can report.
 */
enum class IssueErrorType {
    UnexpectedError, NetworkError, GoogleInApp, MagazineSubscription, BillingUnavailable, ItemAlreadyOwned,
    ItemUnavailable, CheckoutError, Forbidden, FollowPublication
}
