/*
 * RecyclerView adapter with one row per BaseListEntity: lists of type "banner" get a BannerView,
 * all others a BaseTitledRecyclerView, both built in code rather than inflated. Binding fills the
 * row from the entity at that position and wires in the banner, item and view-all listeners passed
 * to the constructor. View-all taps go on to StorefrontListCallback with the row's current
 * position.
 */
package app.storefront.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storefront.adapter.listener.StorefrontListCallback
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.presentation.common.view.banner.BannerView
import com.calnovo.baseapplication.common.presentation.common.view.recycler.RecyclerItemAdapter.RecyclerItemClickListener
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView

/** The storefront's rows: a banner row, or a titled list of issues or stories. */
class StorefrontAdapter(
    private val context: Context,
    private val dataset: ArrayList<BaseListEntity>,
    private val bannerListener: BannerView.ClickListener,
    private val listCallback: StorefrontListCallback,
    private val itemClickListener: RecyclerItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A bare holder; onBindViewHolder reaches the row through itemView and its class.
     */
    private class RowHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int) = if (dataset[position].type == BANNER) BANNER_ROW else LIST_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowHolder(if (viewType == BANNER_ROW) BannerView(context) else BaseTitledRecyclerView(context)).apply {
            // Views built in code have no layout parameters, so each row is set to full width and
            // the height of its content.
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = dataset[position]
        // The row view's class, fixed by viewType at creation, picks the bind path.
        when (val row = holder.itemView) {
            is BannerView -> row.setBanners(list.banners, bannerListener)
            is BaseTitledRecyclerView -> {
                row.setTitle(list.name)
                row.updateDataset(CalnovoBaseList(list.name, list.type, list.code, list.items), 0)
                row.setOnItemClickListener(itemClickListener)
                row.setOnViewAllClickedListener(object : BaseTitledRecyclerView.ViewAllListener {
                    override fun onViewAllClicked(code: String, listTitle: String, listType: String, resourcePlaceholder: Int) =
                        listCallback.onViewAllClicked(code, listTitle, listType, holder.bindingAdapterPosition)
                })
            }
        }
    }

    override fun getItemCount() = dataset.size

    private companion object {
        const val BANNER = "banner"
        const val BANNER_ROW = 0
        const val LIST_ROW = 1
    }
}
