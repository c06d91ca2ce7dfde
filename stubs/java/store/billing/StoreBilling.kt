// Stand-in for store billing (Google in-app purchases), which is not rebuilt here: every purchase
// is answered unpaid, as a store that cannot take payment answers. Only a test may set [paid].
package store.billing

class StoreBilling {

    enum class Result { PAID, BILLING_UNAVAILABLE }

    /** Asks the store to charge the user for [productId]. */
    fun purchase(productId: String): Result = if (paid) Result.PAID else Result.BILLING_UNAVAILABLE

    companion object {
        var paid = false
    }
}
