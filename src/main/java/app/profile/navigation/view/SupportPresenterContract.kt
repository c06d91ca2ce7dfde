package app.profile.navigation.view

/** The actions of the library sync screen. */
interface SupportPresenterContract {
    fun goToFaqsAndHelp()
    fun goToLibrary()
    fun startLibrarySync()
}
