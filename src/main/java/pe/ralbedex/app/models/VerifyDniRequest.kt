/*
 * Holds only the dni string, which cannot be null.
 */
package pe.ralbedex.app.models

data class VerifyDniRequest(
    val dni: String
)
