/*
 * Wraps a success flag, an optional message and a nullable Leccion.
 */
package pe.ralbedex.app.models

data class LeccionResponse(
    val success: Boolean,
    val message: String?,
    val leccion: Leccion?
)
