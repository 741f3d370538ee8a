/*
 * Profile reply where message and perfil are each nullable, independently of the success flag.
 */
package pe.ralbedex.app.models

data class PerfilResponse(
    val success: Boolean,
    val message: String?,
    val perfil: PerfilData?
)
