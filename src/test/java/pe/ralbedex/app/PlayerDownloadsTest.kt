/*
 * Robolectric tests of the course player, lesson downloads, the downloads screen and the offline
 * home screen, all run against the API at api.baseUrl. Each test builds its activities, clicks
 * their views, and then waits with esperarHasta before asserting, because the app loads and saves
 * asynchronously. The test and the app share download metadata through DownloadMetadataStore on
 * the same application context. The test seeds that metadata with guardado and checks it with
 * store. Tests that show course data call sesion() first, and tests that only read stored
 * downloads do not.
 */
package pe.ralbedex.app

import android.app.Activity
import android.app.Notification
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.C
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadProgress
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import pe.ralbedex.app.utils.DownloadMetadata
import pe.ralbedex.app.utils.DownloadMetadataStore
import pe.ralbedex.app.utils.DownloadState
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.app.utils.VideoDownloadHelper
import pe.ralbedex.standin.abrir
import pe.ralbedex.standin.esperarHasta

// A phone-sized screen, so the player's playlist has room for its rows.
@Config(qualifiers = "w411dp-h891dp")
class PlayerDownloadsTest : ConApi() {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val dia = 24L * 60 * 60 * 1000
    /**
     * This is a getter, not a stored field, so each use builds a new DownloadMetadataStore over
     * app.
     */
    private val store get() = DownloadMetadataStore(app)

    private fun player(): CursoPlayerActivity {
        // This opens the player for course 2. setup() drives the activity through create, start
        // and resume, so its views exist on return.
        val intent = Intent(app, CursoPlayerActivity::class.java)
            .putExtra("course_id", 2).putExtra("course_title", "Excel para negocios")
        return Robolectric.buildActivity(CursoPlayerActivity::class.java, intent).setup().get()
    }

