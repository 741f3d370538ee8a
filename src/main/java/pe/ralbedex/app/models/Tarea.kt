/*
 * Holds one task record; only grade and feedback may be null.
 */
package pe.ralbedex.app.models

data class Tarea(
    val id: Int,
    val curso: String,
    val leccion: String,
    val file_name: String,
    val grade: Float?,
    val feedback: String?,
    val status: String,
    val submitted_at: String
)
