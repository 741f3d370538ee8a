/*
 * Checks the course screens, namely detail, enrolled list, lesson list and single lesson, by
 * opening each activity with the extras it reads after sesion() has stored a logged-in session.
 * abrir builds the intent and runs the activity to resumed. fila waits until a RecyclerView has
 * bound the row at a position, since lists are filled after their API call returns. The checks
 * compare text and visibility with the API's data for courses 2, 3 and 4 and lessons 202, 301 and
 * 303. Navigation taps are checked through the intent Robolectric recorded.
 */
package pe.ralbedex.app

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pe.ralbedex.app.utils.DownloadMetadataStore
import pe.ralbedex.standin.esperarHasta

class CourseScreensTest : ConApi() {

    private inline fun <reified T : Activity> abrir(vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, T::class.java)
        // Int values go in as Int extras and everything else as its string, matching getIntExtra
        // for ids and getStringExtra for titles and types.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun Activity.texto(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.texto(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * This only waits and never scrolls, so pos must fall inside the rows laid out on screen.
     */
    private fun Activity.fila(rv: Int, pos: Int): View {
        val lista = findViewById<RecyclerView>(rv)
        assertTrue(esperarHasta { lista.findViewHolderForAdapterPosition(pos) != null })
        return lista.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    @Test
    fun detalleOfAnEnrolledCourseShowsProgressSyllabusReviewsAndGoesToTheCourse() {
        sesion()
        val d = abrir<DetalleCursoActivity>("course_id" to 2)
        assertTrue(esperarHasta { d.visible(R.id.scrollContent) })
        assertEquals("Excel para negocios", d.texto(R.id.tvTitulo))
        assertEquals("★ 4.5", d.texto(R.id.tvRating))
        assertEquals("8 h", d.texto(R.id.tvDuracion))
        assertEquals("6 lecciones", d.texto(R.id.tvLeccionesCount))
        // 16% beside 1 of 6 lessons shows the figure is not rounded up from 16.7.
        assertEquals("16% completado", d.texto(R.id.tvPorcentaje))
        assertEquals("1 de 6 lecciones completadas", d.texto(R.id.tvLeccionesCompletadas))
        assertEquals("Excel básico", d.texto(R.id.tvRequisitos))
        val temario = d.findViewById<LinearLayout>(R.id.contenedorModulos)
        // Two module headers plus six lesson lines, all TextViews; child 2 is the second lesson of
        // the first module, indented with three spaces and followed by its duration.
        assertEquals(2 + 6, temario.childCount)
        assertEquals("Fundamentos · 3 lecciones", (temario.getChildAt(0) as TextView).text.toString())
        assertEquals("   ▶ Tablas dinámicas  15:05 min", (temario.getChildAt(2) as TextView).text.toString())
        // Each of the two reviews adds four child views.
        assertEquals(2 * 4, d.findViewById<LinearLayout>(R.id.contenedorResenas).childCount)
        assertEquals(3, d.findViewById<RecyclerView>(R.id.rvRelacionados).adapter!!.itemCount)
        // An enrolled course hides the price bar that course 4 below shows.
        assertTrue(!d.visible(R.id.layoutBarraNoInscrito))

        d.findViewById<View>(R.id.btnIrCurso).performClick()
        val player = shadowOf(d).nextStartedActivity
        assertEquals(CursoPlayerActivity::class.java.name, player.component?.className)
        // The player gets both the id and the title of the course.
        assertEquals(2, player.getIntExtra("course_id", 0))
        assertEquals("Excel para negocios", player.getStringExtra("course_title"))
    }

    @Test
    fun detalleOfACourseNotEnrolledShowsPriceWhatsAppAndRelated() {
        sesion()
        val d = abrir<DetalleCursoActivity>("course_id" to 4)
        assertTrue(esperarHasta { d.visible(R.id.layoutBarraNoInscrito) })
        assertTrue(!d.visible(R.id.layoutProgreso) && !d.visible(R.id.btnIrCurso))
        assertEquals("S/ 199", d.texto(R.id.tvPrecioDescuento))
        val original = d.findViewById<TextView>(R.id.tvPrecioOriginal)
        assertEquals("S/ 250", original.text.toString())
        // The original price is struck through: the strike flag is tested with a bitwise and on
        // paintFlags.
        assertTrue(original.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        d.findViewById<View>(R.id.btnWhatsApp).performClick()
        val whatsapp = shadowOf(d).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, whatsapp.action)
        assertEquals("wa.me", whatsapp.data!!.host)
        // The wa.me link carries the course title inside its URL-encoded text parameter, which is
        // decoded before the check.
        assertTrue(Uri.decode(whatsapp.data!!.getQueryParameter("text")).contains("Machine Learning aplicado"))

        d.fila(R.id.rvRelacionados, 0).performClick()
        val relacionado = shadowOf(d).nextStartedActivity
        assertEquals(DetalleCursoActivity::class.java.name, relacionado.component?.className)
        // The first related course row opens the detail screen again, this time for course 1.
        assertEquals(1, relacionado.getIntExtra("course_id", 0))
    }

    @Test
    fun detalleOfAnUnknownCourseShowsTheErrorAndCloses() {
        sesion()
        val d = abrir<DetalleCursoActivity>("course_id" to 999)
        // The error only comes after the load fails, so the test waits for the activity to finish
        // before reading the toast.
        assertTrue(esperarHasta { d.isFinishing })
        assertEquals("Curso no encontrado", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cursosListsEnrolledCoursesAndOpensThePlayer() {
        sesion()
        val c = abrir<CursosActivity>()
        assertEquals("¡Hola, Ana Quispe Rojas!", c.texto(R.id.tvBienvenida))
        // Waiting for row 1 also makes the adapter present before its count is read; row 1 is
        // course 2.
        val fila = c.fila(R.id.rvCursos, 1)
        assertEquals(3, c.findViewById<RecyclerView>(R.id.rvCursos).adapter!!.itemCount)
        assertEquals("Instructor: Jorge Salas", fila.texto(R.id.tvInstructor))
        fila.performClick()
        val player = shadowOf(c).nextStartedActivity
        assertEquals(CursoPlayerActivity::class.java.name, player.component?.className)
        assertEquals(2, player.getIntExtra("course_id", 0))
    }

    @Test
    fun leccionesShowsModulesTypesCompletionAndOpensALesson() {
        sesion()
        val l = abrir<LeccionesActivity>("course_id" to 2, "course_title" to "Excel para negocios")
        val cabecera = l.fila(R.id.rvLecciones, 0)
        assertEquals("Fundamentos", cabecera.texto(R.id.tvModulo))
        // Row 0 is a module header: the same item layout with cardLeccion hidden.
        assertEquals(View.GONE, cabecera.findViewById<View>(R.id.cardLeccion).visibility)
        val hecha = l.fila(R.id.rvLecciones, 1)
        assertEquals("▶", hecha.texto(R.id.tvIcono))
        assertEquals("Video", hecha.texto(R.id.tvTipo))
        // Row 1 is a completed video lesson and row 3 a reading lesson not yet completed.
        assertEquals(View.VISIBLE, hecha.findViewById<View>(R.id.tvCompletado).visibility)
        val texto = l.fila(R.id.rvLecciones, 3)
        assertEquals("📄", texto.texto(R.id.tvIcono))
        assertEquals(View.GONE, texto.findViewById<View>(R.id.tvCompletado).visibility)
        assertEquals(2 + 6, l.findViewById<RecyclerView>(R.id.rvLecciones).adapter!!.itemCount)

        hecha.findViewById<View>(R.id.cardLeccion).performClick()
        val ver = shadowOf(l).nextStartedActivity
        assertEquals(VerLeccionActivity::class.java.name, ver.component?.className)
        // Tapping a lesson passes its id, its type in lower case, its title and the course id.
        assertEquals(201, ver.getIntExtra("lesson_id", 0))
        assertEquals("video", ver.getStringExtra("lesson_type"))
        assertEquals("Repaso de fórmulas", ver.getStringExtra("lesson_title"))
        assertEquals(2, ver.getIntExtra("course_id", 0))
    }

    @Test
    fun verLeccionShowsTextAndCompletesIt() {
        sesion()
        val v = abrir<VerLeccionActivity>("lesson_id" to 303, "lesson_type" to "text", "lesson_title" to "Selectores", "course_id" to 3)
        assertTrue(esperarHasta { v.visible(R.id.scrollViewContent) })
        assertEquals("Selectores CSS", v.texto(R.id.tvTituloLeccion))
        assertEquals("Un selector elige los elementos a los que se aplica un estilo.", v.texto(R.id.tvContenido))
        assertEquals("📄", v.texto(R.id.tvIconoTipo))
        assertEquals("Lección de lectura", v.texto(R.id.tvMensajeTipo))
        // A reading lesson shows its text and hides the video button.
        assertTrue(!v.visible(R.id.btnVerVideo))

        v.findViewById<View>(R.id.btnCompletar).performClick()
        // Completing hides btnCompletar once it succeeds, and the toast then carries the course
        // progress.
        assertTrue(esperarHasta { !v.visible(R.id.btnCompletar) })
        assertEquals("✅ ¡Completada! Progreso: 33%", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun verLeccionQueuesTheDownloadOfADirectVideoWithoutReadingItFirst() {
        sesion()
        val v = abrir<VerLeccionActivity>("lesson_id" to 202, "lesson_type" to "video", "course_id" to 2)
        assertTrue(esperarHasta { v.visible(R.id.btnDescargar) })
        v.findViewById<View>(R.id.btnDescargar).performClick()
        assertTrue(esperarHasta { ShadowToast.getTextOfLatestToast() == "⬇️ Descarga iniciada" })
        // The download is queued with metadata saved under lesson id 202: the direct mp4 URL under
        // api.baseUrl and the lesson title.
        val guardada = DownloadMetadataStore(app).getMetadata(202)!!
        assertEquals(api.baseUrl + "media/video/202.mp4", guardada.videoUrl)
        assertEquals("Tablas dinámicas", guardada.title)
        // The service started is DownloadService with the add-download action, which is how the
        // download is queued.
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, shadowOf(app).nextStartedService.action)
        // Only an HLS master is read before queueing; the video itself is left to the download.
        assertNull(api.autorizacion["video/202.mp4"])
    }

    @Test
    fun verLeccionPlaysADirectVideoInPlayerViewAndYoutubeInItsPlayer() {
        sesion()
        val directo = abrir<VerLeccionActivity>("lesson_id" to 202, "lesson_type" to "video", "course_id" to 2)
        assertTrue(esperarHasta { directo.visible(R.id.btnVerVideo) })
        assertTrue(directo.visible(R.id.btnDescargar))
        directo.findViewById<View>(R.id.btnVerVideo).performClick()
        val player = directo.findViewById<PlayerView>(R.id.playerView)
        assertTrue(player.visibility == View.VISIBLE)
        // The direct mp4 plays in PlayerView, whose current media item points at the same URL the
        // download uses.
        assertEquals(api.baseUrl + "media/video/202.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        val youtube = abrir<VerLeccionActivity>("lesson_id" to 301, "lesson_type" to "video", "course_id" to 3)
        assertTrue(esperarHasta { youtube.visible(R.id.btnVerVideo) })
        // Lesson 301 of course 3 has no download button and plays in youtubePlayerView, with the
        // WebView and PlayerView left hidden.
        assertTrue(!youtube.visible(R.id.btnDescargar))
        youtube.findViewById<View>(R.id.btnVerVideo).performClick()
        assertTrue(youtube.visible(R.id.youtubePlayerView))
        assertTrue(!youtube.visible(R.id.webViewVideo) && !youtube.visible(R.id.playerView))
    }
}
