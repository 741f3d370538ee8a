/*
 * Gives typed access to the lesson screen's views, so callers can use nineteen final fields
 * instead of repeated id lookups. An instance comes from inflate, which builds the view tree and
 * passes its root to bind, or from bind called on a tree that already exists. bind resolves every
 * child view before it builds the object and stops at the first view it cannot find. The object
 * only holds references, and getRoot hands back the top of the tree for display.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import pe.ralbedex.app.R;

public final class ActivityVerLeccionBinding implements ViewBinding {
  /**
   * Top of the tree passed to bind; because bind casts it to FrameLayout, the layout's outermost
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCompletar;

  @NonNull
  public final ImageButton btnDescargar;

  @NonNull
  public final Button btnVerVideo;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutMensaje;

  @NonNull
  public final LinearLayout layoutPrincipal;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressDescarga;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final TextView tvContenido;

  @NonNull
  public final TextView tvIconoTipo;

  @NonNull
  public final TextView tvMensajeTipo;

  @NonNull
  public final TextView tvPorcentajeDescarga;

  @NonNull
  public final TextView tvTituloLeccion;

  @NonNull
  public final WebView webViewVideo;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the fields are final and never reassigned.
   */
  private ActivityVerLeccionBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnCompletar, @NonNull ImageButton btnDescargar, @NonNull Button btnVerVideo,
      @NonNull FrameLayout fullscreenContainer, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutMensaje, @NonNull LinearLayout layoutPrincipal,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressDescarga, @NonNull ScrollView scrollViewContent,
      @NonNull TextView tvContenido, @NonNull TextView tvIconoTipo, @NonNull TextView tvMensajeTipo,
      @NonNull TextView tvPorcentajeDescarga, @NonNull TextView tvTituloLeccion,
      @NonNull WebView webViewVideo, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompletar = btnCompletar;
    this.btnDescargar = btnDescargar;
    this.btnVerVideo = btnVerVideo;
    this.fullscreenContainer = fullscreenContainer;
    this.layoutHeader = layoutHeader;
    this.layoutMensaje = layoutMensaje;
    this.layoutPrincipal = layoutPrincipal;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.progressDescarga = progressDescarga;
    this.scrollViewContent = scrollViewContent;
    this.tvContenido = tvContenido;
    this.tvIconoTipo = tvIconoTipo;
    this.tvMensajeTipo = tvMensajeTipo;
    this.tvPorcentajeDescarga = tvPorcentajeDescarga;
    this.tvTituloLeccion = tvTituloLeccion;
    this.webViewVideo = webViewVideo;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's layout params are not resolved against any parent
   * and the tree is attached nowhere.
   */
  @NonNull
  public static ActivityVerLeccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerLeccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the parent only supplies
    // layout params here; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_ver_leccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityVerLeccionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming exactly the
    // absent view; for example, if btnBack is found but btnCompletar is not, the block exits with
    // id equal to R.id.btnCompletar and the remaining lookups are skipped.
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

      id = R.id.btnDescargar;
      ImageButton btnDescargar = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargar == null) {
        break missingId;
      }

      id = R.id.btnVerVideo;
      Button btnVerVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVerVideo == null) {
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

      id = R.id.layoutMensaje;
      LinearLayout layoutMensaje = ViewBindings.findChildViewById(rootView, id);
      if (layoutMensaje == null) {
        break missingId;
      }

      id = R.id.layoutPrincipal;
      LinearLayout layoutPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrincipal == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressDescarga;
      ProgressBar progressDescarga = ViewBindings.findChildViewById(rootView, id);
      if (progressDescarga == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      ScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.tvContenido;
      TextView tvContenido = ViewBindings.findChildViewById(rootView, id);
      if (tvContenido == null) {
        break missingId;
      }

      id = R.id.tvIconoTipo;
      TextView tvIconoTipo = ViewBindings.findChildViewById(rootView, id);
      if (tvIconoTipo == null) {
        break missingId;
      }

      id = R.id.tvMensajeTipo;
      TextView tvMensajeTipo = ViewBindings.findChildViewById(rootView, id);
      if (tvMensajeTipo == null) {
        break missingId;
      }

      id = R.id.tvPorcentajeDescarga;
      TextView tvPorcentajeDescarga = ViewBindings.findChildViewById(rootView, id);
      if (tvPorcentajeDescarga == null) {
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

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new ActivityVerLeccionBinding((FrameLayout) rootView, btnBack, btnCompletar,
          btnDescargar, btnVerVideo, fullscreenContainer, layoutHeader, layoutMensaje,
          layoutPrincipal, playerView, progressBar, progressDescarga, scrollViewContent,
          tvContenido, tvIconoTipo, tvMensajeTipo, tvPorcentajeDescarga, tvTituloLeccion,
          webViewVideo, youtubePlayerView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // pe.ralbedex.app:id/btnCompletar, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at binding time instead of leaving a null field that would fail
    // later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
