/*
 * Binds the item_calificacion layout, rooted at a LinearLayout, to five TextViews. inflate creates
 * the view tree and passes it to bind. bind resolves each id in turn and throws on the first one
 * absent, so any instance holds all five views.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class ItemCalificacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurso;

  @NonNull
  public final TextView tvEstado;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLeccion;

  @NonNull
  public final TextView tvNota;

  /**
   * Only bind calls this, with five non-null TextViews and the cast root.
   */
  private ItemCalificacionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurso,
      @NonNull TextView tvEstado, @NonNull TextView tvFeedback, @NonNull TextView tvLeccion,
      @NonNull TextView tvNota) {
    this.rootView = rootView;
    this.tvCurso = tvCurso;
    this.tvEstado = tvEstado;
    this.tvFeedback = tvFeedback;
    this.tvLeccion = tvLeccion;
    this.tvNota = tvNota;
  }

  /**
   * Returns the LinearLayout handed to bind, typed narrowly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalificacionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalificacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added separately below so the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.item_calificacion, parent, false);
    // attachToParent true needs a non-null parent, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalificacionBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups go tvCurso, tvEstado, tvFeedback, tvLeccion, tvNota. With tvEstado and tvNota both
    // missing, the message names tvEstado, the first one reached.
    missingId: {
      id = R.id.tvCurso;
      TextView tvCurso = ViewBindings.findChildViewById(rootView, id);
      if (tvCurso == null) {
        break missingId;
      }

      id = R.id.tvEstado;
      TextView tvEstado = ViewBindings.findChildViewById(rootView, id);
      if (tvEstado == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvLeccion;
      TextView tvLeccion = ViewBindings.findChildViewById(rootView, id);
      if (tvLeccion == null) {
        break missingId;
      }

      id = R.id.tvNota;
      TextView tvNota = ViewBindings.findChildViewById(rootView, id);
      if (tvNota == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all five
      // TextViews exist.
      return new ItemCalificacionBinding((LinearLayout) rootView, tvCurso, tvEstado, tvFeedback,
          tvLeccion, tvNota);
    }
    // id still holds the failed lookup's id, turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
