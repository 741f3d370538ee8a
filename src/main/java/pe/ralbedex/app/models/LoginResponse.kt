/*
 * Holds a success flag plus nullable token, message and Usuario fields.
 */
package pe.ralbedex.app.models

data class LoginResponse(
    val success: Boolean,
    val token: String?,
    val message: String?,
    val user: Usuario?
)
