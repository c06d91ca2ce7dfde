// Stand-in for the reader SDK's modes of deleting downloaded issues: after a week, a month, or never.
package com.calnovo.sdk.presentation.reader.view.custom

enum class AutoDeleteMode {
    WEEK,
    MONTH,
    NEVER
}
