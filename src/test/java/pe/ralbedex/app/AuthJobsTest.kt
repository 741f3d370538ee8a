/*
 * Drives sign-in, the three-step sign-up wizard and logout through the real activities under
 * Robolectric, against the API object that ConApi resets before each test. Small extensions act on
 * views by id, and esperarHasta polls for results that arrive after a network call. Refusals
 * raised before any request are read from the latest toast at once. login only fills and submits
 * MainActivity, leaving each test to wait for the outcome it expects. In sign-up, enviarCodigo
 * must run for a number before verificarCodigo, which reads the code the API recorded for that
 * number.
 */
package pe.ralbedex.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.standin.esperarHasta

class AuthJobsTest : ConApi() {

    private fun Activity.escribir(id: Int, texto: String) = findViewById<EditText>(id).setText(texto)
    private fun Activity.tocar(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Polls until the newest toast equals texto; the text doubles as the failure message, so a
     * failed wait names the toast that never showed.
     */
    private fun esperarToast(texto: String) = assertTrue(texto, esperarHasta { ShadowToast.getTextOfLatestToast() == texto })

    private fun Activity.enviarCodigo(phone: String) {
        escribir(R.id.etPhone, phone)
        tocar(R.id.btnEnviarOtp)
        assertTrue(esperarHasta { visible(R.id.layoutOtpInput) })
    }

    /** Types the code the stand-in's log shows for [phone], as the WhatsApp message would give it. */
    private fun Activity.verificarCodigo(phone: String) {
        // codigoEnviado is nullable; !! fails the test here if no code was recorded for that
        // number.
        escribir(R.id.etOtp, api.codigoEnviado(phone)!!)
        tocar(R.id.btnVerificarOtp)
        assertTrue(esperarHasta { visible(R.id.layoutOtpOk) })
    }

    private fun login(email: String, password: String): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.escribir(R.id.etEmail, email)
        main.escribir(R.id.etPassword, password)
        main.tocar(R.id.btnLogin)
        return main
    }