    /**
     * This waits until the list has bound a holder at pos, failing the test if that never happens,
     * and returns the row view. With course 2, positions 0 and 3 are module rows and positions 1,
     * 2 and 4 are lessons.
     */
    private fun Activity.fila(pos: Int): View {
        val lista = findViewById<RecyclerView>(R.id.rvLecciones)
        assertTrue(esperarHasta { lista.findViewHolderForAdapterPosition(pos) != null })
        return lista.findViewHolderForAdapterPosition(pos)!!.itemView
    }
    private fun Activity.texto(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.texto(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * This saves and returns completed, or optionally queued, metadata for a lesson of course 2.
     * It points at the lesson's 2000k HLS variant, uses a timestamp one day back, and takes the
     * given expiry.
     */
    private fun guardado(leccion: Int, expira: Long, completo: Boolean = true) = DownloadMetadata(leccion, 2,
        "Lección $leccion", api.baseUrl + "media/hls/$leccion/2000k/index.m3u8", System.currentTimeMillis() - dia, expira, completo)
        .also { store.saveMetadata(it) }

    @Test
    fun playerListsVideoLessonsResumesAtTheFirstUnfinishedAndCompletes() {
        sesion()
        val p = player()
        // The player is expected to open on "Tablas dinámicas", the first lesson not marked done.
        // Row 1 is already ticked.
        assertTrue(esperarHasta { p.texto(R.id.tvTituloLeccion) == "Tablas dinámicas" })
        assertEquals("3 videos", p.texto(R.id.tvConteoVideos))
        assertEquals(5, p.findViewById<RecyclerView>(R.id.rvLecciones).adapter!!.itemCount)
        assertEquals("2 videos", p.fila(0).texto(R.id.tvConteoLecciones))
        assertEquals("✓", p.fila(1).texto(R.id.tvIcono))
        assertEquals("Análisis", p.fila(3).texto(R.id.tvModulo))
        assertTrue(p.findViewById<View>(R.id.playerView).visibility == View.VISIBLE)

        // Row 4 is a lesson the player shows in its web view rather than in playerView.
        p.fila(4).performClick()
        assertTrue(esperarHasta { p.texto(R.id.tvTituloLeccion) == "Caso de ventas" })
        assertTrue(p.findViewById<View>(R.id.webViewVideo).visibility == View.VISIBLE)
        p.findViewById<View>(R.id.btnCompletar).performClick()
        assertTrue(esperarHasta { ShadowToast.getTextOfLatestToast() == "✅ ¡Completada! Progreso: 33%" })
        assertEquals("✓", p.fila(4).texto(R.id.tvIcono))
        // The next unfinished lesson can be completed in turn.
        p.fila(2).performClick()
        // After another lesson is completed, choosing the unfinished row 2 must leave btnCompletar
        // both visible and enabled.
        assertTrue(esperarHasta { p.texto(R.id.tvTituloLeccion) == "Tablas dinámicas" })
        assertTrue(p.findViewById<View>(R.id.btnCompletar).run { visibility == View.VISIBLE && isEnabled })
    }

    @Test
    fun downloadOfAnHlsLessonRunsInTheServiceAndShowsDownloaded() {
        // The manager is built before the login, as when the downloads list opened first.
        VideoDownloadHelper.getDownloadManager(app)
        sesion()
        val p = player()
        assertTrue(esperarHasta { p.texto(R.id.tvTituloLeccion) == "Tablas dinámicas" })
        p.fila(1).findViewById<View>(R.id.btnDescarga).performClick()
        assertTrue(esperarHasta { store.getMetadata(201) != null })
        // The master playlist resolves to its best variant at or under 2.5 Mb/s.
        assertEquals(api.baseUrl + "media/hls/201/2000k/index.m3u8", store.getMetadata(201)!!.videoUrl)

        // Robolectric records started services instead of running them. The test takes the
        // ADD_DOWNLOAD intent the player sent and runs VideoDownloadService with it by hand.
        val pedido = shadowOf(app).nextStartedService
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, pedido.action)
        val servicio = Robolectric.buildService(VideoDownloadService::class.java, pedido).create().startCommand(0, 1).get()
        assertTrue(esperarHasta(20_000) { store.getMetadata(201)?.completed == true })
        assertEquals(DownloadState.COMPLETED, VideoDownloadHelper.getState(app, 201))
        // Completion must reach the open player, which marks row 1 (lesson 201) as downloaded.
        assertTrue(esperarHasta { p.fila(1).findViewById<View>(R.id.ivDescargado).visibility == View.VISIBLE })
        assertEquals(VideoDownloadService.NOTIFICATION_ID, shadowOf(servicio).lastForegroundNotificationId)
        // autorizacion keeps the Authorization header of the last fetch of each media path. This
        // check proves the segment requests made by the service carried the session's bearer
        // token.
        assertEquals(SessionManager(app).getBearerToken(), api.autorizacion["hls/201/2000k/seg0.ts"])
    }

    @Test
    fun downloadKeepsItsLessonWhenAnotherIsChosenMeanwhile() {
        sesion()
        val p = player()
        assertTrue(esperarHasta { p.texto(R.id.tvTituloLeccion) == "Tablas dinámicas" })
        // Row 1 is lesson 201, "Repaso de fórmulas", and row 2 is lesson 202, "Tablas dinámicas".
        // The row view is captured before the download starts.
        p.fila(1).performClick()
        assertTrue(esperarHasta { p.texto(R.id.tvTituloLeccion) == "Repaso de fórmulas" })
        val tablas = p.fila(2)
        // The other lesson is chosen while the HLS master is still being resolved.
        p.findViewById<View>(R.id.btnDescargarActual).performClick()
        // The switch to lesson 202 happens right after the download click, while the master is
        // still being resolved. The metadata must still name lesson 201 and its title, with
        // nothing saved for 202.
        tablas.performClick()
        assertTrue(esperarHasta { store.getMetadata(201) != null })
        assertEquals("Repaso de fórmulas", store.getMetadata(201)!!.title)
        assertNull(store.getMetadata(202))
    }

    @Test
    fun downloadStatesAndTheirNotificationTexts() {
        // getForegroundNotification is protected in DownloadService, so it is called by
        // reflection. The second argument, 0, passes no unmet requirements.
        val servicio = Robolectric.buildService(VideoDownloadService::class.java).get()
        // What DownloadService shows in its foreground notification for these downloads.
        val notificacion = VideoDownloadService::class.java
            .getDeclaredMethod("getForegroundNotification", MutableList::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
        fun texto(vararg d: Download) = (notificacion.invoke(servicio, d.toMutableList(), 0) as Notification)
            .extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // This builds a bare Download with the given state and percent, using request id "7", no
        // stop or failure reason, and unknown length.
        fun descarga(estado: Int, pct: Float) = Download(DownloadRequest.Builder("7", Uri.parse(api.baseUrl)).build(),
            estado, 0, 0, C.LENGTH_UNSET.toLong(), Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE,
            DownloadProgress().apply { percentDownloaded = pct })
        // 42.9% is shown as 42, so the percent is cut, not rounded.
        assertEquals("Descargando video — 42%", texto(descarga(Download.STATE_DOWNLOADING, 42.9f)))
        // With the percent unset, only the bare text appears. Two queued downloads are counted,
        // and an empty list gives the completion text.
        assertEquals("Descargando video", texto(descarga(Download.STATE_DOWNLOADING, C.PERCENTAGE_UNSET.toFloat())))
        assertEquals("En cola: 2 video(s)", texto(descarga(Download.STATE_QUEUED, 0f), descarga(Download.STATE_QUEUED, 0f)))
        assertEquals("Descarga completada ✓", texto())

        guardado(201, System.currentTimeMillis() + dia)
        assertEquals(DownloadState.COMPLETED, VideoDownloadHelper.getState(app, 201))
        // Queued metadata with no download running is not reported as downloading.
        guardado(202, System.currentTimeMillis() + dia, completo = false)
        assertEquals(DownloadState.NOT_DOWNLOADED, VideoDownloadHelper.getState(app, 202))
        assertFalse(VideoDownloadHelper.isDownloaded(app, 202))
    }

    @Test
    fun variantChoiceAndExpiryRules() = runBlocking {
        val master = api.baseUrl + "media/hls/401/master.m3u8"
        // The master lists 800k, 2000k and 4500k. 2000k is the highest bandwidth at or under
        // 2,500,000, so its index.m3u8 is chosen.
        assertEquals(api.baseUrl + "media/hls/401/2000k/index.m3u8", resolveUrlParaDescarga(master))
        val variante = api.baseUrl + "media/hls/401/800k/index.m3u8"
        assertEquals(variante, resolveUrlParaDescarga(variante))
        // The test expects no server on port 1 of the loopback, and the URL comes back unchanged.
        assertEquals("http://127.0.0.1:1/x.m3u8", resolveUrlParaDescarga("http://127.0.0.1:1/x.m3u8"))

        val ahora = System.currentTimeMillis()
        // 36 hours left counts as 1 day, because partial days are dropped.
        assertEquals(1, guardado(201, ahora + 36 * 60 * 60 * 1000).daysUntilExpiry())
        val vencido = guardado(202, ahora - 1000)
        assertTrue(vencido.isExpired)
        // A download that expired a second ago reports 0 days, not a negative count.
        assertEquals(0, vencido.daysUntilExpiry())
        // An expired download counts as not downloaded, and reading its state removes it.
        assertFalse(VideoDownloadHelper.isDownloaded(app, 202))
        assertEquals(DownloadState.NOT_DOWNLOADED, VideoDownloadHelper.getState(app, 202))
        assertNull(store.getMetadata(202))
        // Reading the state also asks DownloadService to remove the expired download.
        assertEquals(DownloadService.ACTION_REMOVE_DOWNLOAD, shadowOf(app).nextStartedService.action)
    }

    @Test
    fun descargasListsPlaysAndDeletesAndDropsExpiredOnes() {
        val ahora = System.currentTimeMillis()
        // The extra minute keeps the count at a full 10 days despite the time spent before the row
        // is drawn. Lesson 202 expired a minute before the screen opens.
        guardado(201, ahora + 10 * dia + 60_000)
        guardado(202, ahora - 60_000)
        val d = Robolectric.buildActivity(DescargasActivity::class.java).setup().get()
        // Opening DescargasActivity drops the expired entry, so only lesson 201 is listed.
        assertNull(store.getMetadata(202))
        val lista = d.findViewById<RecyclerView>(R.id.rvDescargas)
        assertEquals(1, lista.adapter!!.itemCount)
        assertTrue(esperarHasta { lista.findViewHolderForAdapterPosition(0) != null })
        val fila = lista.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Expira en 10 días", fila.texto(R.id.tvExpiry))
        assertEquals("✓ Listo para ver offline", fila.texto(R.id.tvEstado))

        fila.findViewById<View>(R.id.btnReproducir).performClick()
        val ver = shadowOf(d).nextStartedActivity
        assertEquals(VerLeccionActivity::class.java.name, ver.component?.className)
        assertTrue(ver.getBooleanExtra("play_offline", false))
        assertEquals(201, ver.getIntExtra("lesson_id", 0))
        assertEquals(store.getMetadata(201)!!.videoUrl, ver.getStringExtra("video_url"))
        // Offline, the lesson screen plays the stored video at once, without the API.
        val offline = abrir(ver)
        val player = offline.findViewById<PlayerView>(R.id.playerView).player!!
        assertEquals(ver.getStringExtra("video_url"), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(View.GONE, offline.findViewById<View>(R.id.progressBar).visibility)

        fila.findViewById<View>(R.id.btnEliminar).performClick()
        // The first click only asks for confirmation, so the metadata survives until the dialog's
        // positive button is pressed.
        assertTrue(store.getMetadata(201) != null)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(esperarHasta { store.getMetadata(201) == null })
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.layoutEmpty).visibility)
    }

    @Test
    fun misCursosOfflineOffersTheDownloadsOrSaysThereAreNone() {
        sesion()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Empty network capabilities make the active network count as offline.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        guardado(201, System.currentTimeMillis() + dia)
        fun misCursos() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also {
            it.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_mis_cursos
            // This runs pending fragment transactions so the Mis cursos fragment's views exist
            // before findViewById.
            it.supportFragmentManager.executePendingTransactions()
        }
        val home = misCursos()
        assertEquals("Sin conexión · 1 video descargado disponible", home.texto(R.id.tvSinCursos))
        home.findViewById<View>(R.id.btnVerDescargas).performClick()
        assertEquals(DescargasActivity::class.java.name, abrir(shadowOf(home).nextStartedActivity).javaClass.name)

        // With the only download gone, the message changes and the button to the downloads list is
        // hidden.
        store.removeMetadata(201)
        val sinNada = misCursos()
        assertEquals("Sin conexión a internet\nNo tienes videos descargados disponibles", sinNada.texto(R.id.tvSinCursos))
        assertEquals(View.GONE, sinNada.findViewById<View>(R.id.btnVerDescargas).visibility)
    }
}
