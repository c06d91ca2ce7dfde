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

    fun mapDeviceMetadataToEmailContent(input: MapperParamsInput): String =
        "\n\n----\nApp: ${input.appName} ${input.appVersion}\nAndroid: ${input.osVersion}\n" +
            "Device: ${input.device}\nUser: ${input.userId} ${input.email}".trimEnd() + "\n"
}
