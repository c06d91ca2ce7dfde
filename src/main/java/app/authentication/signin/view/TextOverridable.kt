package app.authentication.signin.view

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import magazine.profile.textoverride.TextViewKey

/** A form whose texts the configuration may replace: [textViewRefs] says which view shows each text. */
interface TextOverridable {
    val textViewRefs: Map<TextViewKey, Int>

    /** Sets each text of [textsToOverride] (string ids) on its view: a field's hint, else its text. */
    fun overrideTexts(viewToOverride: View, textsToOverride: Map<TextViewKey, Int>) {
        textsToOverride.forEach { (key, text) ->
            when (val target = textViewRefs[key]?.let { viewToOverride.findViewById<View>(it) }) {
                is TextInputLayout -> target.hint = target.context.getString(text)
                is TextView -> target.setText(text)
            }
        }
    }
}
