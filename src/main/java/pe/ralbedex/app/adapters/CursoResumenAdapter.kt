/*
 * Shows a list of course summaries in a RecyclerView, one row per CursoResumen in the order given,
 * and reports row taps through the onClick callback. onCreateViewHolder inflates
 * item_curso_resumen, and ViewHolder looks up its four views once, so onBindViewHolder only has to
 * fill them. Each row gets the title, a thumbnail that Glide loads from the URL built by
 * toFullImageUrl, and a progress bar with a label that appear only for courses with progress above
 * zero.
 */
package pe.ralbedex.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pe.ralbedex.app.R
import pe.ralbedex.app.models.CursoResumen
import pe.ralbedex.app.utils.toFullImageUrl

class CursoResumenAdapter(
    private val cursos: List<CursoResumen>,
    private val onClick: (CursoResumen) -> Unit
) : RecyclerView.Adapter<CursoResumenAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumbnail: ImageView = view.findViewById(R.id.ivThumbnail)
        val tvTitulo: TextView = view.findViewById(R.id.tvTituloCurso)
        val progressBar: ProgressBar = view.findViewById(R.id.pbProgreso)
        val tvProgreso: TextView = view.findViewById(R.id.tvProgreso)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_curso_resumen, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val curso = cursos[position]
        holder.tvTitulo.text = curso.title

        Glide.with(holder.itemView.context)
            .load(curso.thumbnail.toFullImageUrl())
            .placeholder(android.R.color.darker_gray)
            .error(android.R.color.darker_gray)
            .centerCrop()
            .into(holder.ivThumbnail)

        // A progress of 0 or below hides both views. The else branch is needed because a recycled
        // holder would otherwise keep the bar and label of an earlier course.
        if (curso.progress > 0f) {
            holder.progressBar.visibility = View.VISIBLE
            holder.tvProgreso.visibility = View.VISIBLE
            holder.progressBar.max = 100
            // The float is truncated, so a progress of 42.9 shows as 42 on the bar and as "42%
            // completado" in the label.
            holder.progressBar.progress = curso.progress.toInt()
            holder.tvProgreso.text = "${curso.progress.toInt()}% completado"
        } else {
            holder.progressBar.visibility = View.GONE
            holder.tvProgreso.visibility = View.GONE
        }

        holder.itemView.setOnClickListener { onClick(curso) }
    }

    override fun getItemCount() = cursos.size
}
