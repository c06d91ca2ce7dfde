/*
 * Every parameter except params is a resource id checked by its annotation: string ids for texts,
 * an array id for the category list, and a bool id for whether the contact option is offered.
 * Callers therefore pass R values and the implementation reads them. navigateToContactUs takes no
 * label, categories or flag.
 */
package app.zendesk.navigator

import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import androidx.annotation.StringRes
import app.profile.navigation.model.MapperParamsInput

/** Opens the Zendesk help centre and contact form that the given resources name. */
interface ZendeskNavigator {
    fun navigateToHelp(
        @StringRes label: Int, @StringRes url: Int, @StringRes appName: Int, @StringRes applicationId: Int,
        @StringRes oauthClientId: Int, @ArrayRes categories: Int, @BoolRes showContactUs: Int, params: MapperParamsInput
    )

    fun navigateToContactUs(
        @StringRes url: Int, @StringRes appName: Int, @StringRes applicationId: Int,
        @StringRes oauthClientId: Int, params: MapperParamsInput
    )
}
