/*
 * Opens one lesson, shows its type and text, and plays its video from the best available source.
 * onCreate reads the extras. play_offline with a video_url goes straight to a cache-backed
 * ExoPlayer; otherwise cargarLeccion fetches the lesson and mostrarLeccion sets up the type
 * message and the watch, download and complete buttons. reproducirVideo then tries a finished
 * download, a YouTube embed, any other embed in the WebView and the direct URL, in that order.
 * While the screen is resumed, download progress comes from a DownloadManager listener and an 800
 * ms polling loop, both matched on the lesson id; onPause removes both.
 */
package pe.ralbedex.app

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pe.ralbedex.app.adapters.iconoTipo
import pe.ralbedex.app.databinding.ActivityVerLeccionBinding
import pe.ralbedex.app.models.Leccion
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.DownloadMetadataStore
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.app.utils.VideoDownloadHelper

/**
 * Una lección (extras lesson_id, lesson_type, lesson_title, course_id; desde descargas también
 * play_offline y video_url). Los videos siguen a CursoPlayerActivity: ExoPlayer, caché de
 * descargas, la página del embed en el WebView, y YouTube en su propio reproductor.
 */
class VerLeccionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVerLeccionBinding
    private lateinit var session: SessionManager

    /**
     * Used as the API lesson id and also, as a string, as the download request id that the
     * listener, the polling loop and the download state compare against.
     */
    private var leccionId = 0
    private var cursoId = 0
    private var exoPlayer: ExoPlayer? = null
    /**
     * Set only for a video lesson with no embed and a direct URL; iniciarDescarga returns without
     * doing anything while it is null.
     */
    private var videoUrlDescargable: String? = null
    /**
     * The player's layout height, read in onCreate and restored on leaving fullscreen.
     */
    private var alturaPlayer = 0
    /**
     * Allows at most one polling loop: it is cancelled before a new one starts and in onPause.
     */
    private var pollJob: Job? = null

    /**
     * Lazy because binding does not exist at construction; it is first used when the WebView gets
     * its chrome client.
     */
    private val pantallaCompletaWeb by lazy {
        PantallaCompletaWeb(this, binding.fullscreenContainer, binding.layoutPrincipal, binding.webViewVideo)
    }

    private val downloadListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            // Events for other downloads are dropped; view updates are posted to the UI thread.
            if (download.request.id != leccionId.toString()) return
            runOnUiThread {
                actualizarBotonDescarga()
                actualizarProgresoDescarga(download)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerLeccionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        leccionId = intent.getIntExtra("lesson_id", 0)
        cursoId = intent.getIntExtra("course_id", 0)
        binding.tvTituloLeccion.text = intent.getStringExtra("lesson_title") ?: ""
        binding.btnBack.setOnClickListener { finish() }
        // The YouTube player pauses and is released with the screen through its lifecycle.
        lifecycle.addObserver(binding.youtubePlayerView)
        alturaPlayer = binding.playerView.layoutParams.height

        val videoOffline = intent.getStringExtra("video_url")
        // Both the flag and a URL are needed; play_offline without a video_url falls back to the
        // API load.
        if (intent.getBooleanExtra("play_offline", false) && videoOffline != null) {
            // Offline playback goes straight to the download cache, without the API.
            cargarExoPlayerDesdeCache(videoOffline)
        } else {
            cargarLeccion()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webViewVideo.onResume()
        // Added on every resume and removed on every pause, so it is never registered twice.
        VideoDownloadHelper.getDownloadManager(this).addListener(downloadListener)
        // Refreshes the button after a pause, since state changes that happen while paused reach
        // no listener.
        if (videoUrlDescargable != null) actualizarBotonDescarga()
        iniciarPollingDescarga()
    }

    override fun onPause() {
        super.onPause()
        // Stops polling and pauses playback; the player itself lives until onDestroy.
        pollJob?.cancel()
        exoPlayer?.pause()
        binding.webViewVideo.onPause()
        VideoDownloadHelper.getDownloadManager(this).removeListener(downloadListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer?.release()
        exoPlayer = null
        binding.webViewVideo.destroy()
    }

    /**
     * Progress of this lesson's download between the listener's state changes, as in the player.
     */
    private fun iniciarPollingDescarga() {
        pollJob?.cancel()
        pollJob = lifecycleScope.launch {
            // Loops until cancelled, and the delay is where cancellation takes effect. A download
            // no longer listed in currentDownloads is simply skipped.
            while (true) {
                delay(800)
                VideoDownloadHelper.getDownloadManager(this@VerLeccionActivity).currentDownloads
                    .firstOrNull { it.request.id == leccionId.toString() }
                    ?.let { actualizarProgresoDescarga(it) }
            }
        }
    }

    private fun cargarLeccion() {
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.getLeccion(session.getBearerToken(), leccionId)
                val leccion = response.body()?.leccion
                // The lesson is shown only with a 2xx reply, success true and a non-null lesson.
                // Unlike the course screen, a failure leaves this screen open with a toast.
                if (response.isSuccessful && response.body()?.success == true && leccion != null) {
                    mostrarLeccion(leccion)
                } else {
                    Toast.makeText(this@VerLeccionActivity, response.body()?.message ?: "Error al cargar lección", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@VerLeccionActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
            } finally {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun mostrarLeccion(leccion: Leccion) {
        binding.tvTituloLeccion.text = leccion.title

        // Body text is revealed only when it is not blank.
        if (!leccion.content.isNullOrBlank()) {
            binding.tvContenido.text = leccion.content
            binding.scrollViewContent.visibility = View.VISIBLE
        }

        // The server's type wins over the lesson_type extra; if both are null, the generic
        // "Lección" label is used.
        val tipo = leccion.type ?: intent.getStringExtra("lesson_type")
        binding.layoutMensaje.visibility = View.VISIBLE
        binding.tvIconoTipo.text = iconoTipo(tipo)
        binding.tvMensajeTipo.text = when (tipo) {
            "video" -> "Lección en video"
            "text"  -> "Lección de lectura"
            "file"  -> "Archivo descargable"
            "task"  -> "Tarea para entregar"
            "quiz"  -> "Cuestionario"
            "url"   -> "Enlace externo"
            else    -> "Lección"
        }

        if (tipo == "video") {
            binding.btnVerVideo.visibility = View.VISIBLE
            binding.btnVerVideo.setOnClickListener { reproducirVideo(leccion) }
            // Only a direct URL can be downloaded; an embed's stream is not known here.
            val directa = leccion.video_url_mobile ?: leccion.video_url
            if (leccion.video_embed_url.isNullOrEmpty() && !directa.isNullOrEmpty()) {
                // Offering the download stores the URL for iniciarDescarga and shows the button in
                // its current state right away.
                videoUrlDescargable = directa
                binding.btnDescargar.visibility = View.VISIBLE
                actualizarBotonDescarga()
                binding.btnDescargar.setOnClickListener { accionDescarga() }
            }
        }

        if (!leccion.completed) {
            binding.btnCompletar.visibility = View.VISIBLE
            binding.btnCompletar.setOnClickListener { completarLeccion() }
        } else {
            binding.btnCompletar.visibility = View.GONE
        }
    }

    private fun reproducirVideo(leccion: Leccion) {
        // The watch button hides on the first tap, so the source is chosen once per screen.
        binding.btnVerVideo.visibility = View.GONE
        // A finished download wins over the embed and the online URL, as in the player.
        val metadata = DownloadMetadataStore(this).getMetadata(leccionId)
        // Both the download state and its stored metadata are required; the stored URL is handed
        // to the cache-backed player.
        if (VideoDownloadHelper.isDownloaded(this, leccionId) && metadata != null) {
            cargarExoPlayerDesdeCache(metadata.videoUrl)
            return
        }
        val embedUrl = leccion.video_embed_url
        val directa = leccion.video_url_mobile ?: leccion.video_url
        when {
            !embedUrl.isNullOrEmpty() -> {
                // Captures the id after /embed/ on youtube.com or youtube-nocookie.com, made of
                // letters, digits, underscore and hyphen. For .../embed/ab_C-1?start=5 it yields
                // ab_C-1; any other embed host goes to the WebView.
                val youtubeId = Regex("youtube(?:-nocookie)?\\.com/embed/([\\w-]+)").find(embedUrl)?.groupValues?.get(1)
                if (youtubeId != null) cargarYoutube(youtubeId) else cargarWebView(embedUrl)
            }
            // A direct URL streams online, without the download cache.
            !directa.isNullOrEmpty() -> cargarExoPlayer(directa)
            else -> Toast.makeText(this, "Este video aún no está disponible", Toast.LENGTH_SHORT).show()
        }
    }

    private fun cargarYoutube(videoId: String) {
        binding.youtubePlayerView.visibility = View.VISIBLE
        binding.youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }

    private fun cargarExoPlayer(videoUrl: String) {
        iniciarPlayer(ExoPlayer.Builder(this), videoUrl)
    }

    private fun cargarExoPlayerDesdeCache(videoUrl: String) {
        // Cache reads go through a factory built with the bearer token.
        val cacheFactory = VideoDownloadHelper.buildCacheDataSourceFactory(this, session.getBearerToken())
        iniciarPlayer(ExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(cacheFactory)), videoUrl)
    }

    private fun iniciarPlayer(builder: ExoPlayer.Builder, videoUrl: String) {
        binding.playerView.visibility = View.VISIBLE
        exoPlayer = iniciarExoPlayer(binding.playerView, builder, videoUrl)

        binding.playerView.setFullscreenButtonClickListener { isFullscreen ->
            // The player takes the whole screen below the hidden header, and gets its height back.
            requestedOrientation = if (isFullscreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_SENSOR
            binding.layoutHeader.visibility = if (isFullscreen) View.GONE else View.VISIBLE
            // The layout params are reassigned after editing so the new height takes effect:
            // MATCH_PARENT in fullscreen, the saved alturaPlayer otherwise.
            val lp = binding.playerView.layoutParams
            lp.height = if (isFullscreen) ViewGroup.LayoutParams.MATCH_PARENT else alturaPlayer
            binding.playerView.layoutParams = lp
            // System bars are hidden while in fullscreen and shown again on exit.
            mostrarBarrasSistema(!isFullscreen, binding.playerView)
        }
    }

    private fun cargarWebView(embedUrl: String) {
        binding.webViewVideo.visibility = View.VISIBLE
        binding.webViewVideo.apply {
            // JavaScript and DOM storage let the embed page run, and media may start without a
            // tap.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            webChromeClient = pantallaCompletaWeb
            // The embed URL serves as the base URL, so the page's relative links and origin
            // resolve against the embed's host.
            loadDataWithBaseURL(embedUrl, paginaEmbed(embedUrl), "text/html", "UTF-8", null)
        }
    }

    // ── Descarga, como en CursoPlayerActivity ─────────────────────────────

    private fun actualizarBotonDescarga() =
        mostrarEstadoDescarga(binding.btnDescargar, VideoDownloadHelper.getState(this, leccionId))

    /**
     * Called both by the listener and by the polling loop.
     */
    private fun actualizarProgresoDescarga(download: Download) =
        mostrarProgresoDescarga(download, binding.progressDescarga, binding.tvPorcentajeDescarga)

    /**
     * accionDescargaLeccion receives the lesson id, a refresh callback and iniciarDescarga as the
     * start action.
     */
    private fun accionDescarga() =
        accionDescargaLeccion(leccionId, ::actualizarBotonDescarga, ::iniciarDescarga)

    private fun iniciarDescarga() {
        // Permission is asked first; without a downloadable URL, nothing is enqueued.
        pedirPermisoNotificaciones()
        val url = videoUrlDescargable ?: return
        // The title stored with the download is read from the title view, which holds the server's
        // title once the lesson is loaded and the extra's title before that.
        encolarDescarga(binding.btnDescargar, url, leccionId, cursoId, binding.tvTituloLeccion.text.toString(), ::actualizarBotonDescarga)
    }

    private fun completarLeccion() =
        enviarLeccionCompletada(binding.btnCompletar, session, leccionId, cursoId)
}
