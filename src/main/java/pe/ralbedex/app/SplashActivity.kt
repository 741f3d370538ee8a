/*
 * Shows a splash layout for two seconds, then opens HomeActivity if the session reports a login,
 * or MainActivity if not, and closes itself.
 */
package pe.ralbedex.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import pe.ralbedex.app.utils.SessionManager

class SplashActivity : AppCompatActivity() {
    /**
     * Posts to the main looper, so the routing runs on the UI thread and onDestroy can cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val session = SessionManager(this)
        handler.postDelayed({
            // The login is checked when the delay ends, not when the splash opens.
            if (session.isLoggedIn()) {
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
            // Finishing keeps Back from returning to the splash.
            finish()
        }, 2000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the splash early drops the pending route, so no screen opens after it.
        handler.removeCallbacksAndMessages(null)
    }
}
