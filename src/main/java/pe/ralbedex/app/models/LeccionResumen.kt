/*
 * Keeps only a title, type and integer video_duration, all non-null, with no id.
 */
package pe.ralbedex.app.models

data class LeccionResumen(
    val title: String,
    val type: String,
    val video_duration: Int
)
