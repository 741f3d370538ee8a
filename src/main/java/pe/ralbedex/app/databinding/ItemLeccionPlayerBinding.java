/*
 * Wraps a lesson row layout so callers get typed references to its views instead of looking them
 * up by ID. The inflate methods build the layout from R.layout.item_leccion_player and pass the
 * root to bind. bind looks up each required child once. If every child is found, it stores them in
 * final fields. If any child is absent, it fails with the resource name of the first missing ID.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pe.ralbedex.app.R;

public final class ItemLeccionPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDescarga;

  /**
   * Holds the root LinearLayout itself, not a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivDescargado;

  @NonNull
  public final FrameLayout layoutDescarga;

  /**
   * A Material Components circular progress view, found under the ID pbDescargando.
   */
  @NonNull
  public final CircularProgressIndicator pbDescargando;

  @NonNull
  public final TextView tvDuracion;

  @NonNull
  public final TextView tvIcono;

  @NonNull
  public final TextView tvPorcentajeRow;

  @NonNull
  public final TextView tvTitulo;

  private ItemLeccionPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDescarga, @NonNull LinearLayout itemRoot,
      @NonNull ImageView ivDescargado, @NonNull FrameLayout layoutDescarga,
      @NonNull CircularProgressIndicator pbDescargando, @NonNull TextView tvDuracion,
      @NonNull TextView tvIcono, @NonNull TextView tvPorcentajeRow, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnDescarga = btnDescarga;
    this.itemRoot = itemRoot;
    this.ivDescargado = ivDescargado;
    this.layoutDescarga = layoutDescarga;
    this.pbDescargando = pbDescargando;
    this.tvDuracion = tvDuracion;
    this.tvIcono = tvIcono;
    this.tvPorcentajeRow = tvPorcentajeRow;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeccionPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeccionPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated. Attaching is
    // always left to the next step, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.item_leccion_player, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeccionPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, and any null result breaks out of this block. Past
    // the block, id therefore names the first view that could not be found. Views are checked in
    // field order, starting with btnDescarga.
    missingId: {
      id = R.id.btnDescarga;
      ImageButton btnDescarga = ViewBindings.findChildViewById(rootView, id);
      if (btnDescarga == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot break out. It throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.ivDescargado;
      ImageView ivDescargado = ViewBindings.findChildViewById(rootView, id);
      if (ivDescargado == null) {
        break missingId;
      }

      id = R.id.layoutDescarga;
      FrameLayout layoutDescarga = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescarga == null) {
        break missingId;
      }

      id = R.id.pbDescargando;
      CircularProgressIndicator pbDescargando = ViewBindings.findChildViewById(rootView, id);
      if (pbDescargando == null) {
        break missingId;
      }

      id = R.id.tvDuracion;
      TextView tvDuracion = ViewBindings.findChildViewById(rootView, id);
      if (tvDuracion == null) {
        break missingId;
      }

      id = R.id.tvIcono;
      TextView tvIcono = ViewBindings.findChildViewById(rootView, id);
      if (tvIcono == null) {
        break missingId;
      }

      id = R.id.tvPorcentajeRow;
      TextView tvPorcentajeRow = ViewBindings.findChildViewById(rootView, id);
      if (tvPorcentajeRow == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Only reached when all eight child lookups returned a view.
      return new ItemLeccionPlayerBinding((LinearLayout) rootView, btnDescarga, itemRoot,
          ivDescargado, layoutDescarga, pbDescargando, tvDuracion, tvIcono, tvPorcentajeRow,
          tvTitulo);
    }
    // For example, if ivDescargado is absent, id still holds R.id.ivDescargado. getResourceName
    // turns it into the package:type/entry form, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
