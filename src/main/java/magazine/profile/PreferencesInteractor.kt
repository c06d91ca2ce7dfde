/*
 * Keeps the user's download and reader choices in the "settings" preferences file it shares with
 * SettingsInteractor, and forwards sign-in state and options held in resources. Each getter reads
 * the stored value on every call and has its own default. Saves use apply, so the next read sees
 * the new value at once while the disk write happens later.
 */
package magazine.profile

import android.content.Context
import app.domain.repository.user.UserManagerRepository
import com.audiencemedia.app1011.R
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import javax.inject.Inject

/** The user's library, download and reader preferences, kept in SharedPreferences. */
class PreferencesInteractor @Inject constructor(
    private val context: Context,
    private val users: UserManagerRepository
) {
    /**
     * This is the same file that holds SettingsInteractor's test-mode flag, so keys here must not
     * reuse "test_mode".
     */
    private val preferences = context.getSharedPreferences(SettingsInteractor.SETTINGS, Context.MODE_PRIVATE)

    fun isUserLogged(): Boolean = users.isUserLogged()

    /**
     * Off until the user saves a choice.
     */
    fun getDownloadUsingCellular(): Boolean = preferences.getBoolean(KEY_CELLULAR, false)

    fun saveDownloadUsingCellular(enabled: Boolean) = preferences.edit().putBoolean(KEY_CELLULAR, enabled).apply()

    val automaticallyDownloadIssues: Boolean
        get() = preferences.getBoolean(KEY_AUTO_DOWNLOAD, false)

    fun saveAutomaticallyDownloadIssues(enabled: Boolean) =
        preferences.edit().putBoolean(KEY_AUTO_DOWNLOAD, enabled).apply()

    /**
     * An absent key gives NEVER. A stored name that matches no AutoDeleteMode constant makes
     * valueOf throw IllegalArgumentException.
     */
    val autoDeleteMode: AutoDeleteMode
        get() = AutoDeleteMode.valueOf(preferences.getString(KEY_AUTO_DELETE, null) ?: AutoDeleteMode.NEVER.name)

    fun saveAutoDeleteMode(mode: AutoDeleteMode) = preferences.edit().putString(KEY_AUTO_DELETE, mode.name).apply()

    /**
     * Defaults to on, unlike the other switches here.
     */
    val enableThumbnailNavigation: Boolean
        get() = preferences.getBoolean(KEY_THUMBNAILS, true)

    fun saveEnableThumbnailNavigation(enabled: Boolean) =
        preferences.edit().putBoolean(KEY_THUMBNAILS, enabled).apply()

    /** The reading mode the reader opens in, as its [ReadMode.value]. */
    val defaultReadingMode: Int
        get() = preferences.getInt(KEY_READING_MODE, ReadMode.PDF.value)

    /**
     * Stored as the enum's numeric value, so defaultReadingMode returns an Int rather than a
     * ReadMode.
     */
    fun saveDefaultReadingMode(mode: ReadMode) = preferences.edit().putInt(KEY_READING_MODE, mode.value).apply()

    /** The configured reading modes: "pdf", "html". */
    val readingModes: List<String>
        get() = context.resources.getStringArray(R.array.reading_modes).toList()

    /** Whether the app sends delivery e-mails (new issues), as configured. */
    val hasDeliveryEmailNotification: Boolean
        get() = context.resources.getBoolean(R.bool.config_delivery_email_notification)

    /** Whether the app sends marketing e-mails, as configured. */
    val hasMarketingEmailNotification: Boolean
        get() = context.resources.getBoolean(R.bool.config_marketing_email_notification)

    /**
     * Preference keys. Renaming one leaves previously saved values unread, so the getters fall
     * back to their defaults.
     */
    private companion object {
        const val KEY_CELLULAR = "download_using_cellular"
        const val KEY_AUTO_DOWNLOAD = "automatically_download_issues"
        const val KEY_AUTO_DELETE = "auto_delete_mode"
        const val KEY_THUMBNAILS = "thumbnail_navigation"
        const val KEY_READING_MODE = "default_reading_mode"
    }
}
