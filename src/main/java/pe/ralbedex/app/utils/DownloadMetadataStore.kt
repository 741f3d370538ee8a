/*
 * Persists each DownloadMetadata as a JSON string in a private SharedPreferences file, under the
 * key "dl_<leccionId>". Each lesson therefore has at most one entry, and saving again overwrites
 * it. Reads parse the JSON back and treat absent or unreadable entries as null. getAllMetadata
 * rebuilds its list by scanning those keys.
 */
package pe.ralbedex.app.utils

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * Gestiona metadata de descargas en SharedPreferences
 */
class DownloadMetadataStore(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("video_downloads_meta", Context.MODE_PRIVATE)

    /**
     * apply() makes the value visible in memory at once but writes it to disk asynchronously.
     */
    fun saveMetadata(meta: DownloadMetadata) {
        val json = JSONObject().apply {
            put("leccion_id", meta.leccionId)
            put("curso_id", meta.cursoId)
            put("title", meta.title)
            put("video_url", meta.videoUrl)
            put("download_date", meta.downloadDate)
            put("expiry_date", meta.expiryDate)
            put("completed", meta.completed)
        }
        prefs.edit().putString("dl_${meta.leccionId}", json.toString()).apply()
    }

    fun getMetadata(leccionId: Int): DownloadMetadata? {
        // The key format must match the one used in saveMetadata, or the entry is never found.
        val json = prefs.getString("dl_$leccionId", null) ?: return null
        // A missing required field or malformed JSON yields null, so a corrupted entry looks the
        // same as no download. curso_id defaults to 0 and completed defaults to false.
        return try {
            val o = JSONObject(json)
            DownloadMetadata(
                leccionId = o.getInt("leccion_id"),
                cursoId = o.optInt("curso_id", 0),
                title = o.getString("title"),
                videoUrl = o.getString("video_url"),
                downloadDate = o.getLong("download_date"),
                expiryDate = o.getLong("expiry_date"),
                completed = o.optBoolean("completed", false)
            )
        } catch (e: Exception) { null }
    }

    /**
     * Keys that do not parse as "dl_<int>" are skipped, and entries that fail to parse are
     * dropped. The order follows the preferences map and is not sorted.
     */
    fun getAllMetadata(): List<DownloadMetadata> {
        return prefs.all.keys
            .filter { it.startsWith("dl_") }
            .mapNotNull { key ->
                val id = key.removePrefix("dl_").toIntOrNull() ?: return@mapNotNull null
                getMetadata(id)
            }
    }

    /**
     * Removes only the metadata entry. Nothing in this class deletes any downloaded file.
     */
    fun removeMetadata(leccionId: Int) {
        prefs.edit().remove("dl_$leccionId").apply()
    }
}
