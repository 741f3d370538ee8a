/*
 * Carries a result message plus completed-lesson, total-lesson and percentage progress counts, all
 * as integers.
 */
package pe.ralbedex.app.models

data class CompletarLeccionResponse(
    val success: Boolean,
    val message: String,
    val completed_lessons: Int,
    val total_lessons: Int,
    val progress_percentage: Int
)
