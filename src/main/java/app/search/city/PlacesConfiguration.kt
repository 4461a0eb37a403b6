package app.search.city

import com.algolia.search.configuration.ConfigurationPlaces
import com.algolia.search.configuration.Credentials
import com.algolia.search.configuration.RetryableHost
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.mivonia.community.MyApp
import com.mivonia.community.R
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Where the city search goes: the places service at R.string.places_url. The Algolia client
 * always asks https on its own port, so each request is sent on to that address's scheme, host
 * and port.
 */
fun placesConfiguration(): ConfigurationPlaces {
    // The string must be an absolute http or https URL; toHttpUrl throws IllegalArgumentException
    // otherwise, when the configuration is built.
    val places = MyApp.app.getString(R.string.places_url).toHttpUrl()
    return ConfigurationPlaces(
        hosts = listOf(RetryableHost(places.host)),
        engine = OkHttp.create {
            addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(places.scheme).host(places.host).port(places.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
    )
}

/** The application and the search key sent with each places request. */
fun Credentials(applicationID: ApplicationID, apiKey: APIKey): Credentials = object : Credentials {
    override val applicationID = applicationID
    override val apiKey = apiKey
}
