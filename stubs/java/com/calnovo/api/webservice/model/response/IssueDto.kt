// Stand-in for the back end's web-service model of one issue as its profile shows it.
package com.calnovo.api.webservice.model.response

/** [price] is null when the store sells the issue at no listed price, [vat] tells that it includes VAT; [latest] tells the newest of its publication. */
data class IssueDto(
    val id: Int, val publicationId: Int, val publicationName: String, val name: String, val description: String,
    val cover: String, val categories: List<CategoryDto>, val price: String?, val vat: Boolean, val free: Boolean, val special: Boolean,
    val latest: Boolean
)

data class CategoryDto(val id: Int, val name: String)
