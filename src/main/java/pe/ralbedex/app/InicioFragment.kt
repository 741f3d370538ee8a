/*
 * Builds the home tab. It greets the user by first name with an avatar, then fetches the user's
 * home data and the public course lists and fills each section of the layout. onViewCreated and
 * onResume both run configurarHeader and cargarInicio, so everything reloads each time the tab
 * returns. cargarInicio makes the home request and then starts cargarCursosPublicos in a separate
 * coroutine. Errors in both requests are ignored, and this code only ever shows sections; it never
 * hides them again.
 */
package pe.ralbedex.app

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import pe.ralbedex.app.adapters.CursoPublicoAdapter
import pe.ralbedex.app.adapters.CursoResumenAdapter
import pe.ralbedex.app.models.CursoPublico
import pe.ralbedex.app.models.CursoResumen
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.app.utils.toFullImageUrl

class InicioFragment : Fragment() {

    /**
     * Created in onViewCreated, so it must be set before configurarHeader or either loader runs;
     * both requests send its bearer token.
     */
    private lateinit var session: SessionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_inicio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())
        configurarHeader(view)
        cargarInicio(view)
    }

    /**
     * On first display this runs right after onViewCreated, so the header and both requests run
     * twice.
     */
    override fun onResume() {
        super.onResume()
        // Refrescar datos cada vez que volvemos a esta pestaña
        view?.let {
            configurarHeader(it)
            cargarInicio(it)
        }
    }

    private fun configurarHeader(view: View) {
        val nombre = session.getNombre() ?: ""
        // Takes the first space-separated word and capitalises its first letter, e.g. "maria
        // lopez" gives "Maria"; an empty name gives an empty first name.
        val primerNombre = nombre.split(" ").firstOrNull()?.replaceFirstChar { it.uppercase() } ?: nombre

        view.findViewById<TextView>(R.id.tvBienvenida).text = "¡Hola, $primerNombre! 👋"

        // Avatar con inicial
        val tvInicial = view.findViewById<TextView>(R.id.tvAvatarInicial)
        val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatarInicio)
        // With an empty first name the avatar initial falls back to "?".
        val inicial = primerNombre.firstOrNull()?.uppercase() ?: "?"
        tvInicial.text = inicial
        // The photo view starts hidden so the initial letter shows; only a successful image load
        // makes it visible.
        ivAvatar.visibility = View.INVISIBLE

        // The photo URL is loaded as stored, while course thumbnails go through toFullImageUrl.
        val photoUrl = session.getPhoto()
        if (!photoUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(photoUrl)
                .circleCrop()
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide carry on with its default failure handling.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirst: Boolean): Boolean {
                        ivAvatar.visibility = View.INVISIBLE
                        return false
                    }
                    // Returning false lets Glide put the drawable into ivAvatar itself.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirst: Boolean): Boolean {
                        ivAvatar.visibility = View.VISIBLE  // tvInicial queda detrás, no se oculta
                        return false
                    }
                })
                .into(ivAvatar)
        }
    }

    private fun cargarInicio(view: View) {
        val progressBar = view.findViewById<android.widget.ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            try {
                // The inner catch keeps a failed home request from stopping cargarCursosPublicos,
                // and the outer finally hides the spinner in every case.
                try {
                    val response = RetrofitClient.instance.getInicio(session.getBearerToken())
                    // Needs both an HTTP success code and a true success flag in the body; a null
                    // body fails this check, so the !! below only sees a non-null body.
                    if (response.isSuccessful && response.body()?.success == true) {
                        val data = response.body()!!

                        // Último curso
                        val ultimo = data.ultimo_curso
                        val layoutUltimo = view.findViewById<android.widget.LinearLayout>(R.id.layoutUltimoCurso)
                        // With no last course the section is left as it was.
                        if (ultimo != null) {
                            layoutUltimo.visibility = View.VISIBLE
                            val ivUltimo = view.findViewById<ImageView>(R.id.ivUltimoCurso)
                            // With no thumbnail the image view keeps whatever it showed before.
                            if (!ultimo.thumbnail.isNullOrEmpty()) {
                                Glide.with(requireContext())
                                    .load(ultimo.thumbnail.toFullImageUrl())
                                    .centerCrop()
                                    .placeholder(android.R.color.darker_gray)
                                    .into(ivUltimo)
                            }
                            view.findViewById<TextView>(R.id.tvUltimoCursoTitulo).text = ultimo.title
                            val pb = view.findViewById<android.widget.ProgressBar>(R.id.pbUltimoCurso)
                            // With a max of 100, the progress value is read as a percentage, e.g.
                            // 45 fills the bar 45%.
                            pb.max = 100
                            pb.progress = ultimo.progress.toInt()
                            view.findViewById<TextView>(R.id.tvUltimoCursoPorcentaje).text = "${ultimo.progress.toInt()}% completado"
                            // Opens the player with the course id and title, the same extras the
                            // "my courses" list sends.
                            view.findViewById<android.widget.LinearLayout>(R.id.cardUltimoCurso).setOnClickListener {
                                startActivity(Intent(requireContext(), CursoPlayerActivity::class.java).apply {
                                    putExtra("course_id", ultimo.id)
                                    putExtra("course_title", ultimo.title)
                                })
                            }
                        }

                        // Mis cursos
                        val misCursos = data.mis_cursos ?: emptyList<CursoResumen>()
                        val layoutMisCursos = view.findViewById<android.widget.LinearLayout>(R.id.layoutMisCursos)
                        // A null or empty list leaves the section untouched.
                        if (misCursos.isNotEmpty()) {
                            layoutMisCursos.visibility = View.VISIBLE
                            val rv = view.findViewById<RecyclerView>(R.id.rvMisCursos)
                            // A horizontal row; the layout manager and adapter are replaced on
                            // every reload.
                            rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                            rv.adapter = CursoResumenAdapter(misCursos) { curso ->
                                startActivity(Intent(requireContext(), CursoPlayerActivity::class.java).apply {
                                    putExtra("course_id", curso.id)
                                    putExtra("course_title", curso.title)
                                })
                            }
                        }
                    }
                } catch (e: Exception) {
                    // no mostrar error en esta sección
                }
                // Called after the home request whatever its result, but it only launches another
                // coroutine, so the spinner is hidden before the public lists arrive.
                cargarCursosPublicos(view)
            } finally {
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Loads the featured and new public lists in its own coroutine, with no spinner; a failed or
     * unsuccessful response leaves both sections as they were.
     */
    private fun cargarCursosPublicos(view: View) {
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.getCursosPublicos(session.getBearerToken())
                if (response.isSuccessful && response.body()?.success == true) {
                    val data = response.body()!!

                    // Destacados
                    val destacados = data.destacados ?: emptyList<CursoPublico>()
                    val layoutDestacados = view.findViewById<android.widget.LinearLayout>(R.id.layoutDestacados)
                    if (destacados.isNotEmpty()) {
                        layoutDestacados.visibility = View.VISIBLE
                        val rv = view.findViewById<RecyclerView>(R.id.rvDestacados)
                        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        // Public courses open the detail screen with only course_id, while
                        // enrolled courses open the player.
                        rv.adapter = CursoPublicoAdapter(destacados) { curso ->
                            startActivity(Intent(requireContext(), DetalleCursoActivity::class.java).apply {
                                putExtra("course_id", curso.id)
                            })
                        }
                    }

                    // Nuevos
                    val nuevos = data.nuevos ?: emptyList<CursoPublico>()
                    val layoutNuevos = view.findViewById<android.widget.LinearLayout>(R.id.layoutNuevos)
                    // Same handling as the featured list: shown only when non-empty, and clicks
                    // open the detail screen.
                    if (nuevos.isNotEmpty()) {
                        layoutNuevos.visibility = View.VISIBLE
                        val rv = view.findViewById<RecyclerView>(R.id.rvNuevos)
                        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        rv.adapter = CursoPublicoAdapter(nuevos) { curso ->
                            startActivity(Intent(requireContext(), DetalleCursoActivity::class.java).apply {
                                putExtra("course_id", curso.id)
                            })
                        }
                    }
                }
            } catch (e: Exception) {
                // error silencioso
            }
        }
    }
}
