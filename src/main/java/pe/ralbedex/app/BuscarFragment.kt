package pe.ralbedex.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch
import pe.ralbedex.app.adapters.BusquedaAdapter
import pe.ralbedex.app.models.CursoPublico
import pe.ralbedex.app.network.RetrofitClient
import pe.ralbedex.app.utils.SessionManager

/**
 * Fragment de búsqueda de cursos públicos.
 *
 * - Búsqueda con debounce de 250ms (evita filtrar en cada tecla).
 * - Filtro por nivel en local, sin nueva llamada a la API.
 * - Estado vacío diferenciado (sin resultados vs error de red).
 * - Contador de resultados debajo de la barra de búsqueda.
 * - Los cursos se cargan una sola vez al crear la vista.
 */
class BuscarFragment : Fragment() {

    /**
     * Used only to supply the bearer token for the catalogue request.
     */
    private lateinit var session: SessionManager

    private lateinit var etBuscar: EditText
    private lateinit var chipGroup: ChipGroup
    private lateinit var tvConteo: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var rvResultados: RecyclerView
    private lateinit var layoutVacio: LinearLayout
    private lateinit var tvVacioTitulo: TextView
    private lateinit var tvVacioSub: TextView

    private lateinit var adapter: BusquedaAdapter
    /**
     * Merged catalogue sorted by descending id, empty until a successful load; aplicarFiltros
     * treats empty as nothing to filter.
     */
    private var todosCursos: List<CursoPublico> = emptyList()
    /**
     * Updated on every edit even though filtering waits, so the editor action always filters with
     * the latest trimmed text.
     */
    private var queryActual = ""
    /**
     * Set by the chip listener to one of three level strings, compared case-insensitively with
     * curso.level.
     */
    private var nivelActual: String? = null // null = todos

    // Debounce: cancela la búsqueda anterior si el usuario sigue escribiendo
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The single scheduled filter run, kept so the next keystroke or onDestroyView can remove it
     * from the handler.
     */
    private var pendiente: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_buscar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        session = SessionManager(requireContext())

        etBuscar = view.findViewById(R.id.etBuscar)
        chipGroup = view.findViewById(R.id.chipGroup)
        tvConteo = view.findViewById(R.id.tvConteo)
        progressBar = view.findViewById(R.id.progressBar)
        rvResultados = view.findViewById(R.id.rvResultados)
        layoutVacio = view.findViewById(R.id.layoutVacio)
        tvVacioTitulo = view.findViewById(R.id.tvVacioTitulo)
        tvVacioSub = view.findViewById(R.id.tvVacioSub)

        // Starts empty; aplicarFiltros replaces its list through actualizar.
        adapter = BusquedaAdapter(emptyList()) { curso ->
            abrirCurso(curso)
        }
        rvResultados.layoutManager = LinearLayoutManager(requireContext())
        rvResultados.adapter = adapter

