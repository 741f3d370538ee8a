/*
 * Shows a fixed list of Tarea entries in item_calificacion rows, one per task. onBindViewHolder
 * turns each task's course, lesson, grade, status and feedback into display text.
 */
package pe.ralbedex.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pe.ralbedex.app.R
import pe.ralbedex.app.models.Tarea

class CalificacionesAdapter(private val tareas: List<Tarea>) :
    RecyclerView.Adapter<CalificacionesAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCurso: TextView = view.findViewById(R.id.tvCurso)
        val tvLeccion: TextView = view.findViewById(R.id.tvLeccion)
        val tvNota: TextView = view.findViewById(R.id.tvNota)
        val tvEstado: TextView = view.findViewById(R.id.tvEstado)
        val tvFeedback: TextView = view.findViewById(R.id.tvFeedback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calificacion, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tarea = tareas[position]
        holder.tvCurso.text = tarea.curso
        holder.tvLeccion.text = tarea.leccion
        // A null grade reads "Sin calificar" instead of showing a number.
        holder.tvNota.text = if (tarea.grade != null) "Nota: ${tarea.grade}" else "Sin calificar"
        // Known status codes map to labelled Spanish text, and any other status value is shown
        // exactly as received.
        holder.tvEstado.text = when (tarea.status) {
            "pending"  -> "📝 Pendiente"
            "submitted"-> "⏳ Entregada"
            "reviewed" -> "✅ Revisada"
            else       -> tarea.status
        }
        // Both the text and the visibility are reset on every bind, so a recycled row never keeps
        // feedback from an earlier task. Null or empty feedback hides the view.
        holder.tvFeedback.text = if (!tarea.feedback.isNullOrEmpty()) "Comentario: ${tarea.feedback}" else ""
        holder.tvFeedback.visibility = if (!tarea.feedback.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = tareas.size
}
