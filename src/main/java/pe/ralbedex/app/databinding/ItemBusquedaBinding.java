/*
 * Binds the item_busqueda layout, rooted at a CardView, to one ImageView and seven TextViews.
 * inflate produces the view and hands it to bind. bind checks each id in a fixed order and throws
 * naming the first one absent, so a binding exists only when all eight children are present. The
 * fields are final references into that one view tree.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

/**
 * Instances come only from inflate or bind; the constructor is private.
 */
public final class ItemBusquedaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvEstrellas;

  @NonNull
  public final TextView tvInstructor;

  @NonNull
  public final TextView tvNivel;

  @NonNull
  public final TextView tvPrecio;

  /**
   * Separate from tvPrecio, and both are required: a layout lacking either fails bind.
   */
  @NonNull
  public final TextView tvPrecioAntes;

  @NonNull
  public final TextView tvReviews;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Receives views already null-checked by bind; it stores them without further checks.
   */
  private ItemBusquedaBinding(@NonNull CardView rootView, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvEstrellas, @NonNull TextView tvInstructor, @NonNull TextView tvNivel,
      @NonNull TextView tvPrecio, @NonNull TextView tvPrecioAntes, @NonNull TextView tvReviews,
      @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvEstrellas = tvEstrellas;
    this.tvInstructor = tvInstructor;
    this.tvNivel = tvNivel;
    this.tvPrecio = tvPrecio;
    this.tvPrecioAntes = tvPrecioAntes;
    this.tvReviews = tvReviews;
    this.tvTitulo = tvTitulo;
  }

  /**
   * Narrowed to CardView so callers reach CardView methods without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not applied. Use the
   * three-argument form with a parent and false to keep them without attaching.
   */
  @NonNull
  public static ItemBusquedaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusquedaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false here returns the inflated CardView itself rather than the parent.
    View root = inflater.inflate(R.layout.item_busqueda, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusquedaBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Order is ivThumbnail, tvEstrellas, tvInstructor, tvNivel, tvPrecio, tvPrecioAntes,
    // tvReviews, tvTitulo. If tvNivel and tvTitulo are both missing, the error reports tvNivel.
    missingId: {
      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvEstrellas;
      TextView tvEstrellas = ViewBindings.findChildViewById(rootView, id);
      if (tvEstrellas == null) {
        break missingId;
      }

      id = R.id.tvInstructor;
      TextView tvInstructor = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructor == null) {
        break missingId;
      }

      id = R.id.tvNivel;
      TextView tvNivel = ViewBindings.findChildViewById(rootView, id);
      if (tvNivel == null) {
        break missingId;
      }

      id = R.id.tvPrecio;
      TextView tvPrecio = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecio == null) {
        break missingId;
      }

      id = R.id.tvPrecioAntes;
      TextView tvPrecioAntes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecioAntes == null) {
        break missingId;
      }

      id = R.id.tvReviews;
      TextView tvReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvReviews == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Runs only after all eight lookups; a non-CardView root throws ClassCastException here.
      return new ItemBusquedaBinding((CardView) rootView, ivThumbnail, tvEstrellas, tvInstructor,
          tvNivel, tvPrecio, tvPrecioAntes, tvReviews, tvTitulo);
    }
    // Reached only by break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
