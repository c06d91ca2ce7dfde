// Stand-in for the reader SDK's entry point (not available here). It renders nothing: it keeps the
// configuration it is initialised with, the intents it is given, what it is asked to open and
// which downloads are cancelled; the app's listeners in its configuration are called when told to.
package com.calnovo.sdk

import android.app.Application
import android.content.Intent
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage

class CalnovoPro private constructor() {

    val engine = Engine()
    val preferences = CalnovoProPreferences()
    var apiConfiguration: CalnovoApiConfiguration? = null
        private set
    var configuration: CalnovoConfiguration? = null
        private set

    class Engine {
        /** The issue the reader shows, and the article it was opened at (null for the issue's start). */
        var openIssueId: Int? = null
            private set
        var openArticleId: Int? = null
            private set
        val cancelledDownloads = mutableSetOf<Int>()

        /** The screen each download state opens, by state. */
        val downloadIntents = mutableMapOf<String, Intent>()

        fun openIssue(issueId: Int) {
            openIssueId = issueId
            openArticleId = null
        }

        fun openArticle(issueId: Int, articleId: Int) {
            openIssueId = issueId
            openArticleId = articleId
        }

        fun cancelDownload(issueId: Int) {
            cancelledDownloads += issueId
        }

        fun setDownloadCompletedPendingIntent(intent: Intent) = downloadIntents.set("completed", intent)
        fun setDownloadErrorPendingIntent(intent: Intent) = downloadIntents.set("error", intent)
        fun setDownloadProgressPendingIntent(intent: Intent) = downloadIntents.set("progress", intent)
        fun setDownloadPausedMobileDataPendingIntent(intent: Intent) = downloadIntents.set("paused_mobile_data", intent)
        fun setDownloadPausedNoInternetPendingIntent(intent: Intent) = downloadIntents.set("paused_no_internet", intent)
    }

    companion object {
        private val instance = CalnovoPro()

        fun initialize(
            application: Application, apiConfiguration: CalnovoApiConfiguration, configuration: CalnovoConfiguration,
            firebaseNaturalLanguage: FirebaseNaturalLanguage?
        ) {
            instance.apiConfiguration = apiConfiguration
            instance.configuration = configuration
        }

        fun sdk() = instance
    }
}
