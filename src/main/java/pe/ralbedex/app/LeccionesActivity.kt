/*
 * Shows the lessons of one course. onCreate reads the course id and title from the launching
 * intent, sets up the back button and list, then starts cargarLecciones. cargarLecciones fetches
 * the course's modules inside the activity's lifecycle scope, sending the session's bearer token.
 * The adapter is attached only after a successful response, and tapping a lesson opens
 * VerLeccionActivity with that lesson's id, type and title plus the course id.
 */
package pe.ralbedex.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import pe.ralbedex.app.adapters.LeccionesAdapter
import pe.ralbedex.app.databinding.ActivityLeccionesBinding
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager

class LeccionesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLeccionesBinding
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeccionesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        session = SessionManager(this)

        // If the extra is missing, this defaults to 0, and that 0 is still sent in the request.
        val courseId    = intent.getIntExtra("course_id", 0)
        val courseTitle = intent.getStringExtra("course_title") ?: "Lecciones"

        binding.tvTituloCurso.text = courseTitle
        binding.btnBack.setOnClickListener { finish() }

        binding.rvLecciones.layoutManager = LinearLayoutManager(this)
        cargarLecciones(courseId)
    }

    private fun cargarLecciones(courseId: Int) {
        binding.progressBar.visibility = View.VISIBLE

        // Tied to lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance
                    .getLecciones(session.getBearerToken(), courseId)

                // Both the HTTP status and the body's success flag must pass. A 2xx response with
                // a null body or success false shows the error toast, and no adapter is set.
                if (response.isSuccessful && response.body()?.success == true) {
                    // A null module list becomes an empty list, so the adapter still receives a
                    // non-null value.
                    val modulos = response.body()?.modulos ?: emptyList()
                    binding.rvLecciones.adapter = LeccionesAdapter(modulos) { leccion ->
                        // Abrir la lección seleccionada
                        val intent = Intent(this@LeccionesActivity, VerLeccionActivity::class.java)
                        intent.putExtra("lesson_id",    leccion.id)
                        intent.putExtra("lesson_type",  leccion.type)
                        intent.putExtra("lesson_title", leccion.title)
                        intent.putExtra("course_id",    courseId)
                        startActivity(intent)
                    }
                } else {
                    Toast.makeText(this@LeccionesActivity, "Error al cargar lecciones", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@LeccionesActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on success, error response and exception alike, so the spinner always
                // disappears.
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
