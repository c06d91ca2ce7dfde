/*
 * Ids and names that SharingRepository turns into a share subject and link.
 */
package com.calnovo.sharing.model

data class ShareContent(val issueId: Int, val issueName: String, val publicationId: Int, val publicationName: String)
