/*
 * Shows a fixed list of related courses in a RecyclerView. Each row gets a thumbnail, title,
 * instructor, rating and price, and a click on the row passes its CursoPublico to the caller's
 * onClick.
 */
package pe.ralbedex.app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pe.ralbedex.app.models.CursoPublico
import pe.ralbedex.app.utils.toFullImageUrl

class RelacionadosAdapter(
    private val context: Context,
    private val cursos: List<CursoPublico>,
    private val onClick: (CursoPublico) -> Unit
) : RecyclerView.Adapter<RelacionadosAdapter.VH>() {

    /**
     * Finds the row's views once, when the holder is created, so each bind only assigns values.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumb: ImageView     = view.findViewById(R.id.ivThumbRel)
        val tvTitulo: TextView     = view.findViewById(R.id.tvTituloRel)
        val tvInstructor: TextView = view.findViewById(R.id.tvInstructorRel)
        val tvRating: TextView     = view.findViewById(R.id.tvRatingRel)
        val tvPrecio: TextView     = view.findViewById(R.id.tvPrecioRel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(context).inflate(R.layout.item_curso_relacionado, parent, false))

    override fun getItemCount() = cursos.size

    override fun onBindViewHolder(h: VH, pos: Int) {
        val c = cursos[pos]
        Glide.with(context).load(c.thumbnail.toFullImageUrl())
            .placeholder(R.mipmap.ic_launcher).into(h.ivThumb)
        h.tvTitulo.text     = c.title
        h.tvInstructor.text = c.instructor ?: ""
        // A rating of 4.25 shows "★ 4.3"; zero or below shows "Nuevo". The format uses the
        // device's default locale.
        h.tvRating.text     = if (c.rating > 0) "★ ${"%.1f".format(c.rating)}" else "Nuevo"
        val desc = c.discount_price
        h.tvPrecio.text = when {
            // The discount is used only when it is positive and below the price. Price 100 with
            // discount 80 shows "S/ 80", discount 120 shows "S/ 100", and price 0 with no valid
            // discount shows "Gratuito".
            desc != null && desc > 0 && desc < c.price -> "S/ %.0f".format(desc)
            c.price > 0                                 -> "S/ %.0f".format(c.price)
            else                                        -> "Gratuito"
        }
        // The listener is set again on every bind, so a recycled row reports the course it now
        // shows.
        h.itemView.setOnClickListener { onClick(c) }
    }
}
