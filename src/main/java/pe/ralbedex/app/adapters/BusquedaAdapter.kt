/*
 * Feeds a RecyclerView with course search results, one item_busqueda row per CursoPublico.
 * onCreateViewHolder inflates a row and ViewHolder looks up its eight views once. onBindViewHolder
 * then fills them from the course at that position: a Glide thumbnail, a five-symbol star string,
 * a tinted level badge, and a price that may show a struck-through original. Tapping a row passes
 * its course to onClick, and actualizar swaps the whole list and redraws every row.
 */
package pe.ralbedex.app.adapters

import android.content.res.ColorStateList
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

class BusquedaAdapter(
    private var cursos: List<CursoPublico>,
    private val onClick: (CursoPublico) -> Unit
) : RecyclerView.Adapter<BusquedaAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumbnail: ImageView = view.findViewById(R.id.ivThumbnail)
        val tvTitulo: TextView = view.findViewById(R.id.tvTitulo)
        val tvInstructor: TextView = view.findViewById(R.id.tvInstructor)
        val tvEstrellas: TextView = view.findViewById(R.id.tvEstrellas)
        val tvReviews: TextView = view.findViewById(R.id.tvReviews)
        val tvNivel: TextView = view.findViewById(R.id.tvNivel)
        val tvPrecio: TextView = view.findViewById(R.id.tvPrecio)
        val tvPrecioAntes: TextView = view.findViewById(R.id.tvPrecioAntes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_busqueda, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val curso = cursos[position]

        // The launcher icon is shown while loading and again on failure, so a recycled row does
        // not keep the previous course's image.
        Glide.with(holder.itemView.context)
            .load(curso.thumbnail.toFullImageUrl())
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .centerCrop()
            .into(holder.ivThumbnail)

        holder.tvTitulo.text = curso.title
        holder.tvInstructor.text = curso.instructor ?: ""

        // Estrellas
        val llenas = curso.rating.toInt()
        // A half star is added only when the fractional part is at least 0.5. A rating of 3.7
        // gives 3 full, 1 half and 1 empty ("★★★½☆"), while 3.2 gives "★★★☆☆". The rating is
        // expected to lie between 0 and 5 so that vacias stays non-negative for repeat.
        val media = if (curso.rating - llenas >= 0.5f) 1 else 0
        val vacias = 5 - llenas - media
        holder.tvEstrellas.text = "★".repeat(llenas) + (if (media == 1) "½" else "") + "☆".repeat(vacias)
        holder.tvReviews.text = "(${curso.total_reviews})"

        // Nivel con color
        if (!curso.level.isNullOrEmpty()) {
            holder.tvNivel.text = curso.level
            holder.tvNivel.visibility = View.VISIBLE
            // The level is matched in lowercase, so "Avanzado" and "avanzado" share a tint, and
            // any other non-empty level gets the last colour.
            val colorNivel = when (curso.level.lowercase()) {
                "principiante" -> 0xFF27AE60.toInt()
                "intermedio"   -> 0xFFF39C12.toInt()
                "avanzado"     -> 0xFFE74C3C.toInt()
                else           -> 0xFF3498DB.toInt()
            }
            holder.tvNivel.backgroundTintList = ColorStateList.valueOf(colorNivel)
        } else {
            holder.tvNivel.visibility = View.GONE
        }

        // Precio
        when {
            curso.price == 0f -> {
                holder.tvPrecio.text = "GRATIS"
                holder.tvPrecioAntes.visibility = View.GONE
            }
            curso.discount_price != null && curso.discount_price < curso.price -> {
                holder.tvPrecio.text = "S/ ${"%.0f".format(curso.discount_price)}"
                holder.tvPrecioAntes.visibility = View.VISIBLE
                holder.tvPrecioAntes.text = "S/ ${"%.0f".format(curso.price)}"
                holder.tvPrecioAntes.paintFlags = holder.tvPrecioAntes.paintFlags or
                        android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            }
            else -> {
                holder.tvPrecio.text = "S/ ${"%.0f".format(curso.price)}"
                holder.tvPrecioAntes.visibility = View.GONE
            }
        }

        holder.itemView.setOnClickListener { onClick(curso) }
    }

    override fun getItemCount() = cursos.size

    /**
     * Replaces the list reference and redraws all rows at once, with no per-item change
     * animations.
     */
    fun actualizar(nuevos: List<CursoPublico>) {
        cursos = nuevos
        notifyDataSetChanged()
    }
}
