/*
 * Holds typed references to the views of the item_leccion layout: its root LinearLayout, the
 * cardLeccion LinearLayout and five TextViews. Both inflate overloads inflate
 * R.layout.item_leccion and hand the result to bind. bind looks up each child by id in a fixed
 * order and builds the object only when all six are found. The lesson-list tests read these
 * fields, for example expecting module header rows to hide cardLeccion and show tvModulo.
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

public final class ItemLeccionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardLeccion;

  @NonNull
  public final TextView tvCompletado;

  @NonNull
  public final TextView tvIcono;

  @NonNull
  public final TextView tvModulo;

  @NonNull
  public final TextView tvTipo;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Private, so instances only come from bind, which has already checked every view for null.
   */
  private ItemLeccionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLeccion,
      @NonNull TextView tvCompletado, @NonNull TextView tvIcono, @NonNull TextView tvModulo,
      @NonNull TextView tvTipo, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.cardLeccion = cardLeccion;
    this.tvCompletado = tvCompletado;
    this.tvIcono = tvIcono;
    this.tvModulo = tvModulo;
    this.tvTipo = tvTipo;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // addView below, driven by attachToParent.
    View root = inflater.inflate(R.layout.item_leccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeccionBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.cardLeccion;
      LinearLayout cardLeccion = ViewBindings.findChildViewById(rootView, id);
      if (cardLeccion == null) {
        break missingId;
      }

      id = R.id.tvCompletado;
      TextView tvCompletado = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletado == null) {
        break missingId;
      }

      id = R.id.tvIcono;
      TextView tvIcono = ViewBindings.findChildViewById(rootView, id);
      if (tvIcono == null) {
        break missingId;
      }

      id = R.id.tvModulo;
      TextView tvModulo = ViewBindings.findChildViewById(rootView, id);
      if (tvModulo == null) {
        break missingId;
      }

      id = R.id.tvTipo;
      TextView tvTipo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipo == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other View type fails this cast.
      return new ItemLeccionBinding((LinearLayout) rootView, cardLeccion, tvCompletado, tvIcono,
          tvModulo, tvTipo, tvTitulo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
