/*
 * Looks up string, boolean and integer resources by id through an injected Context. Every method
 * is open, so a subclass can return other values.
 */
package com.calnovo.configuration.domain.repository.resources

import android.content.Context
import androidx.annotation.BoolRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import javax.inject.Inject

/** Resource values for code that holds no Context. */
open class ResourcesRepository @Inject constructor(private val context: Context) {

    /**
     * Throws Resources.NotFoundException for an unknown id.
     */
    open fun getString(@StringRes id: Int): String = context.getString(id)

    open fun getBoolean(@BoolRes id: Int): Boolean = context.resources.getBoolean(id)

    open fun getInt(@IntegerRes id: Int): Int = context.resources.getInteger(id)
}
