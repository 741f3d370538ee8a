/*
 * Describes one certificate: its id, course name, issue date, and an optional image and link.
 */
package pe.ralbedex.app.models

data class Certificado(
    val id: Int,
    val curso: String,
    val thumbnail: String?,
    val fecha_emision: String,
    val url: String?
)
