/*
 * Two row kinds, module header or lesson row, make up the flat list that LeccionesAdapter shows.
 */
package pe.ralbedex.app.adapters

import pe.ralbedex.app.models.LeccionItem
import pe.ralbedex.app.models.Modulo

sealed class LeccionListItem {
    data class ModuloHeader(val modulo: Modulo) : LeccionListItem()
    data class LeccionRow(val leccion: LeccionItem) : LeccionListItem()
}
