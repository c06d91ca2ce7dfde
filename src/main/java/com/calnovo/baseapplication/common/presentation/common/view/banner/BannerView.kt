/*
 * Shows banners as a horizontally scrolling row of text tiles, which setBanners rebuilds from
 * scratch on each call, and each tile reports its own banner to the listener when tapped.
 */
package com.calnovo.baseapplication.common.presentation.common.view.banner

import android.content.Context
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.domain.model.BaseBanner

/** A row of banners, each shown by its title; a tap reaches the [ClickListener]. */
class BannerView(context: Context) : HorizontalScrollView(context) {

    interface ClickListener {
        fun onBannerClickedListener(bannerItem: BaseBanner)
    }

    private val row = LinearLayout(context).also(::addView)

    fun setBanners(banners: List<BaseBanner>, listener: ClickListener) {
        // Clears the old tiles so a repeated call replaces the row rather than appending to it,
        // and an empty list leaves the row empty.
        row.removeAllViews()
        banners.forEach { banner ->
            row.addView(TextView(context).apply {
                text = banner.title
                setBackgroundResource(R.color.engagement_image_placeholder_color)
                val padding = resources.getDimensionPixelSize(R.dimen.banner_padding)
                setPadding(padding, padding, padding, padding)
                // Each tile's lambda captures its own banner, so the listener gets the tapped item
                // rather than the last one in the list.
                setOnClickListener { listener.onBannerClickedListener(banner) }
            })
        }
    }
}
