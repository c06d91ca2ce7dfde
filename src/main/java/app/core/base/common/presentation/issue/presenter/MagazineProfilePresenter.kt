/*
 * All back-end work goes through runTask with a success and an error handler, and many failures
 * end in onError, which maps an IOException to a network error and anything else to an unexpected
 * one. getIssueDetail must run first: it stores the issue and, via render, the Status snapshot,
 * and the click handlers do nothing until both exist. A purchase records purchaseMode, and for a
 * signed-out user signIn switches the purchase buttons off before opening sign-in.
 * refreshMagazineStatus later reloads the snapshot and, when the view is being recreated and the
 * issue is still not owned, replays the click for the recorded mode.
 */
package app.core.base.common.presentation.issue.presenter

import android.app.Activity
import android.view.View
import app.core.base.common.data.repository.billing.subscription.model.SubscriptionState
import app.core.base.common.presentation.issue.model.IssueDetailView
import app.domain.repository.user.UserManagerRepository
import com.audiencemedia.app1011.R
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.mapper.toIssueViewParams
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.core.presentation.base.presenter.BasePresenter
import com.calnovo.database.repository.NewsstandsDatabaseRepository
import com.calnovo.networking.repository.NewsstandsApiRepository
import magazine.profile.MagazineProfileInteractor
import store.billing.StoreBilling
import java.io.IOException
import javax.inject.Inject

/**
 * The issue profile: loads an issue with its lists from the back end, says which buttons it offers
 * (read, add to library, buy, subscribe) and carries out each, signing in first where the store
 * needs an account.
 */
