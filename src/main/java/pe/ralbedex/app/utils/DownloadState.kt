package pe.ralbedex.app.utils

/**
 * Estado de descarga de un video
 */
enum class DownloadState {
    /**
     * Default for a lesson with no saved metadata.
     */
    NOT_DOWNLOADED,    // No se ha descargado aún
    DOWNLOADING,       // Descargando en este momento
    COMPLETED,         // Descarga completada
    /**
     * Kept apart from NOT_DOWNLOADED so the UI can show that an attempt was made.
     */
    FAILED             // Error en descarga
}
