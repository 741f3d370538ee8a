/*
 * Binds the item_descarga row: a LinearLayout root with delete and play buttons and state, expiry
 * and title texts. Both inflate overloads pass the new tree to bind, which finds the five children
 * in order and builds the binding. If one cannot be resolved, bind throws NullPointerException
 * naming the first such id.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class ItemDescargaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEliminar;

  @NonNull
  public final Button btnReproducir;

  @NonNull
  public final TextView tvEstado;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvTitulo;

  private ItemDescargaBinding(@NonNull LinearLayout rootView, @NonNull Button btnEliminar,
      @NonNull Button btnReproducir, @NonNull TextView tvEstado, @NonNull TextView tvExpiry,
      @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnEliminar = btnEliminar;
    this.btnReproducir = btnReproducir;
    this.tvEstado = tvEstado;
    this.tvExpiry = tvExpiry;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDescargaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDescargaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true; the view is added afterward, so the
    // returned root stays the row itself.
    View root = inflater.inflate(R.layout.item_descarga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDescargaBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnEliminar, btnReproducir, tvEstado, tvExpiry, tvTitulo. For a missing
    // tvExpiry, id holds tvExpiry's id at the break, and the three views found before it are
    // discarded.
    missingId: {
      id = R.id.btnEliminar;
      Button btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      id = R.id.btnReproducir;
      Button btnReproducir = ViewBindings.findChildViewById(rootView, id);
      if (btnReproducir == null) {
        break missingId;
      }

      id = R.id.tvEstado;
      TextView tvEstado = ViewBindings.findChildViewById(rootView, id);
      if (tvEstado == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the root is cast to LinearLayout.
      return new ItemDescargaBinding((LinearLayout) rootView, btnEliminar, btnReproducir, tvEstado,
          tvExpiry, tvTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
