/*
 * Answers each configuration query by reading one resource through ResourcesRepository, with flags
 * from R.bool and texts from R.string. Nothing is cached, so every call looks the value up again.
 * The only derived values are the terms and privacy URLs, which return the custom URL when it is
 * non-empty and otherwise the default one.
 */
package com.calnovo.configuration.domain.repository

import com.audiencemedia.app1011.R
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import javax.inject.Inject

/** The configuration as the app's resource values (res/values/config.xml) give it. */
class ResourcesConfigurationRepository @Inject constructor(
    private val resources: ResourcesRepository
) : ConfigurationRepository {
    /**
     * Each flag reads its resource on every call, so the result is whatever the resource holds for
     * the current configuration.
     */
    override fun isGoogleIapSupported() = resources.getBoolean(R.bool.config_google_iap_supported)
    override fun isAmazonIapSupported() = resources.getBoolean(R.bool.config_amazon_iap_supported)
    override fun isSamsungIapSupported() = resources.getBoolean(R.bool.config_samsung_iap_supported)
    override fun isDirectBillingSupported() = resources.getBoolean(R.bool.config_direct_billing_supported)
    override fun isSocialLoginEnabled() = resources.getBoolean(R.bool.config_social_login_enabled)
    override fun hasGigya() = resources.getBoolean(R.bool.config_has_gigya)
    override fun isGiapMigrationEnabled() = resources.getBoolean(R.bool.config_giap_migration_enabled)
    override fun isFavoritesEnabled() = resources.getBoolean(R.bool.config_favorites_enabled)
    override fun isStoreEnabled() = resources.getBoolean(R.bool.config_store_enabled)
    override fun isExternalLinkEnabled() = resources.getBoolean(R.bool.config_external_link_enabled)
    override fun isAutoDownloadAvailable() = resources.getBoolean(R.bool.config_auto_download_available)
    override fun isTocDisabled() = resources.getBoolean(R.bool.config_toc_disabled)
    override fun isSharingEnabled() = resources.getBoolean(R.bool.config_sharing_enabled)
    override fun isArticleSharingEnabled() = resources.getBoolean(R.bool.config_article_sharing_enabled)
    /**
     * SharingRepository builds its issue and article links from the same string resource.
     */
    override fun getShareBaseUrl() = resources.getString(R.string.share_base_url)
    override fun hasBranchIo() = resources.getBoolean(R.bool.config_has_branch_io)
    override fun shouldHandleGooglePurchase() = resources.getBoolean(R.bool.config_handle_google_purchase)

    /** A custom URL, when one is set, takes the place of the default one. */
    override fun getTermsOfServiceUrl() =
        getCustomTermsOfServiceUrl().ifEmpty { resources.getString(R.string.terms_of_service_url) }

    /**
     * Example: when custom_privacy_policy_url is empty, ifEmpty runs its lambda and returns
     * privacy_policy_url. When the custom value is non-empty, that value is returned and the
     * default is never read.
     */
    override fun getPrivacyPolicyUrl() =
        getCustomPrivacyPolicyUrl().ifEmpty { resources.getString(R.string.privacy_policy_url) }

    /**
     * Returned as stored, possibly empty; only getTermsOfServiceUrl applies the fallback.
     */
    override fun getCustomTermsOfServiceUrl() = resources.getString(R.string.custom_terms_of_service_url)
    /**
     * Returned as stored, possibly empty; getPrivacyPolicyUrl applies the fallback.
     */
    override fun getCustomPrivacyPolicyUrl() = resources.getString(R.string.custom_privacy_policy_url)
    override fun getCcpaTitle() = resources.getString(R.string.ccpa_title)
    override fun getCcpaUrl() = resources.getString(R.string.ccpa_url)
    override fun getDoNotSellMyDataTitle() = resources.getString(R.string.do_not_sell_data_title)
    override fun getDoNotSellMyDataUrl() = resources.getString(R.string.do_not_sell_data_url)
}
