package app.storefront.adapter.listener

/** Told when "view all" of a storefront list is tapped. */
interface StorefrontListCallback {
    fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int)
}
