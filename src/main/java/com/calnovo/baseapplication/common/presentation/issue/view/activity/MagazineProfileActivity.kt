/*
 * Drives an issue profile screen. The activity reads issue or publication identifiers from its
 * launch intent and asks the injected presenter for the issue detail. The presenter then calls
 * back through view methods such as render, showIssueData and the list methods to fill in the
 * cover, description, purchase buttons and issue lists. Shimmer placeholders are shown in
 * onCreate, and each part hides its own placeholder once its data arrives. Purchase and sign-in
 * flows return through onActivityResult, which sets one-shot flags read via isRecreatingView and
 * asks the presenter to refresh. Download events arrive over EventBus only between onStart and
 * onStop.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.core.analytics.tracking.events.AnalyticsTracker
import app.core.base.common.data.repository.billing.subscription.model.SubscriptionState
import app.core.base.common.presentation.common.di.components.IssueComponent
import app.core.base.common.presentation.common.di.modules.IssueModule
import app.core.base.common.presentation.common.utils.CategoryIcons
import app.core.base.common.presentation.common.utils.setTextViewWithSubstringBold
import app.core.base.common.presentation.issue.model.IssueDetailView
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import app.core.base.common.presentation.issue.presenter.MagazineProfilePresenter
import app.core.base.common.presentation.issue.presenter.MagazineProfileView
import app.ui.binding.MagazineProfileBinding
import app.core.billing.di.GiapActivityModule
import app.core.ui.view.extensions.gone
import app.core.ui.view.extensions.hide
import app.core.ui.view.extensions.hideLoadingDialog
import app.core.ui.view.extensions.isGone
import app.core.ui.view.extensions.isTabletScreen
import app.core.ui.view.extensions.isVisible
import app.core.ui.view.extensions.loadImage
import app.core.ui.view.extensions.loadUrl
import app.core.ui.view.extensions.makeSnackbar
import app.core.ui.view.extensions.show
import app.core.ui.view.extensions.showLoadingDialog
import app.core.ui.view.extensions.toFullSizeImageUrl
import app.core.ui.view.extensions.toPreviewImageUrl
import com.audiencemedia.app1011.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import com.calnovo.baseapplication.common.domain.model.TocStoryEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.dialog.CancelIssueListener
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialog
import com.calnovo.baseapplication.common.presentation.common.view.recycler.RecyclerItemAdapter.RecyclerItemClickListener
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenErrorDialog
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialog
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueProfileView
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultisubscriptionDialog
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionWarningDialog
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Implements several listener interfaces so that the presenter, the toolbar, the lists and the
 * dialogs it opens can all call back into this one activity.
 */
