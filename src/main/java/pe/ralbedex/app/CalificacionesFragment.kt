/*
 * Shows a list of graded tasks fetched from the server with the session's bearer token. Once the
 * view exists it builds the session helper, gives the RecyclerView a vertical layout manager and
 * starts one coroutine tied to the fragment's lifecycle. That coroutine shows the progress bar,
 * fills the list, shows the empty-state text or shows a toast, and hides the progress bar in its
 * finally block whatever the outcome.
 */
package pe.ralbedex.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import pe.ralbedex.app.adapters.CalificacionesAdapter
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager

class CalificacionesFragment : Fragment() {

    /**
     * Set in onViewCreated before the request starts, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var session: SessionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calificaciones, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())
        val rv = view.findViewById<RecyclerView>(R.id.rvCalificaciones)
        rv.layoutManager = LinearLayoutManager(requireContext())
        cargarCalificaciones(view, rv)
    }

    /**
     * Takes the inflated root so it can find the progress bar and empty-state text; the adapter is
     * attached only once tasks arrive.
     */
    private fun cargarCalificaciones(view: View, rv: RecyclerView) {
        val progressBar  = view.findViewById<ProgressBar>(R.id.progressBar)
        val tvSinTareas  = view.findViewById<TextView>(R.id.tvSinTareas)
        progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance
                    .getCalificaciones(session.getBearerToken())
                // Both the HTTP status and the body's own success flag must pass, so a 200 with
                // success false, or a missing body, leads to the error toast.
                if (response.isSuccessful && response.body()?.success == true) {
                    // A null task list counts as empty, so the empty-state text is shown and no
                    // adapter is set.
                    val tareas = response.body()!!.tareas ?: emptyList()
                    if (tareas.isEmpty()) {
                        tvSinTareas.visibility = View.VISIBLE
                    } else {
                        rv.adapter = CalificacionesAdapter(tareas)
                    }
                } else {
                    Toast.makeText(requireContext(), "Error al cargar calificaciones", Toast.LENGTH_SHORT).show()
                }
            } catch (e: CancellationException) {
                // The fragment is gone: no error to show and no context to show it with.
                throw e
            } catch (e: Exception) {
                // Any other exception, such as a network or parsing failure, gets the generic
                // connection message.
                Toast.makeText(requireContext(), "Error de conexión", Toast.LENGTH_SHORT).show()
            } finally {
                progressBar.visibility = View.GONE
            }
        }
    }
}
