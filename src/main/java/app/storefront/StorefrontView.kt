/*
 * The screen side of the storefront that StorefrontPresenter drives. It covers loading and ghost
 * states and delivery of the mapped lists. It also has separate callbacks for network and
 * unexpected failures on the storefront, on stories and on subscription banners.
 */
package app.storefront

import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.StoryEntity

/** The storefront screen. */
interface StorefrontView {
    var presenter: StorefrontPresenter
    fun getSourceScreen(): String
    fun trackScreen(vararg params: String)
    fun showGhostMode()
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun loadStorefrontLists(storefrontEntity: List<BaseListEntity>)
    fun onNetworkError()
    fun onUnexpectedError()
    fun onSubscriptionDeeplinkOpened(productId: Int)
    fun showMagazineSubscriptionError()
    fun onGetStoryNetworkError(storyEntity: StoryEntity)
    fun onGetStoryUnexpectedError(storyEntity: StoryEntity)
    fun onConnectionAvailable()
    fun onConnectionLost()
}
