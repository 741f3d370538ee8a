/*
 * Checks where SplashActivity sends the user after its delay. With no stored session it goes to
 * MainActivity, and after guardarSesion it goes to HomeActivity.
 */
package pe.ralbedex.app

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pe.ralbedex.app.utils.SessionManager

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * This builds the splash screen and idles the main looper for 2 seconds so its delayed
     * navigation runs. It asserts the splash is finishing and returns the class name of the
     * activity it started.
     */
    private fun destinoTrasSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component?.className
    }

    @Test
    fun routesByStoredSession() {
        assertEquals(MainActivity::class.java.name, destinoTrasSplash())
        SessionManager(RuntimeEnvironment.getApplication()).guardarSesion("tok", 1, "Ana", "ana@demo.pe")
        assertEquals(HomeActivity::class.java.name, destinoTrasSplash())
    }
}
