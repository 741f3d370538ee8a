package pe.ralbedex.app

import android.app.Application
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.app.utils.VideoDownloadHelper
import pe.ralbedex.standin.ApiStandIn
import pe.ralbedex.standin.darInternet

/**
 * Base of the job tests: the API stand-in in the state of its data.json, a device with internet,
 * and the app's process state (its download singletons) as after a fresh start.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ConApi {
    /**
     * One object is used by every test, so dispositivo resets its data before each one.
     */
    val api = ApiStandIn.compartido
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun dispositivo() {
        api.reiniciar()
        darInternet()
        // The helper holds these in static fields. Nulling them makes each test build its own. The
        // cache is released first because only one SimpleCache may use a folder at a time.
        for (campo in listOf("_downloadManager", "_downloadCache", "_databaseProvider")) {
            val f = VideoDownloadHelper::class.java.getDeclaredField(campo).apply { isAccessible = true }
            (f.get(VideoDownloadHelper) as? SimpleCache)?.release()
            f.set(VideoDownloadHelper, null)
        }
        // DownloadService keeps its manager per service class for the life of the process.
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    /** Logs in on the stand-in and stores that session, as MainActivity does. */
    fun sesion(email: String = "demo@ralbedex.pe", password: String = "demo1234") {
        val cuerpo = JSONObject().put("email", email).put("password", password).toString()
        // execute() is synchronous, so the session is stored before sesion returns.
        val respuesta = OkHttpClient().newCall(Request.Builder().url(api.baseUrl + "api/mobile/login")
            .post(cuerpo.toRequestBody("application/json".toMediaType())).build()).execute()
        // The reply must hold a token and a user with id, name and email. A missing key throws
        // JSONException.
        val r = JSONObject(respuesta.body!!.string())
        val u = r.getJSONObject("user")
        SessionManager(app).guardarSesion(r.getString("token"), u.getInt("id"), u.getString("name"), u.getString("email"))
    }
}
