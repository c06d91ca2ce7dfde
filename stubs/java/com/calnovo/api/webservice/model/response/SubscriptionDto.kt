// Stand-in for the back end's web-service model of a subscription offer: its product, prices and promotion.
package com.calnovo.api.webservice.model.response

import com.calnovo.api.webservice.model.PromotionType

data class SubscriptionDto(val product: ProductDto, val prices: List<PriceDto>?, val promotionType: PromotionType?)

/** [type]: 1 single issue, 2 issue count, 3 time, 4 access; [credits]: the issues it gives. */
data class ProductDto(val name: String?, val type: Int, val credits: Int?)

data class PriceDto(val couponDto: CouponDto?)

data class CouponDto(val campaignCode: String?)
