/*
 * Test helpers that reach into HomeActivity's storefront: the single StorefrontFragment, the
 * RecyclerView holding its rows, and the texts of banner and titled rows. RecyclerViews are forced
 * to a large exact size before they are read, so every child is created. rows waits for the first
 * layout that is not empty.
 */
package app.storefront

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.navigation.idleUntil
import app.storefront.view.StorefrontFragment
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.common.view.banner.BannerView
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView

/**
 * single fails if there is no StorefrontFragment or more than one.
 */
val HomeActivity.storefront get() = supportFragmentManager.fragments.filterIsInstance<StorefrontFragment>().single()

val HomeActivity.rowsView: RecyclerView get() = findViewById(R.id.recycler_view)!!

/** Lays [this] out large enough that every row and card is made, and returns them. */
fun RecyclerView.laidOutChildren(): List<View> {
    // An exact size of 4000 by 20000 pixels, so every item fits and is bound. A smaller size could
    // leave later rows or cards unmade.
    measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 4000, 20000)
    return (0 until childCount).map(::getChildAt)
}

/** What a storefront row shows: its title, then its banners' or cards' texts. */
fun View.rowTexts(): List<String> = when (this) {
    is BannerView -> listOf("banners") + ((getChildAt(0) as LinearLayout).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } })
    is BaseTitledRecyclerView -> listOf(((getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString()) +
        recyclerView.laidOutChildren().map { ((it as ViewGroup).getChildAt(1) as TextView).text.toString() }
    else -> emptyList()
}

/** The storefront's rows once loaded. */
fun HomeActivity.rows(): List<View> {
    // Polls until a layout yields at least one row, then lays out again and returns the children
    // that are current then.
    idleUntil { rowsView.laidOutChildren().isNotEmpty() }
    return rowsView.laidOutChildren()
}
