package magazine.profile

import android.util.SparseArray
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import javax.inject.Inject

class AuthenticationTrackingInteractor @Inject constructor(private val analytics: CalnovoAnalyticsRepository) {

    /** A tap on a terms or privacy link, with the screen it came from in [params]. */
    fun trackClickOnConditionsLink(actionId: Int, params: SparseArray<String>) = analytics.trackClick(actionId, params)
}
