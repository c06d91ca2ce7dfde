package app.mobile.sharing.listener

import com.calnovo.sdk.domain.model.external.ArticleInformation

/** Shares the article the reader shows. */
fun interface ShareArticleListener {
    fun onShareArticle(articleInformation: ArticleInformation)
}
