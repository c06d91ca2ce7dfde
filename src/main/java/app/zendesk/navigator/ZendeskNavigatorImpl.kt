/*
 * Builds a support URL from resources and opens it with ACTION_VIEW. helpCentre resolves the base
 * URL, adds the hc path and the app, app_id and client_id parameters. Each navigate method then
 * adds its own part before open appends the mapper's device parameters and starts the activity.
 * The help link adds categories and contact_us; the contact link adds the path requests/new. One
 * Uri.Builder passes through these steps and is changed in place, so parameters appear in the
 * order they are added.
 */
package app.zendesk.navigator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.profile.navigation.model.MapperParamsInput
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.DeviceMetadataMapper

/** Opens the Zendesk help centre (its categories) and its request form in the browser. */
class ZendeskNavigatorImpl(
    private val activity: Activity,
    private val mapper: DeviceMetadataMapper
) : ZendeskNavigator {

    override fun navigateToHelp(
        label: Int, url: Int, appName: Int, applicationId: Int,
        oauthClientId: Int, categories: Int, showContactUs: Int, params: MapperParamsInput
    ) {
        // The array values are joined with commas before encoding: values a and b become a,b, and
        // an empty array gives an empty categories value. The bool resource becomes the text true
        // or false.
        val uri = helpCentre(url, appName, applicationId, oauthClientId)
            .appendQueryParameter("categories", activity.resources.getStringArray(categories).joinToString(","))
            .appendQueryParameter("contact_us", activity.resources.getBoolean(showContactUs).toString())
        open(uri, activity.getString(label), params)
    }

    override fun navigateToContactUs(
        url: Int, appName: Int, applicationId: Int, oauthClientId: Int, params: MapperParamsInput
    ) {
        // appName is also used as the title extra, since this method has no label parameter.
        open(helpCentre(url, appName, applicationId, oauthClientId).appendPath("requests").appendPath("new"),
            activity.getString(appName), params)
    }

    private fun helpCentre(url: Int, appName: Int, applicationId: Int, oauthClientId: Int): Uri.Builder =
        Uri.parse(activity.getString(url)).buildUpon().appendPath("hc")
            .appendQueryParameter("app", activity.getString(appName))
            .appendQueryParameter("app_id", activity.getString(applicationId))
            .appendQueryParameter("client_id", activity.getString(oauthClientId))

    private fun open(uri: Uri.Builder, title: String, params: MapperParamsInput) {
        mapper.mapDeviceMetadataToQueryParams(params).forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        // startActivity throws ActivityNotFoundException when no installed app handles the URL;
        // the exception is not caught here.
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri.build()).putExtra(Intent.EXTRA_TITLE, title))
    }
}
