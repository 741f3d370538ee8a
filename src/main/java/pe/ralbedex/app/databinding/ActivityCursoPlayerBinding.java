/*
 * Binds the course player screen's layout to typed fields. These cover a header and titles, a
 * player area with both a media3 PlayerView and a WebView plus a loading spinner and placeholder,
 * a fullscreen container, a lesson list with its header and counts, a completion button, and
 * download controls with a progress bar and percentage text. Both inflate overloads funnel into
 * bind, which finds all nineteen child views by id. It returns a binding only if every one exists
 * and otherwise throws naming the first missing id.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class ActivityCursoPlayerBinding implements ViewBinding {
  /**
   * Unlike the certificates binding, the root here is a FrameLayout, and bind casts the given view
   * to it. Binding a view of another class fails with ClassCastException before any field is set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCompletar;

  @NonNull
  public final ImageButton btnDescargarActual;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPlaceholder;

  @NonNull
  public final LinearLayout layoutPlaylistHeader;

  @NonNull
  public final LinearLayout layoutPrincipal;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Both this PlayerView and webViewVideo are required fields, so the layout must define both
   * views or bind throws.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressCargando;

  @NonNull
  public final ProgressBar progressDescarga;

  @NonNull
  public final RecyclerView rvLecciones;

  @NonNull
  public final TextView tvConteoVideos;

  @NonNull
  public final TextView tvModuloActual;

  @NonNull
  public final TextView tvPorcentajeDescarga;

  @NonNull
  public final TextView tvTituloCurso;

  @NonNull
  public final TextView tvTituloLeccion;

  @NonNull
  public final WebView webViewVideo;

  private ActivityCursoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnCompletar, @NonNull ImageButton btnDescargarActual,
      @NonNull FrameLayout fullscreenContainer, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutPlaceholder, @NonNull LinearLayout layoutPlaylistHeader,
      @NonNull LinearLayout layoutPrincipal, @NonNull FrameLayout playerContainer,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressCargando,
      @NonNull ProgressBar progressDescarga, @NonNull RecyclerView rvLecciones,
      @NonNull TextView tvConteoVideos, @NonNull TextView tvModuloActual,
      @NonNull TextView tvPorcentajeDescarga, @NonNull TextView tvTituloCurso,
      @NonNull TextView tvTituloLeccion, @NonNull WebView webViewVideo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompletar = btnCompletar;
    this.btnDescargarActual = btnDescargarActual;
    this.fullscreenContainer = fullscreenContainer;
    this.layoutHeader = layoutHeader;
    this.layoutPlaceholder = layoutPlaceholder;
    this.layoutPlaylistHeader = layoutPlaylistHeader;
    this.layoutPrincipal = layoutPrincipal;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.progressCargando = progressCargando;
    this.progressDescarga = progressDescarga;
    this.rvLecciones = rvLecciones;
    this.tvConteoVideos = tvConteoVideos;
    this.tvModuloActual = tvModuloActual;
    this.tvPorcentajeDescarga = tvPorcentajeDescarga;
    this.tvTituloCurso = tvTituloCurso;
    this.tvTituloLeccion = tvTituloLeccion;
    this.webViewVideo = webViewVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCursoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from,
    // so this form suits a screen that sets the root as its whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCursoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that root is the layout root and not parent. Otherwise bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_curso_player, parent, false);
    // Passing attachToParent as true requires a non-null parent, because the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCursoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the same order as the fields, and each sets id first, so the error reports
    // the earliest absent view in that order. For example, if tvModuloActual and webViewVideo are
    // both missing, the message names tvModuloActual.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCompletar;
      Button btnCompletar = ViewBindings.findChildViewById(rootView, id);
      if (btnCompletar == null) {
        break missingId;
      }

      id = R.id.btnDescargarActual;
      ImageButton btnDescargarActual = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargarActual == null) {
        break missingId;
      }

      id = R.id.fullscreenContainer;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPlaceholder;
      LinearLayout layoutPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceholder == null) {
        break missingId;
      }

      id = R.id.layoutPlaylistHeader;
      LinearLayout layoutPlaylistHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylistHeader == null) {
        break missingId;
      }

      id = R.id.layoutPrincipal;
      LinearLayout layoutPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrincipal == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerView;
      // findChildViewById infers its return type from this variable, so the cast happens on
      // assignment. A view with this id but of another class raises ClassCastException here
      // instead of taking the missing-id break.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressCargando;
      ProgressBar progressCargando = ViewBindings.findChildViewById(rootView, id);
      if (progressCargando == null) {
        break missingId;
      }

      id = R.id.progressDescarga;
      ProgressBar progressDescarga = ViewBindings.findChildViewById(rootView, id);
      if (progressDescarga == null) {
        break missingId;
      }

      id = R.id.rvLecciones;
      RecyclerView rvLecciones = ViewBindings.findChildViewById(rootView, id);
      if (rvLecciones == null) {
        break missingId;
      }

      id = R.id.tvConteoVideos;
      TextView tvConteoVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvConteoVideos == null) {
        break missingId;
      }

      id = R.id.tvModuloActual;
      TextView tvModuloActual = ViewBindings.findChildViewById(rootView, id);
      if (tvModuloActual == null) {
        break missingId;
      }

      id = R.id.tvPorcentajeDescarga;
      TextView tvPorcentajeDescarga = ViewBindings.findChildViewById(rootView, id);
      if (tvPorcentajeDescarga == null) {
        break missingId;
      }

      id = R.id.tvTituloCurso;
      TextView tvTituloCurso = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloCurso == null) {
        break missingId;
      }

      id = R.id.tvTituloLeccion;
      TextView tvTituloLeccion = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloLeccion == null) {
        break missingId;
      }

      id = R.id.webViewVideo;
      WebView webViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (webViewVideo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbours share
      // a type, such as the five TextViews, so swapping two would still compile but would bind the
      // wrong views to those fields.
      return new ActivityCursoPlayerBinding((FrameLayout) rootView, btnBack, btnCompletar,
          btnDescargarActual, fullscreenContainer, layoutHeader, layoutPlaceholder,
          layoutPlaylistHeader, layoutPrincipal, playerContainer, playerView, progressCargando,
          progressDescarga, rvLecciones, tvConteoVideos, tvModuloActual, tvPorcentajeDescarga,
          tvTituloCurso, tvTituloLeccion, webViewVideo);
    }
    // This is reached only through a break, so id always holds a lookup that returned null. The
    // NullPointerException carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
