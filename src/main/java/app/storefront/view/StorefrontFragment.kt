/*
 * Shows the storefront as a recycler of lists that a StorefrontPresenter loads and refreshes.
 * Banner and card clicks go to the presenter and are also reported to AnalyticsTracker. On
 * activity creation the fragment injects the presenter, builds the adapter over one shared mutable
 * dataset, wires swipe-to-refresh and asks for the first load; the presenter answers through the
 * StorefrontView callbacks, and loadStorefrontLists refills that same list in place. Errors show a
 * full error view while the recycler is empty and a retry snackbar otherwise. The last
 * multisubscription dialog is kept in a field so activity results and purchase completion can
 * reach it.
 */
package app.storefront.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.core.analytics.tracking.events.AnalyticsTracker
import app.common.view.BaseBindingFragment
import app.di.component.StorefrontComponent
import app.common.di.module.FragmentModule
import app.di.module.StorefrontModule
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import app.storefront.StorefrontPresenter
import app.storefront.StorefrontView
import app.storefront.adapter.StorefrontAdapter
import app.storefront.adapter.listener.StorefrontListCallback
import app.ui.binding.FragmentStorefrontBinding
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.CampaignIssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.CategoryBannerEntity
import com.calnovo.baseapplication.common.domain.model.DeepLinkBannerEntity
import com.calnovo.baseapplication.common.domain.model.IssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.ProductBannerEntity
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.domain.model.UrlBannerEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem
import com.calnovo.baseapplication.common.presentation.common.view.banner.BannerView
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultisubscriptionDialog
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionListener
import com.calnovo.baseapplication.common.presentation.common.view.recycler.RecyclerItemAdapter.RecyclerItemClickListener
import com.calnovo.baseapplication.navigation.AppNavigator
import com.google.android.material.snackbar.Snackbar
import com.calnovo.sdk.R as SdkR
import app.core.ui.view.extensions.hideLoadingDialog
import app.core.ui.view.extensions.makeSnackbar
import app.core.ui.view.extensions.showLoadingDialog
import core.utils.RecyclerViewUtils
import javax.inject.Inject

/**
 * The fragment is its own callback for banners, lists, recycler items, dialog cancellation and
 * subscriptions, and initRecyclerView passes it to the adapter in three of those roles.
 */
