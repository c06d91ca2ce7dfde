/*
 * An editable password field whose single property switches its text between masked and plain.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** A password field whose text is shown while [mShowPassword] is true and masked otherwise. */
class PasswordTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    var mShowPassword: Boolean = false
        set(value) {
            field = value
            // A null transformation shows the raw characters, and the shared password
            // transformation masks them.
            transformationMethod = if (value) null else PasswordTransformationMethod.getInstance()
            // Moves the cursor to the end of the text after the switch, or to 0 when the text is
            // null.
            setSelection(text?.length ?: 0)
        }

    init {
        // Goes through the setter so the mask is applied at construction.
        mShowPassword = false
    }
}
