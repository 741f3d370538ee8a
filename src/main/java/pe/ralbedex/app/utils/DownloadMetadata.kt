/*
 * Records one downloaded lesson video and when its access ends, measured in epoch milliseconds.
 */
package pe.ralbedex.app.utils

/**
 * Metadata de un video descargado
 */
data class DownloadMetadata(
    val leccionId: Int,
    val cursoId: Int,
    val title: String,
    val videoUrl: String,
    val downloadDate: Long,      // timestamp
    val expiryDate: Long,         // timestamp
    val completed: Boolean = false
) {
    val isExpired: Boolean
        get() = System.currentTimeMillis() > expiryDate

    /**
     * Integer division truncates toward zero, so 36 hours left gives 1. A past expiryDate gives a
     * negative value, which is clamped to 0.
     */
    fun daysUntilExpiry(): Int =
        ((expiryDate - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)).toInt().coerceAtLeast(0)
}
