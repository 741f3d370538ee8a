/*
 * Carries the phone number for the send request, with first_name allowed to be null.
 */
package pe.ralbedex.app.models

data class SendOtpRequest(
    val phone: String,
    val first_name: String?
)
