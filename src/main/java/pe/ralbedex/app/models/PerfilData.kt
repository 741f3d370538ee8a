/*
 * Profile details in which dni, phone and photo may be null, while nombre, email and both course
 * counts are always required.
 */
package pe.ralbedex.app.models

data class PerfilData(
    val nombre: String,
    val email: String,
    val dni: String?,
    val phone: String?,
    val photo: String?,
    val total_cursos: Int,
    val cursos_completados: Int
)
