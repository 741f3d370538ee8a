/*
 * Holds a success flag, a total count and a possibly null list of Tarea records.
 */
package pe.ralbedex.app.models

data class CalificacionesResponse(
    val success: Boolean,
    val total: Int,
    val tareas: List<Tarea>?
)
