package core.utils

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1011.R

/** A vertical list, and its ghost mode: a placeholder veil over the list while it loads. */
object RecyclerViewUtils {

    fun setUp(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    fun showGhost(recyclerView: RecyclerView) {
        recyclerView.foreground = ColorDrawable(ContextCompat.getColor(recyclerView.context, R.color.ghost))
    }

    fun hideGhost(recyclerView: RecyclerView) {
        recyclerView.foreground = null
    }
}
