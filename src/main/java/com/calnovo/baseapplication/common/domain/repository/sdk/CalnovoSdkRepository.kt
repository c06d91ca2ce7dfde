/*
 * Wraps the reader SDK singleton so it can be injected. Each method fetches the engine from
 * CalnovoPro.sdk() on every call and passes the ids on unchanged.
 */
package com.calnovo.baseapplication.common.domain.repository.sdk

import com.calnovo.sdk.CalnovoPro
import javax.inject.Inject

/** What the app asks of the reader SDK. */
class CalnovoSdkRepository @Inject constructor() {

    fun openReader(issueId: Int) = CalnovoPro.sdk().engine.openIssue(issueId)

    fun openArticle(issueId: Int, articleId: Int) = CalnovoPro.sdk().engine.openArticle(issueId, articleId)

    fun cancelDownload(issueId: Int) = CalnovoPro.sdk().engine.cancelDownload(issueId)
}
