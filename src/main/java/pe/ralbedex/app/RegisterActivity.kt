/*
 * A three-step sign-up screen: step 1 looks up an 8-digit DNI through the backend and keeps the
 * returned names, step 2 sends and checks a 6-digit WhatsApp code, and step 3 posts the account
 * with email and password. Class fields carry each step's results forward, and step records which
 * panel is shown. irAPaso swaps panel visibility and redraws the step indicator, and both back
 * paths walk down one step before leaving. Each network call runs in lifecycleScope and disables
 * its button while pending. On an unsuccessful reply or an exception, the call shows a toast and
 * re-enables the button. sendOtp sends firstName, which stays empty until a DNI lookup succeeds.
 */
package pe.ralbedex.app

import android.graphics.Color
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import pe.ralbedex.app.models.RegisterRequest
import pe.ralbedex.app.models.SendOtpRequest
import pe.ralbedex.app.models.VerifyDniRequest
import pe.ralbedex.app.models.VerifyOtpRequest
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager

class RegisterActivity : AppCompatActivity() {

    private lateinit var session: SessionManager
    /**
     * Current panel, 1 to 3; it drives the indicator, the back link and the system back handling.
     */
    private var step = 1
    /**
     * True only after verifyOtp succeeds, and reset by every successful sendOtp; irAPaso3 refuses
     * to advance while it is false.
     */
    private var otpVerified = false
    /**
     * Empty until the DNI lookup succeeds; sent with sendOtp and register.
     */
    private var firstName = ""
    private var lastName = ""
    /**
     * Set only on a successful lookup, so registration uses the confirmed value rather than
     * whatever etDni holds later.
     */
    private var verifiedDni = ""
    /**
     * The trimmed phone text from the last successful sendOtp; verifyOtp and register use it, so
     * later edits to etPhone are not sent.
     */
    private var phoneNormalized = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        session = SessionManager(this)

        // On step 3 this goes back to step 2, then to step 1; on step 1 it closes the screen.
        findViewById<TextView>(R.id.btnVolver).setOnClickListener {
            if (step > 1) irAPaso(step - 1) else finish()
        }

        // Paso 1 — Verificar DNI en RENIEC
        findViewById<Button>(R.id.btnVerificarDni).setOnClickListener { verificarDni() }
        // This button is made visible only after a successful DNI lookup.
        findViewById<Button>(R.id.btnSiguiente1).setOnClickListener { irAPaso(2) }

        // Paso 2 — Verificar WhatsApp OTP
        findViewById<Button>(R.id.btnEnviarOtp).setOnClickListener { enviarOtp() }
        findViewById<Button>(R.id.btnVerificarOtp).setOnClickListener { verificarOtp() }
        // Moves to step 3 only if the OTP is verified and the email matches the pattern.
        findViewById<Button>(R.id.btnSiguiente2).setOnClickListener { irAPaso3() }

        // Paso 3 — Registrar
        findViewById<Button>(R.id.btnRegistrar).setOnClickListener { registrar() }

        findViewById<TextView>(R.id.tvIrLogin).setOnClickListener { finish() }

