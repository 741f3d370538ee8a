/*
 * Wraps the views of the activity_cursos layout. inflate builds the view tree from that resource
 * and passes its root to bind. bind finds a progress bar, a RecyclerView and two text views under
 * the root and keeps them in final fields, or throws if one is absent. The constructor is private
 * and called only from bind, so every instance holds views that were actually found.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class ActivityCursosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCursos;

  @NonNull
  public final TextView tvBienvenida;

  @NonNull
  public final TextView tvSinCursos;

  /**
   * Stores the references as given, with no checks of its own; the non-null guarantee comes from
   * bind testing each lookup before it calls here.
   */
  private ActivityCursosBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCursos, @NonNull TextView tvBienvenida,
      @NonNull TextView tvSinCursos) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvCursos = rvCursos;
    this.tvBienvenida = tvBienvenida;
    this.tvSinCursos = tvSinCursos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCursosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCursosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent without adding it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_cursos, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception leaves the new root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCursosBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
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

      id = R.id.tvBienvenida;
      TextView tvBienvenida = ViewBindings.findChildViewById(rootView, id);
      if (tvBienvenida == null) {
        break missingId;
      }

      id = R.id.tvSinCursos;
      TextView tvSinCursos = ViewBindings.findChildViewById(rootView, id);
      if (tvSinCursos == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout. This
      // happens only after all four child lookups have succeeded.
      return new ActivityCursosBinding((LinearLayout) rootView, progressBar, rvCursos,
          tvBienvenida, tvSinCursos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
