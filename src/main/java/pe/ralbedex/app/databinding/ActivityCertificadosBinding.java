/*
 * Wraps the certificates screen layout in typed fields for its back button, empty-state panel,
 * progress bar, certificate list and subtitle. Callers get an instance from either inflate method
 * or from bind on a view that is already inflated. Both routes end in bind, which looks up each
 * child by its id and builds the object only when all five are found.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class ActivityCertificadosBinding implements ViewBinding {
  /**
   * Outermost view of the layout. The public fields are all found beneath it, and getRoot is the
   * only way out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCertificados;

  @NonNull
  public final TextView tvSubtitulo;

  private ActivityCertificadosBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCertificados, @NonNull TextView tvSubtitulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvCertificados = rvCertificados;
    this.tvSubtitulo = tvSubtitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout's own root rather than parent,
    // which bind needs for its cast. When attachToParent is true the root is added by hand
    // afterwards.
    View root = inflater.inflate(R.layout.activity_certificados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificadosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a failed check breaks out with id still
    // holding the first missing view's id.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCertificados;
      RecyclerView rvCertificados = ViewBindings.findChildViewById(rootView, id);
      if (rvCertificados == null) {
        break missingId;
      }

      id = R.id.tvSubtitulo;
      TextView tvSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitulo == null) {
        break missingId;
      }

      return new ActivityCertificadosBinding((LinearLayout) rootView, btnBack, layoutEmpty,
          progressBar, rvCertificados, tvSubtitulo);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
