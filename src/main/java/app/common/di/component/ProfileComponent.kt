/*
 * Per-activity component that hands the profile and settings screens their presenters, all built
 * by ProfileModule from the activity and the app graph.
 */
package app.common.di.component

import app.common.di.module.ProfileModule
import app.profile.navigation.presenter.AboutPresenter
import app.profile.navigation.presenter.AccountPresenter
import app.profile.navigation.presenter.DownloadPreferencesPresenter
import app.profile.navigation.presenter.HowToNavigatePresenter
import app.profile.navigation.presenter.LibraryPreferencesPresenter
import app.profile.navigation.presenter.LibrarySyncPresenter
import app.profile.navigation.presenter.PreferencesPresenter
import app.profile.navigation.presenter.ProfilePresenter
import app.profile.navigation.presenter.ReaderPreferencesPresenter
import app.profile.navigation.presenter.SupportPresenter
import app.common.di.scope.PerActivity
import dagger.Component

/**
 * The presenter providers are unscoped, so each accessor call builds a new presenter with its own
 * navigator.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ProfileModule::class])
interface ProfileComponent {
    /**
     * Needs an activity that implements AboutView; librarySyncPresenter needs LibrarySyncView
     * instead.
     */
    fun profilePresenter(): ProfilePresenter
    fun accountPresenter(): AccountPresenter
    fun aboutPresenter(): AboutPresenter
    fun preferencesPresenter(): PreferencesPresenter
    fun libraryPreferencesPresenter(): LibraryPreferencesPresenter
    fun downloadPreferencesPresenter(): DownloadPreferencesPresenter
    fun readerPreferencesPresenter(): ReaderPreferencesPresenter
    fun howToNavigatePresenter(): HowToNavigatePresenter
    fun supportPresenter(): SupportPresenter
    fun librarySyncPresenter(): LibrarySyncPresenter
}
