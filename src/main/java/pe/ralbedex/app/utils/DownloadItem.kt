package pe.ralbedex.app.utils

/**
 * Item de descarga para mostrar en UI
 */
data class DownloadItem(
    val metadata: DownloadMetadata,
    val state: DownloadState
)
