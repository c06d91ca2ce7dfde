// Stand-in for the reader SDK's reading modes: the page (PDF) and the text view.
package com.calnovo.sdk.presentation.reader.view.custom

enum class ReadMode(val value: Int) {
    PDF(0),
    TEXT(1)
}
