/*
 * Forwards the current-newsstand lookup unchanged, including its failure when no newsstand
 * matches.
 */
package magazine.profile

import com.calnovo.database.repository.NewsstandsDatabaseRepository
import javax.inject.Inject

class NewsstandsInteractor @Inject constructor(private val database: NewsstandsDatabaseRepository) {

    fun getCurrentNewsstand() = database.getCurrentNewsstand()
}
