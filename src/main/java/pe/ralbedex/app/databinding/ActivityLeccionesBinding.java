/*
 * Gives typed access to the activity_lecciones layout: a LinearLayout root with a back button, a
 * progress bar, a lessons RecyclerView and a course title. inflate builds the view tree and passes
 * it to bind, which checks each child in turn. bind then either returns the binding or throws
 * NullPointerException naming the first missing id.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class ActivityLeccionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLecciones;

  @NonNull
  public final TextView tvTituloCurso;

  private ActivityLeccionesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLecciones,
      @NonNull TextView tvTituloCurso) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.rvLecciones = rvLecciones;
    this.tvTituloCurso = tvTituloCurso;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeccionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout as the root; a true attachToParent with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_lecciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeccionesBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order btnBack, progressBar, rvLecciones, tvTituloCurso. id is
    // reassigned before each lookup, so if rvLecciones is missing, the message names that id and
    // not the earlier ones.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvLecciones;
      RecyclerView rvLecciones = ViewBindings.findChildViewById(rootView, id);
      if (rvLecciones == null) {
        break missingId;
      }

      id = R.id.tvTituloCurso;
      TextView tvTituloCurso = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloCurso == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type would throw
      // ClassCastException here.
      return new ActivityLeccionesBinding((LinearLayout) rootView, btnBack, progressBar, rvLecciones,
          tvTituloCurso);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
