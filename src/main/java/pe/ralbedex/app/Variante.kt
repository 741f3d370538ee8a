/*
 * Pairs one stream variant's bandwidth with its playlist URL.
 */
package pe.ralbedex.app

data class Variante(val bandwidth: Int, val url: String)
