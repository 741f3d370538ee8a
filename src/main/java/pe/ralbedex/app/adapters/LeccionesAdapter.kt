/*
 * Shows modules and their lessons as one scrolling list. The modules are flattened into
 * LeccionListItem rows at construction, and every row uses the same ItemLeccionBinding layout,
 * which shows either the module title or the lesson card depending on the row kind. Only lesson
 * rows react to taps, passing their LeccionItem to onClick. iconoTipo maps a lesson type to the
 * icon shown beside it.
 */
package pe.ralbedex.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pe.ralbedex.app.databinding.ItemLeccionBinding
import pe.ralbedex.app.models.LeccionItem
import pe.ralbedex.app.models.Modulo

class LeccionesAdapter(
    modulos: List<Modulo>,
    private val onClick: (LeccionItem) -> Unit
) : RecyclerView.Adapter<LeccionesAdapter.LeccionViewHolder>() {

    /**
     * Built once from the constructor's modulos, with each header followed by its own lessons. For
     * example, modules with 2 and 1 lessons give five rows: header, lesson, lesson, header,
     * lesson. A module without lessons still gets its header.
     */
    private val items: List<LeccionListItem> = mutableListOf<LeccionListItem>().apply {
        modulos.forEach { modulo ->
            add(LeccionListItem.ModuloHeader(modulo))
            modulo.lecciones.forEach { leccion ->
                add(LeccionListItem.LeccionRow(leccion))
            }
        }
    }

    inner class LeccionViewHolder(val binding: ItemLeccionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeccionViewHolder {
        val binding = ItemLeccionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LeccionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LeccionViewHolder, position: Int) {
        val b = holder.binding

        when (val item = items[position]) {
            is LeccionListItem.ModuloHeader -> {
                b.tvModulo.visibility = View.VISIBLE
                b.tvModulo.text = item.modulo.title
                // Hiding the card also makes unreachable any click listener left on it from a
                // recycled lesson row.
                b.cardLeccion.visibility = View.GONE
            }

            is LeccionListItem.LeccionRow -> {
                b.tvModulo.visibility = View.GONE
                b.cardLeccion.visibility = View.VISIBLE

                val leccion = item.leccion
                b.tvTitulo.text = leccion.title

                // Tipo con primera letra en mayúscula
                b.tvTipo.text = leccion.type.replaceFirstChar { it.uppercase() }

                // Icono según tipo
                b.tvIcono.text = iconoTipo(leccion.type)

                // Indicador de completado
                b.tvCompletado.visibility = if (leccion.completed) View.VISIBLE else View.GONE

                // Click para abrir la lección
                b.cardLeccion.setOnClickListener {
                    onClick(leccion)
                }
            }
        }
    }

    override fun getItemCount() = items.size
}

/**
 * Icon of a lesson type, shared by every screen that lists or shows lessons.
 */
fun iconoTipo(type: String?): String = when (type) {
    "video"  -> "▶"
    "file"   -> "📎"
    "text"   -> "📄"
    "task"   -> "📝"
    "quiz"   -> "❓"
    "url"    -> "🔗"
    else     -> "📖"
}
