// Stand-in for the app's back end (not available here): an in-memory server that loads the JSON
// files of stubs/data and answers the remote calls that the app makes from that data and from what
// earlier calls stored (recommendation events, the issues and subscriptions each user holds, the
// publications each user follows). Without a network connection on the device it fails as a server
// out of reach does, with an IOException.
package com.calnovo.networking.repository

import android.content.Context
import android.net.ConnectivityManager
import com.calnovo.api.webservice.model.NewsstandDto
import com.calnovo.api.webservice.model.PromotionType
import com.calnovo.api.webservice.model.RegionDto
import com.calnovo.api.webservice.model.response.AuthErrorDto
import com.calnovo.api.webservice.model.response.BannerDto
import com.calnovo.api.webservice.model.response.CategoryDto
import com.calnovo.api.webservice.model.response.IssueDto
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.IssueTocDto
import com.calnovo.api.webservice.model.response.PaymentProfileDto
import com.calnovo.api.webservice.model.response.PriceDto
import com.calnovo.api.webservice.model.response.ProductDto
import com.calnovo.api.webservice.model.response.StoryDto
import com.calnovo.api.webservice.model.response.StoryItemDto
import com.calnovo.api.webservice.model.response.StorefrontListDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.api.webservice.model.response.coverOf
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewsstandsApiRepository @Inject constructor(private val context: Context) {

    private val allNewsstands by lazy {
        load("newsstands.json").map { NewsstandDto(it.getInt("id"), it.getString("name"), it.getString("localeCode"), it.getBoolean("explicitConsent")) }
    }

    private val allRegions by lazy {
        load("regions.json").map { RegionDto(it.getString("countryCode"), it.getString("languageCode"), it.getString("name")) }
    }

    /** Issues newest first. */
    private val issues by lazy { load("issues.json").sortedByDescending { it.getString("date") } }

    private val categories by lazy { load("categories.json").associate { it.getInt("id") to it.getString("name") } }

    private val subscriptions by lazy {
        load("subscriptions.json").map {
            it.getInt("publicationId") to SubscriptionDto(
                ProductDto(it.getString("name"), it.getInt("type"), it.getInt("credits"), it.getInt("id")),
                listOf(PriceDto(null, it.getString("price"), it.getString("period"), it.optString("oldPrice").ifEmpty { null },
                    it.optString("offerPrice").ifEmpty { null }, it.optString("offerPeriod").ifEmpty { null }, it.getBoolean("vat"))),
                it.optString("promotion").ifEmpty { null }?.let(PromotionType::valueOf)
            )
        }
    }

    /** What each user (by id; "" before signing in) holds: issue ids, and subscription product ids. */
    private val ownedIssues = mutableMapOf<String, MutableSet<Int>>()
    private val ownedSubscriptions = mutableMapOf<String, MutableSet<Int>>()
    private val followed = mutableMapOf<String, MutableSet<Int>>()

    /** Accounts by e-mail: the id and password of each; sign-up adds to them. */
    private val accounts by lazy {
        load("accounts.json").associateTo(mutableMapOf()) { it.getString("email") to (it.getString("id") to it.getString("password")) }
    }

    /** The payment method each user keeps on file. */
    private val paymentProfiles by lazy {
        load("payment_profiles.json").associateTo(mutableMapOf()) {
            fun text(name: String) = it.optString(name).ifEmpty { null }
            it.getString("userId") to PaymentProfileDto(
                it.getLong("id"), text("provider"), text("firstName"), text("lastName"), text("last4"), text("emailPaypal"),
                text("address"), text("city"), text("provinceCode"), text("countryCode")
            )
        }
    }

    /** Publication id of each recommendation event received, per event type. */
    private val recommendationEvents = mutableListOf<Pair<String, Int>>()

    fun getNewsstands(): List<NewsstandDto> = allNewsstands

    fun getRegions(): List<RegionDto> = allRegions

    /** The first [limit] stories of the newest issue of a publication sold in a newsstand; null when there is none. */
    fun getIssueToc(newsstandId: Int, publicationId: Int, limit: Int): IssueTocDto? =
        issues.firstOrNull { it.getInt("publicationId") == publicationId && newsstandId in it.ints("newsstands") }?.let {
            IssueTocDto(it.getInt("id"), it.objects("stories").take(limit).map { story ->
                StoryDto(story.getInt("id"), story.getString("title"), story.optString("summary").ifEmpty { null },
                    story.getInt("page"))
            })
        }

    /**
     * "You may also like" (scenario A_ITEM_YMAL): the newest issue of each other publication that
     * shares a category with [publicationId], those the user has shown most interest in first;
     * [page] counts from 1. Other scenarios recommend nothing.
     */
    @Synchronized
    fun getRecommendations(publicationId: Int, limit: Int, page: Int, scenario: String): List<IssueItemDto> {
        if (scenario != "A_ITEM_YMAL") return emptyList()
        val categories = issues.filter { it.getInt("publicationId") == publicationId }.flatMap { it.ints("categories") }.toSet()
        val interest = recommendationEvents.groupingBy { it.second }.eachCount()
        return issues.distinctBy { it.getInt("publicationId") }
            .filter { it.getInt("publicationId") != publicationId && it.ints("categories").any(categories::contains) }
            .sortedByDescending { interest[it.getInt("publicationId")] ?: 0 }
            .drop((page - 1) * limit).take(limit)
            .map { it.toItem() }
    }

    @Synchronized
    fun sendRecommendationEvent(type: String, publicationIds: List<Int>, issueId: Int? = null, scenario: String? = null) {
        publicationIds.forEach { recommendationEvents += type to it }
    }

    /**
     * The storefront of a newsstand, as stubs/data/storefront.json lays it out: banners as listed;
     * an issue list holds the newest regular issue of each publication sold there (of one category
     * when the list names it), newest first; the story list the first story of each of those; a
     * recommendation list what "you may also like" gives for its publication.
     */
    fun getStorefront(newsstandId: Int): List<StorefrontListDto> {
        online()
        val newest = issues.filter { newsstandId in it.ints("newsstands") && !it.optBoolean("special") }
            .distinctBy { it.getInt("publicationId") }
        return load("storefront.json").filter { newsstandId in it.ints("newsstands") }.map { list ->
            val category = list.optInt("category", 0)
            val listed = newest.filter { category == 0 || category in it.ints("categories") }.take(10)
            val issueItems = listed.map { it.toItem() }
            StorefrontListDto(
                list.getString("code"), list.getString("name"), list.getString("type"),
                when (list.getString("type")) {
                    "issue" -> issueItems
                    "recommendation" -> getRecommendations(list.getInt("publication"), 10, 1, "A_ITEM_YMAL")
                    else -> emptyList()
                },
                if (list.getString("type") != "article") emptyList() else listed.map {
                    val story = it.objects("stories").first()
                    StoryItemDto(story.getInt("id"), it.getInt("publicationId"), it.getInt("id"), story.getString("title"))
                },
                list.optJSONArray("banners")?.objects().orEmpty().map {
                    BannerDto(it.getInt("id"), it.getString("type"), it.getString("title"), it.optString("target").ifEmpty { null },
                        it.optString("campaign").ifEmpty { null }, it.optInt("product").takeIf { id -> id != 0 },
                        it.optString("destScreen").ifEmpty { null })
                }
            )
        }
    }

    /** A story of an issue; null when the issue has no such story. */
    fun getStory(issueId: Int, storyId: Int): StoryDto? {
        online()
        return issues.firstOrNull { it.getInt("id") == issueId }?.objects("stories")?.firstOrNull { it.getInt("id") == storyId }
            ?.let { StoryDto(it.getInt("id"), it.getString("title"), it.optString("summary").ifEmpty { null }, it.getInt("page")) }
    }

    /** One issue of a publication sold in a newsstand, or its newest when [issueId] is null; null when there is none. */
    fun getIssue(newsstandId: Int, publicationId: Int, issueId: Int?): IssueDto? {
        online()
        val sold = issues.filter { it.getInt("publicationId") == publicationId && newsstandId in it.ints("newsstands") }
        return sold.firstOrNull { issueId == null || it.getInt("id") == issueId }?.let { issue ->
            IssueDto(issue.getInt("id"), publicationId, issue.getString("publicationName"), issue.getString("name"),
                issue.getString("description"), coverOf(issue.getInt("id")),
                issue.ints("categories").map { CategoryDto(it, categories.getValue(it)) },
                issue.optString("price").ifEmpty { null }, issue.optBoolean("vat"), issue.optBoolean("free"), issue.optBoolean("special"),
                sold.first { !it.optBoolean("special") } === issue)
        }
    }

    /** The other issues of a publication in a newsstand, newest first: the special ones, or the regular ones. */
    fun getPublicationIssues(newsstandId: Int, publicationId: Int, exceptIssueId: Int, special: Boolean): List<IssueItemDto> {
        online()
        return issues.filter {
            it.getInt("publicationId") == publicationId && newsstandId in it.ints("newsstands") &&
                it.getInt("id") != exceptIssueId && it.optBoolean("special") == special
        }.map { it.toItem() }
    }

    /** The subscriptions sold for a publication. */
    fun getSubscriptions(publicationId: Int): List<SubscriptionDto> {
        online()
        return subscriptions.filter { it.first == publicationId }.map { it.second }
    }

    /** A subscription product by its id, with its publication; null when there is none. */
    fun getSubscriptionProduct(productId: Int): Pair<Int, SubscriptionDto>? {
        online()
        return subscriptions.firstOrNull { it.second.product.id == productId }
    }

    /** True when the user holds the issue itself or a subscription to its publication. */
    @Synchronized
    fun isOwned(userId: String, publicationId: Int, issueId: Int): Boolean {
        online()
        return issueId in ownedIssues[userId].orEmpty() || isSubscribed(userId, publicationId)
    }

    @Synchronized
    fun isSubscribed(userId: String, publicationId: Int): Boolean {
        val products = ownedSubscriptions[userId].orEmpty()
        return subscriptions.any { it.first == publicationId && it.second.product.id in products }
    }

    /** Adds an issue to the user's library without payment: only a free issue, or one whose price the store does not list. */
    @Synchronized
    fun checkout(userId: String, issueId: Int) {
        online()
        val issue = issues.first { it.getInt("id") == issueId }
        if (issue.has("price") && !issue.optBoolean("free")) throw IllegalStateException("Issue $issueId is not free")
        ownedIssues.getOrPut(userId) { mutableSetOf() } += issueId
    }

    /** Records a purchase that the store has charged: an issue, or a subscription product. */
    @Synchronized
    fun registerPurchase(userId: String, issueId: Int?, productId: Int?) {
        online()
        issueId?.let { ownedIssues.getOrPut(userId) { mutableSetOf() } += it }
        productId?.let { ownedSubscriptions.getOrPut(userId) { mutableSetOf() } += it }
    }

    @Synchronized
    fun isFollowing(userId: String, publicationId: Int): Boolean {
        online()
        return publicationId in followed[userId].orEmpty()
    }

    /** Follows or stops following a publication; returns the new state. */
    @Synchronized
    fun setFollowing(userId: String, publicationId: Int, follow: Boolean): Boolean {
        online()
        followed.getOrPut(userId) { mutableSetOf() }.apply { if (follow) add(publicationId) else remove(publicationId) }
        return follow
    }

    /** The id of the account with these credentials; fails with the reason otherwise. */
    @Synchronized
    fun signIn(email: String, password: String): String {
        online()
        val account = accounts[email.lowercase()] ?: throw AuthErrorDto("user_not_found", "No account uses $email")
        if (account.second != password) throw AuthErrorDto("invalid_credentials", "The password is wrong")
        return account.first
    }

    /** Creates an account and returns its id; fails when the e-mail is taken. */
    @Synchronized
    fun signUp(email: String, password: String, firstName: String?, lastName: String?, accountId: String, marketing: Boolean): String {
        online()
        if (email.lowercase() in accounts) throw AuthErrorDto("email_exists", "An account already uses $email")
        val id = accountId.ifEmpty { "user-${accounts.size + 1}" }
        accounts[email.lowercase()] = id to password
        return id
    }

    @Synchronized
    fun getPaymentProfile(userId: String): PaymentProfileDto? {
        online()
        return paymentProfiles[userId]
    }

    /** Deletes the user's payment method [id]; fails when the user has no such method. */
    @Synchronized
    fun deletePaymentProfile(userId: String, id: Long) {
        online()
        if (paymentProfiles[userId]?.id != id) throw NoSuchElementException("No payment method $id")
        paymentProfiles.remove(userId)
    }

    /** True when the user holds a subscription; every subscription renews by itself. */
    @Synchronized
    fun hasSubscriptions(userId: String): Boolean {
        online()
        return ownedSubscriptions[userId].orEmpty().isNotEmpty()
    }

    @Suppress("DEPRECATION")
    private fun online() {
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (network?.isConnected != true) throw IOException("The server cannot be reached")
    }

    private fun load(name: String): List<JSONObject> =
        JSONArray(javaClass.getResourceAsStream("/stubdata/$name")!!.bufferedReader().use { it.readText() }).objects()

    private fun JSONObject.toItem() = IssueItemDto(getInt("id"), getInt("publicationId"), getString("publicationName"), getString("name"))

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    private fun JSONObject.objects(name: String) = getJSONArray(name).objects()

    private fun JSONObject.ints(name: String) = getJSONArray(name).let { array -> (0 until array.length()).map(array::getInt) }
}
