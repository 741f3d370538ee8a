/*
 * Wraps a success flag, an optional message and a nullable list of Modulo.
 */
package pe.ralbedex.app.models

data class LeccionesResponse(
    val success: Boolean,
    val message: String?,
    val modulos: List<Modulo>?
)
