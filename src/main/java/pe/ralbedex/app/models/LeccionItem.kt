/*
 * Holds a non-null id, title, type, integer video_duration and completed flag.
 */
package pe.ralbedex.app.models

data class LeccionItem(
    val id: Int,
    val title: String,
    val type: String,
    val video_duration: Int,
    val completed: Boolean
)
