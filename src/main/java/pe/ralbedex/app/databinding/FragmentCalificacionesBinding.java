/*
 * Gives typed access to the ratings screen's progress bar, list and no-tasks text; inflate builds
 * the tree and bind looks up all three views, throwing on the first one it cannot find.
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

public final class FragmentCalificacionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCalificaciones;

  @NonNull
  public final TextView tvSinTareas;

  private FragmentCalificacionesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCalificaciones,
      @NonNull TextView tvSinTareas) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvCalificaciones = rvCalificaciones;
    this.tvSinTareas = tvSinTareas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root by hand only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calificaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalificacionesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the current lookup's id, so a break leaves it naming the first missing view; for
    // example, a tree without rvCalificaciones exits with id equal to R.id.rvCalificaciones.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCalificaciones;
      RecyclerView rvCalificaciones = ViewBindings.findChildViewById(rootView, id);
      if (rvCalificaciones == null) {
        break missingId;
      }

      id = R.id.tvSinTareas;
      TextView tvSinTareas = ViewBindings.findChildViewById(rootView, id);
      if (tvSinTareas == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentCalificacionesBinding((LinearLayout) rootView, progressBar,
          rvCalificaciones, tvSinTareas);
    }
    // The resource name makes the exception say which view is missing instead of giving a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
