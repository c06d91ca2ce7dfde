/*
 * Helpers for the issue profile screen: a tag constant, a filled and an outlined style for
 * buttons, a dialog that lists category names, and a full-screen dialog for an issue's table of
 * contents. Each dialog gets its inputs through fragment arguments, so the framework can rebuild
 * it after recreation. The engagements dialog tracks its opening, loads the table of contents on a
 * background dispatcher, and then adds one line per story on the main thread. If loading fails,
 * only the colored placeholder remains.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object IssueActivityConstants {
    const val TAG = "MagazineProfileActivity"
}

/**
 * Filled style: the primary color as the background tint, with white text.
 */
fun MaterialButton.setButtonAsPrimary(context: Context) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary))
    setTextColor(Color.WHITE)
}

/**
 * The counterpart style: a transparent tint with text in the primary color, so a button can switch
 * between the two.
 */
fun MaterialButton.setButtonAsSecondary(context: Context) {
    backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
    setTextColor(ContextCompat.getColor(context, R.color.primary))
}

/** Lists every category of an issue. */
class CategoryDialogs : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle(R.string.categories_title)
        .setItems(requireArguments().getStringArray("CATEGORIES"), null)
        .setPositiveButton(android.R.string.ok, null)
        .create()

    companion object {
        const val TAG = "CategoryDialogs"

        fun newInstance(categories: List<CategoryEntity>) = CategoryDialogs().apply {
            // Only the names are kept, as a string array in the arguments.
            arguments = Bundle().apply { putStringArray("CATEGORIES", categories.map { it.name }.toTypedArray()) }
        }
    }
}

/** Opens the full-screen "more about this issue" page of [issueId]. */
fun engagementsFullscreenDialog(
    fragmentManager: FragmentManager,
    issueId: Long,
    publicationId: Long,
    parentPublicationId: Long,
    @ColorRes engagementImagePlaceholderColor: Int
) {
    // The ids are narrowed with toInt because the dialog reads them back as Int. A Long above
    // Int.MAX_VALUE keeps only its low 32 bits.
    EngagementsDialog().apply {
        arguments = Bundle().apply {
            putInt("ISSUE_ID", issueId.toInt())
            putInt("PUBLICATION_ID", publicationId.toInt())
            putInt("PLACEHOLDER_COLOR", engagementImagePlaceholderColor)
        }
    }.show(fragmentManager, EngagementsDialog.TAG)
}

/** The stories of an issue, full screen; opening it is tracked as the issue's "more info" event. */
class EngagementsDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a full-screen light theme with no title bar in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val stories = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        stories.addView(View(context).apply {
            // The color resource from the arguments paints a header at least one list card width
            // tall.
            setBackgroundResource(args.getInt("PLACEHOLDER_COLOR"))
            minimumHeight = resources.getDimensionPixelSize(R.dimen.list_card_width)
        })
        val interactor = (requireActivity().application as CalnovoApplication).applicationComponent.magazineProfileInteractor()
        // Runs each time the view is created, so recreating the dialog tracks the event again.
        interactor.trackOpenIssueMoreInfoEvent(args.getInt("ISSUE_ID"), args.getInt("PUBLICATION_ID"))
        val dispatchers = CoroutineDispatchers()
        CoroutineScope(dispatchers.main).launch {
            val toc = runCatching {
                // The request runs on the background dispatcher, and runCatching turns any
                // exception into null.
                withContext(dispatchers.background) { interactor.getIssueTocInformationList(args.getInt("PUBLICATION_ID")) }
            }.getOrNull()
            // Adds one line per story, formatted by toc_story. A null result or a null story list
            // adds nothing, leaving only the header.
            toc?.stories?.forEach { stories.addView(TextView(context).apply { text = getString(R.string.toc_story, it.title, it.page) }) }
        }
        return ScrollView(context).apply { addView(stories) }
    }

    companion object {
        const val TAG = "EngagementsDialog"
    }
}
