/*
 * Checks, under Robolectric with the app's own resources, what SettingsItemFactory.getSettingsItem
 * returns for each type code. The result is a SettingsItem holding a localized title, an icon
 * resource (NONE when there is no icon) and the type. Known codes are checked for their icon and a
 * non-blank title. The two account codes are checked for a shared title and icon, the version code
 * for its suffix, and codes outside the known set for the single fallback item.
 */
package app.settings.items

import com.audiencemedia.app1011.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsItemFactoryTest {

    /**
     * Resources come from Robolectric's application, so titles resolve to the default strings the
     * literal expectations compare against.
     */
    private val res = RuntimeEnvironment.getApplication().resources
    private val factory = SettingsItemFactory(res)

    @Test
    fun knownTypesGiveTheirLocalizedTitleIconAndCode() {
        assertEquals(SettingsItem("FAQ's & Help", R.drawable.help, SettingsItemFactory.FAQ_HELP),
            factory.getSettingsItem(SettingsItemFactory.FAQ_HELP))
        assertEquals(SettingsItem("Support", SettingsItemFactory.NONE, SettingsItemFactory.SUPPORT),
            factory.getSettingsItem(SettingsItemFactory.SUPPORT))
        // Maps each remaining code to its expected icon. SETTINGS, like SUPPORT, has no icon and
        // so expects NONE.
        val expected = mapOf(
            SettingsItemFactory.HOW_TO_NAVIGATE to R.drawable.navigate,
            SettingsItemFactory.PREFERENCES to R.drawable.ic_settings_black_24_px,
            SettingsItemFactory.PAYMENT_INFORMATION to R.drawable.ic_payment_black_24_px,
            SettingsItemFactory.INTERNATIONAL_STORES to R.drawable.ic_store_black_24_px,
            SettingsItemFactory.RESTORE_PURCHASES to R.drawable.ic_baseline_restore_24px,
            SettingsItemFactory.CONTACT_US to R.drawable.ic_email_black_24_px,
            SettingsItemFactory.LEGAL_INFO to R.drawable.info,
            SettingsItemFactory.EXTERNAL_URL to R.drawable.external_url,
            SettingsItemFactory.SETTINGS to SettingsItemFactory.NONE
        )
        for ((type, icon) in expected) {
            val item = factory.getSettingsItem(type)
            assertEquals(type, item.type)
            assertEquals(icon, item.icon)
            assert(item.title.isNotBlank())
        }
    }

    @Test
    fun accountTypesShareTitleAndIconButKeepTheirCode() {
        val details = factory.getSettingsItem(SettingsItemFactory.ACCOUNT_DETAILS)
        val signIn = factory.getSettingsItem(SettingsItemFactory.ACCOUNT_SIGN_IN)
        // The details item takes its title from the sign-in tab string, not from a string of its
        // own.
        assertEquals(res.getString(R.string.authentication_sign_in_tab), details.title)
        // copy with only the type changed proves the two items differ in nothing but their code.
        assertEquals(details.copy(type = SettingsItemFactory.ACCOUNT_SIGN_IN), signIn)
        assertEquals(R.drawable.ic_account_circle_black_24_px, signIn.icon)
    }

    @Test
    fun versionTitleCarriesTheVersionSuffix() {
        assertEquals("Powered by Calnovo Pro v1.47.4", factory.getSettingsItem(SettingsItemFactory.VERSION).title)
    }

    @Test
    fun unknownCodesGiveTheUnknownItem() {
        // NONE, 8, UNKNOWN_SETTINGS_TYPE and -1 all give one fallback item whose type is
        // UNKNOWN_SETTINGS_TYPE rather than the code passed in.
        for (type in listOf(SettingsItemFactory.NONE, 8, SettingsItemFactory.UNKNOWN_SETTINGS_TYPE, -1)) {
            assertEquals(
                SettingsItem("Unknown SettingsItemFactory type", SettingsItemFactory.NONE, SettingsItemFactory.UNKNOWN_SETTINGS_TYPE),
                factory.getSettingsItem(type)
            )
        }
    }
}
