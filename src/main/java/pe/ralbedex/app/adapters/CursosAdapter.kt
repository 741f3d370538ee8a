/*
 * Binds a list of Curso items to cards built from ItemCursoBinding, showing title, instructor,
 * percentage progress and a thumbnail, and hands the tapped Curso to onClick. Each bind logs the
 * raw and resolved thumbnail address. It then reloads the image through Glide with both disk and
 * memory caching turned off, so the launcher icon shows until the load finishes and stays if the
 * load fails.
 */
package pe.ralbedex.app.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import pe.ralbedex.app.R
import pe.ralbedex.app.databinding.ItemCursoBinding
import pe.ralbedex.app.models.Curso
import pe.ralbedex.app.utils.toFullImageUrl
import androidx.recyclerview.widget.RecyclerView

class CursosAdapter(
    private val cursos: List<Curso>,
    private val onClick: (Curso) -> Unit
) : RecyclerView.Adapter<CursosAdapter.CursoViewHolder>() {

    inner class CursoViewHolder(val binding: ItemCursoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CursoViewHolder {
        val binding = ItemCursoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CursoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CursoViewHolder, position: Int) {
        val curso = cursos[position]
        val b = holder.binding

        b.tvTitulo.text = curso.title
        // A null instructor is shown as "Instructor: —".
        b.tvInstructor.text = "Instructor: ${curso.instructor ?: "—"}"

        // The value is truncated toward zero, so 73.6 gives 73 both on the bar and in the label.
        val progreso = curso.progress.toInt()
        b.progressCurso.progress = progreso
        b.tvProgreso.text = "$progreso%"

        val imgUrl = curso.thumbnail.toFullImageUrl()
        Log.d("Thumbnail", "curso_id=${curso.id} raw='${curso.thumbnail}' url='${imgUrl}'")

        Glide.with(holder.itemView.context)
            .load(imgUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(b.ivThumbnail)

        // Click en cada tarjeta
        holder.itemView.setOnClickListener {
            onClick(curso)

        }
    }

    override fun getItemCount() = cursos.size
}
