// Stand-in for the back end's web-service model of a subscription offer: its product, prices and promotion.
package com.calnovo.api.webservice.model.response

import com.calnovo.api.webservice.model.PromotionType

data class SubscriptionDto(val product: ProductDto, val prices: List<PriceDto>?, val promotionType: PromotionType?)

/** [type]: 1 single issue, 2 issue count, 3 time, 4 access; [credits]: the issues it gives. */
data class ProductDto(val name: String?, val type: Int, val credits: Int?, val id: Int = 0)

/** [offerPrice] for [offerPeriod] is the introductory offer, when there is one. */
data class PriceDto(
    val couponDto: CouponDto?, val price: String? = null, val period: String? = null, val oldPrice: String? = null,
    val offerPrice: String? = null, val offerPeriod: String? = null, val vat: Boolean = false
)

data class CouponDto(val campaignCode: String?)
