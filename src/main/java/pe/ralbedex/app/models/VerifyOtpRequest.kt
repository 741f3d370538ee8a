/*
 * Bundles a phone string and a code string, both non-null.
 */
package pe.ralbedex.app.models

data class VerifyOtpRequest(
    val phone: String,
    val code: String
)
