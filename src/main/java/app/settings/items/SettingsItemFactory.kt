/*
 * Maps integer settings type codes to SettingsItem rows. Each row holds a localized title, an icon
 * drawable id (or NONE for no icon) and the type code. getSettingsItem resolves the title from the
 * given Resources on every call, so each call builds a new item. A code with no branch returns a
 * fallback item instead of throwing.
 */
package app.settings.items

import android.content.res.Resources
import com.audiencemedia.app1011.R

class SettingsItemFactory(val res: Resources) {

    /**
     * These type codes serve both as the when selector and as the third SettingsItem argument. No
     * constant has the value 8, and NONE doubles as the no-icon value passed for the drawable.
     */
    companion object {
        const val NONE = 0
        const val SUPPORT = 1
        const val FAQ_HELP = 2
        const val HOW_TO_NAVIGATE = 3
        const val LEGAL_INFO = 4
        const val SETTINGS = 5
        const val PREFERENCES = 6
        const val PAYMENT_INFORMATION = 7
        const val INTERNATIONAL_STORES = 9
        const val VERSION = 10
        const val ACCOUNT_DETAILS = 11
        const val ACCOUNT_SIGN_IN = 12
        const val CONTACT_US = 13
        const val RESTORE_PURCHASES = 14
        const val EXTERNAL_URL = 15
        /**
         * Stamped on fallback items, so callers can spot an unmatched code from the returned type
         * rather than the input.
         */
        const val UNKNOWN_SETTINGS_TYPE = 99
    }

    /**
     * One place to deal with different settings types.  Adding new types is not hard.  Add a type code,
     * a string value in the res, then define it above.  Existing types can be edited from here as well.
     *
     * If there is no type match in the when statement, the factory will give back an "unknown type".
     *
     */
    fun getSettingsItem(type: Int): SettingsItem {
        // Every matched branch passes the incoming type through unchanged, so the returned item's
        // type equals the input code.
        return when (type) {

            // Support, version and settings rows pass NONE as their icon.
            SUPPORT                 -> {
                val itemString = res.getString(R.string.support_title)
                SettingsItem(itemString, NONE, type)
            }

            FAQ_HELP                -> {
                val itemString = res.getString(R.string.faq_s_help_item)
                SettingsItem(itemString, R.drawable.help, type)
            }

            HOW_TO_NAVIGATE         -> {
                val itemString = res.getString(R.string.how_to_navigate_item)
                SettingsItem(itemString, R.drawable.navigate, type)
            }

            PREFERENCES             -> {
                val itemString = res.getString(R.string.preferences_item)
                SettingsItem(itemString, R.drawable.ic_settings_black_24_px, type)
            }

            PAYMENT_INFORMATION     -> {
                val itemString = res.getString(R.string.payment_information_item)
                SettingsItem(itemString, R.drawable.ic_payment_black_24_px, type)
            }

            INTERNATIONAL_STORES    -> {
                val itemString = res.getString(R.string.international_stores_item)
                SettingsItem(itemString, R.drawable.ic_store_black_24_px, type)
            }

            // Account details and account sign-in share the same title and icon. Only the type
            // code tells them apart.
            ACCOUNT_DETAILS         -> {
                val itemString = res.getString(R.string.authentication_sign_in_tab)
                SettingsItem(itemString, R.drawable.ic_account_circle_black_24_px, type)
            }

            ACCOUNT_SIGN_IN         -> {
                val itemString = res.getString(R.string.authentication_sign_in_tab)
                SettingsItem(itemString, R.drawable.ic_account_circle_black_24_px, type)
            }

            RESTORE_PURCHASES       -> {
                val itemString = res.getString(R.string.auth_restore_purchases_button)
                SettingsItem(itemString, R.drawable.ic_baseline_restore_24px, type)
            }

            CONTACT_US              -> {
                val itemString = res.getString(R.string.contact_us_item)
                SettingsItem(itemString, R.drawable.ic_email_black_24_px, type)
            }

            LEGAL_INFO              -> {
                val itemString = res.getString(R.string.legal_information_item)
                SettingsItem(itemString, R.drawable.info, type)
            }

            VERSION                 -> {
                // The version text is the powered-by resource string with a fixed version suffix
                // appended.
                val itemString = res.getString(R.string.powered_by_calnovo_pro) + " v1.47.4"
                SettingsItem(itemString, NONE, type)
            }

            EXTERNAL_URL            -> {
                val itemString = res.getString(R.string.external_url_title)
                SettingsItem(itemString, R.drawable.external_url, type)
            }

            SETTINGS                -> {
                val itemString = res.getString(R.string.settings_title)
                SettingsItem(itemString, NONE, type)
            }

            else                    -> {
                // Reached by NONE, by 8, by UNKNOWN_SETTINGS_TYPE itself and by any other unlisted
                // code. The English title is not localized, and the type becomes
                // UNKNOWN_SETTINGS_TYPE. Example: getSettingsItem(8) returns an item whose type is
                // 99.
                SettingsItem("Unknown SettingsItemFactory type", NONE, UNKNOWN_SETTINGS_TYPE)
            }
        }
    }

}
