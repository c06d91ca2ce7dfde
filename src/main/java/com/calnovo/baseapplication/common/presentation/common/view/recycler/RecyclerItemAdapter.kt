/*
 * Binds the items of one list to vertical cards built in code, each holding an image above a text,
 * and onBindViewHolder picks the content by the item's runtime type. An issue shows its preview
 * cover and names. A table-of-contents story or a plain story hides the image and shows text only.
 * A tap passes the item and the list's code, type and name to whatever listener the supplied
 * function returns at the moment of the tap.
 */
package com.calnovo.baseapplication.common.presentation.common.view.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.view.extensions.loadUrl
import app.core.ui.view.extensions.toPreviewImageUrl
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.domain.model.TocStoryEntity
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams

/** Cards of a titled list: an issue as its cover, publication and name, a story as its title (and page in a table of contents). */
class RecyclerItemAdapter(
    private val list: CalnovoBaseList,
    private val items: List<CalnovoBaseRecyclerItem>,
    private val listener: () -> RecyclerItemClickListener?
) : RecyclerView.Adapter<RecyclerItemAdapter.ItemHolder>() {

    interface RecyclerItemClickListener {
        fun onClickRecyclerItem(
            view: View, calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem, listCode: String, position: Int, type: String, title: String
        )
    }

    /**
     * Keeps the card's two children so binding touches them directly, with no view lookups.
     */
    class ItemHolder(val card: LinearLayout, val image: ImageView, val text: TextView) : RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.list_card_width)
        val card = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        /**
         * The card width is also the image width, and the image is four thirds as tall: a 300 px
         * card gets a 300 by 400 px cover.
         */
        val image = ImageView(parent.context).also { card.addView(it, size, size * 4 / 3) }
        val text = TextView(parent.context).also(card::addView)
        return ItemHolder(card, image, text)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        when (item) {
            is IssueViewParams -> {
                // Visibility is set in each branch because holders are recycled, and a story may
                // land in a holder that last showed an issue cover.
                holder.image.visibility = View.VISIBLE
                holder.image.loadUrl(item.coverImage.toPreviewImageUrl())
                // Null names are dropped before joining: with no publication name, only the issue
                // name is shown, on a single line.
                holder.text.text = listOfNotNull(item.publicationName, item.issueName).joinToString("\n")
            }
            is TocStoryEntity -> {
                holder.image.visibility = View.GONE
                // Title and page are formatted into the toc_story string resource.
                holder.text.text = holder.text.resources.getString(R.string.toc_story, item.title, item.page)
            }
            is StoryEntity -> {
                holder.image.visibility = View.GONE
                holder.text.text = item.title
            }
        }
        holder.card.setOnClickListener {
            // The listener is fetched on each tap, so it may be null (then nothing happens) or
            // differ from the one at bind time. The position is read at tap time, and a missing
            // list type or name is sent as an empty string.
            listener()?.onClickRecyclerItem(it, item, list.code, holder.bindingAdapterPosition, list.type.orEmpty(), list.name.orEmpty())
        }
    }

    override fun getItemCount() = items.size
}
