/*
 * Gives typed access to the search screen's views: a text input, a chip group with four chips, a
 * list, a progress bar and the texts for counts and the empty state. inflate builds the tree and
 * passes its root to bind, or a caller can bind a tree it already has. bind must find all twelve
 * child views, or it throws before any object exists.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import pe.ralbedex.app.R;

public final class FragmentBuscarBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to LinearLayout, so the layout's outermost element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipAvanzado;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipIntermedio;

  @NonNull
  public final Chip chipPrincipiante;

  @NonNull
  public final Chip chipTodos;

  @NonNull
  public final TextInputEditText etBuscar;

  @NonNull
  public final LinearLayout layoutVacio;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvResultados;

  @NonNull
  public final TextView tvConteo;

  @NonNull
  public final TextView tvVacioSub;

  @NonNull
  public final TextView tvVacioTitulo;

  /**
   * Private, so every instance comes from bind after all twelve views were found; the fields are
   * final.
   */
  private FragmentBuscarBinding(@NonNull LinearLayout rootView, @NonNull Chip chipAvanzado,
      @NonNull ChipGroup chipGroup, @NonNull Chip chipIntermedio, @NonNull Chip chipPrincipiante,
      @NonNull Chip chipTodos, @NonNull TextInputEditText etBuscar,
      @NonNull LinearLayout layoutVacio, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvResultados, @NonNull TextView tvConteo, @NonNull TextView tvVacioSub,
      @NonNull TextView tvVacioTitulo) {
    this.rootView = rootView;
    this.chipAvanzado = chipAvanzado;
    this.chipGroup = chipGroup;
    this.chipIntermedio = chipIntermedio;
    this.chipPrincipiante = chipPrincipiante;
    this.chipTodos = chipTodos;
    this.etBuscar = etBuscar;
    this.layoutVacio = layoutVacio;
    this.progressBar = progressBar;
    this.rvResultados = rvResultados;
    this.tvConteo = tvConteo;
    this.tvVacioSub = tvVacioSub;
    this.tvVacioTitulo = tvVacioTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and no parent's layout params are
   * applied.
   */
  @NonNull
  public static FragmentBuscarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuscarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_buscar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuscarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and record each id first, so the first absent view is the one
    // reported; for example, a tree lacking both etBuscar and rvResultados reports only etBuscar.
    missingId: {
      id = R.id.chipAvanzado;
      Chip chipAvanzado = ViewBindings.findChildViewById(rootView, id);
      if (chipAvanzado == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipIntermedio;
      Chip chipIntermedio = ViewBindings.findChildViewById(rootView, id);
      if (chipIntermedio == null) {
        break missingId;
      }

      id = R.id.chipPrincipiante;
      Chip chipPrincipiante = ViewBindings.findChildViewById(rootView, id);
      if (chipPrincipiante == null) {
        break missingId;
      }

      id = R.id.chipTodos;
      Chip chipTodos = ViewBindings.findChildViewById(rootView, id);
      if (chipTodos == null) {
        break missingId;
      }

      id = R.id.etBuscar;
      TextInputEditText etBuscar = ViewBindings.findChildViewById(rootView, id);
      if (etBuscar == null) {
        break missingId;
      }

      id = R.id.layoutVacio;
      LinearLayout layoutVacio = ViewBindings.findChildViewById(rootView, id);
      if (layoutVacio == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvResultados;
      RecyclerView rvResultados = ViewBindings.findChildViewById(rootView, id);
      if (rvResultados == null) {
        break missingId;
      }

      id = R.id.tvConteo;
      TextView tvConteo = ViewBindings.findChildViewById(rootView, id);
      if (tvConteo == null) {
        break missingId;
      }

      id = R.id.tvVacioSub;
      TextView tvVacioSub = ViewBindings.findChildViewById(rootView, id);
      if (tvVacioSub == null) {
        break missingId;
      }

      id = R.id.tvVacioTitulo;
      TextView tvVacioTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvVacioTitulo == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentBuscarBinding((LinearLayout) rootView, chipAvanzado, chipGroup,
          chipIntermedio, chipPrincipiante, chipTodos, etBuscar, layoutVacio, progressBar,
          rvResultados, tvConteo, tvVacioSub, tvVacioTitulo);
    }
    // Turns the recorded id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
