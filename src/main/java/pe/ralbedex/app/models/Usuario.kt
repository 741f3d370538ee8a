/*
 * Holds a user's numeric id, name and email, all non-null.
 */
package pe.ralbedex.app.models

data class Usuario(
    val id: Int,
    val name: String,
    val email: String
)
