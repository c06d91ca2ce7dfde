/*
 * Callbacks for library sync: one reports a network failure, the other asks the implementer to
 * start the sync service.
 */
package app.profile.navigation.view

interface LibrarySyncView {
    fun onNetworkError()
    fun launchSyncService()
}
