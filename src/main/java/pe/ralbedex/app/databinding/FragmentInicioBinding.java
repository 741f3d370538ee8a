/*
 * Binds the fragment_inicio layout, whose root must be a ScrollView, by holding direct references
 * to sixteen of its child views so callers need no repeated findViewById calls. Both inflate
 * variants end in bind. bind looks up every required id under the root and then either builds the
 * object with all views present or throws on the first one absent. The references are final and
 * are set once in the private constructor, so a binding always reflects the single view tree it
 * was built from.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class FragmentInicioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cardUltimoCurso;

  @NonNull
  public final ImageView ivAvatarInicio;

  @NonNull
  public final ImageView ivUltimoCurso;

  @NonNull
  public final LinearLayout layoutDestacados;

  @NonNull
  public final LinearLayout layoutMisCursos;

  @NonNull
  public final LinearLayout layoutNuevos;

  @NonNull
  public final LinearLayout layoutUltimoCurso;

  @NonNull
  public final ProgressBar pbUltimoCurso;

  /**
   * Distinct from pbUltimoCurso: the two ProgressBars are resolved from separate ids, and both
   * must exist for bind to succeed.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDestacados;

  @NonNull
  public final RecyclerView rvMisCursos;

  @NonNull
  public final RecyclerView rvNuevos;

  @NonNull
  public final TextView tvAvatarInicial;

  @NonNull
  public final TextView tvBienvenida;

  @NonNull
  public final TextView tvUltimoCursoPorcentaje;

  @NonNull
  public final TextView tvUltimoCursoTitulo;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each public field is
   * non-null on any instance that exists.
   */
  private FragmentInicioBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cardUltimoCurso, @NonNull ImageView ivAvatarInicio,
      @NonNull ImageView ivUltimoCurso, @NonNull LinearLayout layoutDestacados,
      @NonNull LinearLayout layoutMisCursos, @NonNull LinearLayout layoutNuevos,
      @NonNull LinearLayout layoutUltimoCurso, @NonNull ProgressBar pbUltimoCurso,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDestacados,
      @NonNull RecyclerView rvMisCursos, @NonNull RecyclerView rvNuevos,
      @NonNull TextView tvAvatarInicial, @NonNull TextView tvBienvenida,
      @NonNull TextView tvUltimoCursoPorcentaje, @NonNull TextView tvUltimoCursoTitulo) {
    this.rootView = rootView;
    this.cardUltimoCurso = cardUltimoCurso;
    this.ivAvatarInicio = ivAvatarInicio;
    this.ivUltimoCurso = ivUltimoCurso;
    this.layoutDestacados = layoutDestacados;
    this.layoutMisCursos = layoutMisCursos;
    this.layoutNuevos = layoutNuevos;
    this.layoutUltimoCurso = layoutUltimoCurso;
    this.pbUltimoCurso = pbUltimoCurso;
    this.progressBar = progressBar;
    this.rvDestacados = rvDestacados;
    this.rvMisCursos = rvMisCursos;
    this.rvNuevos = rvNuevos;
    this.tvAvatarInicial = tvAvatarInicial;
    this.tvBienvenida = tvBienvenida;
    this.tvUltimoCursoPorcentaje = tvUltimoCursoPorcentaje;
    this.tvUltimoCursoTitulo = tvUltimoCursoTitulo;
  }

  /**
   * The covariant return type lets callers use ScrollView methods without a cast; it is the same
   * object that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static FragmentInicioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated layout root itself and
    // not the parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_inicio, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere from this layout. The final cast throws
   * ClassCastException if rootView is not a ScrollView, even when all children are found.
   */
  @NonNull
  public static FragmentInicioBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order and the first null ends the block. For example, if both
    // ivUltimoCurso and rvNuevos are absent, the error names ivUltimoCurso because the block is
    // left at the third lookup.
    missingId: {
      id = R.id.cardUltimoCurso;
      LinearLayout cardUltimoCurso = ViewBindings.findChildViewById(rootView, id);
      if (cardUltimoCurso == null) {
        break missingId;
      }

      id = R.id.ivAvatarInicio;
      ImageView ivAvatarInicio = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarInicio == null) {
        break missingId;
      }

      id = R.id.ivUltimoCurso;
      ImageView ivUltimoCurso = ViewBindings.findChildViewById(rootView, id);
      if (ivUltimoCurso == null) {
        break missingId;
      }

      id = R.id.layoutDestacados;
      LinearLayout layoutDestacados = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestacados == null) {
        break missingId;
      }

      id = R.id.layoutMisCursos;
      LinearLayout layoutMisCursos = ViewBindings.findChildViewById(rootView, id);
      if (layoutMisCursos == null) {
        break missingId;
      }

      id = R.id.layoutNuevos;
      LinearLayout layoutNuevos = ViewBindings.findChildViewById(rootView, id);
      if (layoutNuevos == null) {
        break missingId;
      }

      id = R.id.layoutUltimoCurso;
      LinearLayout layoutUltimoCurso = ViewBindings.findChildViewById(rootView, id);
      if (layoutUltimoCurso == null) {
        break missingId;
      }

      id = R.id.pbUltimoCurso;
      ProgressBar pbUltimoCurso = ViewBindings.findChildViewById(rootView, id);
      if (pbUltimoCurso == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDestacados;
      RecyclerView rvDestacados = ViewBindings.findChildViewById(rootView, id);
      if (rvDestacados == null) {
        break missingId;
      }

      id = R.id.rvMisCursos;
      RecyclerView rvMisCursos = ViewBindings.findChildViewById(rootView, id);
      if (rvMisCursos == null) {
        break missingId;
      }

      id = R.id.rvNuevos;
      RecyclerView rvNuevos = ViewBindings.findChildViewById(rootView, id);
      if (rvNuevos == null) {
        break missingId;
      }

      id = R.id.tvAvatarInicial;
      TextView tvAvatarInicial = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarInicial == null) {
        break missingId;
      }

      id = R.id.tvBienvenida;
      TextView tvBienvenida = ViewBindings.findChildViewById(rootView, id);
      if (tvBienvenida == null) {
        break missingId;
      }

      id = R.id.tvUltimoCursoPorcentaje;
      TextView tvUltimoCursoPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (tvUltimoCursoPorcentaje == null) {
        break missingId;
      }

      id = R.id.tvUltimoCursoTitulo;
      TextView tvUltimoCursoTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvUltimoCursoTitulo == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new FragmentInicioBinding((ScrollView) rootView, cardUltimoCurso, ivAvatarInicio,
          ivUltimoCurso, layoutDestacados, layoutMisCursos, layoutNuevos, layoutUltimoCurso,
          pbUltimoCurso, progressBar, rvDestacados, rvMisCursos, rvNuevos, tvAvatarInicial,
          tvBienvenida, tvUltimoCursoPorcentaje, tvUltimoCursoTitulo);
    }
    // Runs only after a break. id still holds the failed lookup's id, and getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; an absent view always surfaces as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
