/*
 * Minimal course summary with an id, a title, an optional thumbnail and a progress value.
 */
package pe.ralbedex.app.models

data class CursoResumen(
    val id: Int,
    val title: String,
    val thumbnail: String?,
    val progress: Float
)
