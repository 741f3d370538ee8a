/*
 * Lazily builds one shared offline-download stack for lesson videos and keeps a per-lesson
 * metadata record in step with it. getDownloadManager wires together a database provider, a cache
 * that never evicts, and an HTTP source that adds fixed Referer and Origin headers plus a bearer
 * token. Its listener marks a record completed, or drops it on failure or removal. enqueueDownload
 * and removeDownload send commands to VideoDownloadService and write or delete the record at once,
 * so state queries read metadata first and only ask the manager about unfinished entries.
 */
package pe.ralbedex.app.utils

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService

import java.io.File

import pe.ralbedex.app.VideoDownloadService

@OptIn(UnstableApi::class)
object VideoDownloadHelper {

    /**
     * Works out to 2,592,000,000 ms, which is above Int's maximum, so the arithmetic must be done
     * in Long.
     */
    private const val THIRTY_DAYS_MS = 30L * 24 * 60 * 60 * 1000

    private var _databaseProvider: StandaloneDatabaseProvider? = null
    private var _downloadCache: SimpleCache? = null
    private var _downloadManager: DownloadManager? = null

    @Synchronized
    private fun getDatabaseProvider(context: Context): StandaloneDatabaseProvider {
        if (_databaseProvider == null)
            // Holds the application context, so the singleton keeps no Activity alive.
            _databaseProvider = StandaloneDatabaseProvider(context.applicationContext)
        return _databaseProvider!!
    }

