package network

import retrofit2.Retrofit

/**
 * Creates the Retrofit interfaces on one engine's Retrofit. The companion creates them on the
 * engine built last, for callers that hold no engine.
 */
class ApiServiceFactory(private val retrofit: Retrofit) {

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        @Volatile
        private var installed: ApiServiceFactory? = null

        @JvmStatic
        fun install(factory: ApiServiceFactory) {
            installed = factory
        }

        fun <T> create(service: Class<T>): T =
            checkNotNull(installed) { "no HttpEngine has been built yet" }.create(service)
    }
}
