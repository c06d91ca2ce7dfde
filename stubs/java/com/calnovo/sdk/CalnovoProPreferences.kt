// Stand-in for the reader SDK's preferences: the "thank you for reading" button at the end of an
// issue, which calls the app's listener when told to.
package com.calnovo.sdk

class CalnovoProPreferences {

    data class IssueViewIdentifier(val issueId: Int, val publicationId: Int)

    interface ThankYouForReadingButtonListener {
        fun onThankYouForReadingButtonClicked(issue: IssueViewIdentifier)
    }

    /** The button's label and confirmation (string ids), and its listener. */
    var thankYouButton: Triple<Int, ThankYouForReadingButtonListener, Int>? = null
        private set

    fun setThankYouForReadingButtonAction(label: Int, listener: ThankYouForReadingButtonListener, confirmation: Int) {
        thankYouButton = Triple(label, listener, confirmation)
    }
}
