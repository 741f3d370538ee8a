/*
 * Shows the signed-in user's courses in a list loaded from the server, falling back to a notice
 * about downloaded videos when there is no connection. Both onViewCreated and onResume call
 * cargarCursos, so the list is fetched again on each return to the fragment, and on first display
 * it is fetched twice. Each load resets the progress bar, the empty-state text and the downloads
 * button before it takes either the offline path or the network path. The session must be set in
 * onViewCreated before any load, since the request reads its bearer token.
 */
package pe.ralbedex.app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import pe.ralbedex.app.adapters.CursosAdapter
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.DownloadState
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.app.utils.VideoDownloadHelper

class MisCursosFragment : Fragment() {

    /**
     * Assigned in onViewCreated, which always runs before onResume, so the load started from
     * onResume finds it initialized.
     */
    private lateinit var session: SessionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mis_cursos, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())
        val rv = view.findViewById<RecyclerView>(R.id.rvCursos)
        rv.layoutManager = LinearLayoutManager(requireContext())
        cargarCursos(view, rv)
    }

    override fun onResume() {
        super.onResume()
        // The view is null once it has been destroyed, and then no load is started.
        view?.let { cargarCursos(it, it.findViewById(R.id.rvCursos)) }
    }

    private fun cargarCursos(view: View, rv: RecyclerView) {
        val progressBar  = view.findViewById<ProgressBar>(R.id.progressBar)
        val tvSinCursos  = view.findViewById<TextView>(R.id.tvSinCursos)
        val btnVerDescargas = view.findViewById<Button>(R.id.btnVerDescargas)

        // Resetting all three views first stops a notice or button from an earlier offline load
        // staying visible next to fresh results.
        progressBar.visibility  = View.VISIBLE
        tvSinCursos.visibility  = View.GONE
        btnVerDescargas.visibility = View.GONE

        if (!isOnline()) {
            progressBar.visibility = View.GONE
            mostrarModoOffline(tvSinCursos, btnVerDescargas)
            return
        }

        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.getCursos(session.getBearerToken())
                // Both an HTTP success code and the body's success flag must hold. Otherwise only
                // a toast appears and the current adapter stays in place.
                if (response.isSuccessful && response.body()?.success == true) {
                    // A null course list is treated the same as an empty one.
                    val cursos = response.body()!!.cursos ?: emptyList()
                    if (cursos.isEmpty()) {
                        tvSinCursos.text = "No tienes cursos inscritos"
                        tvSinCursos.visibility = View.VISIBLE
                    } else {
                        rv.adapter = CursosAdapter(cursos) { curso ->
                            val intent = Intent(requireContext(), CursoPlayerActivity::class.java).apply {
                                putExtra("course_id", curso.id)
                                putExtra("course_title", curso.title)
                            }
                            startActivity(intent)
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), "Error al cargar cursos", Toast.LENGTH_SHORT).show()
                }
            } catch (e: CancellationException) {
                // The fragment is gone: no error to show and no context to show it with.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a timeout while connected, gets the same offline
                // notice as having no network.
                mostrarModoOffline(tvSinCursos, btnVerDescargas)
            } finally {
                // Runs on success, on error and on cancellation, so the spinner never stays
                // visible.
                progressBar.visibility = View.GONE
            }
        }
    }

    private fun mostrarModoOffline(tvSinCursos: TextView, btnVerDescargas: Button) {
        // Only downloads in the COMPLETED state are counted as playable offline.
        val descargas = VideoDownloadHelper.getAllItems(requireContext())
            .filter { it.state == DownloadState.COMPLETED }

        if (descargas.isEmpty()) {
            tvSinCursos.text = "Sin conexión a internet\nNo tienes videos descargados disponibles"
            tvSinCursos.visibility = View.VISIBLE
        } else {
            // Each word takes an "s" only when the count is above one. For example, 1 gives "1
            // video descargado disponible" and 3 gives "3 videos descargados disponibles".
            tvSinCursos.text = "Sin conexión · ${descargas.size} video${if (descargas.size > 1) "s" else ""} descargado${if (descargas.size > 1) "s" else ""} disponible${if (descargas.size > 1) "s" else ""}"
            tvSinCursos.visibility = View.VISIBLE
            btnVerDescargas.visibility = View.VISIBLE
            // Setting the listener again on each offline load replaces the previous one rather
            // than adding another.
            btnVerDescargas.setOnClickListener {
                startActivity(Intent(requireContext(), DescargasActivity::class.java))
            }
        }
    }

    private fun isOnline(): Boolean {
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or its capabilities can't be read. True
        // needs only the INTERNET capability, not a checked connection.
        val network = cm.activeNetwork ?: return false
        val caps    = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
