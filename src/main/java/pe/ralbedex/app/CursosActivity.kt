/*
 * Shows a greeting with the session's name above a list of courses fetched from the server with
 * the session's bearer token. The list is reloaded on every resume, and tapping a course opens
 * CursoPlayerActivity for that course. `onCreate` must set up the binding, the session and the
 * layout manager before `onResume` loads data. A menu entry clears the session and returns to
 * MainActivity.
 */
package pe.ralbedex.app

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

import pe.ralbedex.app.adapters.CursosAdapter
import pe.ralbedex.app.databinding.ActivityCursosBinding
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager

class CursosActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCursosBinding
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCursosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        binding.tvBienvenida.text = "¡Hola, ${session.getNombre()}!"
        binding.rvCursos.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Reloading here rather than in onCreate refreshes the list each time the user comes back from
     * the player or another screen.
     */
    override fun onResume() {
        super.onResume()
        cargarCursos()
    }

    private fun cargarCursos() {
        // The empty message is hidden before the request so an earlier empty result does not show
        // while the new one loads.
        binding.progressBar.visibility = View.VISIBLE
        binding.tvSinCursos.visibility = View.GONE

        // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
        // before the response arrives.
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.getCursos(session.getBearerToken())
                // Both the HTTP status and the body's success flag must pass. For example, a 200
                // response whose body has success false, or has no body, gets the error toast.
                if (response.isSuccessful && response.body()?.success == true) {
                    // A null course list is treated like an empty one and shows the no-courses
                    // message.
                    val cursos = response.body()!!.cursos ?: emptyList()
                    if (cursos.isEmpty()) {
                        binding.tvSinCursos.visibility = View.VISIBLE
                        // Rows from an earlier load would otherwise stay behind the empty message.
                        binding.rvCursos.adapter = null
                    } else {
                        // The adapter is replaced on every load.
                        binding.rvCursos.adapter = CursosAdapter(cursos) { curso ->
                            val intent = Intent(this@CursosActivity, CursoPlayerActivity::class.java)
                            intent.putExtra("course_id", curso.id)
                            intent.putExtra("course_title", curso.title)
                            startActivity(intent)
                        }
                    }
                } else {
                    Toast.makeText(this@CursosActivity, "Error al cargar cursos", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@CursosActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
            } finally {
                // The spinner is hidden on every path: success, empty list, rejected response or
                // exception.
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item id 1 is the value onOptionsItemSelected checks to trigger logout.
        menu.add(0, 1, 0, "Cerrar Sesión")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 1) {
            // The session is cleared before MainActivity starts, and finish() removes this screen
            // so Back cannot return to the course list.
            session.cerrarSesion()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
