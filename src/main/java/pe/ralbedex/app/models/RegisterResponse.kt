/*
 * Registration reply whose token, message and user may each be null regardless of success.
 */
package pe.ralbedex.app.models

data class RegisterResponse(
    val success: Boolean,
    val token: String?,
    val message: String?,
    val user: Usuario?
)
