/*
 * Registration input in which every field, including dni and phone, is a required non-null string.
 */
package pe.ralbedex.app.models

data class RegisterRequest(
    val first_name: String,
    val last_name: String,
    val email: String,
    val password: String,
    val dni: String,
    val phone: String,
)
