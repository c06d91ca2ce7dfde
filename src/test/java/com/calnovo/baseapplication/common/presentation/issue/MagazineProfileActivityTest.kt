/*
 * Exercises MagazineProfileActivity under Robolectric: how an issue and its lists are shown, the
 * buy, free, subscribe and offer buttons, its dialogs, follow and share, errors with retries, and
 * the activity results it handles. Most tests build the screen from an intent holding
 * IssueViewParams through open, which waits until both the issue name and the single-issue button
 * are shown. They then read views through MagazineProfileBinding, bound to the content view's
 * first child. Taps idle the main looper, events come from a RecordingTracker registered before
 * each test, and api reaches the repository to set up or check ownership, following and
 * recommendations.
 */
package com.calnovo.baseapplication.common.presentation.issue

import app.profile.navigation.offline
import app.profile.navigation.online
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.profile.navigation.RecordingTracker
import app.profile.navigation.app
import app.profile.navigation.idleUntil
import app.profile.navigation.signIn
import app.ui.binding.MagazineProfileBinding
import app.core.ui.view.extensions.LoadingDialog
import com.audiencemedia.app1011.R
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MagazineProfileActivityTest {

    private val tracker = RecordingTracker()
    /**
     * A getter, so each use fetches the repository from the application component at that moment.
     */
    private val api get() = app.applicationComponent.newsstandsApiRepository()

    @Before
    fun registerTracker() {
        tracker.register()
    }

    /**
     * A null issue leaves the extra out. withoutIssueParamsShowsTheLatestIssueOfThePublication
     * adds a publication id in its place.
     */
    private fun intent(issue: IssueViewParams?) = Intent(app, MagazineProfileActivity::class.java).apply {
        issue?.let { putExtra("EXTRA_ISSUE_VIEW", it) }
    }

    private fun controller(intent: Intent): ActivityController<MagazineProfileActivity> =
        Robolectric.buildActivity(MagazineProfileActivity::class.java, intent).setup()

    /** The screen as the app opens it, once the issue and its buttons are shown. */
    private fun open(issue: IssueViewParams? = SCIENCE_APRIL, intent: Intent = intent(issue)): MagazineProfileActivity =
        controller(intent).get().also { screen -> idleUntil { screen.views.issueName.text.isNotEmpty() && screen.buttonsShown() } }

    /**
     * Binds afresh on every use to the first child of android.R.id.content, the inflated layout
     * root, so the views stay current after recreation.
     */
    private val MagazineProfileActivity.views
        get() = MagazineProfileBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    private fun MagazineProfileActivity.buttonsShown() = views.buttonsView.singleIssueButton.visibility == View.VISIBLE

    /** The text of the snackbar shown last. */
    private fun MagazineProfileActivity.snackbar(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // Collects the text of every snackbar in the tree, depth first. When several are present,
        // lastOrNull takes the one met last in child order.
        fun texts(view: View): List<String> = when {
            view.id == com.google.android.material.R.id.snackbar_text -> listOf((view as TextView).text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(window.decorView).lastOrNull()
    }

    /**
     * Null when no fragment has the tag.
     */
    private fun MagazineProfileActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun MagazineProfileActivity.tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.itemTexts(): List<String> {
        // measure(0, 0) passes UNSPECIFIED for both sizes, then layout fixes 4000 by 1000 pixels
        // so the items are created. Each item's second child is read as its text.
        measure(0, 0)
        layout(0, 0, 4000, 1000)
        return (0 until childCount).map { (getChildAt(it) as ViewGroup).getChildAt(1).let { text -> (text as TextView).text.toString() } }
    }


    @Test
    fun showsTheIssueWithItsLists() {
        // Built without open because the toolbar title is read right after setup, before any wait,
        // so the title must come from the intent's params.
        val controller = Robolectric.buildActivity(MagazineProfileActivity::class.java, intent(SCIENCE_APRIL)).setup()
        val screen = controller.get()
        assertEquals("Weekly Science", screen.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())
        idleUntil { screen.views.issueName.text.isNotEmpty() && screen.views.recommendedIssuesRecyclerview.visibility == View.VISIBLE }

        with(screen.views) {
            assertEquals("April 2026", issueName.text.toString())
            assertEquals("Science", issueCategory.text.toString())
            assertEquals(View.VISIBLE, issueCategoryIcon.visibility)
            assertTrue(issueDescription.text.startsWith("Inside Weekly Science April 2026"))
            assertEquals(View.GONE, magazineInfoGhostMode.magazizeProfileInfoGhostModeId.visibility)
            // The table of contents and the recent issues appear after the issue itself, so they
            // get a wait of their own.
            idleUntil { tocList.visibility == View.VISIBLE && recentIssuesRecyclerview.visibility == View.VISIBLE }
            assertEquals(listOf("Story 1, page 5", "Story 2, page 8", "Story 3, page 11", "Story 4, page 14", "Story 5, page 17"),
                tocList.recyclerView.itemTexts())
            assertEquals(listOf("Weekly Science\nMarch 2026"), recentIssuesRecyclerview.recyclerView.itemTexts())
            assertEquals(listOf("Weekly Science\nBest of 2025"), specialIssuesRecyclerview.recyclerView.itemTexts())
            // Only the number of recommended issues is fixed, not their titles.
            assertEquals(4, recommendedIssuesRecyclerview.recyclerView.itemTexts().size)
        }
        assertEquals(listOf("shop/issue_profile"), tracker.screens)
        // 10 is the publication id carried by SCIENCE_APRIL.
        assertEquals("10", tracker.events.single { it.first == "open_issue_profile" }.second["publication_id"])

        // Tapping the category container opens the category dialog.
        screen.tap(screen.views.issueCategoryContainer)
        assertNotNull(screen.dialog("CategoryDialogs"))
    }

    @Test
    fun withoutIssueParamsShowsTheLatestIssueOfThePublication() {
        // Without EXTRA_ISSUE_VIEW, the screen gets only a publication id and shows that
        // publication's latest issue, the same issue as SCIENCE_APRIL.
        val screen = open(null, intent(null).putExtra("EXTRA_PUBLICATION_IDENTIFIER", 10))
        assertEquals("April 2026", screen.views.issueName.text.toString())
    }

    @Test
    fun buyingGoesToTheStoreWhichAnswersUnpaid() {
        // Signed in, so the buy tap goes straight to billing instead of starting sign-in for
        // result with request code 1001.
        signIn()
        val screen = open()
        with(screen.views.buttonsView) {
            assertEquals("Buy issue", singleIssueButton.text.toString())
            assertEquals("$4.99", singleIssuePrice.text.toString())
            assertEquals("VAT included", singleIssueVat.text.toString())
            screen.tap(singleIssueButton)
        }
        // Billing answers unpaid here, so the screen reports purchases unavailable and the tap is
        // still tracked.
        assertEquals("Purchases are not available on this device", screen.snackbar())
        assertEquals("click_issue_purchase", tracker.events.last().first)
    }

    @Test
    fun addingAFreeIssueConfirmsAndThenReads() {
        // OCEAN_APRIL is free: it shows Add to library and hides the subscribe button.
        val screen = open(OCEAN_APRIL)
        val button = screen.views.buttonsView.singleIssueButton
        assertEquals("Add to library", button.text.toString())
        assertEquals(View.GONE, screen.views.buttonsView.subscribeButton.visibility)

        screen.tap(button)
        // Adding is asynchronous. Once it is done the same button reads Read, a toast confirms,
        // and RESULT_OK is set for the caller.
        idleUntil { button.text.toString() == "Read" }
        assertEquals("The issue is in your library", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // A second tap opens the issue in the SDK's engine, with id 200 as in OCEAN_APRIL.
        screen.tap(button)
        idleUntil { CalnovoPro.sdk().engine.openIssueId == 200 }
    }

    @Test
    fun openReaderExtraOpensAnOwnedIssue() {
        // Marks issue 201 as owned before opening, so EXTRA_OPEN_READER opens it in the reader
        // without any tap.
        api.checkout("", 201)
        open(GARDEN_APRIL, intent(GARDEN_APRIL).putExtra("EXTRA_OPEN_READER", true))
        idleUntil { CalnovoPro.sdk().engine.openIssueId == 201 }
    }

    @Test
    fun subscribingShowsTheOptions() {
        signIn()
        val screen = open()
        with(screen.views.buttonsView) {
            assertEquals("Subscribe", subscribeButton.text.toString())
            assertEquals("$49.99", subscribePrice.text.toString())
            assertEquals("$59.99", subscribeOldPrice.text.toString())
            // The old price is shown struck through by the paint flag.
            assertTrue(subscribeOldPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            assertEquals("| 52 issues", subscribeDescription.text.toString())
            assertEquals("Subscriptions renew automatically until cancelled.", disclaimerText.text.toString())
            screen.tap(subscribeButton)
        }
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        // Two subscription options are listed. The first is tapped, and with unpaid billing a
        // toast says purchases are unavailable.
        assertEquals(2, options.listView.adapter.count)
        assertEquals("Weekly Science yearly: $49.99 a year", options.listView.adapter.getItem(0))
        options.listView.performItemClick(null, 0, 0)
        assertEquals("Purchases are not available on this device", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSubscriptionOfferShowsItsTrial() {
        // SPACE_APRIL carries a subscription offer, so the offer price and trial label show and
        // the normal price container is hidden.
        with(open(SPACE_APRIL).views.buttonsView) {
            assertEquals("$29.99 a year", subscribePriceWithOffer.text.toString())
            assertEquals("$0.00 the first month", freeTrialLabel.text.toString())
            assertEquals(View.GONE, subscribePriceContainer.visibility)
        }
    }

    @Test
    fun aBackIssueWarnsBeforeTheSubscriptionOptions() {
        signIn()
        // SCIENCE_MARCH is not the latest issue, so subscribing first shows a warning, and only
        // its positive button opens the options.
        val screen = open(SCIENCE_MARCH)
        screen.tap(screen.views.buttonsView.subscribeButton)
        val warning = screen.dialog("SubscriptionWarningDialog")!!
        assertNull(screen.dialog("MultisubscriptionDialog"))
        assertEquals("This is not the latest issue of Weekly Science", warning.requireView().findViewById<TextView>(R.id.tv_title)!!.text.toString())
        screen.tap(warning.requireView().findViewById(R.id.btn_positive)!!)
        assertNotNull(screen.dialog("MultisubscriptionDialog"))
    }

    @Test
    fun theFreePurchaseDialogMakesTheFreePurchase() {
        // GARDEN_APRIL shows Buy issue but opens the free purchase dialog. Confirming it makes
        // issue 201 of publication 12 owned and turns the button into Read.
        val screen = open(GARDEN_APRIL)
        val button = screen.views.buttonsView.singleIssueButton
        assertEquals("Buy issue", button.text.toString())
        screen.tap(button)
        val dialog = screen.dialog("FreePurchaseDialog")!!
        screen.tap(dialog.requireView().findViewById(R.id.btn_positive)!!)
        idleUntil { button.text.toString() == "Read" }
        assertTrue(api.isOwned("", 12, 201))
    }

    @Test
    fun followAndShare() {
        val screen = open()
        val follow = screen.findViewById<View>(com.calnovo.sdk.R.id.toolbar_action_follow_publication)!!
        // The follow is written to the repository first, and the toolbar icon later switches to
        // the filled drawable, so each gets its own wait.
        screen.tap(follow)
        idleUntil { api.isFollowing("", 10) }
        idleUntil {
            shadowOf((follow as ImageButton).drawable).createdFromResId == com.calnovo.sdk.R.drawable.ic_follow_publication_filled
        }

        val toolbar = screen.findViewById<ViewGroup>(R.id.magazine_profile_toolbar)!!
        // The share action is found among the toolbar's children by its content description, and
        // it starts a chooser.
        screen.tap((0 until toolbar.childCount).map(toolbar::getChildAt).single { it.contentDescription == "Share" })
        val share = shadowOf(screen.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
    }

    @Test
    fun offlineTheNetworkErrorRetries() {
        val screen = open()
        offline()
        // getIssueDetail is called directly to reload while offline.
        screen.getIssueDetail()
        idleUntil { screen.snackbar() == "No internet connection. Please try again when you are online." }

        online()
        // Events are cleared so that the next open_issue_profile event can only come from the
        // retry.
        tracker.events.clear()
        screen.tap(screen.window.decorView.findViewById(com.google.android.material.R.id.snackbar_action)!!)
        idleUntil { tracker.events.any { it.first == "open_issue_profile" } }
    }

    @Test
    fun eachErrorTypeShowsItsMessage() {
        val screen = open()
        val messages = mapOf(
            IssueErrorType.UnexpectedError to "Something went wrong. Please try again.",
            IssueErrorType.NetworkError to "No internet connection. Please try again when you are online.",
            IssueErrorType.BillingUnavailable to "Purchases are not available on this device",
            IssueErrorType.ItemAlreadyOwned to "You already own this item",
            IssueErrorType.ItemUnavailable to "This item is not available for purchase",
            IssueErrorType.FollowPublication to "Something went wrong"
        )
        // Each of these error types is rendered as a snackbar, and snackbar reads the one met
        // last.
        messages.forEach { (type, message) ->
            screen.render(IssueStatus.Error(type))
            assertEquals(message, screen.snackbar())
        }
        // GoogleInApp is left out of the map because it shows an alert dialog instead of a
        // snackbar.
        screen.render(IssueStatus.Error(IssueErrorType.GoogleInApp))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Google Play could not complete the purchase. Please try again later.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aForbiddenDownloadDialogClosesOnADownloadEventAfterTheScreenWasStopped() {
        // Not signed in, so the buy tap starts sign-in for result with request code 1001.
        val controller = controller(intent(SCIENCE_APRIL))
        val screen = controller.get()
        idleUntil { screen.buttonsShown() }
        screen.tap(screen.views.buttonsView.singleIssueButton)
        assertEquals(1001, shadowOf(screen).nextStartedActivityForResult.requestCode)
        // The screen is stopped and restarted before the error, so the dialog must react to events
        // that arrive after the stop.
        controller.pause().stop().restart().resume()
        // A Forbidden error for publication 10 and issue 101 shows ForbiddenErrorDialog.
        screen.render(IssueStatus.Error(IssueErrorType.Forbidden, 10, 101))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.dialog("ForbiddenErrorDialog"))
        // A download progress event for issue 101 dismisses that dialog.
        EventBus.getDefault().post(DownloadProgressEvent(101, 50))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.dialog("ForbiddenErrorDialog"))
    }

    @Test
    fun aFailedRefreshTakesTheLoaderAway() {
        val screen = open()
        // Starts a placeholder activity for result with request 1011 so receiveResult has a
        // request to answer. RESULT_OK for it makes the screen refresh, which fails while offline.
        screen.startActivityForResult(Intent("purchase"), 1011)
        offline()
        shadowOf(screen).receiveResult(Intent("purchase"), Activity.RESULT_OK, null)
        idleUntil { screen.snackbar() == "No internet connection. Please try again when you are online." }
        // The loading dialog shown for the refresh is removed along with the error.
        assertNull(screen.dialog(LoadingDialog.TAG))
    }

    @Test
    fun aBackIssueShowsNoStoriesOfTheNewestIssue() {
        val screen = open(SCIENCE_MARCH)
        // For a back issue the table of contents placeholder is hidden, and the list stays hidden
        // as well.
        idleUntil { screen.views.tocListGhostMode.tocGhostModeId.visibility == View.GONE }
        assertEquals(View.GONE, screen.views.tocList.visibility)
    }

    @Test
    fun anIssueWithoutVatShowsNoVatLabel() {
        // SCIENCE_MARCH has a price of its own and no VAT, so the VAT label is gone.
        with(open(SCIENCE_MARCH).views.buttonsView) {
            assertEquals("$3.99", singleIssuePrice.text.toString())
            assertEquals(View.GONE, singleIssueVat.visibility)
        }
    }

    @Test
    fun aRecommendedIssueTapReachesTheRecommendations() {
        val screen = open()
        val list = screen.views.recommendedIssuesRecyclerview.recyclerView
        idleUntil { list.isShown }
        // Lays out the list so that its second child exists to tap.
        list.itemTexts()
        screen.tap(list.getChildAt(1))
        val tapped = shadowOf(screen).nextStartedActivity.getParcelableExtra<IssueViewParams>("EXTRA_ISSUE_VIEW")!!
        // The tap opens another profile, and the repository's recommendations query then yields
        // exactly one entry, for the tapped publication.
        idleUntil { api.getRecommendations(10, 1, 1, "A_ITEM_YMAL").single().publicationId == tapped.publicationId }
    }

    @Test
    fun listActionsOpenTheReaderAndOtherIssues() {
        val screen = open()
        idleUntil { screen.views.tocList.visibility == View.VISIBLE && screen.views.recentIssuesRecyclerview.visibility == View.VISIBLE }
        screen.views.tocList.recyclerView.itemTexts()
        // Tapping the second story opens article 5002 in the SDK's engine.
        screen.tap(screen.views.tocList.recyclerView.getChildAt(1))
        idleUntil { CalnovoPro.sdk().engine.openArticleId == 5002 }

        screen.views.recentIssuesRecyclerview.recyclerView.itemTexts()
        // The first recent issue opens a profile for issue 100, the SCIENCE_MARCH id.
        screen.tap(screen.views.recentIssuesRecyclerview.recyclerView.getChildAt(0))
        val issue = shadowOf(screen).nextStartedActivity
        assertEquals(100, issue.getParcelableExtra<IssueViewParams>("EXTRA_ISSUE_VIEW")!!.issueId)

        // Tapping the cover image starts the issue cover action.
        screen.tap(screen.views.issueImage)
        assertEquals("com.audiencemedia.app1011.action.ISSUE_COVER", shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun returningFromSignInGoesOnWithThePurchaseAfterRecreation() {
        val controller = controller(intent(SCIENCE_APRIL))
        idleUntil { controller.get().buttonsShown() }
        controller.get().tap(controller.get().views.buttonsView.singleIssueButton)
        val signInRequest = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(1001, signInRequest.requestCode)

        // recreate rebuilds the screen, and the presenter keeps the pending single-issue purchase
        // mode so the returning sign-in result can go on with it.
        val screen = controller.recreate().get()
        assertEquals(PurchaseMode.SINGLE_ISSUE, screen.presenter.purchaseMode)
        idleUntil { screen.buttonsShown() }
        // Signing in before RESULT_OK is delivered lets the purchase resume. Billing then answers
        // unavailable, and the screen sets RESULT_OK.
        signIn()
        shadowOf(screen).receiveResult(signInRequest.intent, Activity.RESULT_OK, null)
        idleUntil { screen.snackbar() == "Purchases are not available on this device" }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aReturnFlagIsReadOnce() {
        val screen = open()
        // Request 1007 with RESULT_OK sets isRecreatingView. Reading it returns true once, and the
        // next read returns false.
        screen.startActivityForResult(Intent("purchase"), 1007)
        shadowOf(screen).receiveResult(Intent("purchase"), Activity.RESULT_OK, null)
        assertTrue(screen.isRecreatingView)
        assertFalse(screen.isRecreatingView)
    }
}
/**
 * Params in the order issue id, publication id, publication name, issue name and cover, as the
 * tests read them. SCIENCE_APRIL is the latest issue of its publication.
 */
private val SCIENCE_APRIL = IssueViewParams(101, 10, "Weekly Science", "April 2026", "https://covers.invalid/issues/101")
/**
 * An older issue of the same publication, priced without VAT.
 */
private val SCIENCE_MARCH = IssueViewParams(100, 10, "Weekly Science", "March 2026", "https://covers.invalid/issues/100")
/**
 * A free issue that can be added straight to the library.
 */
private val OCEAN_APRIL = IssueViewParams(200, 11, "Ocean Life", "April 2026", "https://covers.invalid/issues/200")
/**
 * Bought through the free purchase dialog.
 */
private val GARDEN_APRIL = IssueViewParams(201, 12, "Garden Monthly", "April 2026", "https://covers.invalid/issues/201")
/**
 * Carries a subscription offer with a trial.
 */
private val SPACE_APRIL = IssueViewParams(202, 13, "Space Today", "April 2026", "https://covers.invalid/issues/202")
