package com.calnovo.baseapplication.common.presentation.profile.model.mapping

import app.profile.navigation.model.MapperParamsInput
import javax.inject.Inject

/** Device metadata as the query of a contact-us page or as the body of an e-mail. */
class DeviceMetadataMapper @Inject constructor() {

    fun mapDeviceMetadataToQueryParams(input: MapperParamsInput): Map<String, String> = linkedMapOf(
        "app_name" to input.appName,
        "app_version" to input.appVersion,
        "os_version" to input.osVersion,
        "device" to input.device,
        "user_id" to input.userId,
        "email" to input.email
    )

    /** Left below the space where the user writes. */
    fun mapDeviceMetadataToEmailContent(input: MapperParamsInput): String = listOf(
        "", "", "----",
        "App: ${input.appName} ${input.appVersion}",
        "Android: ${input.osVersion}",
        "Device: ${input.device}",
        "User: ${input.userId} ${input.email}".trimEnd()
    ).joinToString("\n")
}
