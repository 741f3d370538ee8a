/*
 * Bundles a success flag, one nullable CursoResumen and a nullable CursoResumen list.
 */
package pe.ralbedex.app.models

data class InicioResponse(
    val success: Boolean,
    val ultimo_curso: CursoResumen?,
    val mis_cursos: List<CursoResumen>?
)
