/*
 * Shows a list of sign-in and sign-up option views, where each entry of options is both a row and
 * its view type. Presenters turn configured names into these types through VIEW_TYPES.
 * RecyclerView asks getItemViewType and then onCreateViewHolder to build each row's view.
 */
package app.authentication.signin.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0LoginView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhPartialSignUpView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignUpLabelView

/** One row per sign-in or sign-up option, each the option view of its view type; [fragment] receives Facebook's result. */
class AuthOptionsAdapter(
    private val context: Context,
    private val options: MutableList<Int>,
    private val fragment: Fragment,
    private val sourceScreen: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class OptionHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The row's view type is the option stored at that position, so equal options share recycled
     * views.
     */
    override fun getItemViewType(position: Int) = options[position]

    /**
     * Builds a new option view for the type and sizes it full width and content height; nothing is
     * bound to it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = OptionHolder(
        when (viewType) {
            ZENITH_SIGN_IN -> ZenithSignInView(context, sourceScreen)
            FACEBOOK -> FacebookAuthButton(context, fragment)
            AUTH0_LOGIN -> Auth0LoginView(context, sourceScreen)
            AUTH0_SIGN_UP_LABEL -> Auth0SignUpLabelView(context, sourceScreen)
            FH_PARTIAL_SIGN_UP -> FhPartialSignUpView(context, sourceScreen)
            ZENITH_SIGN_IN_LABEL -> ZenithSignInLabelView(context, sourceScreen)
            // Every type not matched here, FH_SIGN_IN and unknown values like -1 alike, gets
            // FhSignInView.
            ZENITH_SIGN_UP_LABEL -> ZenithSignUpLabelView(context, sourceScreen)
            else -> FhSignInView(context, sourceScreen)
        }.apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    )

    /**
     * There is nothing to bind: each option view is set up when created, so a recycled row stays
     * as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount() = options.size

    /**
     * Gives the first position holding the type, or -1 when the list lacks it.
     */
    fun getButtonPositionByType(type: Int) = options.indexOf(type)

    /**
     * These are the view types the configured names map to. They need only be distinct; the list's
     * order, not these numbers, sets the order of the rows.
     */
    companion object {
        const val ZENITH_SIGN_IN = 0
        const val FACEBOOK = 1
        const val AUTH0_LOGIN = 2
        const val AUTH0_SIGN_UP_LABEL = 5
        const val FH_PARTIAL_SIGN_UP = 7
        const val ZENITH_SIGN_IN_LABEL = 8
        const val ZENITH_SIGN_UP_LABEL = 9
        const val FH_SIGN_IN = 10

        /** The view type of each option as the configuration names it. */
        val VIEW_TYPES = mapOf(
            "zenith_sign_in" to ZENITH_SIGN_IN, "facebook" to FACEBOOK, "auth0_login" to AUTH0_LOGIN,
            "auth0_sign_up_label" to AUTH0_SIGN_UP_LABEL, "fh_partial_sign_up" to FH_PARTIAL_SIGN_UP,
            "zenith_sign_in_label" to ZENITH_SIGN_IN_LABEL, "zenith_sign_up_label" to ZENITH_SIGN_UP_LABEL, "fh_sign_in" to FH_SIGN_IN
        )
    }
}
