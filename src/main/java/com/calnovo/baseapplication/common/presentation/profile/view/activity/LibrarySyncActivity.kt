/*
 * Shows the library sync screen, builds its LibrarySyncPresenter from the app-wide Dagger
 * component and sends each of the three buttons to a presenter call. The presenter answers through
 * LibrarySyncView: launchSyncService starts the sync service and confirms with a toast, while
 * onNetworkError shows an error toast.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.common.binding.AppBarBinding
import app.common.di.component.DaggerProfileComponent
import app.common.di.module.ProfileModule
import app.profile.navigation.presenter.LibrarySyncPresenter
import app.profile.navigation.view.LibrarySyncView
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

/** Offers to sync the library with the user's account, with help and a way back to the library. */
class LibrarySyncActivity : AppCompatActivity(), LibrarySyncView {

    private lateinit var presenter: LibrarySyncPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library_sync)
        AppBarBinding.bind(findViewById(R.id.app_bar)!!).toolbar.setTitle(R.string.profile_preferences_library_sync_title)
        // The cast assumes the Application is CalnovoApplication, whose onCreate has already set
        // applicationComponent, since Android creates the Application before any activity.
        presenter = DaggerProfileComponent.builder()
            .applicationComponent((application as CalnovoApplication).applicationComponent)
            .profileModule(ProfileModule(this))
            .build()
            .librarySyncPresenter()
        onClick(R.id.library_sync_start) { presenter.startLibrarySync() }
        onClick(R.id.library_sync_help) { presenter.goToFaqsAndHelp() }
        onClick(R.id.library_sync_go_to_library) { presenter.goToLibrary() }
    }

    override fun onDestroy() {
        // The presenter is told first, while the activity is still whole.
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The !! makes a missing view id throw during onCreate instead of leaving a button with no
     * listener.
     */
    private fun onClick(id: Int, action: () -> Unit) = findViewById<View>(id)!!.setOnClickListener { action() }

    override fun onNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show()
    }

    override fun launchSyncService() {
        startService(syncIntent(this))
        Toast.makeText(this, R.string.library_sync_started, Toast.LENGTH_SHORT).show()
    }

    /**
     * NavigationListActivity.stopLibrarySync builds the same intent, so start and stop reach one
     * service; setPackage keeps the action from resolving outside this app.
     */
    companion object {
        /** The library sync service, named by its action. */
        fun syncIntent(context: Context): Intent =
            Intent("${context.packageName}.action.SYNC_LIBRARY").setPackage(context.packageName)
    }
}
