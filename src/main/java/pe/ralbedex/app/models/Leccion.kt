/*
 * Describes one Leccion: id, title, course_id and completed are required, while content, the three
 * video links, type, module_title and resources may be null.
 */
package pe.ralbedex.app.models

data class Leccion(
    val id: Int,
    val title: String,
    val content: String?,
    val video_url: String?,
    val video_url_mobile: String?,
    val video_embed_url: String?,
    val type: String?,
    val module_title: String?,
    val course_id: Int,
    val completed: Boolean,
    val resources: String?
)
