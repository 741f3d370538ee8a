/*
 * Lists the lesson videos saved on the device through VideoDownloadHelper. On each resume, expired
 * entries are removed before the list is read. A row can start offline playback in
 * VerLeccionActivity, or delete its download after a confirmation dialog, which then rebuilds the
 * list.
 */
package pe.ralbedex.app

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import pe.ralbedex.app.adapters.DescargasAdapter
import pe.ralbedex.app.databinding.ActivityDescargasBinding
import pe.ralbedex.app.utils.DownloadItem
import pe.ralbedex.app.utils.VideoDownloadHelper

class DescargasActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDescargasBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDescargasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.rvDescargas.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // Expired downloads are purged first, so the list built next never includes them.
        VideoDownloadHelper.checkAndRemoveExpired(this)
        cargarDescargas()
    }

    private fun cargarDescargas() {
        val items = VideoDownloadHelper.getAllItems(this)

        // Only one of the empty layout and the list is visible at a time.
        if (items.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.rvDescargas.visibility = View.GONE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.rvDescargas.visibility = View.VISIBLE
            // A new adapter is built on every load, and its callbacks send each row's play and
            // delete actions back to this activity.
            binding.rvDescargas.adapter = DescargasAdapter(
                items,
                onPlay = { item -> reproducirOffline(item) },
                onDelete = { item -> confirmarEliminar(item) }
            )
        }
    }

    private fun reproducirOffline(item: DownloadItem) {
        val intent = Intent(this, VerLeccionActivity::class.java)
        intent.putExtra("lesson_id", item.metadata.leccionId)
        intent.putExtra("course_id", item.metadata.cursoId)
        // Every saved item is opened as a video lesson.
        intent.putExtra("lesson_type", "video")
        intent.putExtra("lesson_title", item.metadata.title)
        // The offline flag travels with the URL stored in the download's metadata, not one fetched
        // again from the server.
        intent.putExtra("play_offline", true)
        intent.putExtra("video_url", item.metadata.videoUrl)
        startActivity(intent)
    }

    private fun confirmarEliminar(item: DownloadItem) {
        AlertDialog.Builder(this)
            .setTitle("Eliminar descarga")
            .setMessage("¿Eliminar '${item.metadata.title}'?\nTendrás que descargarla nuevamente para verla offline.")
            .setPositiveButton("Eliminar") { _, _ ->
                VideoDownloadHelper.removeDownload(this, item.metadata.leccionId)
                // The list is rebuilt after removal; if that was the last download, the empty
                // layout appears. The Cancel button only dismisses the dialog.
                cargarDescargas()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }
}
