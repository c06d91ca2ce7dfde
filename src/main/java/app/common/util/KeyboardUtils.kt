/*
 * Hides the on-screen keyboard through the activity's InputMethodManager, naming the window by the
 * given view's token.
 */
package app.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun closeKeyBoard(activity: Activity, view: View) {
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
