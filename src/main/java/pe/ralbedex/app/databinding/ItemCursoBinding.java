/*
 * Binds the item_curso row layout: a LinearLayout root holding a thumbnail, a course progress bar,
 * and title, instructor and progress texts. When a parent is given, the inflater uses it for the
 * root's layout params while attach stays false. bind then looks up the five children and throws
 * NullPointerException naming the first missing id.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class ItemCursoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ProgressBar progressCurso;

  @NonNull
  public final TextView tvInstructor;

  @NonNull
  public final TextView tvProgreso;

  @NonNull
  public final TextView tvTitulo;

  private ItemCursoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivThumbnail,
      @NonNull ProgressBar progressCurso, @NonNull TextView tvInstructor,
      @NonNull TextView tvProgreso, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.progressCurso = progressCurso;
    this.tvInstructor = tvInstructor;
    this.tvProgreso = tvProgreso;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCursoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes resolve against it. Attaching stays off
    // unless attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_curso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCursoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivThumbnail, progressCurso, tvInstructor, tvProgreso, tvTitulo; the first null
    // breaks out with id set to that view.
    missingId: {
      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.progressCurso;
      ProgressBar progressCurso = ViewBindings.findChildViewById(rootView, id);
      if (progressCurso == null) {
        break missingId;
      }

      id = R.id.tvInstructor;
      TextView tvInstructor = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructor == null) {
        break missingId;
      }

      id = R.id.tvProgreso;
      TextView tvProgreso = ViewBindings.findChildViewById(rootView, id);
      if (tvProgreso == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeed; a root that is not a LinearLayout makes
      // this cast throw.
      return new ItemCursoBinding((LinearLayout) rootView, ivThumbnail, progressCurso, tvInstructor,
          tvProgreso, tvTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing view by its resource name, in the package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
