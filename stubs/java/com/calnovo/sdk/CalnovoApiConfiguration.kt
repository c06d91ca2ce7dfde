// Stand-in for the reader SDK's API configuration: what the reader needs to reach its back end.
package com.calnovo.sdk

data class CalnovoApiConfiguration(
    val clientId: String, val clientSecret: String, val newsstandId: Int, val applicationId: Int, val projectId: Int, val host: String
)