class StorefrontFragment : BaseBindingFragment<FragmentStorefrontBinding>(), StorefrontView, BannerView.ClickListener,
    StorefrontListCallback, RecyclerItemClickListener, DialogInterface.OnCancelListener, SubscriptionListener {

    /**
     * Assigned only by setupComponent in onActivityCreated; any read before that throws
     * UninitializedPropertyAccessException, which is why refresh checks isInitialized first.
     */
    @Inject
    override lateinit var presenter: StorefrontPresenter

    /**
     * The adapter holds this same list instance, so loadStorefrontLists clears and refills it
     * instead of assigning a new one. Assigning a new list would leave the adapter drawing the old
     * one. The field stays null until initRecyclerView runs, so the ?. calls on it do nothing
     * before then.
     */
    private var dataset: MutableList<BaseListEntity>? = null
    private var adapter: StorefrontAdapter? = null

    /**
     * Holds the most recent dialog from onSubscriptionDeeplinkOpened; each new deep link replaces
     * it, and only the latest one gets results and dismissal.
     */
    private var multisubscriptionDialog: MultisubscriptionDialog? = null

    override fun getErrorView(): View = binding.viewstubErrorView.errorView

    override fun getViewContext(): Context? = context

    override fun setErrorView(view: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Order matters: the presenter must be injected before loadStorefront, and the dataset and
     * adapter must exist before the presenter calls loadStorefrontLists, or the refill is silently
     * skipped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupComponent()
        initRecyclerView()
        initSwipeToRefresh()
        presenter.loadStorefront()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the storefront for the handled request and result codes
        if    ((resultCode == Activity.RESULT_OK || resultCode == 1000 || resultCode == 1001) &&
            (requestCode == AppNavigator.SIGN_IN_REQUEST_CODE || requestCode == 1011 || requestCode == AppNavigator.ISSUE_PROFILE_REQUEST_CODE) ) {

            // Both parts of the condition must hold: RESULT_OK returning from the sign-in request
            // reloads, while RESULT_CANCELED from that same request, or RESULT_OK from any request
            // code not listed, does not.
            presenter.loadStorefront()
        }

        // Forwarded whether or not a reload happened, so the dialog can handle results of flows it
        // started; nothing happens if no dialog was ever opened.
        multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        // Lets the presenter stop its pending work when a dialog this fragment listens to is
        // cancelled.
        presenter.onLoadingCancelled()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs the storefront screen
        // again.
        trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The cast holds because initRecyclerView always assigns an ArrayList; before that the
        // nullable cast stores null.
        outState.putParcelableArrayList("recyclers_dataset", dataset as ArrayList<BaseListEntity>?)
        super.onSaveInstanceState(outState)
    }


    /**
     * Refreshes the content of the storefront. It is important to check if the presenter
     * is initialized before invoking any methods.
     * */
    fun refresh() {
        // Both swipe-to-refresh and onConnectionAvailable reach the presenter through this guard,
        // so a refresh arriving before injection is dropped.
        if (::presenter.isInitialized) {
            presenter.onSwipedToRefresh()
        }
    }

    /**
     * Shows error message with a retry button if there was a network error and the recycler
     * has no children. Otherwise, displays a snackbar with a retry option.
     * */
    override fun onNetworkError() {
        if (context != null) {
            // childCount counts views attached to the recycler, so zero means nothing is on screen
            // yet and a full error view replaces the list; once cards are shown, a snackbar keeps
            // them visible.
            if (binding.recyclerView.childCount == 0) {
                showNetworkErrorView(View.OnClickListener { presenter.loadStorefront() })
            } else {
                val errorMessage = getString(R.string.unexpected_error)
                showSnackbar(errorMessage, getString(R.string.retry), View.OnClickListener { presenter.loadStorefront() })
            }
        }
    }

    /**
     * Shows error message with a retry button if the recycler has no children.
     * Otherwise, displays a snackbar with a retry option.
     * */
    override fun onUnexpectedError() {
        if (context != null) {
            if (binding.recyclerView.childCount == 0) {
                showUnexpectedErrorView(View.OnClickListener { presenter.loadStorefront() })
            } else {
                val errorMessage = getString(R.string.unexpected_error)
                showSnackbar(errorMessage, getString(R.string.retry), View.OnClickListener { presenter.loadStorefront() })
            }
        }
    }

    /**
     * Dismisses the multisubscription dialog if it is currently added.
     * */
    override fun onPurchaseCompleted() {
        // The isAdded check skips a dialog that was created but is no longer attached to a
        // fragment manager.
        multisubscriptionDialog?.takeIf { it.isAdded }?.dismissDialog()
    }

    /**
     * Passes the loading state to the loading indicator of the hosting activity.
     * */
    override fun showLoading(isLoading: Boolean) {
        val activity = activity
        // Hosts that are not an AppCompatActivity get no loading dialog at all.
        if(activity is AppCompatActivity) {
            if (isLoading) activity.showLoadingDialog(cancelable = true) else activity.hideLoadingDialog()
        }
    }

    /**
     * Hides the refresh indicator, the ghost mode and the loading dialog.
     * */
    override fun hideLoading() {
        // The refresh flag is cleared only when set, and the activity dialog is hidden through a
        // safe cast, so this is harmless to call when nothing is loading.
        withBinding {
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }

            RecyclerViewUtils.hideGhost(recyclerView)
            (activity as? AppCompatActivity)?.hideLoadingDialog()
        }
    }

    override fun showGhostMode() {
        // The error view is hidden first so the ghost placeholders in the recycler are not covered
        // by an earlier error.
        hideErrorView()
        RecyclerViewUtils.showGhost(binding.recyclerView)
    }

    /**
     * Opens the multisubscription dialog for the given product.
     * */
    override fun onSubscriptionDeeplinkOpened(productId: Int) {
        // Only the product id is supplied; the other three arguments are null.
        multisubscriptionDialog = MultisubscriptionDialog.newInstance(null, productId, null, null)
        multisubscriptionDialog?.show(requireFragmentManager(), MultisubscriptionDialog.TAG)
    }

    override fun onBannerClickedListener(bannerItem: BaseBanner) {
        presenter.onClickBannerItem(bannerItem)
        // The banner id is always sent. Each type check below only adds keys, and a banner of none
        // of these types reports just its id. A null targetResource is sent as an empty string.
        val params = hashMapOf(getString(SdkR.string.an_param_banner_id) to bannerItem.id.toString())

        if (bannerItem is CategoryBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type1)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }

        if (bannerItem is IssueListBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }

        // Campaign banners share type3 with issue-list banners and add the campaign code, so the
        // two can be told apart in analytics.
        if (bannerItem is CampaignIssueListBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
            params[getString(SdkR.string.an_param_banner_campaign_id)] = bannerItem.campaignCode ?: ""
        }

        if (bannerItem is UrlBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type4)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }

        // Product banners report a fixed product-page screen instead of their own target.
        if (bannerItem is ProductBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type2)
            params[getString(R.string.an_param_banner_dest_screen)] = getString(R.string.an_screen_product_page)
        }

        if (bannerItem is DeepLinkBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type5)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.destScreen
        }

        AnalyticsTracker.trackEvent(getString(R.string.an_click_banner_top), params)
    }

    override fun onClickRecyclerItem(view: View, calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem, listCode: String,
                                     position: Int, listType: String, listTitle: String) {

        // The item is cast by listType without a check: "article" must be a StoryEntity and any
        // other value an IssueViewParams, or the cast throws ClassCastException. Articles report
        // their own id as the article id; the other branches pass an empty string, which still
        // adds the article-id key, with an empty value.
        when (listType) {
            "article" -> {
                val storyEntity: StoryEntity = calnovoBaseRecyclerItem as StoryEntity
                presenter.onClickStoryItem(storyEntity)
                trackClickStorefrontCard(listCode, calnovoBaseRecyclerItem.publicationId.toString(), calnovoBaseRecyclerItem.issueId.toString(), calnovoBaseRecyclerItem.id.toString(),
                    position, listType, listTitle, null)
            }

            "recommendation" -> {
                val issueViewParams: IssueViewParams = calnovoBaseRecyclerItem as IssueViewParams
                val sourceScreen = getString(R.string.an_value_open_issue_profile_source_screen_shop)
                presenter.onClickRecommendationItem(view, issueViewParams, sourceScreen)
                // Recommendation cards pass an override, so the reported list name becomes the
                // recommended-issues label and not listTitle.
                trackClickStorefrontCard(listCode, calnovoBaseRecyclerItem.publicationId.toString(), calnovoBaseRecyclerItem.issueId.toString(),
                    "", position, listType, listTitle, getString(R.string.an_list_recommended_issues))
            }

            else -> {
                val issueViewParams: IssueViewParams = calnovoBaseRecyclerItem as IssueViewParams
                val sourceScreen = getString(R.string.an_value_open_issue_profile_source_screen_shop)
                presenter.onClickIssueItem(view, issueViewParams, sourceScreen)
                trackClickStorefrontCard(listCode, calnovoBaseRecyclerItem.publicationId.toString(), calnovoBaseRecyclerItem.issueId.toString(),
                    "", position, listType, listTitle, null)
            }
        }
    }

    override fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
        presenter.onViewAllClicked(code, listTitle, listType, position)
    }

    /**
     * Shows a snackbar telling the user that the magazine subscription failed.
     * */
    override fun showMagazineSubscriptionError() {
        // The snackbar is shown only while an activity is attached, and only if makeSnackbar
        // returns one.
        activity?.let {
            it.makeSnackbar(getString(R.string.unexpected_error), Snackbar.LENGTH_LONG,
                    resources.getInteger(R.integer.snackbar_max_lines))?.show()
        }
    }

    override fun trackScreen(vararg params: String) {
        // The vararg params are ignored; every call logs the same shop and storefront names.
        AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_storefront))
    }

    private fun initRecyclerView() {
        dataset = ArrayList()
        // The adapter is built over the dataset field itself, which is what lets
        // loadStorefrontLists update it in place.
        adapter = StorefrontAdapter(requireContext(), dataset as ArrayList<BaseListEntity>,
            this, this, this)

        withBinding {
            recyclerView.adapter = adapter
            RecyclerViewUtils.setUp(recyclerView)
        }
    }

    private fun initSwipeToRefresh() {
        withBinding {
            // Pull-to-refresh goes through refresh, the same path as a regained connection.
            swipeRefreshLayout.setOnRefreshListener { refresh() }
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        }
    }

    override fun loadStorefrontLists(storefrontEntity: List<BaseListEntity>) {
        // Hides the loading and error views before refilling. An empty result leaves an empty
        // recycler, and notifyDataSetChanged redraws every row.
        onPreDraw()
        dataset?.clear()
        dataset?.addAll(storefrontEntity)
        adapter?.notifyDataSetChanged()
    }

    private fun onPreDraw() {
        hideLoading()
        hideErrorView()
    }

    override fun onConnectionAvailable() {
        // A regained connection triggers the same refresh as a swipe.
        refresh()
    }

    override fun onConnectionLost() {
    }

    override fun onGetStoryNetworkError(storyEntity: StoryEntity) {
        val errorMessage = getString(R.string.network_error)
        onGetStoryError(storyEntity, errorMessage, null)
    }

    override fun onGetStoryUnexpectedError(storyEntity: StoryEntity) {
        val errorMessage = getString(R.string.unexpected_error)
        onGetStoryError(storyEntity, errorMessage, null)
    }

    /**
     * Logs with the throwable when one is given. The context check avoids calling getString on a
     * detached fragment, and the retry action repeats the same story click through the presenter.
     */
    fun onGetStoryError(storyEntity: StoryEntity, message: String, throwable: Throwable?) {
        if (throwable != null) {
            Log.e(TAG, "Story request error", throwable)
        } else {
            Log.e(TAG, "Story request error")
        }

        if (context != null) {
            showLoading(false)
            showSnackbar(message, getString(R.string.retry),
                View.OnClickListener { presenter.onClickStoryItem(storyEntity) }, 2)
        }
    }

    /**
     * Injects the dependencies of this fragment.
     * */
    private fun setupComponent() {
        // Builds the component from the application component and modules that hold this fragment,
        // then injects the fields marked @Inject, including the presenter.
        StorefrontComponent.builder().applicationComponent(applicationComponent())
            .fragmentModule(FragmentModule(this))
            .storefrontModule(StorefrontModule(this))
            .build()
            .inject(this)
    }

    private fun trackClickStorefrontCard(listCode: String, publicationId: String, issueId: String,
                                         articleId: String? = null, position: Int, cardType: String,
                                         listName: String, overrideListName: String? = null) {

        // A null articleId leaves the key out, while an empty one adds it with no value. An
        // overrideListName replaces the list name set just above; for a recommendation card,
        // listName "Top picks" is reported as the recommended-issues label instead.
        val params = hashMapOf(getString(R.string.an_param_publication_id) to publicationId)
        params[getString(SdkR.string.an_param_list_id)] = listCode
        params[getString(R.string.an_param_issue_id)] = issueId
        articleId?.let {params.put(getString(R.string.an_param_article_id), it)}
        params[getString(R.string.an_param_clicked_card_position)] = position.toString()
        params[getString(R.string.an_param_clicked_list_name)] = listName
        params[getString(R.string.an_param_clicked_card_type)] = cardType
        params[getString(SdkR.string.an_param_source_screen)] = getString(R.string.an_storefront)

        overrideListName?.let {params[getString(R.string.an_param_clicked_list_name)] = it}

        AnalyticsTracker.trackEvent(getString(R.string.an_click_storefront_card), params)
    }

    override fun getSourceScreen(): String = getString(R.string.an_storefront)

    override fun attachBinding(list: MutableList<FragmentStorefrontBinding>, layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) {
        // Inflates one storefront binding and adds it to the list that the base class supplies.
        list.add(FragmentStorefrontBinding.inflate(layoutInflater, container, attachToRoot))
    }
}