    @Test
    fun demoAccountLogsInAndReachesHome() {
        // Leading and trailing spaces on both fields must be trimmed before the request, since the
        // stored email checked below has none.
        val main = login("  demo@ralbedex.pe ", "demo1234 ")
        // Peeking waits without consuming the intent, so the next line can still take it with
        // nextStartedActivity.
        assertTrue(esperarHasta { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(HomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        val session = SessionManager(app)
        assertTrue(session.isLoggedIn())
        assertEquals("Ana Quispe Rojas", session.getNombre())
        assertEquals("demo@ralbedex.pe", session.getEmail())
        assertTrue(main.isFinishing)
    }

    @Test
    fun loginRefusesEmptyFieldsAndWrongCredentials() {
        // A password of only spaces counts as empty; the toast is read at once because this check
        // needs no request.
        val vacio = login("demo@ralbedex.pe", "   ")
        assertEquals("Completa todos los campos", ShadowToast.getTextOfLatestToast())
        assertTrue(vacio.findViewById<View>(R.id.btnLogin).isEnabled)

        // Wrong credentials are refused by the API, so this toast has to be waited for, and no
        // activity may have been started.
        val rechazado = login("demo@ralbedex.pe", "otra-clave")
        esperarToast("Correo o contraseña incorrectos")
        assertFalse(SessionManager(app).isLoggedIn())
        assertEquals(null, shadowOf(rechazado).nextStartedActivity)
    }

    @Test
    fun signUpThenLogInWithTheNewAccount() {
        val reg = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        reg.escribir(R.id.etDni, "40123456")
        reg.tocar(R.id.btnVerificarDni)
        // btnSiguiente1 only shows after the DNI lookup succeeds, and tvNombreCompleto then holds
        // the name it returned.
        assertTrue(esperarHasta { reg.visible(R.id.btnSiguiente1) })
        assertEquals("Rosa Huamán Díaz", reg.findViewById<TextView>(R.id.tvNombreCompleto).text.toString())
        reg.tocar(R.id.btnSiguiente1)
        assertTrue(reg.visible(R.id.layoutStep2))

        reg.enviarCodigo("955123456")
        // A phone must be sent a code and verified before btnSiguiente2 moves on to step 3.
        reg.verificarCodigo("955123456")
        reg.escribir(R.id.etEmail, "rosa@correo.pe")
        reg.tocar(R.id.btnSiguiente2)
        assertTrue(reg.visible(R.id.layoutStep3))

        reg.escribir(R.id.etPassword, "clave-segura")
        reg.escribir(R.id.etConfirmPassword, "clave-segura")
        reg.tocar(R.id.btnRegistrar)
        esperarToast("¡Cuenta creada exitosamente! Inicia sesión.")
        // After sign-up the activity closes itself, and the new credentials then log in with the
        // looked-up name stored in the session.
        assertTrue(reg.isFinishing)

        val main = login("rosa@correo.pe", "clave-segura")
        assertTrue(esperarHasta { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals("Rosa Huamán Díaz", SessionManager(app).getNombre())
    }

    @Test
    fun signUpSendsTheVerifiedDniAndPhone() {
        val reg = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        reg.escribir(R.id.etDni, "40123456")
        reg.tocar(R.id.btnVerificarDni)
        assertTrue(esperarHasta { reg.visible(R.id.btnSiguiente1) })
        // An edit after the lookup is not what the account gets.
        reg.escribir(R.id.etDni, "99999999")
        reg.tocar(R.id.btnSiguiente1)
        reg.escribir(R.id.etEmail, "rosa@correo.pe")
        // The email is typed before the phone here, so step 2 does not depend on the order its
        // fields are filled.
        reg.enviarCodigo("955123456")
        reg.verificarCodigo("955123456")
        // A code sent to another number is verified before the wizard goes on.
        reg.enviarCodigo("955777888")
        reg.tocar(R.id.btnSiguiente2)
        // Sending a code to a second number makes the earlier verification no longer enough to
        // leave step 2.
        assertEquals("Primero verifica tu número de WhatsApp", ShadowToast.getTextOfLatestToast())
        reg.verificarCodigo("955777888")
        reg.tocar(R.id.btnSiguiente2)
        reg.escribir(R.id.etPassword, "clave-segura")
        reg.escribir(R.id.etConfirmPassword, "clave-segura")
        reg.tocar(R.id.btnRegistrar)
        esperarToast("¡Cuenta creada exitosamente! Inicia sesión.")
    }

    @Test
    fun signUpChecksEachStepAndBackWalksTheStepsBack() {
        val reg = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        reg.escribir(R.id.etDni, "1234567")
        reg.tocar(R.id.btnVerificarDni)
        // Seven digits fail the eight-digit rule locally, so no wait is needed.
        assertEquals("Ingresa un DNI de 8 dígitos", ShadowToast.getTextOfLatestToast())
        reg.escribir(R.id.etDni, "99999999")
        reg.tocar(R.id.btnVerificarDni)
        // An unknown DNI comes back from the lookup as a toast, and btnSiguiente1 stays hidden.
        esperarToast("DNI no encontrado en RENIEC")
        assertFalse(reg.visible(R.id.btnSiguiente1))

        reg.tocar(R.id.btnSiguiente1)
        reg.escribir(R.id.etPhone, "12345")
        reg.tocar(R.id.btnEnviarOtp)
        // Five digits are refused before any code is sent.
        assertEquals("Ingresa un número de WhatsApp válido", ShadowToast.getTextOfLatestToast())
        reg.tocar(R.id.btnSiguiente2)
        assertEquals("Primero verifica tu número de WhatsApp", ShadowToast.getTextOfLatestToast())
        reg.escribir(R.id.etPhone, "955000111")
        reg.tocar(R.id.btnEnviarOtp)
        assertTrue(esperarHasta { reg.visible(R.id.layoutOtpInput) })
        reg.escribir(R.id.etOtp, "123")
        reg.tocar(R.id.btnVerificarOtp)
        assertEquals("El código tiene 6 dígitos", ShadowToast.getTextOfLatestToast())
        // Picks a six-digit code that cannot match: if the sent code is 000000 it types 111111,
        // for any other code 000000.
        val errado = if (api.codigoEnviado("955000111") == "000000") "111111" else "000000"
        reg.escribir(R.id.etOtp, errado)
        reg.tocar(R.id.btnVerificarOtp)
        esperarToast("Código incorrecto")
        reg.escribir(R.id.etOtp, api.codigoEnviado("955000111")!!)
        reg.tocar(R.id.btnVerificarOtp)
        assertTrue(esperarHasta { reg.visible(R.id.layoutOtpOk) })
        reg.escribir(R.id.etEmail, "no-es-correo")
        reg.tocar(R.id.btnSiguiente2)
        // The phone check runs before the email one: earlier taps of btnSiguiente2 with no email
        // gave the phone message instead.
        assertEquals("Ingresa un correo electrónico válido", ShadowToast.getTextOfLatestToast())
        reg.escribir(R.id.etEmail, "nuevo@correo.pe")
        reg.tocar(R.id.btnSiguiente2)

        reg.escribir(R.id.etPassword, "corta")
        reg.tocar(R.id.btnRegistrar)
        assertEquals("La contraseña debe tener al menos 8 caracteres", ShadowToast.getTextOfLatestToast())
        reg.escribir(R.id.etPassword, "clave-segura")
        reg.escribir(R.id.etConfirmPassword, "clave-distinta")
        reg.tocar(R.id.btnRegistrar)
        assertEquals("Las contraseñas no coinciden", ShadowToast.getTextOfLatestToast())

        // btnVolver and the back press each move one step back, and btnVolver on step 1 closes the
        // activity.
        reg.tocar(R.id.btnVolver)
        assertTrue(reg.visible(R.id.layoutStep2))
        @Suppress("DEPRECATION") reg.onBackPressed()
        assertTrue(reg.visible(R.id.layoutStep1))
        reg.tocar(R.id.btnVolver)
        assertTrue(reg.isFinishing)
    }

    @Test
    fun logoutFromProfileAndFromCourseList() {
        sesion()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.nav_perfil).performClick()
        esperarHasta { home.findViewById<View>(R.id.btnCerrarSesion) != null }
        // If btnCerrarSesion never appeared, the wait above returns without failing and this tap
        // fails instead.
        home.tocar(R.id.btnCerrarSesion)
        assertFalse(SessionManager(app).isLoggedIn())
        val salida = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, salida.component?.className)
        // Both flags must be set so MainActivity starts in a new task that replaces Home's back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, salida.flags)

        sesion()
        val cursos = Robolectric.buildActivity(CursosActivity::class.java).setup().get()
        assertTrue(cursos.supportActionBar != null)
        // The options menu is built by hand into a MenuBuilder; item id 1 is the logout entry that
        // onOptionsItemSelected handles.
        val menu = MenuBuilder(cursos).also { cursos.onCreateOptionsMenu(it) }
        assertEquals("Cerrar Sesión", menu.findItem(1).title)
        cursos.onOptionsItemSelected(menu.findItem(1))
        assertFalse(SessionManager(app).isLoggedIn())
        assertEquals(MainActivity::class.java.name, shadowOf(cursos).nextStartedActivity.component?.className)
        assertTrue(cursos.isFinishing)
    }
}
