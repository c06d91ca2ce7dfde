/*
 * Stores the user's id and e-mail under two keys in a private SharedPreferences file named "user"
 * and reads them back; the current newsstand comes from the database repository instead. Being
 * signed in means only that the id key is present. So saveUser signs a user in, and logout, by
 * clearing the whole file, signs them out.
 */
package app.domain.repository.user

import android.content.Context
import com.calnovo.database.repository.NewsstandsDatabaseRepository
import javax.inject.Inject
import javax.inject.Singleton

/** The signed-in user, kept in SharedPreferences. */
@Singleton
class UserManagerRepository @Inject constructor(context: Context, private val newsstands: NewsstandsDatabaseRepository) {

    private val preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    fun isUserLogged(): Boolean = preferences.contains(KEY_ID)

    /**
     * Empty string when no user is stored, never null.
     */
    fun getUserId(): String = preferences.getString(KEY_ID, null).orEmpty()

    /** The newsstand the user shops in. */
    fun getNewsstandId(): Int = newsstands.getCurrentNewsstand().id

    fun getUser(): User? = if (!isUserLogged()) null else User(getUserId(), preferences.getString(KEY_EMAIL, null))

    fun saveUser(user: User) {
        preferences.edit()
            .putString(KEY_ID, user.id)
            .putString(KEY_EMAIL, user.email)
            .apply()
    }

    fun logout() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val KEY_ID = "id"
        const val KEY_EMAIL = "email"
    }
}

/** A user account: its id and e-mail. */
data class User(val id: String, val email: String?)
