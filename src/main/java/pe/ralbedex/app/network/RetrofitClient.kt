package pe.ralbedex.app.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * Must end with a slash, because Retrofit rejects a base URL whose path does not end in "/"
     * and the relative paths in ApiService are resolved against it. The api.base.url system
     * property points the app at another host.
     */
    val BASE_URL: String = System.getProperty("api.base.url", "https://learning-platform.example/")

    // Timeouts de conexión, lectura y escritura
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            // Agrega headers comunes a cada petición
            val originalRequest = chain.request()
            // header() replaces any existing value, so these two headers are always the same on
            // every request.
            val newRequest = originalRequest.newBuilder()
                .header("Accept", "application/json")
                .header("User-Agent", "LearningApp/1.0 Android")
                .build()
            chain.proceed(newRequest)
        }
        .addInterceptor(
            HttpLoggingInterceptor().apply { 
                // BASIC logs only the request and response lines, so the Authorization header and
                // bodies do not reach the log.
                level = HttpLoggingInterceptor.Level.BASIC 
            }
        )
        .build()

    /**
     * Built once on first use and shared afterwards; all calls reuse one OkHttp client and its
     * connection pool.
     */
    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
