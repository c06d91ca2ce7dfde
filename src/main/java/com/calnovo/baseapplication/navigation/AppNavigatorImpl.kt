/*
 * Implements AppNavigator on one Activity, which starts every intent and whose result and finish
 * are set. Screens with known classes get explicit intents; the others use named(), an implicit
 * intent whose action is the package name, ".action." and a constant below, so each needs a
 * matching intent filter or startActivity throws ActivityNotFoundException. Web pages open with
 * ACTION_VIEW and carry the resolved title as EXTRA_TITLE. Extra keys are plain strings, which the
 * receiving screens must read under the same names.
 */
package com.calnovo.baseapplication.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.LibrarySyncActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.NavigationListActivity

/**
 * Opens the app's own screens with explicit intents, web pages with ACTION_VIEW and mail with
 * ACTION_SENDTO. A destination that this app does not hold is started as an intent naming it.
 */
class AppNavigatorImpl(private val activity: Activity) : AppNavigator {

    override fun navigateToScreen(title: String, screenName: String) {
        activity.startActivity(NavigationListActivity.intent(activity, title, screenName))
    }

    /**
     * Terms and privacy take a ready url; CCPA, do-not-sell and external urls take a resource id
     * resolved with getString first.
     */
    override fun navigateToTermsOfService(title: Int, url: String) = openUrl(title, url)

    override fun navigateToPrivacyPolicy(title: Int, url: String) = openUrl(title, url)

    override fun navigateToThirdPartyLibraries() = startNamed(THIRD_PARTY_LIBRARIES)

    override fun navigateToCCPA(title: Int, url: Int) = openUrl(title, activity.getString(url))

    override fun navigateToDoNotSellMyData(title: Int, url: Int) = openUrl(title, activity.getString(url))

    override fun navigateToChangePassword() = startNamed(CHANGE_PASSWORD)

    override fun finishWithResult(resultCode: Int) {
        // setResult comes before finish so the caller receives the code.
        activity.setResult(resultCode)
        activity.finish()
    }

    override fun navigateToSyncLibrary() {
        activity.startActivity(Intent(activity, LibrarySyncActivity::class.java))
    }

    /**
     * Sign-in and sign-up open the same AuthenticationActivity; only sign-up sets EXTRA_SIGN_UP
     * true, and only sign-in sends a title.
     */
    override fun navigateToSignInForResult(title: String, sourceScreen: String, requestCode: Int) {
        activity.startActivityForResult(
            Intent(activity, AuthenticationActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SOURCE_SCREEN, sourceScreen),
            requestCode
        )
    }

    override fun navigateToSignUpForResult(sourceScreen: String, partial: Boolean, requestCode: Int) {
        activity.startActivityForResult(
            Intent(activity, AuthenticationActivity::class.java).putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
                .putExtra(AuthenticationActivity.EXTRA_SIGN_UP, true).putExtra(AuthenticationActivity.EXTRA_PARTIAL, partial),
            requestCode
        )
    }

    override fun navigateToForgotPassword() = startNamed(FORGOT_PASSWORD)

    override fun navigateToHomeAndSelectLibraryTab(requestCode: Int) {
        // HomeActivity gets "LIBRARY" under TAB_MENU_ID_EXTRA.
        activity.startActivityForResult(Intent(activity, HomeActivity::class.java).putExtra(EXTRA_TAB, LIBRARY_TAB), requestCode)
    }

    override fun navigateToGiapMigrationInfo() = startNamed(GIAP_MIGRATION_INFO)

