/*
 * Lists Certificado entries in item_certificado rows showing the course and issue date. A view
 * button opens the certificate URL through an ACTION_VIEW intent.
 */
package pe.ralbedex.app.adapters

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pe.ralbedex.app.R
import pe.ralbedex.app.models.Certificado

class CertificadosAdapter(private val certificados: List<Certificado>) :
    RecyclerView.Adapter<CertificadosAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCurso: TextView = view.findViewById(R.id.tvCertCurso)
        val tvFecha: TextView = view.findViewById(R.id.tvCertFecha)
        val btnVer: TextView = view.findViewById(R.id.btnVerCertificado)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_certificado, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cert = certificados[position]
        holder.tvCurso.text = cert.curso
        // fecha_emision is displayed as received, without any date formatting.
        holder.tvFecha.text = cert.fecha_emision
        // The button appears only for a non-empty url. Otherwise it is hidden, so a listener left
        // over from a recycled row cannot be tapped.
        if (!cert.url.isNullOrEmpty()) {
            holder.btnVer.visibility = View.VISIBLE
            holder.btnVer.setOnClickListener {
                // The system chooses whichever installed app handles this URI, such as a browser
                // for web links.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(cert.url))
                holder.itemView.context.startActivity(intent)
            }
        } else {
            holder.btnVer.visibility = View.GONE
        }
    }

    override fun getItemCount() = certificados.size
}
