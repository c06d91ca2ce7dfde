/*
 * Checks the app's view binding classes under Robolectric by inflating each one through its static
 * inflate(LayoutInflater) and walking its public instance fields. assertBound recurses into nested
 * bindings and proves that each view lies under the outer binding's root. Further tests cover
 * attaching to a parent, the password field's show flag, and the message bind gives when a
 * required view is missing.
 */
package app.ui.binding

import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * The inflater takes its context from a fully set-up AppCompatActivity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    /**
     * Twenty-five binding classes, a count that everyBindingInflatesItsLayoutAndBindsEveryView
     * asserts.
     */
    private val bindings = listOf(
        ActivityAddPaymentMethodBinding::class.java, ActivityAuthenticationBinding::class.java,
        ActivityBundleThankYouBinding::class.java, ActivityChangePasswordBinding::class.java,
        ActivityDeeplinkBinding::class.java, ActivityFeaturedListBinding::class.java,
        BookmarkCheckableLayerBinding::class.java, ClickableNavigationItemBinding::class.java,
        CouponLoadingButtonBinding::class.java, CustomSortDialogRowBinding::class.java,
        DialogAddIssueBinding::class.java, FragmentLibraryItemsBinding::class.java,
        FragmentSearchBinding::class.java, FragmentSearchContainerBinding::class.java,
        FragmentSearchResultBinding::class.java, FragmentSigninBinding::class.java,
        PaymentInformationViewBinding::class.java, PaymentSummaryViewBinding::class.java,
        PaypalFormViewBinding::class.java, PurchaseCartSummaryViewBinding::class.java,
        PurchaseCartViewBinding::class.java, VersionNavigationItemBinding::class.java,
        ViewFacebookButtonBinding::class.java, ViewProgressButtonBinding::class.java,
        ViewThirdPartyLibraryItemBinding::class.java
    )

    /** Checks every public field of [binding], and of the bindings nested in it, and returns how many. */
    private fun assertBound(binding: ViewBinding, root: View = binding.root): Int {
        var count = 0
        // Only instance fields are checked, and static members of the binding class are skipped.
        for (field in binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }) {
            val value = field.get(binding)
            assertNotNull("${binding.javaClass.simpleName}.${field.name}", value)
            // A nested binding's views are checked against the outer root. Its fields add to the
            // count, and the field holding it adds one more below.
            if (value is ViewBinding) {
                count += assertBound(value, root)
            } else {
                var view = value as View
                // Walks up the parents until it reaches root. A view outside the tree meets a null
                // or non-View parent, the cast throws, and the test fails.
                while (view !== root) view = view.parent as View
            }
            count++
        }
        return count
    }

    @Test
    fun everyBindingInflatesItsLayoutAndBindsEveryView() {
        val counts = bindings.associate { type ->
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            type.simpleName to assertBound(binding)
        }
        assertEquals(25, counts.size)
        // Counts include the nested bindings' fields. ActivityDeeplinkBinding has no public view
        // fields, so its count is 0.
        assertEquals(26, counts["ActivityAddPaymentMethodBinding"])
        assertEquals(4, counts["ClickableNavigationItemBinding"])
        assertEquals(0, counts["ActivityDeeplinkBinding"])
    }

    @Test
    fun inflateAttachesToTheParentWhenAsked() {
        val parent = FrameLayout(activity)
        val binding = ClickableNavigationItemBinding.inflate(inflater, parent, true)
        assertTrue(binding.root.parent === parent)
        // Inflating alone leaves the nested layout's title empty.
        assertEquals("", binding.layoutText.title.text.toString())
    }

    @Test
    fun passwordFieldShowsTheTextOnlyWhenAsked() {
        val field = ActivityChangePasswordBinding.inflate(inflater).oldPasswordField
        field.setText("secret")
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        // Setting mShowPassword swaps the transformation, and the selection stays at the end of
        // the six-character text.
        field.mShowPassword = true
        assertEquals(null, field.transformationMethod)
        assertEquals(6, field.selectionEnd)
        field.mShowPassword = false
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun bindNamesTheMissingView() {
        // layout_text lacks the divider view that ClickableNavigationItemBinding requires, so bind
        // throws and names that id.
        val root = inflater.inflate(com.audiencemedia.app1011.R.layout.layout_text, null)
        val error = runCatching { ClickableNavigationItemBinding.bind(root) }.exceptionOrNull()
        assertEquals("Missing required view with ID: com.audiencemedia.app1011:id/divider", error?.message)
    }
}
