/*
 * Stores the logged-in user's token, id, name, email and photo URL in the private preferences file
 * "educando_session". Login writes the first four values together, and savePhoto writes the photo
 * separately. isLoggedIn depends only on whether a token is present. cerrarSesion wipes every
 * value at once.
 */
package pe.ralbedex.app.utils

import android.content.Context
import android.content.SharedPreferences

class SessionManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("educando_session", Context.MODE_PRIVATE)

    companion object {
        const val KEY_TOKEN    = "token"
        const val KEY_USER_ID  = "user_id"
        const val KEY_NAME     = "name"
        const val KEY_EMAIL    = "email"
        const val KEY_PHOTO    = "photo"
    }

    // ── Guardar sesión al hacer login ──────────────────────────────────────
    fun guardarSesion(token: String, userId: Int, name: String, email: String) {
        // A single editor with one apply() commits all four values together.
        prefs.edit()
            .putString(KEY_TOKEN, token)
            .putInt(KEY_USER_ID, userId)
            .putString(KEY_NAME, name)
            .putString(KEY_EMAIL, email)
            .apply()
    }

    // ── Guardar foto ───────────────────────────────────────────────────────
    fun savePhoto(url: String?) {
        // Passing null to putString removes the key, so getPhoto then returns null.
        prefs.edit().putString(KEY_PHOTO, url).apply()
    }

    // ── Leer datos guardados ───────────────────────────────────────────────
    fun getPhoto(): String? = prefs.getString(KEY_PHOTO, null)
    /**
     * Returns null until guardarSesion has run, and again after cerrarSesion.
     */
    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)
    fun getNombre(): String? = prefs.getString(KEY_NAME, null)
    fun getEmail(): String?  = prefs.getString(KEY_EMAIL, null)

    /**
     * Builds the Authorization header value that ApiService expects. Call it only when
     * isLoggedIn() is true.
     */
    fun getBearerToken(): String = "Bearer ${getToken()}"

    // ── ¿Hay sesión activa? ────────────────────────────────────────────────
    fun isLoggedIn(): Boolean = getToken() != null

    // ── Cerrar sesión ──────────────────────────────────────────────────────
    fun cerrarSesion() {
        // clear() also removes the photo, so no value survives logout.
        prefs.edit().clear().apply()
    }
}
