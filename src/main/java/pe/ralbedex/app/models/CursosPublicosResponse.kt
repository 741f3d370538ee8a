/*
 * Holds a success flag plus two nullable lists of CursoPublico items.
 */
package pe.ralbedex.app.models

data class CursosPublicosResponse(
    val success: Boolean,
    val destacados: List<CursoPublico>?,
    val nuevos: List<CursoPublico>?
)
