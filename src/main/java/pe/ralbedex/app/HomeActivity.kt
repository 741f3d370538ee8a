/*
 * Hosts the bottom navigation bar. Each tab swaps a newly created fragment into a single
 * container.
 */
package pe.ralbedex.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

import pe.ralbedex.app.databinding.ActivityHomeBinding

class HomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Status bar oscura en fondo claro
        WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = true

        // The first tab is loaded by hand. Its item is selected before the listener is attached,
        // so that selection does not load it a second time.
        cargarFragment(InicioFragment())
        binding.bottomNav.selectedItemId = R.id.nav_inicio

        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_inicio        -> cargarFragment(InicioFragment())
                R.id.nav_buscar        -> cargarFragment(BuscarFragment())
                R.id.nav_mis_cursos    -> cargarFragment(MisCursosFragment())
                R.id.nav_calificaciones -> cargarFragment(CalificacionesFragment())
                R.id.nav_perfil        -> cargarFragment(PerfilFragment())
            }
            // Returning true marks the tapped item as selected, even for an id not matched above.
            true
        }
    }

    private fun cargarFragment(fragment: Fragment) {
        // Replace is committed without a back stack, so Back leaves the activity rather than
        // returning to the previous tab, and a revisited tab starts as a new fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }
}
