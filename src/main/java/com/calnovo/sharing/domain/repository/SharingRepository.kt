package com.calnovo.sharing.domain.repository

import android.content.Context
import android.content.Intent
import app.mobile.sharing.listener.ShareArticleListener
import com.audiencemedia.app1011.R
import com.calnovo.sharing.model.ShareContent
import javax.inject.Inject

/** Shares content through the system share sheet, with its link. */
class SharingRepository @Inject constructor(private val context: Context) {

    fun share(content: ShareContent) {
        val link = "${context.getString(R.string.share_base_url)}/issue/${content.publicationId}/${content.issueId}"
        send("${content.publicationName} - ${content.issueName}", link)
    }

    /** Shares an article of the reader by its link. */
    fun getDeepLinkShareListener() = ShareArticleListener { article ->
        send(article.title, "${context.getString(R.string.share_base_url)}/issue/${article.publicationId}/${article.issueId}/${article.id}")
    }

    /** Shares an article of the reader by its title. */
    fun getDefaultShareListener() = ShareArticleListener { article -> send(article.title, "${article.publicationName}: ${article.title}") }

    private fun send(subject: String, text: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(
            Intent.createChooser(send, context.getString(R.string.share_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
