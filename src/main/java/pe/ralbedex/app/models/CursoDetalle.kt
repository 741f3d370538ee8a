/*
 * Holds one course's full detail: descriptive text, level and duration, rating and review count,
 * module and lesson totals, enrollment progress and status, pricing, and nested lists of modules,
 * reviews and related courses.
 */
package pe.ralbedex.app.models

/**
 * Most descriptive fields, prices and the three nested lists are nullable, so callers must handle
 * null as well as an empty list.
 */
data class CursoDetalle(
    val id: Int,
    val title: String,
    val short_description: String?,
    val description: String?,
    val thumbnail: String?,
    val level: String?,
    val duration_hours: Int?,
    val what_will_learn: String?,
    val requirements: String?,
    val rating: Float,
    val total_reviews: Int,
    val instructor: String?,
    val total_modulos: Int,
    val total_lecciones: Int,
    val progress: Float,
    val completed_lessons: Int,
    val enrolled: Boolean,
    val completed: Boolean,
    val price: Float?,
    val discount_price: Float?,
    val course_includes: String?,
    val temario: List<ModuloResumen>?,
    val resenas: List<Resena>?,
    val relacionados: List<CursoPublico>?
)
