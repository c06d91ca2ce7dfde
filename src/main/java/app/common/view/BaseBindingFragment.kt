package app.common.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.core.ui.view.extensions.hide
import app.core.ui.view.extensions.makeSnackbar
import app.core.ui.view.extensions.show
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationFragmentInteraction
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.google.android.material.snackbar.Snackbar

/** A fragment whose views come from the binding that [attachBinding] adds, with an error view and snackbars. */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private val bindings = mutableListOf<VB>()

    val binding: VB get() = bindings.first()

    /** The binding, or null while the fragment has no view. */
    val unsafeBinding: VB? get() = bindings.firstOrNull()

    /** The authentication screen that hosts this fragment, if it is one. */
    val onAuthenticationFragmentInteraction: AuthenticationFragmentInteraction? get() = activity as? AuthenticationFragmentInteraction

    abstract fun attachBinding(list: MutableList<VB>, layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings.clear()
        attachBinding(bindings, inflater, container, false)
        return binding.root
    }

    /** Runs [block] on the binding while the view exists. */
    fun withBinding(block: VB.() -> Unit) {
        bindings.firstOrNull()?.block()
    }

    fun applicationComponent() = (requireActivity().application as CalnovoApplication).applicationComponent

    /** The view that takes the content's place on an error; none by default. */
    open fun getErrorView(): View? = null

    open fun setErrorView(view: View) {}

    open fun getViewContext(): Context? = context

    fun showNetworkErrorView(listener: View.OnClickListener) = showErrorView(R.string.network_error, listener)

    fun showUnexpectedErrorView(listener: View.OnClickListener) = showErrorView(R.string.unexpected_error, listener)

    fun hideErrorView() {
        getErrorView()?.hide()
    }

    /** The error view shows the message and retries when tapped. */
    private fun showErrorView(message: Int, listener: View.OnClickListener) {
        getErrorView()?.let { errorView ->
            (errorView as? TextView)?.text = getString(R.string.error_with_retry, getString(message), getString(R.string.retry))
            errorView.setOnClickListener(listener)
            errorView.show()
        }
    }

    fun showSnackbar(message: String, actionText: String, listener: View.OnClickListener, maxLines: Int = 1) {
        requireActivity().makeSnackbar(message, Snackbar.LENGTH_LONG, maxLines)?.setAction(actionText, listener)?.show()
    }

    companion object {
        const val TAG = "BaseBindingFragment"
    }
}