@Suppress("TooManyFunctions")
class MagazineProfileActivity : BaseActivity(),
    MagazineProfileView,
    RecyclerItemClickListener,
    IssueProfileView,
    CancelIssueListener,
    ForbiddenErrorDialog.Listener,
    FreePurchaseDialog.Listener,
    CalnovoToolbar.ShareIconListener,
    CalnovoToolbar.FollowPublicationListener {

    /**
     * Assigned only by initializeInjector. Any read before that call throws
     * UninitializedPropertyAccessException, which is why onCreate injects before calling
     * initializePresenter.
     */
    @Inject
    override lateinit var presenter: MagazineProfilePresenter

    /**
     * Inflated in onCreate before any presenter call, because every view callback below reaches
     * its views through this binding.
     */
    private lateinit var binding: MagazineProfileBinding

    /**
     * Kept so that onDownloadProgressEventCompleted can dismiss the open dialog. onDialogClosed
     * clears it, and each new forbidden error replaces it.
     */
    private var forbiddenErrorDialog: ForbiddenErrorDialog? = null

    /**
     * One-shot markers set in onActivityResult and consumed by the getters below, so each one
     * reads as true for at most one read.
     */
    private var comesFromPurchase = false
    private var comesFromAuthentication = false

    /**
     * Created on the first request and reused after that, so later calls show the same instance
     * with the arguments it was first built with.
     */
    private var multisubscriptionDialog: MultisubscriptionDialog? = null
    /**
     * Read from the intent on first use and then cached; it is null when the extra is absent. The
     * same value goes to issue detail loading and to the subscribe button.
     */
    private val campaignCode by lazy { intent?.getStringExtra("EXTRA_CAMPAIGN_CODE") }

    /**
     * Checked live against the fragment manager. It is true while either the subscription warning
     * dialog or the free purchase dialog is attached.
     */
    private val isComingFromDialog
        get() = areFragmentsAdded(SubscriptionWarningDialog.TAG, FreePurchaseDialog.TAG)

    /**
     * Reading this getter clears the flag, so a purchase result reports true once and the next
     * read returns false.
     */
    private val isComingFromPurchase: Boolean
        get() {
            if (comesFromPurchase) {
                comesFromPurchase = false
                return true
            }

            return false
        }

    /**
     * Consumes the sign-in flag on read, the same way isComingFromPurchase consumes the purchase
     * flag.
     */
    private val isComingFromAuthentication: Boolean
        get() {
            if (comesFromAuthentication) {
                comesFromAuthentication = false
                return true
            }

            return false
        }

    /**
     * Because || short-circuits, an attached dialog makes this true without consuming either flag,
     * and a pending purchase flag leaves the authentication flag for a later read. Example: with
     * both flags set and no dialog, the first read returns true, the second returns true, and the
     * third returns false.
     */
    override val isRecreatingView: Boolean
        get() = (isComingFromDialog || isComingFromPurchase || isComingFromAuthentication)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits for the cover image. The Glide listener in setCoverImage
        // resumes it whether the load succeeds or fails.
        postponeEnterTransition()
        // Must run before any presenter access, since the lateinit presenter is only assigned by
        // inject.
        initializeInjector()

        binding = MagazineProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialised before setInitialData, which reads hasShareOption and hasFollowPublication
        // from the presenter while configuring the toolbar.
        presenter.initializePresenter()
        setInitialData()
        showInfoGhostMode()
        trackScreen()

        // Restores the purchase mode saved by onSaveInstanceState. The safe cast yields null on a
        // fresh start or when the stored value is not a PurchaseMode.
        presenter.purchaseMode = savedInstanceState?.get("PURCHASE_MODE") as? PurchaseMode

        // Loading starts last, once the placeholders are showing and any saved purchase mode is
        // back on the presenter.
        getIssueDetail()
    }

    /**
     * Builds the issue component from the application and activity components plus billing and
     * issue modules bound to this activity, then injects this activity's fields.
     */
    fun initializeInjector() {
        IssueComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .giapActivityModule(GiapActivityModule(this))
            .issueModule(IssueModule(this))
            .build()
            .inject(this)
    }

    /**
     * The isRegistered checks make repeated calls harmless, since EventBus throws when the same
     * subscriber registers twice.
     */
    fun subscribeToSDKEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unsubscribeToSDKEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Download events are received while the screen is started, again after each return to it.
     */
    override fun onStart() {
        super.onStart()
        subscribeToSDKEvents()
    }

    /**
     * Unregisters before the superclass stops, so download events are not delivered while the
     * screen is stopped.
     */
    override fun onStop() {
        unsubscribeToSDKEvents()
        super.onStop()
    }

    /**
     * Read from the intent on every access rather than cached. It is null when the extra is
     * absent, which sends getIssueDetail and the click handlers down their fallback paths.
     */
    internal val issueViewFromIntent: IssueViewParams? get() =
        intent.getParcelableExtra("EXTRA_ISSUE_VIEW")

    /**
     * Only the RESUMED state counts; a started but paused screen reports false.
     */
    override fun isForeground(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * Defaults to false when the launch intent lacks the extra.
     */
    override val openReaderFromIntent: Boolean
        get() = intent.getBooleanExtra("EXTRA_OPEN_READER", false)

    /**
     * Fills the toolbar and cover from intent data right away, so the screen shows content before
     * the detail request returns. It does nothing when there are no issue params.
     */
    private fun setInitialData() {
        val issueViewParams = issueViewFromIntent
        if (issueViewParams != null) {
            setupToolbar(issueViewParams.publicationName)
            setCoverImage(issueViewParams.coverImage, issueViewParams.publicationName)

            binding.moreButton.setOnClickListener {
                // The Int identifiers are widened to Long for the engagements dialog, and the
                // publication id is passed in two argument positions.
                engagementsFullscreenDialog(
                    supportFragmentManager,
                    issueViewParams.issueId.toLong(),
                    issueViewParams.publicationId.toLong(),
                    issueViewParams.publicationId.toLong(),
                    engagementImagePlaceholderColor = R.color.engagement_image_placeholder_color
                )
            }
        }
    }

    /**
     * Starts the shimmer on both the info and buttons placeholders. They are removed separately:
     * the info one in showIssueData, the buttons one when a purchase state is rendered.
     */
    private fun showInfoGhostMode() {
        binding.magazineInfoGhostMode
            .magazizeProfileInfoGhostModeId.startShimmerAnimation()
        binding.magazineInfoGhostMode
            .magazizeProfileInfoGhostModeId.show()
        binding.buttonsView
            .buttonsContainerGhostMode.issueButtonsViewGhostModeId.startShimmerAnimation()
        binding.buttonsView
            .buttonsContainerGhostMode.issueButtonsViewGhostModeId.show()
    }

    /**
     * Stops the shimmer before the info placeholder is taken out of the layout.
     */
    private fun hideMagazineInfoGhostMode() {
        binding.magazineInfoGhostMode
            .magazizeProfileInfoGhostModeId.stopShimmerAnimation()
        binding.magazineInfoGhostMode
            .magazizeProfileInfoGhostModeId.gone()
    }

    private fun hideMagazineButtonsGhostMode() {
        binding.buttonsView
            .buttonsContainerGhostMode.issueButtonsViewGhostModeId.hide()
    }

    /**
     * With full issue params, the request names both publication and issue. Otherwise only the
     * publication extra is sent, which defaults to -1 when absent.
     */
    override fun getIssueDetail() {
        val issueViewParams = issueViewFromIntent
        if (issueViewParams != null) {
            presenter.getIssueDetail(
                issueViewParams.publicationId,
                issueViewParams.issueId, campaignCode
            )
        } else {
            val publicationId = intent.getIntExtra("EXTRA_PUBLICATION_IDENTIFIER", -1)
            presenter.getIssueDetail(publicationId, campaignCode = campaignCode)
        }
    }

    /**
     * Publication and issue ids are added only when the intent carries issue params; otherwise the
     * screen is tracked with an empty parameter map.
     */
    override fun trackScreen(vararg content: String) {
        val contentList = HashMap<String, String>()
        val issueViewParams = issueViewFromIntent
        if (issueViewParams != null) {
            contentList[getString(R.string.an_param_publication_id)] =
                issueViewParams.publicationId.toString()
            contentList[getString(R.string.an_param_issue_id)] = issueViewParams.issueId.toString()
        }

        AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_issue_profile), contentList)
    }

    override fun getSignInTitle(): String {
        return getString(R.string.sign_in_button)
    }

    override fun getSourceScreen(): String {
        return getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)
    }

    /**
     * Maps each presenter status to one view change. Errors fan out by type to a snackbar, an
     * alert or a dialog.
     */
    override fun render(status: IssueStatus) {
        when (status) {
            is IssueStatus.Loading -> showLoading(status.cancelable)
            is IssueStatus.SingleIssue -> setSingleIssue(status)
            is IssueStatus.Subscription -> setSubscription(status)
            is IssueStatus.Hide -> hideLoading()
            is IssueStatus.Error -> {
                when (status.errorType) {
                    IssueErrorType.UnexpectedError -> onUnexpectedError()
                    IssueErrorType.NetworkError -> onNetworkError()
                    IssueErrorType.GoogleInApp -> showGoogleInAppError()
                    IssueErrorType.MagazineSubscription -> showMagazineSubscriptionError()
                    IssueErrorType.BillingUnavailable -> showBillingUnavailableError()
                    IssueErrorType.ItemAlreadyOwned -> showItemAlreadyOwnedError()
                    IssueErrorType.ItemUnavailable -> showItemUnavailableError()
                    IssueErrorType.CheckoutError -> onCheckoutError()
                    // Missing ids fall back to 0 before the forbidden dialog is built.
                    IssueErrorType.Forbidden -> showForbiddenDownloadError(
                        status.publicationId ?: 0,
                        status.issueId ?: 0
                    )

                    IssueErrorType.FollowPublication -> showFollowPublicationError()
                }
            }
        }
    }

    /**
     * Loads the full-size cover with corners rounded by a dimension resource. Both listener
     * callbacks return false, so Glide still applies the image or error result to the view itself.
     */
    private fun setCoverImage(coverImage: String?, publicationName: String?) {
        coverImage?.let {
            val drawableListener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Resuming on failure as well keeps the screen from staying in the postponed
                    // state when the cover cannot load.
                    startPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    startPostponedEnterTransition()
                    return false
                }
            }

            binding.issueImage.loadImage(
                coverImage.toFullSizeImageUrl(),
                drawableListener,
                RoundedCorners(
                    resources.getDimensionPixelOffset(
                        R.dimen.rounded_image_corner
                    )
                )
            )
        }

        // Registered even when coverImage is null, in which case the presenter receives empty
        // strings.
        binding.issueImage.setOnClickListener { magazineImageView ->
            presenter.openIssueCover.invoke(
                magazineImageView,
                publicationName.orEmpty(),
                coverImage.orEmpty()
            )
        }
    }

    /**
     * Called with the loaded issue detail. It fills the cover, titles, category and description,
     * then removes the info placeholder.
     */
    override fun showIssueData(parentView: IssueDetailView) {
        val drawable = binding.issueImage.drawable
        // A preview-size image fills the view only if nothing has been drawn yet, for example when
        // the intent had no cover. setCoverImage below then requests the full-size image.
        if (drawable == null) {
            binding.issueImage.loadUrl(
                parentView.coverImage.toPreviewImageUrl()
            )
        }

        setCoverImage(parentView.coverImage, parentView.publicationName)

        val toolbarTextTitle =
            binding.magazineProfileToolbar.findViewById<TextView>(R.id.toolbar_title)
        // findViewById returns null if the toolbar has no toolbar_title view, and in that case no
        // title is set.
        toolbarTextTitle?.text = parentView.publicationName

        // The binding exposes issuePublicationName as nullable because the view exists only in
        // some layout variants.
        if (UIUtilsSDK.isTablet(this)) {
            binding.issuePublicationName?.text = parentView.publicationName
        }

        binding.issueName.text = parentView.issueName

        // Only the first category is shown, with its icon hidden when CategoryIcons has none for
        // that id. Tapping the container opens a dialog listing every category.
        if (parentView.categories?.isNotEmpty() == true) {
            val category = parentView.categories[0]
            val categoryIcon = CategoryIcons.getCategoryIcon(category.id)

            if (categoryIcon != null) {
                binding.issueCategoryIcon.setImageResource(categoryIcon)
                binding.issueCategoryIcon.show()
            } else {
                binding.issueCategoryIcon.hide()
            }

            binding.issueCategory.text = category.name
            binding.issueCategory.show()

            binding.issueCategoryContainer.setOnClickListener {
                showCategories(parentView.categories)
            }
        } else {
            binding.issueCategoryIcon.hide()
            binding.issueCategory.hide()
        }

        val textDescription = binding.issueDescription.text
        // The description is written only while the view is empty, so a later call keeps the
        // existing, possibly truncated, text instead of truncating it again.
        if (textDescription.isNullOrEmpty()) {
            binding.issueDescription.text = parentView.issueDescription
            makeTextViewResizable(
                binding.issueDescription,
                resources.getInteger(R.integer.max_lines_description)
            )
        }

        hideMagazineInfoGhostMode()
    }

    private fun showCategories(categories: List<CategoryEntity>) {
        CategoryDialogs.newInstance(categories)
            .show(supportFragmentManager, CategoryDialogs.TAG)
    }

    /**
     * Truncates a TextView to previewMaxLine lines and appends a tap-to-expand suffix.
     */
    private fun makeTextViewResizable(
        view: TextView,
        previewMaxLine: Int
    ) {
        // This suffix replaces the end of the last preview line, so its length is subtracted from
        // the cut point.
        val expandedText = "... " + getString(R.string.more_info_text)
        // The tag stores the full text only the first time, so a repeated call never saves
        // already-truncated text as the full version.
        if (view.tag == null) {
            view.tag = view.text
        }

        // Once laid out, cuts the text to the preview lines and restores the full text (kept in the tag) on tap
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first, so the listener runs at most once, even when no truncation
                // happens.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Without a layout, the text is left whole.
                val layout = view.layout ?: return
                if (previewMaxLine > 0 && view.lineCount > previewMaxLine) {
                    // Example: with previewMaxLine 3, line index 2 ending at offset 180 and a
                    // 9-character suffix, the text is cut at 171 and the suffix appended.
                    // coerceAtLeast keeps the cut at 0 when the suffix is longer than the text
                    // before it.
                    val lineEnd = layout.getLineEnd(previewMaxLine - 1)
                    val visibleEnd = (lineEnd - expandedText.length).coerceAtLeast(0)
                    view.text = "${view.text.subSequence(0, visibleEnd)}$expandedText"
                    // The first tap restores the full text from the tag and removes the click
                    // listener, so expansion is one-way.
                    view.setOnClickListener {
                        view.text = view.tag as CharSequence
                        view.setOnClickListener(null)
                    }
                }
            }
        })
    }

    override fun openReadLatestIssueDialog(parentView: IssueDetailView) {
        ReadLatestIssueDialog.newInstance(parentView)
            .show(supportFragmentManager, ReadLatestIssueDialog.TAG)
    }

    /**
     * Titles the special issues list and tags its dataset as "issue". View-all opens the
     * publication issue list, and item taps open issue detail.
     */
    override fun showSpecialIssuesList(specialIssueList: CalnovoBaseList) {
        val recyclerView = binding.specialIssuesRecyclerview
        recyclerView.setTitle(getString(R.string.special_issues_text))

        // name and type are written onto the list object the presenter passed in, before it
        // reaches the recycler.
        specialIssueList.let {
            it.name = getString(R.string.special_issues_text)
            it.type = "issue"
        }

        recyclerView.updateDataset(specialIssueList, 0)
        recyclerView.show()

        recyclerView.setOnViewAllClickedListener(object : BaseTitledRecyclerView.ViewAllListener {
            override fun onViewAllClicked(
                code: String,
                listTitle: String,
                listType: String,
                resourcePlaceholder: Int
            ) {
                // code must parse as an Int, or toInt throws NumberFormatException. The
                // publication id falls back to 0 when the intent has no issue params.
                presenter.openPublicationIssueList.invoke(
                    code.toInt(),
                    issueViewFromIntent?.publicationId ?: 0
                )
            }
        })

        recyclerView.setOnItemClickListener(object : RecyclerItemClickListener {
            override fun onClickRecyclerItem(
                view: View,
                calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem,
                listCode: String,
                position: Int,
                type: String,
                title: String
            ) {
                // Items in this list must be IssueViewParams; any other item type throws
                // ClassCastException here.
                presenter.openIssueDetail.invoke(
                    calnovoBaseRecyclerItem as IssueViewParams,
                    view,
                    getString(R.string.an_screen_issue_profile),
                    position,
                    type
                )
            }
        })
    }

    /**
     * Wired the same way as the special issues list, with the recent issues title.
     */
    override fun showRecentIssuesList(recentIssueList: CalnovoBaseList) {
        val recyclerView = binding.recentIssuesRecyclerview
        recyclerView.setTitle(getString(R.string.recent_issues_text))

        recentIssueList.let {
            it.name = getString(R.string.recent_issues_text)
            it.type = "issue"
        }

        recyclerView.updateDataset(recentIssueList, 0)
        recyclerView.show()

        recyclerView.setOnViewAllClickedListener(object : BaseTitledRecyclerView.ViewAllListener {
            override fun onViewAllClicked(
                code: String,
                listTitle: String,
                listType: String,
                resourcePlaceholder: Int
            ) {
                presenter.openPublicationIssueList.invoke(
                    code.toInt(),
                    issueViewFromIntent?.publicationId ?: 0
                )
            }
        })

        recyclerView.setOnItemClickListener(object : RecyclerItemClickListener {
            override fun onClickRecyclerItem(
                view: View,
                calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem,
                listCode: String,
                position: Int,
                type: String,
                title: String
            ) {
                presenter.openIssueDetail.invoke(
                    calnovoBaseRecyclerItem as IssueViewParams,
                    view,
                    getString(R.string.an_screen_issue_profile),
                    position,
                    type
                )
            }
        })
    }

    /**
     * Tags the dataset as "recommendation". View-all passes the list title and the publication id
     * (0 without intent params), and item taps open issue detail like the other lists.
     */
    override fun showRecommendedIssues(recommendations: CalnovoBaseList) {
        val recommendationsList = binding.recommendedIssuesRecyclerview
        recommendationsList.setTitle(getString(R.string.issue_profile_recommended_issues))
        recommendations.let {
            it.name = getString(R.string.issue_profile_recommended_issues)
            it.type = "recommendation"
        }

        recommendationsList.updateDataset(recommendations, 4)
        recommendationsList.show()

        recommendationsList.setOnViewAllClickedListener(object :
            BaseTitledRecyclerView.ViewAllListener {
            override fun onViewAllClicked(
                code: String,
                listTitle: String,
                listType: String,
                resourcePlaceholder: Int
            ) {
                presenter.openRecommendationsList.invoke(
                    getString(R.string.issue_profile_recommended_issues),
                    issueViewFromIntent?.publicationId ?: 0
                )
            }
        })
        recommendationsList.setOnItemClickListener(object : RecyclerItemClickListener {
            override fun onClickRecyclerItem(
                view: View,
                calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem,
                listCode: String,
                position: Int,
                type: String,
                title: String
            ) {
                presenter.openIssueDetail.invoke(
                    calnovoBaseRecyclerItem as IssueViewParams,
                    view,
                    getString(R.string.an_screen_issue_profile),
                    position,
                    type
                )
            }
        })
    }

    /**
     * Stays on screen until dismissed; its retry action re-runs getIssueDetail.
     */
    override fun showMagazineSubscriptionError() {
        val snackbar = makeSnackbar(
            getString(R.string.unexpected_error),
            Snackbar.LENGTH_INDEFINITE,
            resources.getInteger(R.integer.snackbar_max_lines)
        )
        snackbar?.setAction(getString(R.string.retry)) {
            getIssueDetail()
        }
        snackbar?.show()
    }

    /**
     * The view-all listener captures the issueId and publicationId passed here, while item taps in
     * onClickRecyclerItem read the ids from the intent instead.
     */
    override fun showTocList(
        issueTocInformationList: CalnovoBaseList,
        issueId: Int,
        publicationId: Int
    ) {
        val recyclerView = binding.tocList
        recyclerView.setTitle(getString(R.string.in_this_issue_title))

        issueTocInformationList.let {
            it.name = getString(R.string.in_this_issue_title)
            it.type = "toc_article"
        }

        recyclerView.updateDataset(
            issueTocInformationList,
            5
        )
        recyclerView.show()

        recyclerView.setOnViewAllClickedListener(object : BaseTitledRecyclerView.ViewAllListener {
            override fun onViewAllClicked(
                code: String,
                listTitle: String,
                listType: String,
                resourcePlaceholder: Int
            ) {
                presenter.openTocList.invoke(issueId, publicationId)
            }
        })

        // The activity itself handles taps on table-of-contents entries, through
        // onClickRecyclerItem below.
        recyclerView.setOnItemClickListener(this)
    }

    /**
     * Expects a TocStoryEntity and throws ClassCastException for any other item. Nothing opens
     * when the intent has no issue params.
     */
    override fun onClickRecyclerItem(
        view: View,
        calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem,
        listCode: String,
        position: Int,
        type: String,
        title: String
    ) {
        val tocStoryEntity = calnovoBaseRecyclerItem as TocStoryEntity

        issueViewFromIntent?.let {
            presenter.openTocStory.invoke(
                tocStoryEntity.id,
                position,
                type,
                it.issueId,
                it.publicationId
            )
        }
    }

    override fun hideTocListGhostModeView() {
        binding.tocListGhostMode.tocGhostModeId.hide()
    }

    override fun hideRecommendationsListGhostModeView() {
        binding.recommendationsListGhostMode.storefrontTopSellersGhostModeId.hide()
    }

    /**
     * The recommendations and issues placeholders share the same included layout id, so both are
     * hidden through storefrontTopSellersGhostModeId.
     */
    override fun hideIssuesListGhostModeView() {
        binding.issuesListGhostMode.storefrontTopSellersGhostModeId.hide()
    }

    /**
     * The cancelable flag is forwarded to the shared loading dialog; onActivityResult passes
     * false.
     */
    private fun showLoading(cancelable: Boolean) {
        showLoadingDialog(cancelable)
    }

    private fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Renders the single-issue button from the status. A null title hides both the button and its
     * price container.
     */
    private fun setSingleIssue(viewStatus: IssueStatus.SingleIssue) {
        viewStatus.title?.let { title ->
            binding.buttonsView.singleIssueButton.show()
            binding.buttonsView.singleIssueButton.text = title

            // The title is compared with the localized add-to-library string. On a match, the
            // subscription block is hidden and the read button is shown, and both buttons send
            // true.
            if (title == resources.getString(R.string.add_library_button)) {
                hideSubscriptionView()
                binding.buttonsView.readAycrButton.show()
                binding.buttonsView.readAycrButton.setOnClickListener {
                    presenter.onClickSingleIssueButton.invoke(true)
                }
            } else {
                binding.buttonsView.readAycrButton.hide()
            }
            binding.buttonsView.singleIssueButton.setOnClickListener {
                // Only a buy title with a known price sends false; every other case sends true.
                if (title == resources.getString(R.string.buy_issue_button) && viewStatus.price != null) {
                    presenter.onClickSingleIssueButton.invoke(false)
                } else {
                    presenter.onClickSingleIssueButton.invoke(true)
                }
            }

            // The price appears only when present and isFree is not true; a null isFree counts as
            // not free.
            if (viewStatus.price != null && viewStatus.isFree != true) {
                binding.buttonsView.issuePriceContainer.show()
                binding.buttonsView.singleIssuePrice.show()
                binding.buttonsView.singleIssuePrice.text = viewStatus.price
            } else {
                binding.buttonsView.singleIssuePrice.hide()
            }

            // Any non-null hasVat, false included, shows the VAT label.
            viewStatus.hasVat?.let {
                binding.buttonsView.singleIssueVat.text =
                    resources.getString(R.string.product_vat)
                binding.buttonsView.singleIssueVat.show()
            }

            binding.buttonsView.issuePriceContainer.invalidate()
            binding.buttonsView.singleIssueButton.invalidate()

            // The order matters: button priority and constraints both read the visibility set
            // above.
            hideMagazineButtonsGhostMode()
            reorderButtonsPriority()
            redrawSingleIssueButton()
        } ?: run {
            binding.buttonsView.issuePriceContainer.hide()
            binding.buttonsView.singleIssueButton.hide()
        }
    }

    /**
     * The single-issue button is primary only when both subscribe and read are hidden. Otherwise
     * subscribe gets the primary style and single-issue the secondary one.
     */
    private fun reorderButtonsPriority() {
        with(binding.buttonsView) {
            if (!subscribeButton.isVisible() && !readAycrButton.isVisible()) {
                singleIssueButton.setButtonAsPrimary(applicationContext)
            } else {
                subscribeButton.setButtonAsPrimary(applicationContext)
                singleIssueButton.setButtonAsSecondary(applicationContext)
            }
        }
    }

    private fun redrawSingleIssueButton() {
        // Applies only in tablet landscape. With both other buttons gone, the single-issue button
        // spans from the parent start to the guideline. With either visible, it spans from the
        // guideline to the parent end. Any other visibility mix leaves the constraints untouched.
        if (isTabletScreen() && UIUtilsSDK.isLandscape(this)) {
            if (binding.buttonsView.readAycrButton.isGone() &&
                binding.buttonsView.subscribeButton.isGone()
            ) {

                // clone copies the current constraints, so applying the set changes only the
                // single-issue button's start and end links.
                val layout = ConstraintSet()
                layout.clone(binding.buttonsView.buttonsContainer)
                layout.connect(
                    R.id.single_issue_button,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    0
                )
                layout.connect(
                    R.id.single_issue_button,
                    ConstraintSet.END,
                    R.id.buttons_guideline,
                    ConstraintSet.START,
                    0
                )
                layout.applyTo(binding.buttonsView.buttonsContainer)
            } else if (binding.buttonsView.readAycrButton.isVisible() ||
                binding.buttonsView.subscribeButton.isVisible()
            ) {
                val layout = ConstraintSet()
                layout.clone(binding.buttonsView.buttonsContainer)
                layout.connect(
                    R.id.single_issue_button,
                    ConstraintSet.START,
                    R.id.buttons_guideline,
                    ConstraintSet.START,
                    0
                )
                layout.connect(
                    R.id.single_issue_button,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    0
                )
                layout.applyTo(binding.buttonsView.buttonsContainer)
            }
        }
    }

    /**
     * Hides every subscription view. The free-trial container is nullable because it exists only
     * in some layouts.
     */
    private fun hideSubscriptionView() {
        with(binding.buttonsView) {
            subscribeButton.hide()
            subscribeFreeTrialPriceContainer?.hide()
            subscribePriceWithOffer.hide()
            freeTrialLabel.hide()
            subscribePriceContainer.hide()
        }
    }

    /**
     * A null title hides the subscription block and recomputes priority and placement for the
     * single-issue button.
     */
    private fun setSubscription(viewStatus: IssueStatus.Subscription) {
        viewStatus.title?.let { title ->
            binding.buttonsView.subscribeButton.text = title
            binding.buttonsView.subscribeButton.show()

            binding.buttonsView.subscribeButton.setOnClickListener {
                presenter.onClickSubscriptionButton.invoke(campaignCode)
            }

            // Any non-null hasOffer, false included, selects the offer layout; only null takes the
            // plain price path.
            viewStatus.hasOffer?.let {
                handleSubscriptionWithOffer(
                    viewStatus.regularPeriod,
                    viewStatus.offerPeriod,
                    viewStatus.offerPrice,
                    viewStatus.regularPrice
                )
            } ?: handleSubscriptionWithoutOffer(
                viewStatus.regularPrice,
                viewStatus.issuesCount,
                viewStatus.hasVat,
                viewStatus.oldPrice
            )

            viewStatus.disclaimerText?.let {
                binding.buttonsView.disclaimerText.text = it
                binding.buttonsView.disclaimerText.show()
            }

            binding.buttonsView.subscribeButton.invalidate()
            binding.buttonsView.subscribePriceWithOffer.invalidate()
            binding.buttonsView.freeTrialLabel.invalidate()
            binding.buttonsView.subscribePriceContainer.invalidate()

            hideMagazineButtonsGhostMode()
            reorderButtonsPriority()
            redrawSingleIssueButton()

            // A visible read button always wins: the subscription views are hidden again after
            // being filled, so the result is the same whichever of the two render calls ran first.
            if (binding.buttonsView.readAycrButton.isVisible()) {
                hideSubscriptionView()
            }
        } ?: run {
            hideSubscriptionView()
            reorderButtonsPriority()
            redrawSingleIssueButton()
        }
    }

    /**
     * Shows the free-trial container and hides the plain price container. It sets the regular
     * period text and passes the regular price to the shared bold-substring helper, and adds the
     * offer label only when offerPeriod is present.
     */
    private fun handleSubscriptionWithOffer(
        regularPeriod: String?,
        offerPeriod: String?,
        offerPrice: String?,
        regularPrice: String?
    ) {
        binding.buttonsView.subscribeFreeTrialPriceContainer?.show()
        binding.buttonsView.subscribePriceContainer.hide()

        binding.buttonsView.subscribePriceWithOffer.text = regularPeriod ?: ""
        binding.buttonsView.subscribePriceWithOffer.setTextViewWithSubstringBold(
            regularPrice ?: ""
        )
        binding.buttonsView.subscribePriceWithOffer.show()

        offerPeriod?.let {
            binding.buttonsView.freeTrialLabel.text = offerPeriod
            binding.buttonsView.freeTrialLabel.setTextViewWithSubstringBold(
                offerPrice ?: ""
            )
            binding.buttonsView.freeTrialLabel.show()
        }
    }

    /**
     * Resets the offer views and the description before filling in the plain price, so the
     * description appears only for a positive issue count.
     */
    private fun handleSubscriptionWithoutOffer(
        price: String?,
        issuesCount: Int?,
        vat: Boolean?,
        oldPrice: String?
    ) {
        binding.buttonsView.subscribePriceContainer.show()
        binding.buttonsView.subscribeFreeTrialPriceContainer?.hide()
        binding.buttonsView.subscribePriceWithOffer.hide()
        binding.buttonsView.freeTrialLabel.hide()
        binding.buttonsView.subscribeDescription.hide()
        binding.buttonsView.subscribePrice.show()
        binding.buttonsView.subscribePrice.text = price ?: ""
        // Example: issuesCount 12 shows "| " followed by the subscribe_description string
        // formatted with 12. A count of 0 or null leaves the description hidden.
        issuesCount?.takeIf { it > 0 }?.let {
            binding.buttonsView.subscribeDescription.text =
                "| ${getString(R.string.subscribe_description, issuesCount)}"
            binding.buttonsView.subscribeDescription.show()
        }
        vat?.let {
            binding.buttonsView.subscribeVat.text =
                resources.getString(R.string.product_vat)
            binding.buttonsView.subscribeVat.show()
        }
        oldPrice?.let {
            binding.buttonsView.subscribeOldPrice.text = oldPrice
            // Bitwise or adds strike-through while keeping the existing paint flags. The current
            // price then takes the critical color to set it apart from the old one.
            binding.buttonsView.subscribeOldPrice.paintFlags =
                binding.buttonsView.subscribeOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.buttonsView.subscribeOldPrice.show()
            binding.buttonsView.subscribePrice.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.calnovo.sdk.R.color.critical
                )
            )
        }
    }

    override fun showMagazineSubscriptionOptions(
        parentView: IssueDetailView,
        subscriptionState: SubscriptionState,
        latestCoverImage: String?
    ) {
        if (multisubscriptionDialog == null) {
            multisubscriptionDialog = MultisubscriptionDialog.newInstance(
                parentView,
                parentView.publicationId,
                subscriptionState,
                latestCoverImage
            )
        }

        multisubscriptionDialog?.let {
            // Shown only when not already attached, so repeated requests never add the same
            // fragment twice.
            if (!it.isAdded) {
                it.show(supportFragmentManager, MultisubscriptionDialog.TAG)
            }
        }
    }

    /**
     * Shows a long snackbar with a retry action that re-runs getIssueDetail.
     */
    override fun onNetworkError() {
        val snackbar = makeSnackbar(
            getString(R.string.network_error),
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines)
        )
        snackbar?.setAction(getString(R.string.retry)) {
            getIssueDetail()
        }
        snackbar?.show()
    }

    /**
     * Unexpected and checkout errors both pass a short length instead of the LONG default.
     */
    override fun onUnexpectedError() {
        showUnexpectedError(Snackbar.LENGTH_SHORT)
    }

    private fun onCheckoutError() {
        showUnexpectedError(Snackbar.LENGTH_SHORT)
    }

    /**
     * Re-queries the purchase and ownership state so the buttons reflect the completed purchase.
     */
    override fun onPurchaseCompleted() {
        presenter.refreshMagazineStatus()
    }

    private fun showUnexpectedError(length: Int = Snackbar.LENGTH_LONG) {
        val snackbar = makeSnackbar(
            getString(R.string.unexpected_error),
            length,
            resources.getInteger(R.integer.snackbar_max_lines)
        )
        snackbar?.setAction(getString(R.string.retry)) {
            getIssueDetail()
        }
        snackbar?.show()
    }

    /**
     * Forwards the presenter's result code to whichever screen launched this activity.
     */
    override fun updateStorefront(result: Int) {
        setResult(result)
    }

    /**
     * Confirms the add with a toast and reports RESULT_OK to the launching screen.
     */
    override fun confirmMagazineCheckout() {
        Toast.makeText(this, R.string.add_library_success, Toast.LENGTH_SHORT).show()
        setResult(RESULT_OK)
    }

    override fun showMagazineSubscriptionWarningDialog(
        publicationName: String,
        latestCoverImage: String,
        onSubscribeAction: () -> Unit
    ) {
        // Any earlier warning instance is dismissed first, so only one is attached under this tag.
        shouldRemovePrevFragmentInstance(SubscriptionWarningDialog.TAG)
        val dialogTitle = getString(R.string.subscriptions_warning_not_latest_issue, publicationName)
        val subscriptionWarningDialog = SubscriptionWarningDialog.newInstance(
            latestCoverImage,
            R.layout.dialog_add_issue,
            getString(R.string.subscription_doesnt_include_back_issues),
            dialogTitle,
            getString(R.string.subscribe_button),
            getString(R.string.cancel)
        )
        // onSubscribeAction runs only when the subscribe button was clicked; cancelling does
        // nothing further.
        subscriptionWarningDialog.setSubscriptionWarningDialogListener { isSubscriptionButtonClicked ->
            if (isSubscriptionButtonClicked) {
                onSubscribeAction.invoke()
            }
        }
        subscriptionWarningDialog.show(supportFragmentManager, SubscriptionWarningDialog.TAG)
    }

    override fun showDownloadError(exception: Exception) {
        // Logs the full exception with its stack trace but shows the user only a generic toast.
        Log.e(IssueActivityConstants.TAG, "Error downloading issue", exception)
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    override fun showRecommendationsListGhostModeView() {
        binding.recommendationsListGhostMode.storefrontTopSellersGhostModeId.show()
    }

    override fun hideButtonsGhostMode() {
        hideMagazineButtonsGhostMode()
    }

    /**
     * any on a sequence stops at the first attached match. Tags with no fragment count as not
     * added.
     */
    private fun areFragmentsAdded(vararg tags: String): Boolean =
        tags.asSequence().any {
            supportFragmentManager.findFragmentByTag(it)?.isAdded == true
        }

    /**
     * Dismisses an existing dialog under the tag before a new one is shown with the same tag.
     */
    private fun shouldRemovePrevFragmentInstance(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let { fragment ->
            (fragment as? DialogFragment)?.dismiss()
            supportFragmentManager.beginTransaction().apply {
                remove(fragment)
                addToBackStack(null)
            }
        }
    }

    /**
     * Forwards the result to the multisubscription dialog and re-enables the presenter's purchase
     * listeners on every result. Flags, the activity result and a refresh follow only on
     * RESULT_OK.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)

        presenter.enablePurchaseListeners()

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Sign-in results set the authentication flag that isRecreatingView consumes.
                AppNavigator.SIGN_IN_REQUEST_CODE, MagazineProfilePresenter.SUBSCRIPTION_SIGN_IN_REQUEST_CODE -> {
                    comesFromAuthentication = true
                    setResult(RESULT_OK)
                }

                // These request codes set the purchase flag that isRecreatingView consumes.
                1007, 1010 -> {
                    comesFromPurchase = true
                    setResult(RESULT_OK)
                }

                1011 -> {
                    // Reports RESULT_OK without setting either flag.
                    setResult(RESULT_OK)
                }
            }

            // Every RESULT_OK, including request codes not listed above, shows a non-cancelable
            // loading dialog and refreshes.
            showLoading(false)
            presenter.refreshMagazineStatus()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the purchase mode, possibly null, under the key that onCreate reads back.
        outState.putSerializable("PURCHASE_MODE", presenter.purchaseMode)
    }

    override fun onDialogClosed() {
        // Clearing the reference means a later download event no longer reaches a closed dialog.
        forbiddenErrorDialog = null
    }

    private fun showForbiddenDownloadError(publicationId: Int, issueId: Int) {
        // Each call creates a new dialog and replaces the stored reference.
        forbiddenErrorDialog = ForbiddenErrorDialog.newInstance(publicationId, issueId)

        forbiddenErrorDialog?.show(supportFragmentManager, ForbiddenErrorDialog.TAG)
    }

    /**
     * Delivered on the main thread, and only while the screen is registered between onStart and
     * onStop. Every DownloadProgressEvent dismisses an attached forbidden dialog; the event's
     * contents are not inspected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEventCompleted(event: DownloadProgressEvent) {
        forbiddenErrorDialog?.let {
            if (it.isAdded) {
                it.dismiss()
            }
        }
    }

    override fun onDialogCancelIssueSuccess() {
        // The presenter's onDestroy runs before cancelDownload.
        presenter.onDestroy()
        presenter.cancelDownload()
    }

    override fun onFreePurchasePositiveButtonClicked() {
        // The free purchase dialog's confirm button starts the free purchase.
        presenter.makeFreePurchase()
    }

    override fun showFreePurchaseDialog(parentView: IssueDetailView) {
        // Removes any previous instance first. While this dialog is attached, isComingFromDialog
        // reports true.
        shouldRemovePrevFragmentInstance(FreePurchaseDialog.TAG)
        FreePurchaseDialog.newInstance(parentView)
            .show(supportFragmentManager, FreePurchaseDialog.TAG)
    }

    /**
     * Billing errors are shown as long snackbars with a fixed message for each error type and no
     * retry action.
     */
    private fun showItemAlreadyOwnedError() {
        showError(getString(R.string.google_iap_error_item_already_owned))
    }

    private fun showItemUnavailableError() {
        showError(getString(R.string.google_iap_error_item_unavailable))
    }

    private fun showBillingUnavailableError() {
        showError(getString(R.string.google_iap_error_billing_unavailable))
    }

    private fun showGoogleInAppError() {
        // Skipped while the activity is finishing, because a dialog shown on a finishing activity
        // cannot stay attached to its window.
        if (!isFinishing) {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.error_google_iap_title)
                setMessage(R.string.error_google_iap_description)
                setPositiveButton(android.R.string.ok, null)
            }.create().show()
        }
    }

    private fun showError(errorMessage: String) {
        makeSnackbar(
            errorMessage,
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines)
        )?.show()
    }

    /**
     * Configured from intent data in onCreate. Share and follow visibility come from the presenter
     * at that moment, and follow starts unselected until the presenter reports otherwise.
     */
    private fun setupToolbar(publicationName: String?) {
        with(binding.magazineProfileToolbar) {
            setToolbarListener(this@MagazineProfileActivity)
            setShowNavigation(true)
            setShowActions(true)
            setShowShareOption(presenter.hasShareOption)
            setShowFollowOption(presenter.hasFollowPublication)

            setFollowSelected(false)

            setTitleText(publicationName)

            // Navigation acts as back; on tablets its icon is the close drawable.
            setNavigationOnClickListener {
                onBackPressed()
            }

            if (UIUtilsSDK.isTablet(this@MagazineProfileActivity)) {
                setNavigationIconRes(R.drawable.ic_close)
            }

            setOnShareIconListener(this@MagazineProfileActivity)
            setOnFollowPublicationListener(this@MagazineProfileActivity)
        }
    }

    override fun onShareClicked() {
        presenter.onClickShareButton()
    }

    override fun onFollowPublicationClicked() {
        presenter.onClickFollowPublicationButton()
    }

    /**
     * Sets the toolbar's follow state to selected, then picks the filled or empty icon from
     * statusSelected. The lookups are null-safe, so a toolbar without the follow button is left
     * unchanged.
     */
    override fun showFollowPublication(statusSelected: Boolean) {
        followPublicationStatus(true)
        if (statusSelected) {
            binding.magazineProfileToolbar
                .findViewById<ImageButton>(com.calnovo.sdk.R.id.toolbar_action_follow_publication)
                ?.setImageResource(com.calnovo.sdk.R.drawable.ic_follow_publication_filled)
        } else {
            binding.magazineProfileToolbar
                .findViewById<ImageButton>(com.calnovo.sdk.R.id.toolbar_action_follow_publication)
                ?.setImageResource(com.calnovo.sdk.R.drawable.ic_follow_publication_empty)
        }
        // Asks the framework to rebuild the options menu after the icon change.
        invalidateOptionsMenu()
    }

    override fun followPublicationStatus(statusSelected: Boolean) {
        binding.magazineProfileToolbar.setFollowSelected(
            statusSelected
        )
    }

    /**
     * Uses a generic title with no retry action, unlike the loading errors.
     */
    private fun showFollowPublicationError() {
        makeSnackbar(
            getString(R.string.generic_error_title),
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines)
        )?.show()
    }
}