    override fun navigateToPaymentSummary(sourceScreen: String) {
        // The key is a literal here, so it must match what PaymentSummaryActivity reads.
        activity.startActivity(Intent(activity, PaymentSummaryActivity::class.java).putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", sourceScreen))
    }

    override fun navigateToPaymentInformation(action: String, sourceScreen: String, paymentType: String) {
        // The result comes back with PAYMENT_INFORMATION_REQUEST_CODE.
        activity.startActivityForResult(
            named(PAYMENT_INFORMATION).putExtra("ACTION", action).putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
                .putExtra("PAYMENT_TYPE", paymentType), AppNavigator.PAYMENT_INFORMATION_REQUEST_CODE
        )
    }

    override fun navigateToRestorePurchases() = startNamed(RESTORE_PURCHASES)

    override fun navigateToFollowedList(
        listType: String, title: String, contentType: String, offset: Int, userId: String, followed: Boolean
    ) {
        // offset and followed are stored as Int and Boolean extras, so the receiver reads them
        // with the matching typed getters.
        activity.startActivity(
            named(FOLLOWED_LIST).putExtra("LIST_TYPE", listType).putExtra(EXTRA_TITLE, title)
                .putExtra("CONTENT_TYPE", contentType).putExtra("OFFSET", offset)
                .putExtra("USER_ID", userId).putExtra("FOLLOWED", followed)
        )
    }

    override fun navigateToInternationalStore() = startNamed(INTERNATIONAL_STORE)

    override fun navigateToExternalUrl(title: Int, url: Int) = openUrl(title, activity.getString(url))

    override fun navigateToContactUsUrl(title: Int, url: Int, queryParams: Map<String, String>) {
        // appendQueryParameter encodes each pair and keeps any query already in the url: a base
        // url with app_name=Reader and os_version=14 becomes base?app_name=Reader&os_version=14.
        val uri = Uri.parse(activity.getString(url)).buildUpon()
        queryParams.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        openUrl(title, uri.build().toString())
    }

    override fun navigateToIssueProfile(issueViewParams: IssueViewParams) {
        activity.startActivityForResult(
            Intent(activity, MagazineProfileActivity::class.java).putExtra("EXTRA_ISSUE_VIEW", issueViewParams),
            AppNavigator.ISSUE_PROFILE_REQUEST_CODE
        )
    }

    override fun navigateToStoreList(listType: String, code: String, title: String?, campaignCode: String?) {
        // title and campaignCode may be null and are then stored as null extras.
        activity.startActivity(
            named(STORE_LIST).putExtra("LIST_TYPE", listType).putExtra("LIST_CODE", code).putExtra(EXTRA_TITLE, title)
                .putExtra("EXTRA_CAMPAIGN_CODE", campaignCode)
        )
    }

    override fun navigateToUri(uri: String) {
        // The string is parsed as given and opened by whichever app handles its scheme.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    override fun navigateToIssueCover(publicationName: String, coverImage: String) {
        activity.startActivity(named(ISSUE_COVER).putExtra(EXTRA_TITLE, publicationName).putExtra("COVER_IMAGE", coverImage))
    }

    override fun navigateToIssueList(listCode: Int, publicationId: Int) {
        activity.startActivity(named(ISSUE_LIST).putExtra("LIST_CODE", listCode).putExtra(EXTRA_PUBLICATION_ID, publicationId))
    }

    override fun navigateToRecommendations(title: String, publicationId: Int) {
        activity.startActivity(named(RECOMMENDATIONS).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_PUBLICATION_ID, publicationId))
    }

    override fun navigateToTocList(issueId: Int, publicationId: Int) {
        activity.startActivity(named(TOC_LIST).putExtra("ISSUE_ID", issueId).putExtra(EXTRA_PUBLICATION_ID, publicationId))
    }

    override fun navigateToContactUsEmail(email: Int, chooserTitle: Int, subject: Int, noEmailApp: Int, content: String) {
        // ACTION_SENDTO with a mailto address limits the handlers to mail apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(subject))
            .putExtra(Intent.EXTRA_TEXT, content)
        // resolveActivity gives null when no app takes the mail intent, and the toast then
        // replaces the chooser.
        if (intent.resolveActivity(activity.packageManager) == null) {
            Toast.makeText(activity, noEmailApp, Toast.LENGTH_LONG).show()
        } else {
            activity.startActivity(Intent.createChooser(intent, activity.getString(chooserTitle)))
        }
    }

    /**
     * Shared by terms, privacy, CCPA, do-not-sell, external and contact-us pages.
     */
    private fun openUrl(title: Int, url: String) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, activity.getString(title))
        )
    }

    /**
     * For a package p and TOC_LIST the action is "p.action.TOC_LIST".
     */
    private fun named(destination: String) = Intent("${activity.packageName}.action.$destination")

    /**
     * Used for destinations that need no extras.
     */
    private fun startNamed(destination: String) = activity.startActivity(named(destination))

    companion object {
        // Same "TITLE" key that NavigationListActivity reads for its toolbar title.
        const val EXTRA_TITLE = "TITLE"
        const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN"
        const val EXTRA_TAB = "TAB_MENU_ID_EXTRA"
        const val LIBRARY_TAB = "LIBRARY"
        const val FORGOT_PASSWORD = "FORGOT_PASSWORD"
        const val CHANGE_PASSWORD = "CHANGE_PASSWORD"
        const val THIRD_PARTY_LIBRARIES = "THIRD_PARTY_LIBRARIES"
        const val GIAP_MIGRATION_INFO = "GIAP_MIGRATION_INFO"
        const val PAYMENT_INFORMATION = "PAYMENT_INFORMATION"
        const val RESTORE_PURCHASES = "RESTORE_PURCHASES"
        const val FOLLOWED_LIST = "FOLLOWED_LIST"
        const val INTERNATIONAL_STORE = "INTERNATIONAL_STORE"
        const val EXTRA_PUBLICATION_ID = "PUBLICATION_ID"
        const val ISSUE_COVER = "ISSUE_COVER"
        const val ISSUE_LIST = "ISSUE_LIST"
        const val RECOMMENDATIONS = "RECOMMENDATIONS"
        const val TOC_LIST = "TOC_LIST"
        const val STORE_LIST = "STORE_LIST"
    }
}
