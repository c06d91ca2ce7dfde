/*
 * Kotlin extensions shared by screens: visibility shortcuts, a tablet check, a snackbar with a
 * line limit, a loading dialog, Glide image loading, a clickable span inside a TextView and image
 * URL suffixes. showLoadingDialog and hideLoadingDialog find the dialog through the same
 * LoadingDialog.TAG. Because of that, showing adds at most one dialog, and hiding finds that same
 * dialog again.
 */
package app.core.ui.view.extensions

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Same effect as gone: the view takes no space in the layout, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.isGone() = visibility == View.GONE

/**
 * Uses the smallest width, so a 600dp by 960dp screen counts as a tablet in either orientation,
 * while 400dp by 800dp never does.
 */
fun Activity.isTabletScreen() = resources.configuration.smallestScreenWidthDp >= 600

/** A snackbar on the activity's content whose text wraps to [maxLines]; null before the content is set. */
fun Activity.makeSnackbar(message: String, duration: Int, maxLines: Int): Snackbar? =
    findViewById<View>(android.R.id.content)?.let { content ->
        Snackbar.make(content, message, duration).apply {
            // If the text view is not found, the snackbar is returned with its line limit
            // unchanged.
            view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
        }
    }

fun AppCompatActivity.showLoadingDialog(cancelable: Boolean = false) {
    // The tag lookup keeps a second call from stacking another dialog over one already shown.
    if (supportFragmentManager.findFragmentByTag(LoadingDialog.TAG) == null) {
        LoadingDialog().apply { isCancelable = cancelable }.show(supportFragmentManager, LoadingDialog.TAG)
    }
}

/**
 * dismissAllowingStateLoss lets this run after the activity has saved its state without throwing;
 * nothing happens when no dialog is shown.
 */
fun AppCompatActivity.hideLoadingDialog() {
    (supportFragmentManager.findFragmentByTag(LoadingDialog.TAG) as? DialogFragment)?.dismissAllowingStateLoss()
}

/** A progress spinner over the screen. */
class LoadingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(requireContext()).apply {
        setContentView(ProgressBar(context))
    }

    companion object {
        const val TAG = "LoadingDialog"
    }
}

fun ImageView.loadImage(url: String, listener: RequestListener<Drawable>, transformation: RoundedCorners) {
    Glide.with(this).load(url).transform(transformation).listener(listener).into(this)
}

fun ImageView.loadUrl(url: String) {
    Glide.with(this).load(url).into(this)
}

/** A field is obligatory while it is shown. */
fun TextInputLayout.isObligatory() = visibility == View.VISIBLE

/** Makes [text], where it occurs in the view's text, a link that runs [onClick]; links set before stay. */
fun TextView.setPartialClickableText(text: String, onClick: () -> Unit) {
    // Only the first occurrence becomes a link; no match leaves the text untouched.
    val start = this.text.indexOf(text)
    if (start < 0) return
    this.text = SpannableString(this.text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Without LinkMovementMethod the span would still be drawn, but taps would not reach onClick.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * For example, "img/7" becomes "img/7/full".
 */
fun String.toFullSizeImageUrl() = "$this/full"

/**
 * "img/7" gives "img/7/preview", and a null receiver still yields "/preview".
 */
fun String?.toPreviewImageUrl() = "${orEmpty()}/preview"
