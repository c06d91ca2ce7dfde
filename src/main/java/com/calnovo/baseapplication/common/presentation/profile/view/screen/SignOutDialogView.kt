/*
 * A screen that can ask the user to confirm signing out.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.screen

interface SignOutDialogView {
    fun showSignOutDialog()
}
