package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** The app's call-to-action button (buy, confirm, continue). */
class CalnovoConversionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs)
