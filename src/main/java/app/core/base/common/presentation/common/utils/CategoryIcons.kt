package app.core.base.common.presentation.common.utils

import com.audiencemedia.app1011.R

/** The icon of each category that has one. */
object CategoryIcons {
    private val icons = mapOf(1 to R.drawable.ic_category_science, 2 to R.drawable.ic_category_travel)

    fun getCategoryIcon(id: Int): Int? = icons[id]
}
