package pe.ralbedex.app.utils

import java.text.Normalizer
import java.util.Locale
import pe.ralbedex.app.network.RetrofitClient

/**
 * Same host as RetrofitClient; relative image paths are resolved against it.
 */
private val BASE_URL = RetrofitClient.BASE_URL

/**
 * Convierte un título a slug.
 * "Álgebra Lineal 2024" → "algebra-lineal-2024"
 * "Introducción a Python: Básico" → "introduccion-a-python-basico"
 */
fun String.toSlug(): String {
    // Letters without a plain a–z form after NFD, such as ñ→n with accent removed but ß, are
    // removed outright. Empty or symbol-only input yields "".
    return this
        .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
        .replace("\\p{InCombiningDiacriticalMarks}".toRegex(), "")  // quitar tildes
        .lowercase(Locale.ROOT)
        .replace("[^a-z0-9\\s-]".toRegex(), "")   // quitar caracteres especiales
        .trim()
        .replace("\\s+".toRegex(), "-")            // espacios → guiones
        .replace("-+".toRegex(), "-")              // guiones múltiples → uno
}

/**
 * Convierte rutas relativas (como /storage/...) a URLs absolutas en HTTPS.
 */
fun String?.toFullImageUrl(): String? {
    // Blank strings become null so callers can fall back to a placeholder image.
    if (this == null || isEmpty()) return null
    
    val baseUrl = when {
        startsWith("https://") -> this
        startsWith("http://") -> this.replace("http://", "https://")
        else -> "$BASE_URL${this.trimStart('/')}"
    }

    // Normaliza las carpetas de storage de cursos y perfiles
    return baseUrl
        .replace("/storage/course_", "/storage/courses/course_")
        .replace("/storage/courses/profile_", "/storage/profiles/profile_")
        .replace("/storage/profile_", "/storage/profiles/profile_")
}
