/*
 * Defines the banner kinds the storefront can hold; all of them share id and title from the base
 * class. Five kinds carry a nullable targetResource, and three of them add something more: a
 * campaign code, a destination screen, or, in place of the target, a product id.
 */
package com.calnovo.baseapplication.common.domain.model

import java.io.Serializable

/** A storefront banner; each kind leads somewhere else. */
abstract class BaseBanner(val id: Int, val title: String) : Serializable

class CategoryBannerEntity(id: Int, title: String, val targetResource: String?) : BaseBanner(id, title)

class IssueListBannerEntity(id: Int, title: String, val targetResource: String?) : BaseBanner(id, title)

class CampaignIssueListBannerEntity(id: Int, title: String, val targetResource: String?, val campaignCode: String?) :
    BaseBanner(id, title)

class UrlBannerEntity(id: Int, title: String, val targetResource: String?) : BaseBanner(id, title)

class ProductBannerEntity(id: Int, title: String, val productId: Int) : BaseBanner(id, title)

class DeepLinkBannerEntity(id: Int, title: String, val targetResource: String?, val destScreen: String) : BaseBanner(id, title)
