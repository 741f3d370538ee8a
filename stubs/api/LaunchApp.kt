// Start command for the app under Robolectric, its host here (not part of the app): starts the
// API stand-in in-process, launches SplashActivity and prints the screen it reaches. The helpers
// below do the system's part that Robolectric leaves out (network with internet, started
// activities and services); the tests use them too.
package pe.ralbedex.standin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import pe.ralbedex.app.R
import pe.ralbedex.app.SplashActivity

@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        println("API stand-in at ${ApiStandIn.compartido.baseUrl}")
        darInternet()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        var pantalla = abrir(shadowOf(splash).nextStartedActivity)
        val email = System.getProperty("login.email")
        if (email != null) {
            // Types the given account into the login screen, as a user would.
            pantalla.findViewById<EditText>(R.id.etEmail).setText(email)
            pantalla.findViewById<EditText>(R.id.etPassword).setText(System.getProperty("login.password", ""))
            pantalla.findViewById<View>(R.id.btnLogin).performClick()
            val login = pantalla
            esperarHasta { shadowOf(login).peekNextStartedActivity() != null }
            pantalla = abrir(shadowOf(login).nextStartedActivity)
        }
        // Lets the screen's own requests to the stand-in land before it is printed.
        esperarHasta(1500) { false }
        println(describir(pantalla))
    }
}

/** Gives the active network internet capability, as a connected device reports it. */
fun darInternet() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Runs the main looper, its clock moving with real time, until [listo] holds or [ms] pass. */
fun esperarHasta(ms: Long = 10_000, listo: () -> Boolean): Boolean {
    val fin = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < fin) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (listo()) return true
        Thread.sleep(20)
    }
    return false
}

/** Starts the activity an intent names, as the system would. */
fun abrir(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val clase = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(clase, intent).setup().get()
}

/** The activity and the texts it shows. */
fun describir(activity: Activity): String =
    "${activity.javaClass.simpleName}: " + textos(activity.window.decorView).joinToString(" | ")

fun textos(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is EditText -> listOf("[${v.text.ifEmpty { v.hint ?: "" }}]")
    v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
    v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
    else -> emptyList()
}
