package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.storefront.view.StorefrontFragment
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity

/** The app's start: it hosts the storefront. */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.home_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.home_container, StorefrontFragment()).commit()
        }
    }

    /** Results of screens that the storefront's navigator opened reach the storefront. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
