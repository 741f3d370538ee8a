/*
 * Same shape as TareaResponse: a success flag and nullable message.
 */
package pe.ralbedex.app.models

data class VerifyOtpResponse(
    val success: Boolean,
    val message: String?
)