    // Caché dedicado a descargas offline, sin desalojo automático
    @Synchronized
    fun getDownloadCache(context: Context): SimpleCache {
        if (_downloadCache == null) {
            val dir = File(context.applicationContext.filesDir, "video_dl")
            dir.mkdirs()
            // NoOpCacheEvictor keeps content until it is explicitly removed, so expiry relies on
            // metadata checks calling removeDownload.
            _downloadCache = SimpleCache(dir, NoOpCacheEvictor(), getDatabaseProvider(context))
        }
        return _downloadCache!!
    }

    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        if (_downloadManager == null) {
            val ctx = context.applicationContext
            val http = DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(
                    mapOf(
                        "Referer"       to "https://iframe.mediadelivery.net/",
                        "Origin"        to "https://iframe.mediadelivery.net"
                    )
                )
            // The token is read for each request, so a login after the manager was built
            // reaches every later download.
            val upstream = ResolvingDataSource.Factory(http) {
                it.withAdditionalHeaders(mapOf("Authorization" to SessionManager(ctx).getBearerToken()))
            }

            _downloadManager = DownloadManager(
                ctx,
                getDatabaseProvider(ctx),
                getDownloadCache(ctx),
                upstream,
                Runnable::run   // ejecutor en el thread que llama
            ).apply {
                // Downloads beyond two wait their turn.
                maxParallelDownloads = 2
                addListener(object : DownloadManager.Listener {
                    override fun onDownloadChanged(
                        dm: DownloadManager,
                        download: Download,
                        finalException: Exception?
                    ) {
                        // Request ids are lesson ids turned into strings by enqueueDownload; an id
                        // that does not parse as an Int is ignored.
                        val id = download.request.id.toIntOrNull() ?: return
                        val store = DownloadMetadataStore(ctx)
                        when (download.state) {
                            Download.STATE_COMPLETED -> {
                                // If the record was already deleted, for example by
                                // removeDownload, completion is not recorded and no record is
                                // recreated.
                                val meta = store.getMetadata(id) ?: return
                                store.saveMetadata(meta.copy(completed = true))
                                Log.d("VideoDownload", "✓ Descarga completada id=$id")
                            }
                            // Dropping the record makes getState report NOT_DOWNLOADED, so the
                            // lesson can be enqueued again.
                            Download.STATE_FAILED -> {
                                store.removeMetadata(id)
                                Log.e("VideoDownload", "✗ Descarga falló id=$id: ${finalException?.message}")
                            }
                            // Clears the record whenever the manager starts removing content,
                            // whoever asked for it.
                            Download.STATE_REMOVING -> store.removeMetadata(id)
                            else -> {}
                        }
                    }
                })
            }
        }
        return _downloadManager!!
    }

    // CacheDataSource.Factory que lee del caché de descargas y descarga por HTTP lo que falte
    @UnstableApi
    fun buildCacheDataSourceFactory(context: Context, token: String): CacheDataSource.Factory {
        // Unlike the download manager, the token here is fixed when the factory is built.
        // FLAG_IGNORE_CACHE_ON_ERROR makes a failed cache read fall back to the network.
        return CacheDataSource.Factory()
            .setCache(getDownloadCache(context))
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory().setDefaultRequestProperties(
                    mapOf(
                        "Authorization" to token,
                        "Referer" to "https://iframe.mediadelivery.net/",
                        "Origin"  to "https://iframe.mediadelivery.net"
                    )
                )
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    @UnstableApi
    fun enqueueDownload(
        context: Context,
        leccionId: Int,
        cursoId: Int,
        videoUrl: String,
        title: String
    ) {
        // Using the lesson id as the request id is what lets the listener, removeDownload and
        // getState find this download again.
        val request = DownloadRequest.Builder(leccionId.toString(), Uri.parse(videoUrl)).build()
        // The last argument is the foreground flag, passed as false.
        DownloadService.sendAddDownload(
            context,
            VideoDownloadService::class.java,
            request,
            false
        )
        // The record is written right after the command is sent and starts out with completed set
        // to false. Expiry is now plus 30 days, and the two currentTimeMillis calls may differ by
        // a few milliseconds.
        DownloadMetadataStore(context).saveMetadata(
            DownloadMetadata(
                leccionId    = leccionId,
                cursoId      = cursoId,
                title        = title,
                videoUrl     = videoUrl,
                downloadDate = System.currentTimeMillis(),
                expiryDate   = System.currentTimeMillis() + THIRTY_DAYS_MS,
                completed    = false
            )
        )
    }

    @UnstableApi
    fun removeDownload(context: Context, leccionId: Int) {
        DownloadService.sendRemoveDownload(
            context,
            VideoDownloadService::class.java,
            leccionId.toString(),
            false
        )
        // The record goes away at once rather than waiting for the listener's STATE_REMOVING
        // event.
        DownloadMetadataStore(context).removeMetadata(leccionId)
    }

    @UnstableApi
    fun isDownloaded(context: Context, leccionId: Int): Boolean {
        val meta = DownloadMetadataStore(context).getMetadata(leccionId) ?: return false
        // A finished but expired download counts as not downloaded, and so does an unexpired one
        // still in progress.
        return !meta.isExpired && meta.completed
    }

    @UnstableApi
    fun getState(context: Context, leccionId: Int): DownloadState {
        val meta = DownloadMetadataStore(context).getMetadata(leccionId)
            ?: return DownloadState.NOT_DOWNLOADED
        return when {
            // Querying has a side effect: an expired entry has its content and record removed.
            meta.isExpired -> {
                removeDownload(context, leccionId)
                DownloadState.NOT_DOWNLOADED
            }
            meta.completed -> DownloadState.COMPLETED
            else -> {
                // An unfinished record with no matching download in currentDownloads reports
                // NOT_DOWNLOADED, but its record stays in place.
                val active = getDownloadManager(context).currentDownloads
                    .any { it.request.id == leccionId.toString() }
                if (active) DownloadState.DOWNLOADING else DownloadState.NOT_DOWNLOADED
            }
        }
    }

    /**
     * Returns unexpired entries, each paired with its current state, sorted newest first by
     * downloadDate.
     */
    @UnstableApi
    fun getAllItems(context: Context): List<DownloadItem> =
        DownloadMetadataStore(context).getAllMetadata()
            .filter { !it.isExpired }
            .map { DownloadItem(it, getState(context, it.leccionId)) }
            .sortedByDescending { it.metadata.downloadDate }

    /**
     * Removes the content and the record of every expired entry.
     */
    @UnstableApi
    fun checkAndRemoveExpired(context: Context) {
        DownloadMetadataStore(context).getAllMetadata()
            .filter { it.isExpired }
            .forEach { removeDownload(context, it.leccionId) }
    }
}
