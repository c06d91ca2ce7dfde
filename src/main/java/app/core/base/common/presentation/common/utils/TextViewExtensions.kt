package app.core.base.common.presentation.common.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView

/** Sets the first occurrence of [substring] in the text in bold; the text stays as it is when it holds none. */
fun TextView.setTextViewWithSubstringBold(substring: String) {
    val start = text.indexOf(substring)
    if (substring.isEmpty() || start < 0) return
    text = SpannableString(text).apply {
        setSpan(StyleSpan(Typeface.BOLD), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
