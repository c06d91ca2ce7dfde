package app.profile.navigation.model

/** What support is told about the app, the device and the user. */
data class MapperParamsInput(
    val appName: String,
    val appVersion: String,
    val osVersion: String,
    val device: String,
    val userId: String,
    val email: String
)
