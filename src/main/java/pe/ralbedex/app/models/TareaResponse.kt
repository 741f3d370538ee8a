/*
 * Pairs a success flag with a message that may be null.
 */
package pe.ralbedex.app.models

data class TareaResponse(
    val success: Boolean,
    val message: String?
)
