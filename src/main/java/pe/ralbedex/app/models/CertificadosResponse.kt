/*
 * Wraps a success flag, a total count and a possibly null list of certificates.
 */
package pe.ralbedex.app.models

data class CertificadosResponse(
    val success: Boolean,
    val total: Int,
    val certificados: List<Certificado>?
)
