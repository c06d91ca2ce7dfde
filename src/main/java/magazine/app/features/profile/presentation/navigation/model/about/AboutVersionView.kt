/*
 * Contract the about screen implements: supply the version text and show the test mode state.
 */
package magazine.app.features.profile.presentation.navigation.model.about

interface AboutVersionView {
    fun getVersion(): String
    fun showTestModeEnabled()
    fun showTestModeDisabled()
}
