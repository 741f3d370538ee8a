/*
 * Wraps a course-detail result in a success flag, an optional message and an optional
 * CursoDetalle.
 */
package pe.ralbedex.app.models

data class CursoDetalleResponse(
    val success: Boolean,
    val message: String?,
    val curso: CursoDetalle?
)
