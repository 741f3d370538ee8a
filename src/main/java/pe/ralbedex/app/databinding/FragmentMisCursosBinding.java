/*
 * Binds fragment_mis_cursos, rooted at a LinearLayout, to four child views: a Button, a
 * ProgressBar, a RecyclerView and a TextView. Both inflate forms delegate to bind. bind resolves
 * the ids in a fixed order and throws on the first one not found, so any returned binding holds
 * every view.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class FragmentMisCursosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerDescargas;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCursos;

  @NonNull
  public final TextView tvSinCursos;

  /**
   * Called only from bind, after all four lookups succeeded.
   */
  private FragmentMisCursosBinding(@NonNull LinearLayout rootView, @NonNull Button btnVerDescargas,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCursos,
      @NonNull TextView tvSinCursos) {
    this.rootView = rootView;
    this.btnVerDescargas = btnVerDescargas;
    this.progressBar = progressBar;
    this.rvCursos = rvCursos;
    this.tvSinCursos = tvSinCursos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMisCursosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMisCursosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_mis_cursos, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMisCursosBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Order is btnVerDescargas, progressBar, rvCursos, tvSinCursos. If both rvCursos and
    // tvSinCursos are missing, the message names rvCursos.
    missingId: {
      id = R.id.btnVerDescargas;
      Button btnVerDescargas = ViewBindings.findChildViewById(rootView, id);
      if (btnVerDescargas == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCursos;
      RecyclerView rvCursos = ViewBindings.findChildViewById(rootView, id);
      if (rvCursos == null) {
        break missingId;
      }

      id = R.id.tvSinCursos;
      TextView tvSinCursos = ViewBindings.findChildViewById(rootView, id);
      if (tvSinCursos == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentMisCursosBinding((LinearLayout) rootView, btnVerDescargas, progressBar,
          rvCursos, tvSinCursos);
    }
    // id is left at the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
