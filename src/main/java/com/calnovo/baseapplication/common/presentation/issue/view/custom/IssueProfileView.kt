package com.calnovo.baseapplication.common.presentation.issue.view.custom

import app.core.base.common.data.repository.billing.subscription.model.SubscriptionState
import app.core.base.common.presentation.issue.model.IssueDetailView

/** A screen that sells or opens an issue: its status, purchase dialogs and errors. */
interface IssueProfileView : SubscriptionListener {
    val isRecreatingView: Boolean
    fun isForeground(): Boolean
    fun getSignInTitle(): String
    fun getSourceScreen(): String
    fun render(status: IssueStatus)
    fun openReadLatestIssueDialog(parentView: IssueDetailView)
    fun showMagazineSubscriptionOptions(parentView: IssueDetailView, subscriptionState: SubscriptionState, latestCoverImage: String?)
    fun showMagazineSubscriptionWarningDialog(publicationName: String, latestCoverImage: String, onSubscribeAction: () -> Unit)
    fun showFreePurchaseDialog(parentView: IssueDetailView)
    fun confirmMagazineCheckout()
    fun updateStorefront(result: Int)
    fun showDownloadError(exception: Exception)
    fun showMagazineSubscriptionError()
    fun onNetworkError()
    fun onUnexpectedError()
}

/** Told when a purchase made in the subscription options has completed. */
interface SubscriptionListener {
    fun onPurchaseCompleted()
}