        // Paints the indicator for the starting value, step 1.
        actualizarIndicador()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back mirrors the back link, leaving the screen only from step 1.
        if (step > 1) irAPaso(step - 1) else super.onBackPressed()
    }

    /**
     * Exactly one of the three layouts is visible afterwards, for paso from 1 to 3.
     */
    private fun irAPaso(paso: Int) {
        step = paso
        findViewById<View>(R.id.layoutStep1).visibility = if (paso == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.layoutStep2).visibility = if (paso == 2) View.VISIBLE else View.GONE
        findViewById<View>(R.id.layoutStep3).visibility = if (paso == 3) View.VISIBLE else View.GONE
        actualizarIndicador()
    }

    private fun actualizarIndicador() {
        val s1 = findViewById<TextView>(R.id.tvStep1)
        val s2 = findViewById<TextView>(R.id.tvStep2)
        val s3 = findViewById<TextView>(R.id.tvStep3)
        // Reset all three to grey first, because going back must un-highlight later steps.
        listOf(s1, s2, s3).forEach {
            it.setBackgroundResource(R.drawable.bg_step_inactive)
            it.setTextColor(Color.parseColor("#999999"))
        }
        // Highlights every step up to the current one; with step = 2, s1 and s2 turn white on
        // primary and s3 stays grey.
        for (i in 1..step) {
            val tv = when (i) { 1 -> s1; 2 -> s2; else -> s3 }
            tv.setBackgroundResource(R.drawable.bg_circle_primary)
            tv.setTextColor(Color.WHITE)
        }
    }

    // ── Paso 1: Verificar DNI en RENIEC ──────────────────────────

    private fun verificarDni() {
        val dni = findViewById<EditText>(R.id.etDni).text.toString().trim()
        // The trimmed text must be exactly 8 characters; "1234567" is rejected before any request.
        if (dni.length != 8) {
            Toast.makeText(this, "Ingresa un DNI de 8 dígitos", Toast.LENGTH_SHORT).show()
            return
        }

        val btn = findViewById<Button>(R.id.btnVerificarDni)
        // Disabled so a second tap can't start another request while this one is pending.
        btn.isEnabled = false
        btn.text = "Consultando RENIEC..."

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.verifyDni(VerifyDniRequest(dni))
                // Both HTTP 2xx and the body's success flag are required; a 200 reply with success
                // false takes the else branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    // body() was already checked non-null in the condition above.
                    val r = response.body()!!
                    // Null names become empty strings, so the display and later requests never
                    // carry null.
                    firstName = r.first_name ?: ""
                    lastName  = r.last_name ?: ""
                    verifiedDni = dni

                    // Mostrar nombre encontrado
                    findViewById<TextView>(R.id.tvNombreCompleto).text = "$firstName $lastName"
                    findViewById<View>(R.id.layoutNombreEncontrado).visibility = View.VISIBLE
                    findViewById<View>(R.id.btnSiguiente1).visibility = View.VISIBLE
                    // The button stays disabled after success, so verifiedDni can't be replaced by
                    // another lookup.
                    btn.text = "✓ DNI verificado"
                } else {
                    // The server's message is shown when present, else a fixed fallback.
                    val msg = response.body()?.message ?: "DNI no encontrado"
                    Toast.makeText(this@RegisterActivity, msg, Toast.LENGTH_LONG).show()
                    btn.isEnabled = true
                    btn.text = "Consultar RENIEC"
                }
            } catch (e: Exception) {
                // Any exception, including a network failure, lands here and restores the button
                // for a retry.
                Toast.makeText(this@RegisterActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
                btn.isEnabled = true
                btn.text = "Consultar RENIEC"
            }
        }
    }

    // ── Paso 2a: Enviar OTP por WhatsApp ─────────────────────────

    private fun enviarOtp() {
        val phone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
        // Only a minimum of 7 characters is required; no format is checked.
        if (phone.length < 7) {
            Toast.makeText(this, "Ingresa un número de WhatsApp válido", Toast.LENGTH_SHORT).show()
            return
        }

        val btn = findViewById<Button>(R.id.btnEnviarOtp)
        btn.isEnabled = false
        btn.text = "Enviando..."

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.sendOtp(SendOtpRequest(phone, firstName))
                if (response.isSuccessful && response.body()?.success == true) {
                    // Records the number this code went to, so verification is tied to it.
                    phoneNormalized = phone
                    // A new code means the number must be verified again.
                    otpVerified = false
                    findViewById<View>(R.id.layoutOtpOk).visibility = View.GONE
                    // After an earlier successful verification this button was left disabled and
                    // the input hidden, so a resend re-enables and re-shows them.
                    findViewById<Button>(R.id.btnVerificarOtp).apply { isEnabled = true; text = "Verificar código" }
                    findViewById<View>(R.id.layoutOtpInput).visibility = View.VISIBLE
                    Toast.makeText(this@RegisterActivity, "Código enviado a tu WhatsApp", Toast.LENGTH_SHORT).show()
                    // Relabelled so the same button serves to request a new code.
                    btn.text = "Reenviar código"
                    btn.isEnabled = true
                } else {
                    val msg = response.body()?.message ?: "Error al enviar código"
                    Toast.makeText(this@RegisterActivity, msg, Toast.LENGTH_LONG).show()
                    btn.isEnabled = true
                    btn.text = "Enviar código de verificación"
                }
            } catch (e: Exception) {
                Toast.makeText(this@RegisterActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
                btn.isEnabled = true
                btn.text = "Enviar código de verificación"
            }
        }
    }

    // ── Paso 2b: Verificar OTP ───────────────────────────────────

    private fun verificarOtp() {
        val code = findViewById<EditText>(R.id.etOtp).text.toString().trim()
        // The code must be exactly 6 characters after trimming.
        if (code.length != 6) {
            Toast.makeText(this, "El código tiene 6 dígitos", Toast.LENGTH_SHORT).show()
            return
        }

        val btn = findViewById<Button>(R.id.btnVerificarOtp)
        btn.isEnabled = false
        btn.text = "Verificando..."

        lifecycleScope.launch {
            try {
                // Verifies against phoneNormalized, the number the code was sent to, not the
                // current etPhone text.
                val response = RetrofitClient.instance.verifyOtp(VerifyOtpRequest(phoneNormalized, code))
                if (response.isSuccessful && response.body()?.success == true) {
                    // On success the button stays disabled and the input panel is hidden, so the
                    // code can't be submitted again.
                    otpVerified = true
                    findViewById<View>(R.id.layoutOtpInput).visibility = View.GONE
                    findViewById<View>(R.id.layoutOtpOk).visibility = View.VISIBLE
                } else {
                    val msg = response.body()?.message ?: "Código incorrecto"
                    Toast.makeText(this@RegisterActivity, msg, Toast.LENGTH_LONG).show()
                    btn.isEnabled = true
                    btn.text = "Verificar código"
                }
            } catch (e: Exception) {
                Toast.makeText(this@RegisterActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
                btn.isEnabled = true
                btn.text = "Verificar código"
            }
        }
    }

    private fun irAPaso3() {
        if (!otpVerified) {
            Toast.makeText(this, "Primero verifica tu número de WhatsApp", Toast.LENGTH_SHORT).show()
            return
        }
        val email = findViewById<EditText>(R.id.etEmail).text.toString().trim()
        // The email is validated here, and registrar reads etEmail again instead of keeping this
        // value.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "Ingresa un correo electrónico válido", Toast.LENGTH_SHORT).show()
            return
        }
        irAPaso(3)
    }

    // ── Paso 3: Crear cuenta ─────────────────────────────────────

    private fun registrar() {
        // Password and confirmation are not trimmed, so spaces count toward the 8-character
        // minimum.
        val password = findViewById<EditText>(R.id.etPassword).text.toString()
        val confirm  = findViewById<EditText>(R.id.etConfirmPassword).text.toString()
        val email    = findViewById<EditText>(R.id.etEmail).text.toString().trim()
        // The DNI that the lookup confirmed, not a later edit of etDni.
        val dni      = verifiedDni

        if (password.length < 8) {
            Toast.makeText(this, "La contraseña debe tener al menos 8 caracteres", Toast.LENGTH_SHORT).show()
            return
        }
        if (password != confirm) {
            Toast.makeText(this, "Las contraseñas no coinciden", Toast.LENGTH_SHORT).show()
            return
        }

        val btn      = findViewById<Button>(R.id.btnRegistrar)
        val progress = findViewById<ProgressBar>(R.id.progressBar)
        btn.isEnabled = false
        btn.text = "Creando cuenta..."
        // The progress bar is hidden in finally, whatever the outcome.
        progress.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                // The request combines the step-1 names and DNI, the step-2 number and the step-3
                // email and password.
                val response = RetrofitClient.instance.register(
                    RegisterRequest(
                        first_name     = firstName,
                        last_name      = lastName,
                        email          = email,
                        password       = password,
                        dni            = dni,
                        phone          = phoneNormalized
                    )
                )
                if (response.isSuccessful && response.body()?.success == true) {
                    Toast.makeText(this@RegisterActivity, "¡Cuenta creada exitosamente! Inicia sesión.", Toast.LENGTH_LONG).show()
                    // On success this screen closes, leaving the user to sign in elsewhere.
                    finish()
                } else {
                    val msg = response.body()?.message ?: "Error al crear la cuenta"
                    Toast.makeText(this@RegisterActivity, msg, Toast.LENGTH_LONG).show()
                    btn.isEnabled = true
                    btn.text = "Crear mi cuenta"
                }
            } catch (e: Exception) {
                Toast.makeText(this@RegisterActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
                btn.isEnabled = true
                btn.text = "Crear mi cuenta"
            } finally {
                // Runs after success, failure or exception alike, so the spinner never stays
                // visible.
                progress.visibility = View.GONE
            }
        }
    }
}
