/*
 * Binds fragment_perfil, rooted at a ScrollView, to eleven child views: eight TextViews, one
 * CardView, one ImageView and one LinearLayout. Both inflate forms end in bind. bind fetches each
 * id in turn, stops at the first absent one with a NullPointerException naming its resource, and
 * otherwise passes all eleven views to the private constructor. Fields are final and public, so
 * callers read them directly and cannot swap them.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class FragmentPerfilBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView despite its prefix. The layout view with this id must be a TextView or a
   * subclass of it, such as Button, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnCerrarSesion;

  /**
   * The layout must use androidx CardView or a subclass for this id; any other view class fails
   * the cast in bind.
   */
  @NonNull
  public final CardView cardCertificados;

  @NonNull
  public final ImageView ivFotoPerfil;

  @NonNull
  public final LinearLayout layoutIrCertificados;

  @NonNull
  public final TextView tvCursosCompletados;

  @NonNull
  public final TextView tvDni;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFotoInicial;

  @NonNull
  public final TextView tvNombre;

  @NonNull
  public final TextView tvTelefono;

  @NonNull
  public final TextView tvTotalCursos;

  /**
   * Invoked only by bind with views already checked for null.
   */
  private FragmentPerfilBinding(@NonNull ScrollView rootView, @NonNull TextView btnCerrarSesion,
      @NonNull CardView cardCertificados, @NonNull ImageView ivFotoPerfil,
      @NonNull LinearLayout layoutIrCertificados, @NonNull TextView tvCursosCompletados,
      @NonNull TextView tvDni, @NonNull TextView tvEmail, @NonNull TextView tvFotoInicial,
      @NonNull TextView tvNombre, @NonNull TextView tvTelefono, @NonNull TextView tvTotalCursos) {
    this.rootView = rootView;
    this.btnCerrarSesion = btnCerrarSesion;
    this.cardCertificados = cardCertificados;
    this.ivFotoPerfil = ivFotoPerfil;
    this.layoutIrCertificados = layoutIrCertificados;
    this.tvCursosCompletados = tvCursosCompletados;
    this.tvDni = tvDni;
    this.tvEmail = tvEmail;
    this.tvFotoInicial = tvFotoInicial;
    this.tvNombre = tvNombre;
    this.tvTelefono = tvTelefono;
    this.tvTotalCursos = tvTotalCursos;
  }

  /**
   * Returns the ScrollView that bind received and cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false makes the call return the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_perfil, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after attaching, so a missing view throws with the root already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPerfilBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups follow field order, from btnCerrarSesion to tvTotalCursos. If tvDni and tvEmail are
    // both missing, the message names tvDni.
    missingId: {
      id = R.id.btnCerrarSesion;
      TextView btnCerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarSesion == null) {
        break missingId;
      }

      id = R.id.cardCertificados;
      // The generic result is cast at this assignment. A view found under this id but of another
      // class throws ClassCastException instead of taking the break.
      CardView cardCertificados = ViewBindings.findChildViewById(rootView, id);
      if (cardCertificados == null) {
        break missingId;
      }

      id = R.id.ivFotoPerfil;
      ImageView ivFotoPerfil = ViewBindings.findChildViewById(rootView, id);
      if (ivFotoPerfil == null) {
        break missingId;
      }

      id = R.id.layoutIrCertificados;
      LinearLayout layoutIrCertificados = ViewBindings.findChildViewById(rootView, id);
      if (layoutIrCertificados == null) {
        break missingId;
      }

      id = R.id.tvCursosCompletados;
      TextView tvCursosCompletados = ViewBindings.findChildViewById(rootView, id);
      if (tvCursosCompletados == null) {
        break missingId;
      }

      id = R.id.tvDni;
      TextView tvDni = ViewBindings.findChildViewById(rootView, id);
      if (tvDni == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFotoInicial;
      TextView tvFotoInicial = ViewBindings.findChildViewById(rootView, id);
      if (tvFotoInicial == null) {
        break missingId;
      }

      id = R.id.tvNombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tvTelefono;
      TextView tvTelefono = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefono == null) {
        break missingId;
      }

      id = R.id.tvTotalCursos;
      TextView tvTotalCursos = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCursos == null) {
        break missingId;
      }

      // Reached only if all eleven views were found; the root must also be a ScrollView.
      return new FragmentPerfilBinding((ScrollView) rootView, btnCerrarSesion, cardCertificados,
          ivFotoPerfil, layoutIrCertificados, tvCursosCompletados, tvDni, tvEmail, tvFotoInicial,
          tvNombre, tvTelefono, tvTotalCursos);
    }
    // id holds the first failed lookup and is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