        configurarBusqueda()
        configurarChips(view)
        cargarCursos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending debounce run so aplicarFiltros does not fire against the views of a
        // destroyed layout.
        pendiente?.let { handler.removeCallbacks(it) }
    }

    // ── Búsqueda con debounce ─────────────────────────────────────────────

    private fun configurarBusqueda() {
        etBuscar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null editable becomes "", and "  java " becomes "java".
                queryActual = s?.toString()?.trim() ?: ""
                // Debounce: espera 250ms sin escribir antes de filtrar
                pendiente?.let { handler.removeCallbacks(it) }
                pendiente = Runnable { aplicarFiltros() }
                // Typing "kot" quickly removes the runs queued after "k" and "o", so only the run
                // queued after "t" fires, 250 ms later.
                handler.postDelayed(pendiente!!, 250)
            }
        })

        // Filters immediately instead of waiting; any queued run still fires later and reapplies
        // the same filter. Returning true consumes the action.
        etBuscar.setOnEditorActionListener { _, _, _ ->
            aplicarFiltros(); true
        }
    }

    // ── Chips de nivel ────────────────────────────────────────────────────

    private fun configurarChips(view: View) {
        // Ids are checked in a fixed order, so if several were checked, Principiante wins over
        // Intermedio and Intermedio over Avanzado; otherwise the level is null.
        chipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            nivelActual = when {
                checkedIds.contains(R.id.chipPrincipiante) -> "Principiante"
                checkedIds.contains(R.id.chipIntermedio) -> "Intermedio"
                checkedIds.contains(R.id.chipAvanzado) -> "Avanzado"
                else -> null // "Todos" seleccionado
            }
            aplicarFiltros()
        }
    }

    // ── Carga de datos (una sola vez) ─────────────────────────────────────

    private fun cargarCursos() {
        mostrarEstado(Estado.CARGANDO)

        lifecycleScope.launch {
            try {
                val resp = RetrofitClient.instance
                    .getCursosPublicos(session.getBearerToken())

                // Both the HTTP status and the body's success flag must pass; anything else shows
                // the load-failure message.
                if (resp.isSuccessful && resp.body()?.success == true) {
                    val body = resp.body()!!
                    // Unir destacados + nuevos, sin duplicados
                    val mapa = mutableMapOf<Int, CursoPublico>()
                    // Keyed by id, and nuevos is written after destacados, so a course with id 7
                    // in both lists leaves one entry, the nuevos object.
                    body.destacados?.forEach { mapa[it.id] = it }
                    body.nuevos?.forEach { mapa[it.id] = it }
                    // Ids 3, 9, 5 come out as 9, 5, 3.
                    todosCursos = mapa.values.sortedByDescending { it.id }
                    aplicarFiltros()
                    // aplicarFiltros skips an empty catalogue, so its count and empty state are set here.
                    if (todosCursos.isEmpty()) {
                        // tvVacioSub is not set here, so it keeps whatever text it already has.
                        tvConteo.text = "0 cursos disponibles"
                        mostrarEstado(Estado.VACIO)
                        tvVacioTitulo.text = "Sin cursos disponibles"
                    }
                } else {
                    mostrarEstado(Estado.VACIO)
                    tvVacioTitulo.text = "No se pudo cargar"
                    tvVacioSub.text = "Intenta de nuevo más tarde"
                }

            } catch (e: Exception) {
                mostrarEstado(Estado.VACIO)
                tvVacioTitulo.text = "Sin conexión"
                tvVacioSub.text = "Verifica tu conexión a internet"
            }
        }
    }

    // ── Filtrado local ────────────────────────────────────────────────────

    private fun aplicarFiltros() {
        // With no courses loaded yet (load pending or failed) filtering is skipped, so typing or
        // chip changes never replace the loading or error message; the loader shows an empty
        // catalogue from a successful response itself.
        if (todosCursos.isEmpty()) return

        // The query is a case-insensitive substring match on the title or the instructor; a null
        // instructor is treated as "".
        val filtrados = todosCursos.filter { curso ->
            val coincideTexto = queryActual.isEmpty() ||
                    curso.title.contains(queryActual, ignoreCase = true) ||
                    (curso.instructor ?: "").contains(queryActual, ignoreCase = true)

            // A null level matches every course.
            val coincideNivel = nivelActual == null ||
                    curso.level.equals(nivelActual, ignoreCase = true)

            coincideTexto && coincideNivel
        }

        adapter.actualizar(filtrados)

        // Contador
        tvConteo.text = when {
            // With no query or level the text is "N cursos disponibles". Filters with no match
            // leave it blank, and otherwise it shows "1 resultado" or "3 resultados".
            queryActual.isEmpty() && nivelActual == null ->
                "${filtrados.size} cursos disponibles"
            filtrados.isEmpty() -> ""
            else -> "${filtrados.size} resultado${if (filtrados.size > 1) "s" else ""}"
        }

        if (filtrados.isEmpty()) {
            mostrarEstado(Estado.VACIO)
            // With only a level filter and no match, the title becomes "Sin cursos en este nivel".
            tvVacioTitulo.text = if (queryActual.isNotEmpty())
                "Sin resultados para \"$queryActual\""
            else
                "Sin cursos en este nivel"
            tvVacioSub.text = "Intenta con otro término o cambia el filtro"
        } else {
            mostrarEstado(Estado.RESULTADOS)
        }
    }

    // ── Estados UI ────────────────────────────────────────────────────────

    private enum class Estado { CARGANDO, RESULTADOS, VACIO }

    /**
     * Exactly one of the three panels is visible after each call.
     */
    private fun mostrarEstado(estado: Estado) {
        progressBar.visibility = if (estado == Estado.CARGANDO) View.VISIBLE else View.GONE
        rvResultados.visibility = if (estado == Estado.RESULTADOS) View.VISIBLE else View.GONE
        layoutVacio.visibility = if (estado == Estado.VACIO) View.VISIBLE else View.GONE
    }

    private fun abrirCurso(curso: CursoPublico) {
        startActivity(Intent(requireContext(), DetalleCursoActivity::class.java).apply {
            // The detail screen receives the course id under the key "course_id".
            putExtra("course_id", curso.id)
        })
    }
}
