/*
 * Reply to the send request: a success flag plus a message that may be null.
 */
package pe.ralbedex.app.models

data class SendOtpResponse(
    val success: Boolean,
    val message: String?
)