class MagazineProfilePresenter @Inject constructor(
    private val view: MagazineProfileView,
    private val interactor: MagazineProfileInteractor,
    private val api: NewsstandsApiRepository,
    private val newsstands: NewsstandsDatabaseRepository,
    private val billing: StoreBilling,
    private val navigator: AppNavigator,
    private val userManager: UserManagerRepository,
    private val configuration: ConfigurationRepository,
    private val resources: ResourcesRepository,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    /** What the user set out to buy; kept across sign-in so the purchase goes on afterwards. */
    var purchaseMode: PurchaseMode? = null

    /**
     * Both flags are read from the configuration on every access; hasFollowPublication decides
     * whether getIssueDetail loads the follow state.
     */
    val hasShareOption get() = configuration.isSharingEnabled()
    val hasFollowPublication get() = configuration.isFavoritesEnabled()

    /**
     * Both stay null until getIssueDetail succeeds; issue is set there and status inside render,
     * so each click handler checks both before acting.
     */
    private var issue: IssueDetailView? = null
    private var status: Status? = null
    /**
     * Kept from getIssueDetail for buy's tracking and for the subscription click that
     * refreshMagazineStatus replays.
     */
    private var campaignCode: String? = null
    /**
     * Cleared by signIn and set again only by enablePurchaseListeners; while false, both purchase
     * click handlers ignore taps, the replayed one included.
     */
    private var purchaseListenersEnabled = true

    /**
     * One snapshot of the three answers loadStatus fetches; only the first entry of subscriptions
     * drives the buttons and the subscription click.
     */
    private class Status(val owned: Boolean, val subscriptions: List<SubscriptionDto>, val subscribed: Boolean)

    /**
     * Turns the purchase buttons back on and does no loading of its own.
     */
    fun initializePresenter() = enablePurchaseListeners()

    /** Purchase buttons are ignored from the moment another screen opens for them until a result comes back. */
    fun enablePurchaseListeners() {
        purchaseListenersEnabled = true
    }

    /** Loads the issue, or the newest of the publication when [issueId] is not given. */
    fun getIssueDetail(publicationId: Int, issueId: Int = NO_ISSUE, campaignCode: String?) {
        // Stored before the load starts, so it is in place even when loading fails.
        this.campaignCode = campaignCode
        runTask({
            val newsstandId = newsstands.getCurrentNewsstand().id
            // NO_ISSUE becomes a null issue id, which asks for the publication's newest issue; a
            // null answer becomes NoSuchElementException, which onError shows as an unexpected
            // error.
            val dto = api.getIssue(newsstandId, publicationId, issueId.takeIf { it != NO_ISSUE })
                ?: throw NoSuchElementException("No issue $issueId of publication $publicationId")
            // A second request is made only when the loaded issue is not the newest, to get the
            // newest cover; if it returns null, latestCoverImage stays null.
            val latest = if (dto.latest) dto else api.getIssue(newsstandId, publicationId, null)
            // The status is loaded in the same task, so issue data and buttons reach the screen
            // together.
            IssueDetailView(
                dto.id, dto.publicationId, dto.publicationName, dto.name, dto.cover, dto.description,
                dto.categories.map { CategoryEntity(it.id, it.name) }, dto.price, dto.vat, dto.free, dto.latest, latest?.cover
            ) to loadStatus(dto.publicationId, dto.id)
        }, { (detail, status) ->
            issue = detail
            // The issue is stored before render, and render stores the status, so the click
            // handlers become active from here on.
            view.showIssueData(detail)
            render(detail, status)
            if (hasFollowPublication) loadFollowState(detail.publicationId)
            // The follow state and the three lists load in separate tasks after the main data,
            // each hiding its own placeholder whatever the outcome.
            loadLists(detail)
            interactor.trackOpenIssueProfileEvent(
                detail.issueId, detail.publicationId, detail.publicationName.orEmpty(), view.getSourceScreen()
            )
            // Only when the screen was opened asking for the reader and the snapshot says the
            // issue is owned; openReader still asks the back end again.
            if (view.openReaderFromIntent && status.owned) {
                view.openReadLatestIssueDialog(detail)
                openReader(false)
            }
        }, ::onError, dispatchers)
    }

    /** Reloads what the user holds, then goes on with a purchase interrupted by sign-in. */
    fun refreshMagazineStatus() {
        // Without a loaded issue there is nothing to refresh, so only the status area is hidden.
        val issue = issue ?: return view.render(IssueStatus.Hide)
        runTask({ loadStatus(issue.publicationId, issue.issueId) }, { status ->
            view.render(IssueStatus.Hide)
            render(issue, status)
            // The replay passes through the click handlers, so it happens only if
            // enablePurchaseListeners has run since signIn switched them off.
            if (view.isRecreatingView && !status.owned) {
                when (purchaseMode) {
                    // With price null the store is skipped and the free route is taken; with a
                    // price such as 4.99, withoutStore is false and the click calls buy.
                    PurchaseMode.SINGLE_ISSUE -> onClickSingleIssueButton(issue.price == null)
                    PurchaseMode.SUBSCRIPTION -> onClickSubscriptionButton(campaignCode)
                    else -> {}
                }
            }
        }, ::onError, dispatchers)
    }

    /** Read when the issue is held; else buy through the store ([withoutStore] false), add it to the library, or offer it free. */
    val onClickSingleIssueButton: (Boolean) -> Unit = { withoutStore ->
        val issue = issue
        val status = status
        if (issue != null && status != null && purchaseListenersEnabled) {
            // Ownership is tested first, so an owned issue opens the reader even when withoutStore
            // is false.
            when {
                status.owned -> openReader(false)
                !withoutStore -> buy(issue)
                // Reached only with withoutStore true: a free issue is added to the library at
                // once, any other goes through the free-purchase dialog first.
                issue.isFree -> makeFreePurchase()
                else -> view.showFreePurchaseDialog(issue)
            }
        }
    }

    /** Shows the subscriptions, after a warning when this issue is not the newest: a subscription starts with that. */
    val onClickSubscriptionButton: (String?) -> Unit = { campaign ->
        val issue = issue
        val status = status
        if (issue != null && status != null && purchaseListenersEnabled) {
            // Set before any check, so purchaseMode is SUBSCRIPTION even when no subscription
            // exists or sign-in comes next.
            purchaseMode = PurchaseMode.SUBSCRIPTION
            // The same first subscription render used for the button.
            val subscription = status.subscriptions.firstOrNull()
            when {
                subscription == null -> view.showMagazineSubscriptionError()
                // Sign-in uses its own request code so its result can be told apart from a
                // single-issue sign-in.
                !userManager.isUserLogged() -> signIn(SUBSCRIPTION_SIGN_IN_REQUEST_CODE)
                else -> {
                    interactor.trackStartPurchase()
                    interactor.trackClickPurchase(
                        issue.issueId, issue.publicationId, subscription.product.type, issue.publicationName.orEmpty(),
                        subscription, subscription.prices?.firstOrNull()?.period.orEmpty(), PurchaseMode.SUBSCRIPTION,
                        campaign, view.getSourceScreen()
                    )
                    // Wrapped in a lambda so the warning dialog can call it later; the state it
                    // passes is the snapshot taken at this click.
                    val showOptions = {
                        view.showMagazineSubscriptionOptions(
                            issue, SubscriptionState(status.subscriptions, status.subscribed), issue.latestCoverImage
                        )
                    }
                    // For the newest issue the options appear at once; otherwise the warning names
                    // the publication and shows the newest cover, empty when none was loaded.
                    if (issue.isLatest) showOptions() else view.showMagazineSubscriptionWarningDialog(
                        issue.publicationName.orEmpty(), issue.latestCoverImage.orEmpty(), showOptions
                    )
                }
            }
        }
    }

    /** Adds the issue to the user's library without payment. */
    fun makeFreePurchase() {
        val issue = issue ?: return
        // Recorded while the checkout runs and cleared on success before refreshMagazineStatus, so
        // that refresh does not replay the purchase.
        purchaseMode = PurchaseMode.SINGLE_ISSUE
        interactor.trackClickCheckout(issue.publicationId, issue.issueId, issue.publicationName.orEmpty())
        view.render(IssueStatus.Loading(false))
        // The checkout's return value is not read; success alone counts.
        runTask({ api.checkout(userManager.getUserId(), issue.issueId) }, {
            purchaseMode = null
            view.render(IssueStatus.Hide)
            view.confirmMagazineCheckout()
            // Reloads the status so the button switches to reading once the back end reports
            // ownership.
            refreshMagazineStatus()
        }, { error ->
            view.render(IssueStatus.Hide)
            // Unlike onError, a failure that is not network-related is shown here as a checkout
            // error.
            view.render(IssueStatus.Error(if (error is IOException) IssueErrorType.NetworkError else IssueErrorType.CheckoutError))
        }, dispatchers)
    }

    fun cancelDownload() {
        issue?.let { interactor.cancelDownload(it.issueId) }
    }

    fun onClickShareButton() {
        issue?.let { interactor.shareMagazine(it.issueId, it.issueName.orEmpty(), it.publicationId, it.publicationName.orEmpty()) }
    }

    fun onClickFollowPublicationButton() {
        val publicationId = issue?.publicationId ?: return
        val userId = userManager.getUserId()
        // The current state is read and its opposite written in one task: following true becomes
        // setFollowing(false), and the Boolean it returns is what the view shows.
        runTask({ api.setFollowing(userId, publicationId, !api.isFollowing(userId, publicationId)) },
            view::showFollowPublication, { view.render(IssueStatus.Error(IssueErrorType.FollowPublication)) }, dispatchers)
    }

    val openIssueCover: (View, String, String) -> Unit = { _, publicationName, coverImage ->
        navigator.navigateToIssueCover(publicationName, coverImage)
    }

    val openPublicationIssueList: (Int, Int) -> Unit = { listCode, publicationId ->
        navigator.navigateToIssueList(listCode, publicationId)
    }

    val openRecommendationsList: (String, Int) -> Unit = { title, publicationId ->
        navigator.navigateToRecommendations(title, publicationId)
    }

    val openTocList: (Int, Int) -> Unit = { issueId, publicationId ->
        interactor.trackOpenTocListClickEvent(issueId, publicationId)
        navigator.navigateToTocList(issueId, publicationId)
    }

    /**
     * Tracked as a card click with no story id; the view argument is not used.
     */
    val openIssueDetail: (IssueViewParams, View, String, Int, String) -> Unit = { params, _, sourceScreen, position, listType ->
        interactor.trackClickIssueProfileCard(params.publicationId, params.issueId, position, listType, sourceScreen, null)
        navigator.navigateToIssueProfile(params)
    }

    /**
     * Unlike openIssueDetail, the source screen comes from the view and the story id is tracked;
     * only a failure to open the article reaches the view.
     */
    val openTocStory: (Int, Int, String, Int, Int) -> Unit = { storyId, position, listType, issueId, publicationId ->
        interactor.trackClickIssueProfileCard(publicationId, issueId, position, listType, view.getSourceScreen(), storyId)
        runTask({ interactor.openArticle(issueId, storyId) }, {}, { view.showDownloadError(it as Exception) }, dispatchers)
    }

    private fun loadStatus(publicationId: Int, issueId: Int): Status {
        val userId = userManager.getUserId()
        // Three back-end calls in a row inside the caller's task; owned and subscribed are asked
        // for the signed-in user, the subscriptions for the publication.
        return Status(api.isOwned(userId, publicationId, issueId), api.getSubscriptions(publicationId), api.isSubscribed(userId, publicationId))
    }

    private fun render(issue: IssueDetailView, status: Status) {
        // Stored here so the click handlers act on the same snapshot the buttons show.
        this.status = status
        view.render(
            when {
                // Owned beats free, so an owned free issue shows the read label; for a paid issue
                // hasVat is passed only when true, otherwise null.
                status.owned -> IssueStatus.SingleIssue(resources.getString(R.string.read_issue_button))
                issue.isFree -> IssueStatus.SingleIssue(resources.getString(R.string.add_library_button), isFree = true)
                else -> IssueStatus.SingleIssue(resources.getString(R.string.buy_issue_button), issue.price, false, issue.hasVat.takeIf { it })
            }
        )
        // Button and prices come from the first subscription and its first price; a subscribed
        // user, or a missing subscription or price, gets a Subscription with a null label.
        val subscription = status.subscriptions.firstOrNull()
        val price = subscription?.prices?.firstOrNull()
        // Example: price 9.99 with period month gives regularPeriod "9.99 month"; with offer price
        // 4.99 and offer period 3 months, offerPeriod is "4.99 3 months" and hasOffer is true,
        // while with no offer price hasOffer is null rather than false.
        view.render(
            if (status.subscribed || subscription == null || price == null) IssueStatus.Subscription(null)
            else IssueStatus.Subscription(
                resources.getString(R.string.subscribe_button),
                hasOffer = price.offerPrice?.let { true },
                regularPeriod = "${price.price} ${price.period}",
                offerPeriod = price.offerPeriod?.let { "${price.offerPrice} $it" },
                offerPrice = price.offerPrice,
                regularPrice = price.price,
                issuesCount = subscription.product.credits,
                hasVat = price.vat.takeIf { it },
                oldPrice = price.oldPrice,
                disclaimerText = resources.getString(R.string.subscription_disclaimer)
            )
        )
    }

    private fun loadFollowState(publicationId: Int) {
        // Failures are ignored, so the follow control keeps whatever state it had.
        runTask({ api.isFollowing(userManager.getUserId(), publicationId) }, view::showFollowPublication, {}, dispatchers)
    }

    private fun loadLists(issue: IssueDetailView) {
        runTask({ interactor.getIssueTocInformationList(issue.publicationId) }, { toc ->
            view.hideTocListGhostModeView()
            // The contents list is shown only when it belongs to this very issue and has stories;
            // its placeholder is hidden in every case.
            if (toc != null && toc.issueId == issue.issueId && toc.stories.isNotEmpty()) {
                view.showTocList(CalnovoBaseList(null, null, TOC_LIST, toc.stories), toc.issueId, issue.publicationId)
            }
        }, { view.hideTocListGhostModeView() }, dispatchers)
        runTask({
            val newsstandId = newsstands.getCurrentNewsstand().id
            // Both requests run in one task: the call with true fills the special list and the
            // call with false the recent list, and an empty list is not shown.
            api.getPublicationIssues(newsstandId, issue.publicationId, issue.issueId, true) to
                api.getPublicationIssues(newsstandId, issue.publicationId, issue.issueId, false)
        }, { (special, recent) ->
            view.hideIssuesListGhostModeView()
            if (special.isNotEmpty()) view.showSpecialIssuesList(CalnovoBaseList(null, null, SPECIAL_ISSUES_LIST, special.toParams()))
            if (recent.isNotEmpty()) view.showRecentIssuesList(CalnovoBaseList(null, null, RECENT_ISSUES_LIST, recent.toParams()))
        }, { view.hideIssuesListGhostModeView() }, dispatchers)
        // Only the recommendations placeholder is switched on here, before its load starts.
        view.showRecommendationsListGhostModeView()
        // A null answer counts as an empty list, so nothing is shown and nothing is tracked.
        runTask({ interactor.getRecommendations(issue.publicationId).orEmpty().toParams() }, { recommendations ->
            view.hideRecommendationsListGhostModeView()
            if (recommendations.isNotEmpty()) {
                interactor.trackShowRecommendActionEventYusp(recommendations)
                view.showRecommendedIssues(CalnovoBaseList(null, null, RECOMMENDATIONS_LIST, recommendations))
            }
        }, { view.hideRecommendationsListGhostModeView() }, dispatchers)
    }

    private fun List<IssueItemDto>.toParams() = map { it.toIssueViewParams() }

    private fun buy(issue: IssueDetailView) {
        // Recorded before the sign-in check so the buy can be replayed after sign-in.
        purchaseMode = PurchaseMode.SINGLE_ISSUE
        // Signed-out users go to sign-in with the app's common request code, and nothing is
        // tracked yet.
        if (!userManager.isUserLogged()) return signIn(AppNavigator.SIGN_IN_REQUEST_CODE)
        interactor.trackStartPurchase()
        interactor.trackClickPurchase(
            issue.issueId, issue.publicationId, SINGLE_ISSUE_PRODUCT, issue.publicationName.orEmpty(), null, "",
            PurchaseMode.SINGLE_ISSUE, campaignCode, view.getSourceScreen()
        )
        // When the interactor declines store purchases, the buy stops with a checkout error before
        // the store is called.
        if (!interactor.shouldHandleGooglePurchase()) return view.render(IssueStatus.Error(IssueErrorType.CheckoutError))
        // The store product id is built from the issue id, so issue 42 becomes "issue_42"; any
        // other result leaves the screen as it is.
        when (billing.purchase("issue_${issue.issueId}")) {
            // The payment is registered with the back end; only success clears purchaseMode and
            // tells the screen, while a failure goes to onError.
            StoreBilling.Result.PAID -> runTask({ api.registerPurchase(userManager.getUserId(), issue.issueId, null) }, {
                purchaseMode = null
                view.updateStorefront(Activity.RESULT_OK)
                view.onPurchaseCompleted()
            }, ::onError, dispatchers)
            StoreBilling.Result.BILLING_UNAVAILABLE -> view.render(IssueStatus.Error(IssueErrorType.BillingUnavailable))
        }
    }

    /**
     * fromCheckout is passed on to the interactor; both calls in this presenter pass false.
     */
    private fun openReader(fromCheckout: Boolean) {
        val issue = issue ?: return
        runTask({
            // Ownership is asked again before reading; a negative answer is raised as
            // SecurityException so the error handler shows Forbidden with the issue's ids, and any
            // other failure is a download error.
            if (!api.isOwned(userManager.getUserId(), issue.publicationId, issue.issueId)) throw SecurityException()
            interactor.openReader(issue.issueId, issue.publicationId, fromCheckout)
        }, {}, { error ->
            if (error is SecurityException) view.render(IssueStatus.Error(IssueErrorType.Forbidden, issue.publicationId, issue.issueId))
            else view.showDownloadError(error as Exception)
        }, dispatchers)
    }

    private fun signIn(requestCode: Int) {
        // Switched off before navigating, so taps made while sign-in is open are ignored until
        // enablePurchaseListeners runs.
        purchaseListenersEnabled = false
        navigator.navigateToSignInForResult(view.getSignInTitle(), view.getSourceScreen(), requestCode)
    }

    /**
     * Shared error path: clears the button placeholders and the status area before showing the
     * error.
     */
    private fun onError(error: Throwable) {
        view.hideButtonsGhostMode()
        view.render(IssueStatus.Hide)
        view.render(IssueStatus.Error(if (error is IOException) IssueErrorType.NetworkError else IssueErrorType.UnexpectedError))
    }

    companion object {
        /**
         * Stands for no issue id; getIssueDetail sends null in its place.
         */
        const val NO_ISSUE = -1
        /**
         * Request code for sign-in started from the subscription button; single-issue sign-in uses
         * AppNavigator.SIGN_IN_REQUEST_CODE.
         */
        const val SUBSCRIPTION_SIGN_IN_REQUEST_CODE = 1006
        /**
         * Product type tracked for single-issue buys; the subscription click tracks the
         * subscription's own product type.
         */
        const val SINGLE_ISSUE_PRODUCT = 1
        /**
         * List type tags passed to the view with each CalnovoBaseList.
         */
        const val TOC_LIST = "toc"
        const val SPECIAL_ISSUES_LIST = "1"
        const val RECENT_ISSUES_LIST = "2"
        const val RECOMMENDATIONS_LIST = "recommendations"
    }
}
