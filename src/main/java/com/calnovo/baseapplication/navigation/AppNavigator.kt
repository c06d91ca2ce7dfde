/*
 * Lists the destinations a presenter can ask for, and AppNavigatorImpl turns each into an activity
 * start. Parameters marked @StringRes are resource ids that the implementation resolves, while
 * plain String ones are used as given. Sign-in and sign-up default to SIGN_IN_REQUEST_CODE, and
 * issue profile and payment information use the fixed codes below, so the calling activity checks
 * these values in onActivityResult.
 */
package com.calnovo.baseapplication.navigation

import androidx.annotation.StringRes
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams

/** Where the app's screens lead. */
interface AppNavigator {
    fun navigateToScreen(title: String, screenName: String)
    fun navigateToTermsOfService(@StringRes title: Int, url: String)
    fun navigateToPrivacyPolicy(@StringRes title: Int, url: String)
    fun navigateToThirdPartyLibraries()
    fun navigateToCCPA(@StringRes title: Int, @StringRes url: Int)
    fun navigateToDoNotSellMyData(@StringRes title: Int, @StringRes url: Int)
    fun navigateToChangePassword()
    /**
     * Sets the result first, then closes the current screen.
     */
    fun finishWithResult(resultCode: Int)
    fun navigateToSyncLibrary()
    fun navigateToSignInForResult(title: String, sourceScreen: String, requestCode: Int = SIGN_IN_REQUEST_CODE)
    fun navigateToSignUpForResult(sourceScreen: String, partial: Boolean, requestCode: Int = SIGN_IN_REQUEST_CODE)
    fun navigateToForgotPassword()
    /**
     * The result comes back with the caller's own requestCode.
     */
    fun navigateToHomeAndSelectLibraryTab(requestCode: Int)
    fun navigateToGiapMigrationInfo()
    fun navigateToPaymentSummary(sourceScreen: String)
    fun navigateToPaymentInformation(action: String, sourceScreen: String, paymentType: String)
    fun navigateToRestorePurchases()
    fun navigateToFollowedList(listType: String, title: String, contentType: String, offset: Int, userId: String, followed: Boolean)
    fun navigateToInternationalStore()
    fun navigateToExternalUrl(@StringRes title: Int, @StringRes url: Int)
    /**
     * Parameters are appended in the map's iteration order;
     * DeviceMetadataMapper.mapDeviceMetadataToQueryParams builds a linkedMapOf, which keeps a
     * fixed order.
     */
    fun navigateToContactUsUrl(@StringRes title: Int, @StringRes url: Int, queryParams: Map<String, String>)
    fun navigateToIssueProfile(issueViewParams: IssueViewParams)
    fun navigateToStoreList(listType: String, code: String, title: String?, campaignCode: String?)
    fun navigateToUri(uri: String)
    fun navigateToIssueCover(publicationName: String, coverImage: String)
    fun navigateToIssueList(listCode: Int, publicationId: Int)
    fun navigateToRecommendations(title: String, publicationId: Int)
    fun navigateToTocList(issueId: Int, publicationId: Int)
    /**
     * All four ids are string resources; content is sent as the mail body, such as the text of
     * DeviceMetadataMapper.mapDeviceMetadataToEmailContent.
     */
    fun navigateToContactUsEmail(@StringRes email: Int, @StringRes chooserTitle: Int, @StringRes subject: Int, @StringRes noEmailApp: Int, content: String)

    companion object {
        // These codes differ from each other, so a result can be matched to the request that made
        // it.
        const val SIGN_IN_REQUEST_CODE = 1001
        const val ISSUE_PROFILE_REQUEST_CODE = 1012
        const val PAYMENT_INFORMATION_REQUEST_CODE = 1003
    }
}
