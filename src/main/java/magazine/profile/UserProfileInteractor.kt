/*
 * Forwards sign-out to UserManagerRepository and the Gigya flag to ConfigurationRepository, adding
 * no logic of its own.
 */
package magazine.profile

import app.domain.repository.user.UserManagerRepository
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import javax.inject.Inject

class UserProfileInteractor @Inject constructor(
    private val users: UserManagerRepository,
    private val configuration: ConfigurationRepository
) {
    fun logoutUser() = users.logout()

    fun hasGigya(): Boolean = configuration.hasGigya()
}
