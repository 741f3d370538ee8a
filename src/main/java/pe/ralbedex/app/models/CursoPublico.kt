/*
 * Summarizes a course as it appears in CursoDetalle's related list, with rating, a required price,
 * an optional discount price and a level.
 */
package pe.ralbedex.app.models

data class CursoPublico(
    val id: Int,
    val title: String,
    val thumbnail: String?,
    val instructor: String?,
    val rating: Float,
    val total_reviews: Int,
    val price: Float,
    val discount_price: Float?,
    val level: String?
)
