package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.binding.ViewFacebookButtonBinding
import com.facebook.CallbackManager

/** The Facebook sign-in option: Facebook's own login button, whose result [fragment] receives and hands back here. */
class FacebookAuthButton(context: Context, fragment: Fragment) : FrameLayout(context) {

    private val callbackManager = CallbackManager.Factory.create()
    private val binding = ViewFacebookButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /** The last Facebook result handed to the button: request and result codes. */
    var lastResult: Pair<Int, Int>? = null
        private set

    init {
        binding.fbLoginButtonFromFbFramework.setFragment(fragment)
        binding.viewAuthButtonB.setOnClickListener { binding.fbLoginButtonFromFbFramework.performClick() }
    }

    fun onFacebookSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lastResult = requestCode to resultCode
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
