/*
 * Pairs a success flag and an integer total with a nullable Curso list; nothing here ties total to
 * the list's size.
 */
package pe.ralbedex.app.models

data class CursosResponse(
    val success: Boolean,
    val total: Int,
    val cursos: List<Curso>?
)
