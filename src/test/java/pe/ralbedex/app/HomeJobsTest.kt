/*
 * Tests HomeActivity's bottom navigation and the fragment each tab shows, plus the certificates
 * screen reached from the profile. abrirHome builds a new activity, stores it in home, selects a
 * tab and runs pending fragment transactions so the fragment's views can be found at once. Every
 * helper then reads from that home. fila scrolls before waiting, so rows past the visible area can
 * be bound. Taps are checked by taking the next started intent with siguiente.
 */
package pe.ralbedex.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.standin.abrir
import pe.ralbedex.standin.esperarHasta

class HomeJobsTest : ConApi() {

    /**
     * Set by abrirHome; a helper used before it throws, and after a second abrirHome all helpers
     * read the new activity.
     */
    private lateinit var home: HomeActivity

    private fun abrirHome(tab: Int = R.id.nav_inicio): HomeActivity {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
        // Without this the selected tab's fragment commit is still pending and its views are not
        // in the hierarchy.
        home.supportFragmentManager.executePendingTransactions()
        return home
    }

    private fun texto(id: Int) = home.findViewById<TextView>(id).text.toString()
    private fun lista(id: Int) = home.findViewById<RecyclerView>(id)
    private fun fila(rv: Int, pos: Int): View {
        lista(rv).scrollToPosition(pos)
        assertTrue(esperarHasta { lista(rv).findViewHolderForAdapterPosition(pos) != null })
        return lista(rv).findViewHolderForAdapterPosition(pos)!!.itemView
    }
    private fun View.texto(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Each call takes the intent off the queue, so each is paired with one tap.
     */
    private fun siguiente(): Intent = shadowOf(home).nextStartedActivity

    @Test
    fun eachBottomBarItemShowsItsFragment() {
        sesion()
        abrirHome()
        // mapOf keeps this order, so the loop leaves the home tab that abrirHome selected first
        // and comes back to it last.
        val tabs = mapOf(R.id.nav_buscar to BuscarFragment::class.java, R.id.nav_mis_cursos to MisCursosFragment::class.java,
            R.id.nav_calificaciones to CalificacionesFragment::class.java, R.id.nav_perfil to PerfilFragment::class.java,
            R.id.nav_inicio to InicioFragment::class.java)
        for ((tab, fragmento) in tabs) {
            home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
            home.supportFragmentManager.executePendingTransactions()
            assertEquals(fragmento, home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.javaClass)
        }
    }

    @Test
    fun inicioShowsGreetingLastCourseAndCourseRows() {
        sesion()
        abrirHome()
        // The course rows are filled only after loading, so the text checks below wait for both
        // adapters first.
        assertTrue(esperarHasta { lista(R.id.rvNuevos).adapter != null && lista(R.id.rvDestacados).adapter != null })
        // The greeting uses only the first word of the user's name, and the avatar its first
        // letter.
        assertEquals("¡Hola, Ana! 👋", texto(R.id.tvBienvenida))
        assertEquals("A", texto(R.id.tvAvatarInicial))
        assertEquals("Excel para negocios", texto(R.id.tvUltimoCursoTitulo))
        assertEquals("16% completado", texto(R.id.tvUltimoCursoPorcentaje))
        assertEquals(3, lista(R.id.rvMisCursos).adapter!!.itemCount)
        assertEquals(3, lista(R.id.rvDestacados).adapter!!.itemCount)

        home.findViewById<View>(R.id.cardUltimoCurso).performClick()
        val player = siguiente()
        assertEquals(CursoPlayerActivity::class.java.name, player.component?.className)
        assertEquals(2, player.getIntExtra("course_id", 0))
        assertEquals("Excel para negocios", player.getStringExtra("course_title"))

        fila(R.id.rvMisCursos, 0).performClick()
        // The first row of rvMisCursos opens the player for course 1.
        assertEquals(1, siguiente().getIntExtra("course_id", 0))

        val nuevo = fila(R.id.rvNuevos, 0)
        assertEquals("Marketing digital", nuevo.texto(R.id.tvTitulo))
        nuevo.performClick()
        val detalle = siguiente()
        assertEquals(DetalleCursoActivity::class.java.name, detalle.component?.className)
        assertEquals(5, detalle.getIntExtra("course_id", 0))
    }

    @Test
    fun buscarMergesTheCatalogueAndFiltersByTextAndLevel() {
        sesion()
        abrirHome(R.id.nav_buscar)
        // Featured (1, 2, 4) and new (5, 4, 3, 2) merge to one row per id, newest id first.
        assertTrue(esperarHasta { texto(R.id.tvConteo) == "5 cursos disponibles" })
        assertEquals("Marketing digital", fila(R.id.rvResultados, 0).texto(R.id.tvTitulo))
        assertEquals("Python desde cero", fila(R.id.rvResultados, 4).texto(R.id.tvTitulo))
        assertEquals("GRATIS", fila(R.id.rvResultados, 4).texto(R.id.tvPrecio))

        val buscar = home.findViewById<EditText>(R.id.etBuscar)
        // Lower-case salas finds course 2 through its instructor, so the filter ignores case and
        // covers instructor names.
        buscar.setText("salas")
        // One match uses the singular word, unlike the plural for several.
        assertTrue(esperarHasta { texto(R.id.tvConteo) == "1 resultado" })
        assertEquals("Excel para negocios", fila(R.id.rvResultados, 0).texto(R.id.tvTitulo))

        buscar.setText("zzz")
        assertTrue(esperarHasta { home.findViewById<View>(R.id.layoutVacio).visibility == View.VISIBLE })
        assertEquals("Sin resultados para \"zzz\"", texto(R.id.tvVacioTitulo))
        // With no match the count line is emptied and the empty layout quotes the query.
        assertEquals("", texto(R.id.tvConteo))

        buscar.setText("")
        home.findViewById<Chip>(R.id.chipIntermedio).isChecked = true
        // An empty query with only chipIntermedio checked leaves two courses.
        assertTrue(esperarHasta { texto(R.id.tvConteo) == "2 resultados" })
        home.findViewById<Chip>(R.id.chipAvanzado).isChecked = true
        // Adding chipAvanzado drops the count to one, so the chips do not widen the result as a
        // union would; that row is course 4.
        assertTrue(esperarHasta { texto(R.id.tvConteo) == "1 resultado" })
        fila(R.id.rvResultados, 0).performClick()
        assertEquals(4, siguiente().getIntExtra("course_id", 0))
    }

    @Test
    fun misCursosListsEnrolledCoursesAndOpensThePlayer() {
        sesion()
        abrirHome(R.id.nav_mis_cursos)
        val python = fila(R.id.rvCursos, 0)
        assertEquals(3, lista(R.id.rvCursos).adapter!!.itemCount)
        assertEquals("Python desde cero", python.texto(R.id.tvTitulo))
        // Row order puts course 1 first at 100% and course 2 second at 16%.
        assertEquals("100%", python.texto(R.id.tvProgreso))
        assertEquals("16%", fila(R.id.rvCursos, 1).texto(R.id.tvProgreso))
        python.performClick()
        val player = siguiente()
        assertEquals(CursoPlayerActivity::class.java.name, player.component?.className)
        assertEquals(1, player.getIntExtra("course_id", 0))
        assertEquals("Python desde cero", player.getStringExtra("course_title"))
    }

    @Test
    fun calificacionesShowsGradeStateAndFeedback() {
        sesion()
        abrirHome(R.id.nav_calificaciones)
        val revisada = fila(R.id.rvCalificaciones, 0)
        assertEquals("Excel para negocios", revisada.texto(R.id.tvCurso))
        assertEquals("Nota: 17.5", revisada.texto(R.id.tvNota))
        assertEquals("✅ Revisada", revisada.texto(R.id.tvEstado))
        // A reviewed grade shows its mark, a checked state and the feedback line.
        assertEquals("Comentario: Buen análisis, revisa los totales.", revisada.texto(R.id.tvFeedback))
        val entregada = fila(R.id.rvCalificaciones, 1)
        assertEquals("Sin calificar", entregada.texto(R.id.tvNota))
        assertEquals("⏳ Entregada", entregada.texto(R.id.tvEstado))
        // A delivered task has no mark yet and hides the feedback line.
        assertEquals(View.GONE, entregada.findViewById<View>(R.id.tvFeedback).visibility)
    }

    @Test
    fun perfilShowsProfileAndFallsBackToTheStoredSession() {
        sesion()
        abrirHome(R.id.nav_perfil)
        // The course count appearing marks that the profile call came back; the other fields are
        // filled from that answer.
        assertTrue(esperarHasta { texto(R.id.tvTotalCursos) == "3" })
        assertEquals("Ana Quispe Rojas", texto(R.id.tvNombre))
        assertEquals("45678912", texto(R.id.tvDni))
        assertEquals("987654321", texto(R.id.tvTelefono))
        assertEquals("1", texto(R.id.tvCursosCompletados))
        assertEquals("A", texto(R.id.tvFotoInicial))

        // A session the API refuses: the screen keeps the stored name and email.
        SessionManager(app).guardarSesion("caducado", 9, "Nombre Guardado", "guardado@correo.pe")
        // A fresh HomeActivity makes the profile fragment load again with the token just stored.
        abrirHome(R.id.nav_perfil)
        assertTrue(esperarHasta { texto(R.id.tvNombre) == "Nombre Guardado" })
        assertEquals("guardado@correo.pe", texto(R.id.tvEmail))
    }

    @Test
    fun certificadosFromProfileOpenTheCertificateOrShowEmpty() {
        sesion()
        abrirHome(R.id.nav_perfil)
        home.findViewById<View>(R.id.layoutIrCertificados).performClick()
        // abrir starts the intent the profile fired, and the screen lists one certificate.
        val certificados = abrir(siguiente())
        val rv = certificados.findViewById<RecyclerView>(R.id.rvCertificados)
        assertTrue(esperarHasta { rv.findViewHolderForAdapterPosition(0) != null })
        val fila = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("Python desde cero", fila.texto(R.id.tvCertCurso))
        assertEquals("2026-10-30", fila.texto(R.id.tvCertFecha))
        fila.findViewById<View>(R.id.btnVerCertificado).performClick()
        val ver = shadowOf(certificados).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, ver.action)
        // The view button opens the certificate's PDF under api.baseUrl with ACTION_VIEW.
        assertEquals(api.baseUrl + "media/certificados/1-1.pdf", ver.dataString)

        // sesion replaces the stored session, so the next screen loads for an account with no
        // certificates and shows layoutEmpty instead of the list.
        sesion("luis@ralbedex.pe", "luis1234")
        val vacio: Activity = Robolectric.buildActivity(CertificadosActivity::class.java).setup().get()
        assertTrue(esperarHasta { vacio.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE })
        assertEquals(View.GONE, vacio.findViewById<View>(R.id.rvCertificados).visibility)
    }
}
