/*
 * Login screen. The button handler rejects empty trimmed fields and otherwise calls hacerLogin.
 * hacerLogin sends the credentials, saves the returned token and user through SessionManager, then
 * opens HomeActivity and finishes this screen. While the request runs, the button is disabled and
 * the spinner shown. Both are restored in finally whatever the outcome, and any failure is
 * reported in a toast.
 */
package pe.ralbedex.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import pe.ralbedex.app.databinding.ActivityMainBinding
import pe.ralbedex.app.models.LoginRequest
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Forzar adjustPan al mostrar el teclado
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        session = SessionManager(this)

        binding.btnLogin.setOnClickListener {
            val email    = binding.etEmail.text.toString().trim()
            // The password is trimmed as well, so leading and trailing spaces are never sent.
            val password = binding.etPassword.text.toString().trim()

            if (email.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Completa todos los campos", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            hacerLogin(email, password)
        }

        binding.tvIrRegistro.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    private fun hacerLogin(email: String, password: String) {
        // Disabling the button stops a second tap from starting a parallel login while one is in
        // flight.
        binding.btnLogin.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance.login(LoginRequest(email, password))

                if (response.isSuccessful && response.body()?.success == true) {
                    // These non-null assertions require the body to carry a token and user. If
                    // either is null, the resulting NullPointerException falls to the generic
                    // branch below, which shows "Error de conexión: NullPointerException".
                    val resp = response.body()!!
                    session.guardarSesion(
                        token = resp.token!!,
                        userId = resp.user!!.id,
                        name   = resp.user!!.name,
                        email  = resp.user!!.email
                    )
                    startActivity(Intent(this@MainActivity, HomeActivity::class.java))
                    // Finishing removes the login screen from the back stack, so Back from
                    // HomeActivity does not return here.
                    finish()
                } else {
                    // The server's message is preferred. When the body is null or has no message,
                    // the fixed credentials text is shown.
                    Toast.makeText(this@MainActivity, response.body()?.message ?: "Credenciales incorrectas", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                // Known network, TLS and JSON parse failures get specific texts. Any other
                // exception shows its simple class name, e.g. "Error de conexión: IOException".
                val msg = when (e) {
                    is UnknownHostException   -> "Sin conexión a internet. Verifica tu red."
                    is SocketTimeoutException -> "Tiempo de espera agotado. Intenta de nuevo."
                    is SSLException           -> "Error de seguridad SSL: ${e.message}"
                    is JsonSyntaxException    -> "Error al procesar respuesta del servidor."
                    else                      -> "Error de conexión: ${e.javaClass.simpleName}"
                }
                Toast.makeText(this@MainActivity, msg, Toast.LENGTH_LONG).show()
            } finally {
                // Re-enabled even after a successful login, though the activity is already
                // finishing by then.
                binding.btnLogin.isEnabled = true
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
