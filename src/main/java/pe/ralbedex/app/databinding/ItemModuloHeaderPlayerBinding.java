/*
 * Wraps a module header layout with two text views, so callers get typed references instead of ID
 * lookups. The inflate methods build R.layout.item_modulo_header_player and hand the root to bind.
 * bind resolves both children, or throws with the resource name of the first one missing.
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

public final class ItemModuloHeaderPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConteoLecciones;

  @NonNull
  public final TextView tvModulo;

  private ItemModuloHeaderPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConteoLecciones, @NonNull TextView tvModulo) {
    this.rootView = rootView;
    this.tvConteoLecciones = tvConteoLecciones;
    this.tvModulo = tvModulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuloHeaderPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuloHeaderPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens separately below.
    View root = inflater.inflate(R.layout.item_modulo_header_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuloHeaderPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is set before each lookup. A null result jumps past this block with id naming the
    // missing view, tvConteoLecciones being checked first.
    missingId: {
      id = R.id.tvConteoLecciones;
      TextView tvConteoLecciones = ViewBindings.findChildViewById(rootView, id);
      if (tvConteoLecciones == null) {
        break missingId;
      }

      id = R.id.tvModulo;
      TextView tvModulo = ViewBindings.findChildViewById(rootView, id);
      if (tvModulo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemModuloHeaderPlayerBinding((LinearLayout) rootView, tvConteoLecciones, tvModulo);
    }
    // If tvModulo alone is absent, the message ends with that ID's package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
