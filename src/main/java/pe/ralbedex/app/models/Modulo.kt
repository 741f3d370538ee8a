/*
 * Holds a module's id, title, order_index position and its full list of LeccionItem lessons.
 */
package pe.ralbedex.app.models

data class Modulo(
    val id: Int,
    val title: String,
    val order_index: Int,
    val lecciones: List<LeccionItem>,
)
