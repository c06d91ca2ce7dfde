/*
 * Adds the same bottom gap under every list item, sized by a dimension resource.
 */
package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Space below each row of a list. */
class MarginItemDecoration(context: Context, @DimenRes marginRes: Int) : RecyclerView.ItemDecoration() {
    private val margin = context.resources.getDimensionPixelSize(marginRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom inset is set, so the last item gets the gap too.
        outRect.bottom = margin
    }
}
