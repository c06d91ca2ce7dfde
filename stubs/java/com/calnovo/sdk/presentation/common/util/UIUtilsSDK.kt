// Stand-in for the reader SDK's screen helpers: the device class and orientation from the configuration.
package com.calnovo.sdk.presentation.common.util

import android.content.Context
import android.content.res.Configuration

object UIUtilsSDK {

    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
