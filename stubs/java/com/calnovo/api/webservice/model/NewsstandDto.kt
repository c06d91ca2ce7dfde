// Stand-in for the back end's web-service model of a newsstand (a country's store).
package com.calnovo.api.webservice.model

data class NewsstandDto(val id: Int, val name: String, val localeCode: String, val explicitConsent: Boolean = false)
