/*
 * Module summary whose total_lecciones count is stored separately and never checked against the
 * lecciones list size.
 */
package pe.ralbedex.app.models

data class ModuloResumen(
    val id: Int,
    val title: String,
    val total_lecciones: Int,
    val lecciones: List<LeccionResumen>
)
