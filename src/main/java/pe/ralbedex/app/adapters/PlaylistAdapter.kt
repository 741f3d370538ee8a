package pe.ralbedex.app.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pe.ralbedex.app.databinding.ItemLeccionPlayerBinding
import pe.ralbedex.app.databinding.ItemModuloHeaderPlayerBinding
import pe.ralbedex.app.models.LeccionItem
import pe.ralbedex.app.models.Modulo
import pe.ralbedex.app.utils.DownloadState

/**
 * Adapter del panel de playlist del reproductor.
 * Muestra headers de módulo (solo con lecciones de tipo video) y los items de lecciones.
 *
 * - Solo incluye lecciones cuyo campo "type" es "video"
 * - Muestra estados de descarga (DownloadState)
 * - Resalta la lección actualmente reproduciéndose
 *
 * Tipos de vista:
 *   TYPE_MODULO  = 0  → header con título del módulo y conteo de videos
 *   TYPE_LECCION = 1  → fila del item con título, duración, ✓ y estado de descarga
 */
class PlaylistAdapter(
    modulos: List<Modulo>,
    private var currentLeccionId: Int,
    private val onLeccionClick: (LeccionItem) -> Unit,
    private val onDownloadClick: (LeccionItem) -> Unit,
    private val getDownloadState: (Int) -> DownloadState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_MODULO  = 0
        private const val TYPE_LECCION = 1
    }

    // Lista aplanada que alterna headers y lecciones de video
    private val items: MutableList<Item> = buildPlaylist(modulos)

    // Progreso de descarga en bytes por lección (usado por bindLesson si DOWNLOADING)
    private val downloadBytes: MutableMap<Int, Long> = mutableMapOf()

    // ── Construcción de la playlist ───────────────────────────────────────────

    private fun buildPlaylist(modulos: List<Modulo>): MutableList<Item> {
        val result = mutableListOf<Item>()
        for (modulo in modulos) {
            // Solo lecciones de tipo "video" en la playlist del reproductor
            val videoLessons = modulo.lecciones.filter { it.type == "video" }
            // Modules with no video lessons add no header, so no header ever shows a count of 0.
            // Positions count headers, so they are not lesson indexes.
            if (videoLessons.isEmpty()) continue

            result.add(Item.Header(title = modulo.title, videoCount = videoLessons.size))
            for (leccion in videoLessons) {
                result.add(Item.Lesson(leccion))
            }
        }
        return result
    }

    // ── API pública ───────────────────────────────────────────────────────────

    /**
     * Actualiza qué lección muestra el indicador ▶ y el fondo azul de "actual".
     */
    fun setCurrentLeccion(id: Int) {
        currentLeccionId = id
        // This is a full refresh because both the previously current row and the new one change,
        // and the old position is not kept. An id not found in the playlist leaves no row
        // highlighted.
        notifyDataSetChanged()
    }

    /**
     * Actualiza el indicador de completitud ✓ para una lección.
     */
    fun markLeccionCompleted(id: Int) {
        // Only the first row with this id is updated if ids repeat.
        val pos = items.indexOfFirst { it is Item.Lesson && it.leccion.id == id }
        if (pos >= 0) {
            // The row is swapped for a new Lesson holding a copy because onBindViewHolder reads
            // from items. Changing only the caller's LeccionItem would leave the ✓ stale.
            val updated = (items[pos] as Item.Lesson).leccion.copy(completed = true)
            items[pos] = Item.Lesson(updated)
            notifyItemChanged(pos)
        }
    }

    /**
     * Actualiza el progreso de descarga de una lección y refresca su fila.
     */
    fun updateDownloadProgress(leccionId: Int, bytes: Long) {
        downloadBytes[leccionId] = bytes
        // The bytes are stored even when the lesson is not in the playlist, and they stay until
        // notifyDownloadStateChanged removes them.
        val pos = items.indexOfFirst { it is Item.Lesson && it.leccion.id == leccionId }
        if (pos >= 0) notifyItemChanged(pos)
    }

    /**
     * Notifica que el estado de descarga de una lección cambió.
     * Limpia el progreso cacheado y refresca la fila.
     */
    fun notifyDownloadStateChanged(leccionId: Int) {
        // Once the cached bytes are dropped, a row still in DOWNLOADING falls back to "⬇" until
        // the next updateDownloadProgress call.
        downloadBytes.remove(leccionId)
        val pos = items.indexOfFirst { it is Item.Lesson && it.leccion.id == leccionId }
        if (pos >= 0) notifyItemChanged(pos)
    }

    /**
     * Posición en la lista donde está la lección indicada, o -1 si no está.
     */
    fun getPositionForLeccion(id: Int): Int =
        items.indexOfFirst { it is Item.Lesson && it.leccion.id == id }

    /**
     * La primera lección de video aún no completada.
     * Si todas están completadas, devuelve null.
     */
    fun getFirstUncompletedLesson(): LeccionItem? =
        items.filterIsInstance<Item.Lesson>()
            .firstOrNull { !it.leccion.completed }
            ?.leccion

    /** La primera lección de video del curso. */
    fun getFirstLesson(): LeccionItem? =
        items.filterIsInstance<Item.Lesson>().firstOrNull()?.leccion

    /** Total de lecciones de video en la playlist. */
    fun getVideoLeccionCount(): Int =
        items.count { it is Item.Lesson }

    // ── RecyclerView.Adapter ──────────────────────────────────────────────────

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Item.Header -> TYPE_MODULO
        is Item.Lesson -> TYPE_LECCION
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than TYPE_MODULO gets a lesson holder.
        return if (viewType == TYPE_MODULO) {
            val binding = ItemModuloHeaderPlayerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ModuloViewHolder(binding)
        } else {
            val binding = ItemLeccionPlayerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            LeccionViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts rely on getItemViewType and onCreateViewHolder pairing Header with
        // ModuloViewHolder and Lesson with LeccionViewHolder.
        when (val item = items[position]) {
            is Item.Header -> bindHeader(holder as ModuloViewHolder, item)
            is Item.Lesson -> bindLesson(holder as LeccionViewHolder, item.leccion)
        }
    }

    // ── binders ───────────────────────────────────────────────────────────────

    private fun bindHeader(holder: ModuloViewHolder, item: Item.Header) {
        holder.binding.tvModulo.text = item.title
        // Only a count of exactly 1 uses the singular "video".
        holder.binding.tvConteoLecciones.text = "${item.videoCount} ${if (item.videoCount == 1) "video" else "videos"}"
    }

    private fun bindLesson(holder: LeccionViewHolder, leccion: LeccionItem) {
        // A lesson is current only when its id equals currentLeccionId, which is set at
        // construction and by setCurrentLeccion.
        val esActual = leccion.id == currentLeccionId

        // Fondo: azul suave si es la lección activa, blanco si no
        holder.binding.root.setBackgroundColor(
            if (esActual) Color.parseColor("#EEF3FF") else Color.WHITE
        )

        // Título con color y peso de fuente según corresponda
        holder.binding.tvTitulo.text = leccion.title
        holder.binding.tvTitulo.setTypeface(null, if (esActual) Typeface.BOLD else Typeface.NORMAL)
        holder.binding.tvTitulo.setTextColor(
            Color.parseColor(if (esActual) "#1E2A4A" else "#2C3E50")
        )

        // Ícono izquierdo — estado de reproducción
        val duracion = leccion.video_duration
        // Completed takes priority over current, so the playing lesson shows a green ✓ rather than
        // the blue ▶ once it is finished.
        when {
            leccion.completed -> {
                holder.binding.tvIcono.text = "✓"
                holder.binding.tvIcono.setTextColor(Color.parseColor("#27AE60"))
            }
            esActual -> {
                holder.binding.tvIcono.text = "▶"
                holder.binding.tvIcono.setTextColor(Color.parseColor("#2563EB"))
            }
            else -> {
                holder.binding.tvIcono.text = "▶"
                holder.binding.tvIcono.setTextColor(Color.parseColor("#AAAAAA"))
            }
        }

        // Estado de descarga
        val estado = getDownloadState(leccion.id)
        // Rows are recycled, so every branch below sets all four download views again. Otherwise a
        // row would keep the visibility left by its previous lesson.
        holder.binding.layoutDescarga.visibility = View.VISIBLE

        when (estado) {
            DownloadState.COMPLETED -> {
                // Descargado: indicador de descargado + duración
                holder.binding.btnDescarga.visibility      = View.GONE
                holder.binding.pbDescargando.visibility    = View.GONE
                holder.binding.tvPorcentajeRow.visibility  = View.GONE
                holder.binding.ivDescargado.visibility     = View.VISIBLE
                // A zero or negative duration leaves the text empty instead of showing "0:00 min".
                holder.binding.tvDuracion.text = if (duracion > 0) formatDuracion(duracion) else ""
            }
            DownloadState.DOWNLOADING -> {
                // Descargando: barra de progreso + KB al lado
                holder.binding.btnDescarga.visibility      = View.GONE
                holder.binding.pbDescargando.visibility    = View.VISIBLE
                holder.binding.tvPorcentajeRow.visibility  = View.VISIBLE
                holder.binding.ivDescargado.visibility     = View.GONE
                // With no progress cached yet, bytes is 0 and formatBytesCorto shows "⬇" instead
                // of a size.
                val bytes = downloadBytes[leccion.id] ?: 0L
                holder.binding.tvPorcentajeRow.text = formatBytesCorto(bytes)
                holder.binding.tvDuracion.text = if (duracion > 0) formatDuracion(duracion) else ""
            }
            else -> {
                // Sin descargar: botón de descarga + duración
                holder.binding.btnDescarga.visibility      = View.VISIBLE
                holder.binding.pbDescargando.visibility    = View.GONE
                holder.binding.tvPorcentajeRow.visibility  = View.GONE
                holder.binding.ivDescargado.visibility     = View.GONE
                holder.binding.tvDuracion.text = if (duracion > 0) formatDuracion(duracion) else ""
            }
        }

        // Click en fila completa → onLeccionClick
        holder.binding.root.setOnClickListener { onLeccionClick(leccion) }

        // Click en botón de descarga (btnDescarga) o en indicador de descargado (ivDescargado) → onDownloadClick
        holder.binding.btnDescarga.setOnClickListener { onDownloadClick(leccion) }
        // Both buttons fire the same callback, so the caller must decide from the lesson's
        // download state whether to start or manage a download.
        holder.binding.ivDescargado.setOnClickListener { onDownloadClick(leccion) }
    }

    // ── Helpers de formato ────────────────────────────────────────────────────

    private fun formatDuracion(segundos: Int): String {
        // The duration is in seconds. For example, 125 becomes "2:05 min" and 3600 becomes "60:00
        // min", because there is no hours part.
        val m = segundos / 60
        val s = segundos % 60
        return String.format("%d:%02d min", m, s)
    }

    /**
     * KB values are truncated and MB values are rounded. For example, 512000 becomes "500\nKB",
     * 1048576 becomes "1\nMB", and 2621440 (2.5 MB) becomes "2\nMB" or "3\nMB" depending on
     * rounding. The newline splits the value over two lines in the row.
     */
    private fun formatBytesCorto(bytes: Long): String = when {
        bytes <= 0 -> "⬇"
        bytes < 1_048_576L -> "${bytes / 1024}\nKB"
        else -> "${"%.0f".format(bytes / 1_048_576f)}\nMB"
    }

    // ── ViewHolders ───────────────────────────────────────────────────────────

    inner class ModuloViewHolder(val binding: ItemModuloHeaderPlayerBinding)
        : RecyclerView.ViewHolder(binding.root)

    inner class LeccionViewHolder(val binding: ItemLeccionPlayerBinding)
        : RecyclerView.ViewHolder(binding.root)

    // ── Modelo interno ────────────────────────────────────────────────────────

    sealed class Item {
        /**
         * videoCount is fixed when the playlist is built and is not recomputed.
         */
        data class Header(val title: String, val videoCount: Int) : Item()
        data class Lesson(val leccion: LeccionItem) : Item()
    }
}
