package pe.ralbedex.app.models

/**
 * Login payload; both fields are sent as typed, after the caller trims them.
 */
data class LoginRequest(
    val email: String,
    val password: String
)
