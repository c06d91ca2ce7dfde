/*
 * Declares the app's build-time switches and texts as queries that take no arguments: billing
 * channels, sign-in providers, feature toggles, the share base URL, and legal links with their
 * titles. Every member returns a Boolean flag or a String.
 */
package com.calnovo.configuration.domain.repository

/** The app's configuration: which stores, sign-in options, features and links it has. */
interface ConfigurationRepository {
    fun isGoogleIapSupported(): Boolean
    fun isAmazonIapSupported(): Boolean
    fun isSamsungIapSupported(): Boolean
    fun isDirectBillingSupported(): Boolean
    fun isSocialLoginEnabled(): Boolean
    fun hasGigya(): Boolean
    fun isGiapMigrationEnabled(): Boolean
    fun isFavoritesEnabled(): Boolean
    fun isStoreEnabled(): Boolean
    fun isExternalLinkEnabled(): Boolean
    fun isAutoDownloadAvailable(): Boolean
    fun isTocDisabled(): Boolean
    fun isSharingEnabled(): Boolean
    fun isArticleSharingEnabled(): Boolean
    fun getShareBaseUrl(): String
    fun hasBranchIo(): Boolean
    fun shouldHandleGooglePurchase(): Boolean
    fun getTermsOfServiceUrl(): String
    fun getPrivacyPolicyUrl(): String
    /**
     * ResourcesConfigurationRepository reads this as an override; an empty value there means the
     * default terms URL is used.
     */
    fun getCustomTermsOfServiceUrl(): String
    fun getCustomPrivacyPolicyUrl(): String
    fun getCcpaTitle(): String
    fun getCcpaUrl(): String
    fun getDoNotSellMyDataTitle(): String
    fun getDoNotSellMyDataUrl(): String
}
