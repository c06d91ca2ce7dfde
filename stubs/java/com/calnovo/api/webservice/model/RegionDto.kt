// Stand-in for the back end's web-service model of a region (country and language).
package com.calnovo.api.webservice.model

data class RegionDto(val countryCode: String, val languageCode: String, val name: String)
