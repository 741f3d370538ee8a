/*
 * Lists certificates on a screen whose back button just finishes the activity. Loading runs in a
 * lifecycle-bound coroutine. The progress bar shows first and is hidden once the response arrives
 * or the request throws. After that either the filled list or the empty layout becomes visible.
 */
package pe.ralbedex.app

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import pe.ralbedex.app.adapters.CertificadosAdapter
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager

class CertificadosActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_certificados)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }

        // The layout manager is set here, and cargarCertificados looks up the same RecyclerView
        // again by id only to assign the adapter.
        val rv = findViewById<RecyclerView>(R.id.rvCertificados)
        rv.layoutManager = LinearLayoutManager(this)

        cargarCertificados()
    }

    private fun cargarCertificados() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val rvCertificados = findViewById<RecyclerView>(R.id.rvCertificados)
        val layoutEmpty = findViewById<View>(R.id.layoutEmpty)

        // A new session helper is built for each load, only to read the bearer token.
        val session = SessionManager(this)

        progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.instance
                    .getCertificados(session.getBearerToken())

                // Hidden before the body is checked, so each later branch only has to choose
                // between the list and the empty layout.
                progressBar.visibility = View.GONE

                val body = response.body()
                // A failed status, a missing body or success false all show the empty layout with
                // no message; only a thrown exception also shows a toast.
                if (response.isSuccessful && body != null && body.success) {
                    val lista = body.certificados ?: emptyList()
                    if (lista.isEmpty()) {
                        layoutEmpty.visibility = View.VISIBLE
                    } else {
                        rvCertificados.adapter = CertificadosAdapter(lista)
                        // Made visible only here, once there is at least one certificate to show.
                        rvCertificados.visibility = View.VISIBLE
                    }
                } else {
                    layoutEmpty.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                progressBar.visibility = View.GONE
                layoutEmpty.visibility = View.VISIBLE
                Toast.makeText(this@CertificadosActivity, "No se pudo cargar los certificados", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
