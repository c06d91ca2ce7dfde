// Stand-in for the reader SDK's entry point (not available here). Its engine renders nothing: it
// keeps what it is asked to open and which downloads are cancelled.
package com.calnovo.sdk

class CalnovoPro private constructor() {

    val engine = Engine()

    class Engine {
        /** The issue the reader shows, and the article it was opened at (null for the issue's start). */
        var openIssueId: Int? = null
            private set
        var openArticleId: Int? = null
            private set
        val cancelledDownloads = mutableSetOf<Int>()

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
    }

    companion object {
        private val instance = CalnovoPro()

        fun sdk() = instance
    }
}
