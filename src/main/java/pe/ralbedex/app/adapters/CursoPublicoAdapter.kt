/*
 * Binds a fixed list of CursoPublico into item_curso_publico cards showing a Glide thumbnail,
 * title, instructor, a star string from generarEstrellas, the review count and the price, with
 * taps passed to onClick. The row logic matches BusquedaAdapter, but there is no level badge and
 * the list cannot be replaced after construction.
 */
package pe.ralbedex.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pe.ralbedex.app.R
import pe.ralbedex.app.models.CursoPublico
import pe.ralbedex.app.utils.toFullImageUrl

class CursoPublicoAdapter(
    private val cursos: List<CursoPublico>,
    private val onClick: (CursoPublico) -> Unit
) : RecyclerView.Adapter<CursoPublicoAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumbnail: ImageView = view.findViewById(R.id.ivThumbnail)
        val tvTitulo: TextView = view.findViewById(R.id.tvTitulo)
        val tvInstructor: TextView = view.findViewById(R.id.tvInstructor)
        val tvEstrellas: TextView = view.findViewById(R.id.tvEstrellas)
        val tvReviews: TextView = view.findViewById(R.id.tvReviews)
        val tvPrecio: TextView = view.findViewById(R.id.tvPrecio)
        val tvPrecioAntes: TextView = view.findViewById(R.id.tvPrecioAntes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_curso_publico, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val curso = cursos[position]

        // Imagen
        Glide.with(holder.itemView.context)
            .load(curso.thumbnail.toFullImageUrl())
            .centerCrop()
            .placeholder(android.R.color.darker_gray)
            .into(holder.ivThumbnail)

        holder.tvTitulo.text = curso.title
        // A null instructor clears the text rather than leaving a recycled row's name in place.
        holder.tvInstructor.text = curso.instructor ?: ""

        // Estrellas
        holder.tvEstrellas.text = generarEstrellas(curso.rating)
        holder.tvReviews.text = "(${curso.total_reviews})"

        // Precio
        if (curso.price == 0f) {
            holder.tvPrecio.text = "GRATIS"
            holder.tvPrecioAntes.visibility = View.GONE
        } else if (curso.discount_price != null && curso.discount_price < curso.price) {
            holder.tvPrecio.text = "S/ ${"%.0f".format(curso.discount_price)}"
            holder.tvPrecioAntes.visibility = View.VISIBLE
            holder.tvPrecioAntes.text = "S/ ${"%.0f".format(curso.price)}"
            holder.tvPrecioAntes.paintFlags = holder.tvPrecioAntes.paintFlags or
                    android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.tvPrecio.text = "S/ ${"%.0f".format(curso.price)}"
            holder.tvPrecioAntes.visibility = View.GONE
        }

        holder.itemView.setOnClickListener { onClick(curso) }
    }

    override fun getItemCount() = cursos.size

    /**
     * Builds a five-symbol rating: the whole part as full stars, a half mark if the fraction is at
     * least 0.5, and the rest as empty stars. A rating of 4.5 gives "★★★★½" and 0 gives "☆☆☆☆☆".
     * The rating is expected to lie between 0 and 5 so the empty count stays non-negative.
     */
    private fun generarEstrellas(rating: Float): String {
        val llenas = rating.toInt()
        val media = if (rating - llenas >= 0.5f) 1 else 0
        val vacias = 5 - llenas - media
        return "★".repeat(llenas) + (if (media == 1) "½" else "") + "☆".repeat(vacias)
    }
}
