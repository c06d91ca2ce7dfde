package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton

/** An option view: the presenter it builds, its tracked event, its tap, and its type in the options list. */
interface AuthLoginViewContract {
    fun initializeInjector()
    fun trackEvent(paramSourceScreen: String)
    fun onAuthLoginClicked()
    fun getViewType(): Int
}

interface AuthLabelViewContract {
    fun initializeInjector()
    fun trackEvent(paramSourceScreen: String)
    fun onAuthActionLabelClicked()
    fun getViewType(): Int
}

/** An option shown as a button; a tap is tracked with [paramSourceScreen] and then handled. */
abstract class BaseAuthButtonView(context: Context, val paramSourceScreen: String) : FrameLayout(context) {

    private val button = CalnovoConversionButton(context).apply { setText(R.string.sign_in_button) }.also(::addView)

    fun setButtonTextResId(@StringRes resId: Int) = button.setText(resId)

    fun customize(context: Context, contract: AuthLoginViewContract) {
        button.setOnClickListener {
            contract.trackEvent(paramSourceScreen)
            contract.onAuthLoginClicked()
        }
    }
}

/** An option shown as a line of text with an action; a tap on the action is tracked and then handled. */
abstract class BaseAuthLabelView(context: Context, val paramSourceScreen: String) : LinearLayout(context) {

    private val title = TextView(context).also(::addView)
    private val action = TextView(context).also(::addView)

    fun setLabelTitleResId(@StringRes resId: Int) = title.setText(resId)

    fun setLabelActionResId(@StringRes resId: Int) = action.setText(resId)

    fun customize(context: Context, contract: AuthLabelViewContract) {
        action.setOnClickListener {
            contract.trackEvent(paramSourceScreen)
            contract.onAuthActionLabelClicked()
        }
    }
}
