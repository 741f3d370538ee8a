/*
 * Loads one course from the server by id and lays out every part of it on one scrolling screen.
 * onCreate reads the course_id extra, wires the back button and the horizontal related list, then
 * cargarDetalle fetches the detail with the session's bearer token inside lifecycleScope. On
 * success mostrarCurso fills the header, progress, text sections, syllabus, reviews, related
 * courses and share actions. It ends with mostrarBarraInferior, which picks either the player
 * button or the price bar. Any failed response or thrown exception shows a toast and closes the
 * screen.
 */
package pe.ralbedex.app

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import pe.ralbedex.app.adapters.iconoTipo
import pe.ralbedex.app.databinding.ActivityDetalleCursoBinding
import pe.ralbedex.app.models.CursoDetalle
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.app.utils.toFullImageUrl

/**
 * Detalle de un curso (extra course_id): todo lo que devuelve curso-detalle. Inscrito lleva al
 * reproductor; no inscrito muestra el precio y la compra por WhatsApp, fuera de la app.
 */
class DetalleCursoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetalleCursoBinding
    private lateinit var session: SessionManager
    /**
     * Set once in onCreate; a missing extra leaves 0, and the request is still made with that id.
     */
    private var cursoId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetalleCursoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        cursoId = intent.getIntExtra("course_id", 0)

        binding.btnVolver.setOnClickListener { finish() }
        // The layout manager is attached now so that the adapter set later in mostrarCurso has
        // one; related courses scroll sideways.
        binding.rvRelacionados.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        cargarDetalle()
    }

    private fun cargarDetalle() {
        // Shown before the request starts; the finally block below hides it on every outcome,
        // including after finish().
        binding.progressBarLoading.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.getCursoDetalle(session.getBearerToken(), cursoId)
                val curso = response.body()?.curso
                // All three checks must pass: an HTTP 2xx, a body whose success flag is true, and
                // a non-null curso. A 200 reply with success false goes to the else branch and
                // shows the server's message.
                if (response.isSuccessful && response.body()?.success == true && curso != null) {
                    mostrarCurso(curso)
                } else {
                    // With no body, as Retrofit gives for a non-2xx reply, the fixed text is shown
                    // instead.
                    val msg = response.body()?.message ?: "No se pudo cargar el curso"
                    Toast.makeText(this@DetalleCursoActivity, msg, Toast.LENGTH_LONG).show()
                    finish()
                }
            } catch (e: Exception) {
                // Network and parsing failures land here, and the screen closes, so a half-filled
                // detail is never left on screen.
                Toast.makeText(this@DetalleCursoActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
                finish()
            } finally {
                binding.progressBarLoading.visibility = View.GONE
            }
        }
    }

    private fun mostrarCurso(c: CursoDetalle) {
        binding.scrollContent.visibility = View.VISIBLE
        Glide.with(this)
            .load(c.thumbnail.toFullImageUrl())
            .centerCrop()
            .placeholder(android.R.color.darker_gray)
            .into(binding.ivBanner)

        binding.tvTitulo.text = c.title
        binding.tvDescripcion.text = c.description ?: c.short_description ?: ""
        binding.tvInstructor.text = "Instructor: ${c.instructor ?: "—"}"
        // A rating of 0 or less reads "Nuevo"; otherwise it has one decimal in the default locale,
        // so 4.67 shows "★ 4.7", or "4,7" under a comma locale.
        binding.tvRating.text = if (c.rating > 0) "★ ${"%.1f".format(c.rating)}" else "Nuevo"
        binding.tvReviews.text = " (${c.total_reviews} reseñas)"
        binding.tvNivel.text = c.level ?: ""
        // The separator only stands beside a duration; without one both are hidden.
        val horas = c.duration_hours ?: 0
        // A null duration counts as 0 and hides the field; 12 shows "12 h".
        binding.tvDuracion.text = "$horas h"
        binding.tvDuracion.visibility = if (horas > 0) View.VISIBLE else View.GONE
        binding.tvSeparadorHoras.visibility = binding.tvDuracion.visibility
        binding.tvModulos.text = "${c.total_modulos} módulos"
        binding.tvLeccionesCount.text = "${c.total_lecciones} lecciones"

        if (c.enrolled) {
            binding.layoutProgreso.visibility = View.VISIBLE
            // toInt truncates, so a progress of 66.9 sets the bar to 66 and shows "66%
            // completado".
            binding.progressCurso.progress = c.progress.toInt()
            binding.tvPorcentaje.text = "${c.progress.toInt()}% completado"
            binding.tvLeccionesCompletadas.text = "${c.completed_lessons} de ${c.total_lecciones} lecciones completadas"
        }

        // Each optional text block is hidden when its value is null or blank.
        mostrarSeccion(binding.layoutAprenderas, binding.tvAprenderas, c.what_will_learn)
        mostrarSeccion(binding.layoutRequisitos, binding.tvRequisitos, c.requirements)
        mostrarSeccion(binding.layoutIncluye, binding.tvIncluye, c.course_includes)

        val temario = c.temario ?: emptyList()
        if (temario.isNotEmpty()) {
            binding.layoutTemario.visibility = View.VISIBLE
            // Cleared before adding, so rows are never appended twice into the same container.
            binding.contenedorModulos.removeAllViews()
            for (modulo in temario) {
                agregarTexto(binding.contenedorModulos, "${modulo.title} · ${modulo.total_lecciones} lecciones", true)
                for (leccion in modulo.lecciones) {
                    // video_duration is split into minutes and two-digit seconds: 125 gives "
                    // 2:05 min", and 0 or less adds nothing.
                    val duracion = if (leccion.video_duration > 0)
                        "  ${leccion.video_duration / 60}:${"%02d".format(leccion.video_duration % 60)} min" else ""
                    agregarTexto(binding.contenedorModulos, "   ${iconoTipo(leccion.type)} ${leccion.title}$duracion", false)
                }
            }
        }

        val resenas = c.resenas ?: emptyList()
        if (resenas.isNotEmpty()) {
            binding.layoutResenas.visibility = View.VISIBLE
            binding.tvRatingGrande.text = "%.1f".format(c.rating)
            binding.contenedorResenas.removeAllViews()
            for (r in resenas) {
                // The rating is truncated and clamped to 0..5, so 3.8 draws ★★★☆☆ and 7 draws five
                // filled stars.
                val estrellas = r.rating.toInt().coerceIn(0, 5)
                agregarTexto(binding.contenedorResenas, r.usuario, true)
                agregarTexto(binding.contenedorResenas, "★".repeat(estrellas) + "☆".repeat(5 - estrellas), false)
                // An empty or null comment adds no row, while the user, stars and date are always
                // added.
                if (!r.comment.isNullOrEmpty()) agregarTexto(binding.contenedorResenas, r.comment, false)
                agregarTexto(binding.contenedorResenas, r.created_at, false)
            }
        }

        val relacionados = c.relacionados ?: emptyList()
        if (relacionados.isNotEmpty()) {
            binding.layoutRelacionados.visibility = View.VISIBLE
            binding.rvRelacionados.adapter = RelacionadosAdapter(this, relacionados) { rel ->
                startActivity(Intent(this, DetalleCursoActivity::class.java).apply {
                    putExtra("course_id", rel.id)
                })
            }
        }

        // One listener serves both the share icon and the share row; only the title is sent,
        // through the system chooser.
        val compartir = View.OnClickListener {
            val envio = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, "Mira el curso \"${c.title}\"")
            }
            startActivity(Intent.createChooser(envio, "Compartir curso"))
        }
        binding.ibShare.setOnClickListener(compartir)
        binding.layoutCompartir.setOnClickListener(compartir)

        mostrarBarraInferior(c)
    }

    private fun mostrarBarraInferior(c: CursoDetalle) {
        binding.bottomBar.visibility = View.VISIBLE
        // Enrolled users get a button into CursoPlayerActivity with the course id and title, and
        // the early return skips all price logic.
        if (c.enrolled) {
            binding.btnIrCurso.visibility = View.VISIBLE
            binding.layoutBarraNoInscrito.visibility = View.GONE
            binding.btnIrCurso.setOnClickListener {
                startActivity(Intent(this, CursoPlayerActivity::class.java).apply {
                    putExtra("course_id", c.id)
                    putExtra("course_title", c.title)
                })
            }
            return
        }
        binding.btnIrCurso.visibility = View.GONE
        binding.layoutBarraNoInscrito.visibility = View.VISIBLE
        // Same price rules as the course adapters: free first, then a lower discount price.
        val precio = c.price ?: 0f
        val descuento = c.discount_price
        // Hidden up front so the struck price appears only in the discount branch.
        binding.tvPrecioOriginal.visibility = View.GONE
        when {
            precio == 0f -> binding.tvPrecioDescuento.text = "GRATIS"
            descuento != null && descuento < precio -> {
                binding.tvPrecioDescuento.text = "S/ ${"%.0f".format(descuento)}"
                binding.tvPrecioOriginal.visibility = View.VISIBLE
                binding.tvPrecioOriginal.text = "S/ ${"%.0f".format(precio)}"
                // The strike flag is ORed in so the view's other paint flags stay set.
                binding.tvPrecioOriginal.paintFlags = binding.tvPrecioOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            else -> binding.tvPrecioDescuento.text = "S/ ${"%.0f".format(precio)}"
        }
        // Buying happens on WhatsApp, outside the app; nothing here enrols.
        binding.btnWhatsApp.setOnClickListener {
            val mensaje = "Hola, quiero inscribirme en el curso \"${c.title}\""
            // The message is URL-encoded into the link's text parameter, so quotes and spaces
            // survive; no phone number is given.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/?text=${Uri.encode(mensaje)}")))
        }
    }

    private fun mostrarSeccion(seccion: LinearLayout, texto: TextView, valor: String?) {
        // Null and blank both hide the section; the text is still assigned, as empty for null.
        seccion.visibility = if (valor.isNullOrBlank()) View.GONE else View.VISIBLE
        texto.text = valor ?: ""
    }

    private fun agregarTexto(contenedor: LinearLayout, texto: String, negrita: Boolean) {
        contenedor.addView(TextView(this).apply {
            text = texto
            if (negrita) setTypeface(null, Typeface.BOLD)
            // Padding is in pixels: bold heading rows get 12 above them to separate groups, and
            // plain rows get 2.
            setPadding(0, if (negrita) 12 else 2, 0, 2)
        })
    }
}
