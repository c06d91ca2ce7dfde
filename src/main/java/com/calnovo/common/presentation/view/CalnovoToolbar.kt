/*
 * Extends the AppCompat Toolbar with its own title TextView and two end-aligned ImageButtons,
 * follow and share, built in code at construction. updateActions derives their visibility from
 * three flags: a button shows only when showActions and its own flag are both true, so both start
 * hidden. Clicks go to listeners set one by one or together through setToolbarListener, and the
 * back arrow calls onBackPressed on the attached Activity.
 */
package com.calnovo.common.presentation.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.audiencemedia.app1011.R
import com.calnovo.sdk.R as SdkR

/** The app's toolbar: a title, an optional back arrow, and share and follow actions. */
class CalnovoToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    interface ShareIconListener {
        fun onShareClicked()
    }

    interface FollowPublicationListener {
        fun onFollowPublicationClicked()
    }

    private val titleView = TextView(context).apply { id = R.id.toolbar_title }
    /**
     * The follow button takes an id from the SDK's resources, while the share button has none.
     */
    private val followButton = actionButton(SdkR.id.toolbar_action_follow_publication, SdkR.drawable.ic_follow_publication_empty, R.string.follow)
    private val shareButton = actionButton(View.NO_ID, R.drawable.ic_share, R.string.share)
    /**
     * Works as a master switch over both share and follow.
     */
    private var showActions = false
    private var showShare = false
    private var showFollow = false
    private var shareListener: ShareIconListener? = null
    private var followListener: FollowPublicationListener? = null

    init {
        addView(titleView)
        shareButton.setOnClickListener { shareListener?.onShareClicked() }
        followButton.setOnClickListener { followListener?.onFollowPublicationClicked() }
        // All flags start false, so both buttons begin hidden.
        updateActions()
    }

    private fun actionButton(id: Int, @DrawableRes icon: Int, description: Int) = ImageButton(context).also {
        it.id = id
        it.setImageResource(icon)
        it.contentDescription = context.getString(description)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
    }

    /**
     * Until attachActivity is called, an enabled up arrow does nothing when tapped.
     */
    private var activity: Activity? = null

    /** The screen that the toolbar's back arrow leaves. */
    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    /** Up leaves the attached screen as back does. */
    fun setHomeAsUpEnabled(enabled: Boolean) {
        // Passing false removes any listener set before.
        setNavigationOnClickListener(if (enabled) OnClickListener { activity?.onBackPressed() } else null)
    }

    fun setBackButtonVisible(visible: Boolean) = setShowNavigation(visible)

    /**
     * Keeps the text in titleView and off the Toolbar's built-in title.
     */
    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** Takes [listener] for the share and follow actions that it implements. */
    fun setToolbarListener(listener: Any) {
        // as? gives null for an interface the object lacks, so this replaces both listeners and
        // clears one the object does not implement.
        shareListener = listener as? ShareIconListener
        followListener = listener as? FollowPublicationListener
    }

    fun setShowNavigation(show: Boolean) {
        // Only the icon changes here; the arrow acts on taps only after setHomeAsUpEnabled(true).
        if (show) setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material) else navigationIcon = null
    }

    fun setNavigationIconRes(@DrawableRes icon: Int) = setNavigationIcon(icon)

    fun setShowActions(show: Boolean) {
        showActions = show
        updateActions()
    }

    fun setShowShareOption(show: Boolean) {
        showShare = show
        updateActions()
    }

    fun setShowFollowOption(show: Boolean) {
        showFollow = show
        updateActions()
    }

    fun setFollowSelected(selected: Boolean) {
        // Sets only the button's selected state; any change in look comes from its drawable.
        followButton.isSelected = selected
    }

    fun setTitleText(title: String?) {
        titleView.text = title
    }

    fun setOnShareIconListener(listener: ShareIconListener) {
        shareListener = listener
    }

    fun setOnFollowPublicationListener(listener: FollowPublicationListener) {
        followListener = listener
    }

    private fun updateActions() {
        // With showActions true, showShare false and showFollow true, only follow shows;
        // setShowActions(false) hides both but keeps the other flags, so setting it back restores
        // follow.
        shareButton.visibility = if (showActions && showShare) VISIBLE else GONE
        followButton.visibility = if (showActions && showFollow) VISIBLE else GONE
    }
}
