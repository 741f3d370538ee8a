/*
 * Picks which stream URL to download from an HLS master playlist. It fetches the playlist on the
 * IO dispatcher and reads each #EXT-X-STREAM-INF entry together with the URL on the line after it.
 * It returns one variant's absolute URL. A missing body, a playlist with no variants, no usable
 * entries or any exception returns masterUrl unchanged.
 */
package pe.ralbedex.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun resolveUrlParaDescarga(masterUrl: String): String = withContext(Dispatchers.IO) {
    try {
        val client = OkHttpClient()
        val req = Request.Builder()
            .url(masterUrl)
            .addHeader("Referer", "https://iframe.mediadelivery.net/")
            .addHeader("Origin", "https://iframe.mediadelivery.net")
            .build()

        val texto = client.newCall(req).execute().use {
            it.body?.string()
        } ?: return@withContext masterUrl

        if (!texto.contains("#EXT-X-STREAM-INF")) {
            return@withContext masterUrl
        }

        val variantes = mutableListOf<Variante>()
        val lineas = texto.lines()
        for (i in lineas.indices) {
            if (lineas[i].startsWith("#EXT-X-STREAM-INF:")) {
                val bw = ("BANDWIDTH=(\\d+)").toRegex().find(lineas[i])
                    ?.groupValues?.get(1)?.toIntOrNull()
                val linkSiguiente = lineas.getOrNull(i + 1)?.trim()

                // Entries without a numeric BANDWIDTH, or followed by another tag or by nothing,
                // are skipped.
                if (bw != null && linkSiguiente != null && !linkSiguiente.startsWith("#")) {
                    variantes.add(Variante(bw, linkSiguiente))
                }
            }
        }

        if (variantes.isEmpty()) {
            return@withContext masterUrl
        }

        // Highest variant not above MAX_BW, otherwise the lowest one available
        val MAX_BW = 2_500_000
        // With variants of 800000, 2000000 and 4000000 this picks 2000000; with only 3000000 and
        // 5000000 it falls back to 3000000.
        val elegida = variantes
            .filter { it.bandwidth <= MAX_BW }
            .maxByOrNull { it.bandwidth }
            ?: variantes.minByOrNull { it.bandwidth }

        val urlVariante = elegida!!.url
        if (urlVariante.startsWith("http")) {
            urlVariante
        } else {
            // Relative URIs are joined to everything before the master's last slash, so a variant
            // v.m3u8 under a master .../a/m.m3u8 becomes .../a/v.m3u8.
            val baseUrl = masterUrl.substringBeforeLast("/")
            "$baseUrl/$urlVariante"
        }
    } catch (e: Exception) {
        masterUrl
    }
}
