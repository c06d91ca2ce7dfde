package app.domain.repository

import com.calnovo.api.webservice.model.RegionDto
import com.calnovo.networking.repository.NewsstandsApiRepository
import javax.inject.Inject

class RegionsRepository @Inject constructor(private val api: NewsstandsApiRepository) {

    /** The region of a country and language; null when the back end has none. */
    fun getRegion(country: String, language: String): RegionDto? =
        api.getRegions().firstOrNull { it.countryCode == country && it.languageCode == language }
}
