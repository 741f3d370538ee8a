/*
 * Runs Media3 video downloads as a foreground service. The DownloadManager comes from
 * VideoDownloadHelper, and no Scheduler is returned. Media3 asks getForegroundNotification for a
 * notification built from the current download list. The constructor passes the notification id,
 * the default update interval, the channel id and the channel name resource, with 0 for no channel
 * description.
 */
package pe.ralbedex.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import pe.ralbedex.app.utils.VideoDownloadHelper

/**
 * Servicio de descarga de videos con ExoPlayer/Media3.
 */
class VideoDownloadService : DownloadService(
    NOTIFICATION_ID,
    DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.download_channel_name,
    0
) {
    companion object {
        const val CHANNEL_ID      = "video_download_channel"
        const val NOTIFICATION_ID = 1001
    }

    override fun getDownloadManager(): DownloadManager =
        VideoDownloadHelper.getDownloadManager(this)

    /**
     * With no Scheduler, nothing is registered with the system to restart this service when
     * download requirements are met later.
     */
    override fun getScheduler(): Scheduler? = null  // sin scheduler de background

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // Runs on every rebuild of the notification, so the channel exists before the builder uses
        // CHANNEL_ID.
        ensureNotificationChannel()

        // Active downloads take priority over queued ones. Any other mix of states, including an
        // empty list, takes the else branch.
        val downloading = downloads.filter { it.state == Download.STATE_DOWNLOADING }
        val queued      = downloads.filter { it.state == Download.STATE_QUEUED }

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Educando Latam")
            .setSmallIcon(R.drawable.ic_download)
            .setPriority(NotificationCompat.PRIORITY_LOW)

        when {
            downloading.isNotEmpty() -> {
                // Only the first active download is reported, even when several run at once.
                val d = downloading.first()
                // A value of 0 or below shows an indeterminate bar and no percentage; 37.8 shows
                // "37%" with the bar at 37 of 100.
                val pct = d.percentDownloaded
                builder.setContentText("Descargando video${if (pct > 0) " — ${pct.toInt()}%" else ""}")
                    .setProgress(100, pct.coerceAtLeast(0f).toInt(), pct <= 0f)
                    .setOngoing(true)
            }
            // For example, two queued downloads and none active show "En cola: 2 video(s)".
            queued.isNotEmpty() ->
                builder.setContentText("En cola: ${queued.size} video(s)")
                    .setProgress(0, 0, true)
                    .setOngoing(true)
            else ->
                builder.setContentText("Descarga completada ✓")
                    .setProgress(0, 0, false)
                    .setOngoing(false)
        }

        return builder.build()
    }

    /**
     * Creates the low-importance channel only when getNotificationChannel finds none with
     * CHANNEL_ID.
     */
    private fun ensureNotificationChannel() {
        val nm = getSystemService(NotificationManager::class.java)
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.download_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }
}
