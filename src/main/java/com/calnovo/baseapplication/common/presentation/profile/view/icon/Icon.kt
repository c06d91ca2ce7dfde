package com.calnovo.baseapplication.common.presentation.profile.view.icon

import androidx.annotation.DrawableRes
import com.calnovo.api.webservice.model.RegionDto

/** What a row shows before its title. */
sealed class Icon {
    data class DrawableIcon(@DrawableRes val resId: Int) : Icon()

    /** The flag of a newsstand's region; none when the region is unknown. */
    data class NewsstandIcon(val region: RegionDto?) : Icon()
}
