/*
 * Describes one course for a user, with fractional progress, a completion flag and optional
 * details such as level, duration, enrollment date and instructor.
 */
package pe.ralbedex.app.models

data class Curso(
    val id: Int,
    val title: String,
    val short_description: String?,
    val thumbnail: String?,
    val level: String?,
    val duration_hours: Int?,
    val progress: Float,
    val completed: Boolean,
    val enrolled_at: String?,
    val instructor: String?
)
