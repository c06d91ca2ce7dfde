package com.calnovo.sharing.domain.repository

import android.content.Context
import android.content.Intent
import com.audiencemedia.app1011.R
import com.calnovo.sharing.model.ShareContent
import javax.inject.Inject

/** Shares content through the system share sheet, with its link. */
class SharingRepository @Inject constructor(private val context: Context) {

    fun share(content: ShareContent) {
        val link = "${context.getString(R.string.share_base_url)}/issue/${content.publicationId}/${content.issueId}"
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, "${content.publicationName} - ${content.issueName}")
            .putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(
            Intent.createChooser(send, context.getString(R.string.share_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
