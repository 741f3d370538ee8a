/*
 * One review: the usuario name, a Float rating, an optional comment, and created_at kept as plain
 * text.
 */
package pe.ralbedex.app.models

data class Resena(
    val usuario: String,
    val rating: Float,
    val comment: String?,
    val created_at: String
)
