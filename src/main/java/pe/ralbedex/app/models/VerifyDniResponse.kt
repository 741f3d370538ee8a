/*
 * Pairs a success flag with names and a message, each nullable.
 */
package pe.ralbedex.app.models

data class VerifyDniResponse(
    val success: Boolean,
    val first_name: String?,
    val last_name: String?,
    val message: String?
)
