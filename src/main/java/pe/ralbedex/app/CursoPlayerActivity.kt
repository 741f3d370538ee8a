package pe.ralbedex.app

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pe.ralbedex.app.adapters.PlaylistAdapter
import pe.ralbedex.app.databinding.ActivityCursoPlayerBinding
import pe.ralbedex.app.models.LeccionItem
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.DownloadMetadataStore
import pe.ralbedex.app.utils.DownloadState
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.app.utils.VideoDownloadHelper

class CursoPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCursoPlayerBinding
    private lateinit var session: SessionManager

    private var cursoId = 0
    private var currentLeccionId = 0
    private var exoPlayer: ExoPlayer? = null
    private var videoUrlDescargable: String? = null
    private var streamUrlInterceptado = false  // evita reactivar el botón múltiples veces por WebView

    // Para el fullscreen
    private val pantallaCompletaWeb by lazy {
        PantallaCompletaWeb(this, binding.fullscreenContainer, binding.layoutPrincipal, binding.webViewVideo)
    }

    // Job de carga de lección — se cancela si el usuario selecciona otra lección
    private var loadLeccionJob: Job? = null

    // Adapter guardado para actualizar progreso de descarga sin recrearlo
    private var playlistAdapter: PlaylistAdapter? = null

    // Listener que actualiza la UI cuando cambia el estado de una descarga
    private val downloadListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            // Download request ids are lesson ids stored as strings. This comparison and the
            // toIntOrNull below depend on enqueueDownload using the lesson id as the request id.
            val downloadId = download.request.id
            // DownloadManager listener callbacks may arrive off the main thread, so all view
            // updates are posted to the UI thread.
            runOnUiThread {
                if (downloadId == currentLeccionId.toString()) {
                    actualizarBotonDescargaActual()
                    actualizarProgresoDescarga(download)
                }
                // Actualizar el estado/progreso de esa lección en la playlist
                downloadId.toIntOrNull()?.let { id ->
                    playlistAdapter?.let { adapter ->
                        if (download.state == Download.STATE_DOWNLOADING) {
                            // Actualizar solo el progreso numérico
                            adapter.updateDownloadProgress(id, download.bytesDownloaded)
                        } else {
                            adapter.notifyDownloadStateChanged(id)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCursoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        cursoId = intent.getIntExtra("course_id", 0)
        val courseTitle = intent.getStringExtra("course_title") ?: ""

        binding.tvTituloCurso.text = courseTitle
        binding.btnBack.setOnClickListener { finish() }

        binding.rvLecciones.layoutManager = LinearLayoutManager(this)

        // Proporción 16:9 para el reproductor
        binding.root.post {
            val width = resources.displayMetrics.widthPixels
            val height = width * 9 / 16
            binding.playerContainer.layoutParams.height = height
            binding.playerContainer.requestLayout()
        }

        cargarLecciones(cursoId)
    }

    override fun onResume() {
        super.onResume()
        binding.webViewVideo.onResume()
        // The listener is attached again because onPause removed it.
        VideoDownloadHelper.getDownloadManager(this).addListener(downloadListener)
        // The icon is refreshed on return, since a download may have finished or been removed
        // while this screen was not visible.
        if (videoUrlDescargable != null) actualizarBotonDescargaActual()
        // Refrescar íconos de la playlist (p. ej. al volver al curso desde otra pantalla)
        playlistAdapter?.notifyDataSetChanged()
        // Iniciar polling que actualiza el progreso de descargas activas en la playlist
        iniciarPollingDescarga()
    }

    private var pollJob: Job? = null

    override fun onPause() {
        super.onPause()
        // Polling stops while the activity is paused. onResume restarts it.
        pollJob?.cancel()
        exoPlayer?.pause()
        binding.webViewVideo.onPause()
        // The listener is removed here and added back in onResume, so no UI updates reach a paused
        // activity.
        VideoDownloadHelper.getDownloadManager(this).removeListener(downloadListener)
    }

    /**
     * Polling que cada 800ms lee currentDownloads y actualiza la playlist.
     * Solo actúa si hay descargas en curso, así no hace nada cuando todo está quieto.
     */
    private fun iniciarPollingDescarga() {
        // The previous loop is cancelled first, so repeated onResume calls never leave two pollers
        // running.
        pollJob?.cancel()
        pollJob = lifecycleScope.launch {
            while (true) {
                // The polling fills the gaps between listener callbacks, which fire on state
                // changes and not for every byte. Polling every 800 ms keeps the percentage
                // moving.
                delay(800)
                val adapter = playlistAdapter ?: continue
                val downloads = VideoDownloadHelper.getDownloadManager(this@CursoPlayerActivity).currentDownloads
                // When there are no active downloads the loop only sleeps, so an idle screen does
                // no UI work.
                if (downloads.isEmpty()) continue
                for (d in downloads) {
                    // Downloads whose id is not numeric do not belong to a lesson and are skipped.
                    val id = d.request.id.toIntOrNull() ?: continue
                    adapter.updateDownloadProgress(id, d.bytesDownloaded)
                    if (id == currentLeccionId) actualizarProgresoDescarga(d)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A lesson that loaded while paused added the listener again after onPause removed it.
        VideoDownloadHelper.getDownloadManager(this).removeListener(downloadListener)
        exoPlayer?.release()
        exoPlayer = null
        binding.webViewVideo.destroy()
    }

    private fun cargarLecciones(courseId: Int) {
        binding.progressCargando.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.getLecciones(session.getBearerToken(), courseId)

                if (response.isSuccessful && response.body()?.success == true) {
                    val modulos = response.body()!!.modulos ?: emptyList()
                    val adapter = PlaylistAdapter(
                        modulos,
                        0,
                        { cargarLeccion(it.id) },
                        { manejarDescargaLeccion(it) },
                        { leccionId ->
                            VideoDownloadHelper.getState(this@CursoPlayerActivity, leccionId)
                        }
                    )
                    playlistAdapter = adapter  // guardar referencia para actualizaciones de progreso
                    binding.rvLecciones.adapter = adapter

                    // Actualizar conteo de videos en el header
                    val total = adapter.getVideoLeccionCount()
                    binding.tvConteoVideos.text = "$total ${if (total == 1) "video" else "videos"}"

                    // Playback resumes at the first lesson not yet completed. If every lesson is
                    // completed, it falls back to the first lesson. A null result means the course
                    // has no lessons with video.
                    val primera = adapter.getFirstUncompletedLesson() ?: adapter.getFirstLesson()
                    if (primera != null) {
                        cargarLeccion(primera.id)
                    } else {
                        binding.progressCargando.visibility = View.GONE
                        binding.tvTituloLeccion.text = "No hay videos disponibles"
                        binding.layoutPlaceholder.visibility = View.VISIBLE
                    }
                } else {
                    binding.progressCargando.visibility = View.GONE
                    Toast.makeText(this@CursoPlayerActivity, "Error al cargar lecciones", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                binding.progressCargando.visibility = View.GONE
                Toast.makeText(this@CursoPlayerActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun cargarLeccion(leccionId: Int) {
        // Cancelar carga anterior si el usuario presionó otro video rápidamente
        loadLeccionJob?.cancel()
        // currentLeccionId is assigned before the request starts, so the download listener and
        // polling already match against the new lesson while it loads.
        currentLeccionId = leccionId

        binding.progressCargando.visibility = View.VISIBLE
        binding.layoutPlaceholder.visibility = View.GONE
        // The previous player, WebView page, download URL and stream flag are cleared first.
        // Without this, the old video would keep playing, or the download button would act on the
        // previous lesson's URL.
        limpiarPlayer()

        // Marcar como actual y hacer scroll para que el elemento quede visible
        playlistAdapter?.let { adapter ->
            adapter.setCurrentLeccion(leccionId)
            val pos = adapter.getPositionForLeccion(leccionId)
            if (pos >= 0) {
                (binding.rvLecciones.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(pos, 0)
            }
        }

        loadLeccionJob = lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.getLeccion(session.getBearerToken(), leccionId)

                if (response.isSuccessful && response.body()?.success == true) {
                    val leccion = response.body()!!.leccion!!
                    binding.tvModuloActual.text = leccion.module_title ?: ""
                    binding.tvTituloLeccion.text = leccion.title

                    // A finished local download takes priority over both the embed and the online
                    // URL. If its metadata is missing, nothing is loaded and the spinner stays
                    // visible.
                    if (VideoDownloadHelper.isDownloaded(this@CursoPlayerActivity, leccionId)) {
                        val metadata = DownloadMetadataStore(this@CursoPlayerActivity).getMetadata(leccionId)
                        if (metadata != null) {
                            // Reproducir desde la descarga local
                            cargarExoPlayerDesdeCache(metadata.videoUrl)
                            mostrarBadgeOffline()
                        }
                    } else {
                        // Lógica online
                        val embedUrl = leccion.video_embed_url
                        // An embed URL takes priority over a direct URL. Its stream URL is only
                        // known once the WebView requests it, so the download button appears later
                        // through shouldInterceptRequest.
                        if (!embedUrl.isNullOrEmpty()) {
                            cargarWebView(embedUrl)
                        } else {
                            val videoUrl = leccion.video_url_mobile ?: leccion.video_url
                            if (!videoUrl.isNullOrEmpty()) {
                                // The !! cannot fail here: the check above ensured that at least
                                // one of these URLs is non-empty.
                                cargarExoPlayer(leccion.video_url_mobile ?: leccion.video_url!!)
                                videoUrlDescargable = leccion.video_url_mobile ?: leccion.video_url
                                binding.btnDescargarActual.visibility = View.VISIBLE
                                VideoDownloadHelper.getDownloadManager(this@CursoPlayerActivity)
                                    .addListener(downloadListener)
                                actualizarBotonDescargaActual()
                                binding.btnDescargarActual.setOnClickListener { accionDescarga() }
                            } else {
                                binding.progressCargando.visibility = View.GONE
                            }
                        }
                    }

                    if (!leccion.completed) {
                        binding.btnCompletar.visibility = View.VISIBLE
                        // An earlier lesson's completion left the button disabled.
                        binding.btnCompletar.isEnabled = true
                        binding.btnCompletar.setOnClickListener { completarLeccion(leccionId) }
                    } else {
                        binding.btnCompletar.visibility = View.GONE
                    }
                } else {
                    binding.progressCargando.visibility = View.GONE
                    Toast.makeText(this@CursoPlayerActivity, "Error al cargar lección", Toast.LENGTH_SHORT).show()
                }
            } catch (e: CancellationException) {
                // A cancelled lesson load must rethrow here. Otherwise the generic catch below
                // would show "Error de conexión" every time the user switches lessons quickly.
                throw e   // ← NUNCA silenciar esto, rompe coroutines
            } catch (e: Exception) {
                binding.progressCargando.visibility = View.GONE
                Toast.makeText(this@CursoPlayerActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ═══════════════════════════════════════════════════════════
    // CASO 1 — m3u8: ExoPlayer nativo
    // ═══════════════════════════════════════════════════════════
    private fun limpiarPlayer() {
        // Detener ExoPlayer
        exoPlayer?.release()
        exoPlayer = null
        // Detener WebView (cancela requests de red pendientes)
        binding.webViewVideo.stopLoading()
        // Loading about:blank unloads the embed page, which stops its audio and any stream
        // requests still being made in the background.
        binding.webViewVideo.loadUrl("about:blank")
        binding.playerView.visibility = View.GONE
        binding.webViewVideo.visibility = View.GONE
        videoUrlDescargable = null
        // The flag is reset so that the next embed can capture its own stream URL.
        streamUrlInterceptado = false
        binding.btnDescargarActual.visibility = View.GONE
        binding.btnCompletar.visibility = View.GONE
        binding.progressDescarga.visibility = View.GONE
        binding.tvPorcentajeDescarga.visibility = View.GONE
    }

    private fun cargarExoPlayer(videoUrl: String) {
        binding.playerView.visibility = View.VISIBLE
        binding.progressCargando.visibility = View.GONE

        exoPlayer = iniciarExoPlayer(binding.playerView, ExoPlayer.Builder(this), videoUrl)

        configurarFullscreen()
    }

    /**
     * Igual que cargarExoPlayer pero usa la caché de descargas como fuente de datos.
     */
    private fun cargarExoPlayerDesdeCache(videoUrl: String) {
        binding.playerView.visibility = View.VISIBLE
        binding.progressCargando.visibility = View.GONE

        // Reading through the download cache makes an already saved video play without the
        // network. The bearer token is passed along for any segment that still has to be fetched.
        val cacheFactory = VideoDownloadHelper.buildCacheDataSourceFactory(this, session.getBearerToken())

        exoPlayer = iniciarExoPlayer(binding.playerView,
            ExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(cacheFactory)), videoUrl)

        configurarFullscreen()
    }

    private fun configurarFullscreen() {
        // Entering fullscreen gives the container a height of 0 and a weight of 1, so it fills the
        // space freed by the hidden header. Leaving fullscreen restores the same 16:9 height that
        // onCreate calculates.
        binding.playerView.setFullscreenButtonClickListener { isFullscreen ->
            if (isFullscreen) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                binding.layoutHeader.visibility = View.GONE
                // This cast assumes playerContainer is a direct child of a LinearLayout. It throws
                // if the layout changes.
                val lp = binding.playerContainer.layoutParams as LinearLayout.LayoutParams
                lp.height = 0
                lp.weight = 1f
                binding.playerContainer.layoutParams = lp
                mostrarBarrasSistema(false, binding.playerView)
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                binding.layoutHeader.visibility = View.VISIBLE
                val width = resources.displayMetrics.widthPixels
                val height = width * 9 / 16
                val lp = binding.playerContainer.layoutParams as LinearLayout.LayoutParams
                lp.height = height
                lp.weight = 0f
                binding.playerContainer.layoutParams = lp
                mostrarBarrasSistema(true, binding.playerView)
            }
        }
    }

    // ═══════════════════════════════════════════════════════════
    // CASO 2 — iframe web
    // ═══════════════════════════════════════════════════════════
    private fun cargarWebView(embedUrl: String) {
        binding.webViewVideo.visibility = View.VISIBLE
        binding.progressCargando.visibility = View.GONE
        streamUrlInterceptado = false   // resetear para el nuevo video

        binding.webViewVideo.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.allowFileAccess = true
            settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE

            webViewClient = object : WebViewClient() {
                // Se llama por CADA recurso cargado en el WebView (scripts, imágenes, video, etc.)
                // Aquí detectamos si algún recurso es un stream .m3u8 → aparece el botón automáticamente
                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    // shouldInterceptRequest runs on a WebView background thread, not the main
                    // thread, so every view change made after detecting the stream is posted
                    // through runOnUiThread.
                    val requestUrl = request.url.toString()
                    // The flag lets only the first matching request for this embed through. Later
                    // variant playlists and segments of the same stream also contain ".m3u8" and
                    // would otherwise overwrite the captured URL and re-register the button.
                    if (!streamUrlInterceptado && esUrlDeStream(requestUrl)) {
                        streamUrlInterceptado = true
                        videoUrlDescargable = requestUrl
                        runOnUiThread {
                            binding.btnDescargarActual.visibility = View.VISIBLE
                            VideoDownloadHelper.getDownloadManager(this@CursoPlayerActivity)
                                .addListener(downloadListener)
                            actualizarBotonDescargaActual()
                            binding.btnDescargarActual.setOnClickListener { accionDescarga() }
                        }
                    }
                    // Returning null leaves the request untouched, so the embed keeps playing
                    // while its URL is still observed.
                    return null  // null → dejar que el WebView cargue el recurso normalmente
                }
            }

            webChromeClient = pantallaCompletaWeb

            // Using the embed URL as the base URL gives the generated page that origin. The iframe
            // then sees a matching referrer and origin instead of a blank data URL.
            loadDataWithBaseURL(embedUrl, paginaEmbed(embedUrl), "text/html", "UTF-8", null)
        }
    }

    // ═══════════════════════════════════════════════════════════
    // Helpers de descarga
    // ═══════════════════════════════════════════════════════════

    /**
     * Returns true if [url] looks like a stream URL (.m3u8) but NOT an iframe embed URL.
     * Used to intercept network requests inside the WebView.
     */
    private fun esUrlDeStream(url: String): Boolean {
        val lower = url.lowercase()
        // The iframe host and "/embed/" paths are excluded so that the embed page itself is never
        // taken as a downloadable stream. Only a playlist URL requested from inside it is
        // accepted.
        return lower.contains(".m3u8") &&
                !lower.contains("iframe.mediadelivery.net") &&
                !lower.contains("/embed/")
    }

    private fun actualizarBotonDescargaActual() =
        mostrarEstadoDescarga(binding.btnDescargarActual, VideoDownloadHelper.getState(this, currentLeccionId))

    private fun actualizarProgresoDescarga(download: Download) =
        mostrarProgresoDescarga(download, binding.progressDescarga, binding.tvPorcentajeDescarga)

    private fun accionDescarga() =
        accionDescargaLeccion(currentLeccionId, ::actualizarBotonDescargaActual, ::iniciarDescarga)

    private fun iniciarDescarga() {
        pedirPermisoNotificaciones()
        // Without a captured or known URL there is nothing to download, so the click does nothing.
        val url = videoUrlDescargable ?: return
        val titulo = binding.tvTituloLeccion.text.toString()
        // Taken now, as the URL and title are: another lesson may be chosen while the URL resolves.
        val leccionId = currentLeccionId
        encolarDescarga(binding.btnDescargarActual, url, leccionId, cursoId, titulo, ::actualizarBotonDescargaActual)
    }

    /** Muestra el badge "reproducción offline" cuando se carga desde caché local */
    private fun mostrarBadgeOffline() {
        binding.btnDescargarActual.visibility = View.VISIBLE
        binding.btnDescargarActual.setImageResource(android.R.drawable.checkbox_on_background)
        binding.btnDescargarActual.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN)
        binding.btnDescargarActual.setOnClickListener {
            Toast.makeText(this, "✓ Reproduciéndose desde descarga local", Toast.LENGTH_SHORT).show()
        }
    }

    /** Llamado desde el clic del ícono en la playlist */
    private fun manejarDescargaLeccion(leccion: LeccionItem) {
        // Si es la lección actualmente cargada, usar la lógica existente del botón
        if (leccion.id == currentLeccionId) {
            accionDescarga()
            return
        }

        // Para otras lecciones: verificar estado y decidir
        when (VideoDownloadHelper.getState(this, leccion.id)) {
            DownloadState.COMPLETED -> {
                AlertDialog.Builder(this)
                    .setTitle("Video descargado")
                    .setMessage("\"${leccion.title}\" ya está guardado. ¿Eliminar?")
                    .setPositiveButton("Eliminar") { _, _ ->
                        VideoDownloadHelper.removeDownload(this, leccion.id)
                        playlistAdapter?.notifyDownloadStateChanged(leccion.id)
                        Toast.makeText(this, "Descarga eliminada", Toast.LENGTH_SHORT).show()
                    }
                    .setNegativeButton("Cancelar", null)
                    .show()
            }
            DownloadState.DOWNLOADING -> {
                Toast.makeText(this, "Ya se está descargando esta lección", Toast.LENGTH_SHORT).show()
            }
            else -> {
                descargarLeccionEnSegundoPlano(leccion)
            }
        }
    }

    /**
     * Descarga una lección distinta a la actual.
     * Obtiene la URL desde la API y la encola sin necesitar el ExoPlayer.
     */
    private fun descargarLeccionEnSegundoPlano(leccion: LeccionItem) {
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.getLeccion(session.getBearerToken(), leccion.id)
                if (response.isSuccessful && response.body()?.success == true) {
                    val leccionCompleta = response.body()!!.leccion!!
                    val videoUrl = leccionCompleta.video_url_mobile ?: leccionCompleta.video_url
                    val embedUrl = leccionCompleta.video_embed_url

                    when {
                        // This branch order matters: an embed URL always wins over a direct URL.
                        // In that case the stream can only be found by playing the video, so the
                        // user is asked to play it first.
                        videoUrl.isNullOrEmpty() && embedUrl.isNullOrEmpty() -> {
                            Toast.makeText(this@CursoPlayerActivity, "Este video aún no está disponible", Toast.LENGTH_SHORT).show()
                        }
                        !videoUrl.isNullOrEmpty() && embedUrl.isNullOrEmpty() -> {
                            // URL directa m3u8/mp4 — descargar en ExoPlayer
                            pedirPermisoNotificaciones()
                            // The resolved variant URL is what gets queued, matching the flow used
                            // by the current-lesson button.
                            val urlFinal = urlParaDescarga(videoUrl)
                            VideoDownloadHelper.enqueueDownload(
                                context = this@CursoPlayerActivity,
                                leccionId = leccion.id,
                                cursoId = cursoId,
                                videoUrl = urlFinal,
                                title = leccion.title
                            )
                            playlistAdapter?.notifyDownloadStateChanged(leccion.id)
                            Toast.makeText(this@CursoPlayerActivity, "⬇️ Descargando: ${leccion.title}", Toast.LENGTH_SHORT).show()
                        }
                        !embedUrl.isNullOrEmpty() -> {
                            Toast.makeText(this@CursoPlayerActivity, "Para descargar este video: reprodúcelo primero y usa el botón de descarga", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(this@CursoPlayerActivity, "Error al iniciar descarga", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun completarLeccion(leccionId: Int) =
        enviarLeccionCompletada(binding.btnCompletar, session, leccionId, cursoId) {
            // Marcar como completado en la playlist
            playlistAdapter?.markLeccionCompleted(leccionId)
        }
}

/**
 * Page that holds the embed in a full-size iframe, for the WebView players.
 */
internal fun paginaEmbed(embedUrl: String): String {
    // Escapar la URL para insertarla en el atributo src
    val embedUrlHtml = embedUrl.replace("&", "&amp;").replace("\"", "&quot;")

    return """
        <!DOCTYPE html>
        <html>
        <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0">
        <style>
            * { margin:0; padding:0; box-sizing:border-box; }
            body { background:#000; overflow:hidden; }
            iframe { width:100%; height:100vh; border:none; display:block; }
        </style>
        </head>
        <body>
        <iframe src="$embedUrlHtml"
            allowfullscreen
            allow="autoplay; fullscreen; picture-in-picture; encrypted-media">
        </iframe>
        </body>
        </html>
    """.trimIndent()
}

/**
 * The download button's icon for a lesson's download state, in both video screens.
 */
internal fun mostrarEstadoDescarga(boton: ImageButton, estado: DownloadState) {
    when (estado) {
        DownloadState.COMPLETED -> {
            boton.setImageResource(android.R.drawable.checkbox_on_background)
            boton.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN)
        }
        DownloadState.DOWNLOADING -> {
            boton.setImageResource(android.R.drawable.ic_popup_sync)
            boton.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN)
        }
        else -> {
            boton.setImageResource(R.drawable.ic_download)
            boton.clearColorFilter()
        }
    }
}

/**
 * A download's progress in a bar and its percentage text, in both video screens.
 */
internal fun mostrarProgresoDescarga(download: Download, barra: ProgressBar, porcentaje: TextView) {
    val progreso = download.percentDownloaded
    if (download.state == Download.STATE_DOWNLOADING) {
        barra.visibility = View.VISIBLE
        // A percentage of 0 also covers an unknown total size, so an indeterminate bar is
        // shown instead of a misleading "0%".
        if (progreso > 0f) {
            barra.isIndeterminate = false
            barra.progress = progreso.toInt()
            porcentaje.visibility = View.VISIBLE
            porcentaje.text = "${progreso.toInt()}%"
        } else {
            barra.isIndeterminate = true
            porcentaje.visibility = View.GONE
        }
    } else {
        barra.visibility = View.GONE
        porcentaje.visibility = View.GONE
    }
}

/**
 * The download button's action in both video screens: offers to delete a finished download,
 * waits on a running one, and otherwise starts it.
 */
internal fun AppCompatActivity.accionDescargaLeccion(leccionId: Int, alEliminar: () -> Unit, iniciar: () -> Unit) {
    when (VideoDownloadHelper.getState(this, leccionId)) {
        DownloadState.COMPLETED -> {
            AlertDialog.Builder(this)
                .setTitle("Video descargado")
                .setMessage("Este video ya está guardado. ¿Eliminar para liberar espacio?")
                .setPositiveButton("Eliminar") { _, _ ->
                    VideoDownloadHelper.removeDownload(this, leccionId)
                    alEliminar()
                    Toast.makeText(this, "Descarga eliminada", Toast.LENGTH_SHORT).show()
                }
                .setNegativeButton("Cancelar", null)
                .show()
        }
        DownloadState.DOWNLOADING -> {
            Toast.makeText(this, "Descargando... espera un momento", Toast.LENGTH_SHORT).show()
        }
        else -> {
            iniciar()
        }
    }
}

/**
 * Pide permiso de notificaciones en Android 13+. The permission is only requested, not awaited:
 * the download is queued right away whatever the answer, and only its notification depends on it.
 */
internal fun AppCompatActivity.pedirPermisoNotificaciones() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 99)
        }
    }
}

/**
 * Marks a lesson complete from either video screen. The button is disabled during the request to
 * prevent duplicate completions. It is enabled again only on failure, since on success it is
 * hidden and [alCompletar] runs.
 */
internal fun AppCompatActivity.enviarLeccionCompletada(
    boton: Button, session: SessionManager, leccionId: Int, cursoId: Int, alCompletar: () -> Unit = {}
) {
    boton.isEnabled = false
    lifecycleScope.launch {
        try {
            val body = mapOf("lesson_id" to leccionId, "course_id" to cursoId)
            val response = RetrofitClient.instance.completarLeccion(session.getBearerToken(), body)
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()!!
                Toast.makeText(this@enviarLeccionCompletada, "✅ ¡Completada! Progreso: ${data.progress_percentage}%", Toast.LENGTH_LONG).show()
                boton.visibility = View.GONE
                alCompletar()
            } else {
                Toast.makeText(this@enviarLeccionCompletada, "Error al completar lección", Toast.LENGTH_SHORT).show()
                boton.isEnabled = true
            }
        } catch (e: Exception) {
            Toast.makeText(this@enviarLeccionCompletada, "Error de conexión", Toast.LENGTH_SHORT).show()
            boton.isEnabled = true
        }
    }
}

/**
 * Shows or hides the system bars, for a video that takes the whole screen and when it leaves it.
 */
internal fun AppCompatActivity.mostrarBarrasSistema(mostrar: Boolean, vista: View) {
    WindowCompat.setDecorFitsSystemWindows(window, mostrar)
    WindowInsetsControllerCompat(window, vista).apply {
        if (mostrar) {
            show(WindowInsetsCompat.Type.systemBars())
        } else {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}

/**
 * The embed's own fullscreen in both video screens: its view goes into [contenedor] in place of
 * [principal], in landscape and without the system bars, until the page leaves fullscreen.
 */
internal class PantallaCompletaWeb(
    private val activity: AppCompatActivity,
    private val contenedor: FrameLayout,
    private val principal: View,
    private val webView: WebView
) : WebChromeClient() {
    private var webFullscreenView: View? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second fullscreen request while one is already shown is declined at once,
        // through its callback, so two custom views are never stacked in the
        // container.
        if (webFullscreenView != null) { callback?.onCustomViewHidden(); return }
        webFullscreenView = view

        contenedor.addView(view)
        contenedor.visibility = View.VISIBLE
        principal.visibility = View.GONE

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.mostrarBarrasSistema(false, contenedor)
    }

    override fun onHideCustomView() {
        // The views are restored before the reference is cleared, because removeView
        // needs the view that was added in onShowCustomView.
        contenedor.removeView(webFullscreenView)
        contenedor.visibility = View.GONE
        principal.visibility = View.VISIBLE
        webFullscreenView = null

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        activity.mostrarBarrasSistema(true, webView)
    }
}

/**
 * Plays [videoUrl] in [playerView] with 10-second seek steps, in both video screens; [builder]
 * brings the media source (the download cache, or the network by default).
 */
internal fun iniciarExoPlayer(playerView: PlayerView, builder: ExoPlayer.Builder, videoUrl: String): ExoPlayer {
    val player = builder
        .setSeekBackIncrementMs(10_000)
        .setSeekForwardIncrementMs(10_000)
        .build()
    playerView.player = player
    player.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
    player.prepare()
    player.playWhenReady = true
    return player
}

/**
 * Resuelve el master .m3u8 a una variante directa para descargar con DownloadManager, in both
 * video screens.
 */
internal suspend fun urlParaDescarga(masterUrl: String): String {
    // Only HLS master playlists need resolving. Any other URL, such as an mp4, is downloaded
    // as it is, without being read first.
    if (!masterUrl.contains(".m3u8")) return masterUrl
    // Resolving the master playlist reads it over the network, so it runs on the IO dispatcher
    // and not on the main thread.
    return withContext(Dispatchers.IO) {
        resolveUrlParaDescarga(masterUrl)
    }
}

/**
 * Queues a lesson's video from the download button of either video screen, then refreshes the
 * button through [alEncolar].
 */
internal fun AppCompatActivity.encolarDescarga(
    boton: ImageButton, url: String, leccionId: Int, cursoId: Int, titulo: String, alEncolar: () -> Unit
) {
    // The button stays disabled while the URL is resolved and queued, so a double tap cannot
    // queue the same lesson twice.
    boton.isEnabled = false

    lifecycleScope.launch {
        val urlFinal = urlParaDescarga(url)
        VideoDownloadHelper.enqueueDownload(
            context = this@encolarDescarga,
            leccionId = leccionId,
            cursoId = cursoId,
            videoUrl = urlFinal,
            title = titulo
        )
        alEncolar()
        boton.isEnabled = true
        Toast.makeText(this@encolarDescarga, "⬇️ Descarga iniciada", Toast.LENGTH_SHORT).show()
    }
}
