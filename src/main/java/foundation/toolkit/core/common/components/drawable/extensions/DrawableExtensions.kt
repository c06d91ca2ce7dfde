package foundation.toolkit.core.common.components.drawable.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The drawable [resourceId], tinted with the colour [tintColor]; null when it does not exist. */
fun Context.tintIcon(@DrawableRes resourceId: Int, @ColorRes tintColor: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(this, resourceId) ?: return null
    return DrawableCompat.wrap(drawable.mutate()).also {
        DrawableCompat.setTint(it, ContextCompat.getColor(this, tintColor))
    }
}
