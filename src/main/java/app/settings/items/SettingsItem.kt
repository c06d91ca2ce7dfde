package app.settings.items

import androidx.annotation.DrawableRes

/** One settings row: its localized title, its icon (0 for none) and its type code. */
data class SettingsItem(val title: String, @DrawableRes val icon: Int, val type: Int)
