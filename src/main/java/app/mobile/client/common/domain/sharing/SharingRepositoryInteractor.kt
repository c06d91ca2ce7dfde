/*
 * Injectable wrapper whose only job is to hand back the SharingRepository it was given.
 */
package app.mobile.client.common.domain.sharing

import com.calnovo.sharing.domain.repository.SharingRepository
import javax.inject.Inject

class SharingRepositoryInteractor @Inject constructor(private val sharingRepository: SharingRepository) {
    fun getSharingRepository() = sharingRepository
}
