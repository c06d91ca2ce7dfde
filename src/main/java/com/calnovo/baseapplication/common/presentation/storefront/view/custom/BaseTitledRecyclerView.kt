/*
 * Builds in code a vertical layout: a header row with the title and a "view all" link, above a
 * horizontal RecyclerView. updateDataset stores the list and its limit and replaces the adapter
 * with a new one. A tap on view-all reports that stored list and limit to its listener, and item
 * taps reach whatever listener is set at the time of the tap.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.presentation.common.view.recycler.RecyclerItemAdapter
import com.calnovo.baseapplication.common.presentation.common.view.recycler.RecyclerItemAdapter.RecyclerItemClickListener

/** A titled, horizontally scrolling list with a "view all" link. */
class BaseTitledRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ViewAllListener {
        fun onViewAllClicked(code: String, listTitle: String, listType: String, resourcePlaceholder: Int)
    }

    private val title = TextView(context)
    private val viewAll = TextView(context).apply { setText(R.string.view_all) }
    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, HORIZONTAL, false) }
    private var itemClickListener: RecyclerItemClickListener? = null
    private var viewAllListener: ViewAllListener? = null
    private var list: CalnovoBaseList? = null
    private var maxItems = 0

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            // Width 0 with weight 1 lets the title take all spare width and pushes the view-all
            // link to the row's end.
            addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(viewAll)
        })
        addView(recyclerView)
        viewAll.setOnClickListener {
            // Nothing is reported before the first updateDataset; a null name or type is sent as
            // "", and maxItems goes as resourcePlaceholder.
            list?.let { viewAllListener?.onViewAllClicked(it.code, it.name.orEmpty(), it.type.orEmpty(), maxItems) }
        }
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    /** Shows the list's first [maxItems] items, or all of them for 0. */
    fun updateDataset(list: CalnovoBaseList, maxItems: Int) {
        this.list = list
        this.maxItems = maxItems
        // With 10 items, maxItems 4 shows 4, while 0 or a negative value shows all 10; take on a
        // shorter list returns every item.
        val items = if (maxItems > 0) list.items.take(maxItems) else list.items
        // The lambda reads itemClickListener each time it runs, so setOnItemClickListener works
        // whether it is called before or after this.
        recyclerView.adapter = RecyclerItemAdapter(list, items) { itemClickListener }
    }

    fun setOnViewAllClickedListener(listener: ViewAllListener) {
        viewAllListener = listener
    }

    fun setOnItemClickListener(listener: RecyclerItemClickListener) {
        itemClickListener = listener
    }
}
