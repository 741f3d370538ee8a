/*
 * Shows the signed-in user's profile. onViewCreated wires the logout and certificates buttons,
 * then cargarPerfil fetches the profile with the session's bearer token and fills the text fields,
 * the initial letter and the round photo. onResume calls cargarPerfil again, so the data is
 * refreshed each time the fragment returns to the foreground. If the request fails in any way,
 * only the name and email are filled, from the values stored in SessionManager.
 */
package pe.ralbedex.app

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager
import pe.ralbedex.app.utils.toFullImageUrl

class PerfilFragment : Fragment() {
    /**
     * Assigned in onViewCreated, which runs before onResume, so both callers of cargarPerfil find
     * it set.
     */
    private lateinit var session: SessionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_perfil, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())

        view.findViewById<TextView>(R.id.btnCerrarSesion).setOnClickListener {
            session.cerrarSesion()
            val intent = Intent(requireContext(), MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the whole task, so after logout
            // MainActivity is the only activity left and Back cannot reach the logged-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        view.findViewById<View>(R.id.layoutIrCertificados).setOnClickListener {
            startActivity(Intent(requireContext(), CertificadosActivity::class.java))
        }

        cargarPerfil(view)
    }

    override fun onResume() {
        super.onResume()
        // Recargar foto y datos cada vez que el fragment vuelve a primer plano
        view?.let { cargarPerfil(it) }
    }

    /**
     * Runs in the fragment's lifecycleScope, so the suspend call does not block the UI thread and
     * the view updates run on the main thread.
     */
    private fun cargarPerfil(view: View) {
        lifecycleScope.launch {
            try {
                val resp = RetrofitClient.instance.getPerfil(session.getBearerToken())
                // Needs both an HTTP 2xx and success == true in the body; anything else falls to
                // the else branch with the cached name and email.
                if (resp.isSuccessful && resp.body()?.success == true) {
                    // If the body has no perfil, the !! throws and the catch below shows the
                    // cached values instead.
                    val p = resp.body()!!.perfil!!
                    view.findViewById<TextView>(R.id.tvNombre).text  = p.nombre
                    view.findViewById<TextView>(R.id.tvEmail).text   = p.email
                    // A null or empty dni shows "—"; a value of only spaces is shown as it is.
                    view.findViewById<TextView>(R.id.tvDni).text     = p.dni?.takeIf { it.isNotEmpty() } ?: "—"
                    view.findViewById<TextView>(R.id.tvTelefono).text = p.phone?.takeIf { it.isNotEmpty() } ?: "—"
                    view.findViewById<TextView>(R.id.tvTotalCursos).text         = p.total_cursos.toString()
                    view.findViewById<TextView>(R.id.tvCursosCompletados).text   = p.cursos_completados.toString()

                    // Actualizar caché de foto
                    session.savePhoto(p.photo.toFullImageUrl())

                    // Actualizar foto directamente
                    val ivFoto      = view.findViewById<ImageView>(R.id.ivFotoPerfil)
                    val tvFotoInicial = view.findViewById<TextView>(R.id.tvFotoInicial)
                    // For example, "maria" gives "M"; a null or empty nombre gives "?".
                    tvFotoInicial.text = p.nombre?.firstOrNull()?.toString()?.uppercase() ?: "?"
                    // Ocultar ImageView hasta que cargue exitosamente
                    ivFoto.visibility = View.INVISIBLE

                    // The ImageView was made invisible just above and becomes visible only in
                    // onResourceReady, so a null URL or a failed load leaves it hidden.
                    val fotoUrl = p.photo.toFullImageUrl()
                    Log.d("PerfilFoto", "photo raw=${p.photo}  url=$fotoUrl")
                    if (fotoUrl != null) {
                        Glide.with(requireContext())
                            .load(fotoUrl)
                            .circleCrop()
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    Log.e("PerfilFoto", "FALLÓ: $fotoUrl — ${e?.message}")
                                    ivFoto.visibility = View.INVISIBLE
                                    // Returning false leaves the target to Glide's normal failure
                                    // handling; this listener only logs and keeps the view hidden.
                                    return false
                                }
                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    ivFoto.visibility = View.VISIBLE
                                    // Returning false lets Glide set the drawable on ivFoto as
                                    // usual.
                                    return false
                                }
                            })
                            .into(ivFoto)
                    }
                } else {
                    view.findViewById<TextView>(R.id.tvNombre).text = session.getNombre() ?: "—"
                    view.findViewById<TextView>(R.id.tvEmail).text  = session.getEmail()  ?: "—"
                }
            } catch (e: Exception) {
                // Catches network errors and the !! failure above, and writes the same fallback as
                // the unsuccessful-response branch.
                view.findViewById<TextView>(R.id.tvNombre).text = session.getNombre() ?: "—"
                view.findViewById<TextView>(R.id.tvEmail).text  = session.getEmail()  ?: "—"
            }
        }
    }
}
