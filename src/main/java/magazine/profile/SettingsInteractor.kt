/*
 * Reads the signed-in user and builds device metadata from it plus app and build details. It also
 * keeps the test-mode flag in the shared "settings" preferences file and answers connectivity and
 * contact-URL questions.
 */
package magazine.profile

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.domain.repository.user.User
import app.domain.repository.user.UserManagerRepository
import app.profile.navigation.model.MapperParamsInput
import com.audiencemedia.app1011.R
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import javax.inject.Inject

/** The user's account as settings show it, test mode, device metadata and connectivity. */
class SettingsInteractor @Inject constructor(
    private val context: Context,
    private val users: UserManagerRepository,
    private val resources: ResourcesRepository
) {
    private val preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)

    /** The signed-in user; a user with no id or e-mail when signed out. */
    fun getUserInformation(): User = users.getUser() ?: User("", null)

    /**
     * False until enableTestMode saves true; both setters write with apply.
     */
    fun isTestModeEnabled(): Boolean = preferences.getBoolean(KEY_TEST_MODE, false)

    fun enableTestMode() = preferences.edit().putBoolean(KEY_TEST_MODE, true).apply()

    fun disableTestMode() = preferences.edit().putBoolean(KEY_TEST_MODE, false).apply()

    /**
     * Fields are built in a fixed order: app name, version name (empty when null), OS release,
     * manufacturer and model joined by a space, user id, and e-mail (empty when null).
     */
    fun getDeviceMetadata(): MapperParamsInput {
        val user = getUserInformation()
        return MapperParamsInput(
            context.getString(R.string.application_name),
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
            Build.VERSION.RELEASE.orEmpty(),
            "${Build.MANUFACTURER} ${Build.MODEL}",
            user.id,
            user.email.orEmpty()
        )
    }

    /**
     * Uses the deprecated activeNetworkInfo. With no active network it is null, and the result is
     * false.
     */
    @Suppress("DEPRECATION")
    fun isConnectedToInternet(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /**
     * An empty contact_us_url resource means there is no contact link.
     */
    fun hasContactUsUrl(): Boolean = resources.getString(R.string.contact_us_url).isNotEmpty()

    companion object {
        // Public so that PreferencesInteractor opens the same file.
        const val SETTINGS = "settings"
        private const val KEY_TEST_MODE = "test_mode"
    }
}
