/*
 * Lists downloaded lessons with their title, the days left before expiry and the download state,
 * and routes the play and delete buttons to the onPlay and onDelete callbacks. The adapter only
 * reads the list it is given and has no method to change it. The state decides whether playback is
 * offered: only completed downloads get an enabled, fully opaque play button.
 */
package pe.ralbedex.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pe.ralbedex.app.databinding.ItemDescargaBinding
import pe.ralbedex.app.utils.DownloadItem
import pe.ralbedex.app.utils.DownloadState

class DescargasAdapter(
    private val items: List<DownloadItem>,
    private val onPlay: (DownloadItem) -> Unit,
    private val onDelete: (DownloadItem) -> Unit
) : RecyclerView.Adapter<DescargasAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemDescargaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDescargaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val meta = item.metadata

        with(holder.binding) {
            tvTitulo.text = meta.title

            val days = meta.daysUntilExpiry()
            // The values 0 and 1 get their own wording. Any other value, for example 3, gives
            // "Expira en 3 días".
            tvExpiry.text = when {
                days == 0 -> "Expira hoy"
                days == 1 -> "Expira mañana"
                else -> "Expira en $days días"
            }

            // Every branch sets the text, color, enabled flag and alpha, so a recycled row never
            // keeps the look of its previous item.
            when (item.state) {
                DownloadState.COMPLETED -> {
                    tvEstado.text = "✓ Listo para ver offline"
                    // These ARGB literals have full alpha and are typed as Long, so toInt is
                    // needed to pass them as a color Int.
                    tvEstado.setTextColor(0xFF27AE60.toInt())
                    btnReproducir.isEnabled = true
                    btnReproducir.alpha = 1f
                }
                DownloadState.DOWNLOADING -> {
                    tvEstado.text = "⟳ Descargando..."
                    tvEstado.setTextColor(0xFF3498DB.toInt())
                    btnReproducir.isEnabled = false
                    btnReproducir.alpha = 0.4f
                }
                else -> {
                    tvEstado.text = "⚠ Pendiente"
                    tvEstado.setTextColor(0xFFE67E22.toInt())
                    btnReproducir.isEnabled = false
                    btnReproducir.alpha = 0.4f
                }
            }

            btnReproducir.setOnClickListener { onPlay(item) }
            btnEliminar.setOnClickListener { onDelete(item) }
        }
    }

    override fun getItemCount() = items.size
}
