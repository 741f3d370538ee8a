/*
 * Binds the views of the activity_detalle_curso layout, whose root is a FrameLayout. inflate
 * builds the tree from that resource and hands the root to bind. bind looks up each child view by
 * id in a fixed sequence and, when all are present, passes them to the private constructor. The
 * public final fields then keep pointing at the same view objects for the life of the instance, so
 * callers work through them instead of searching the tree again. A missing id ends the lookup at
 * once and becomes an exception naming that id.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class ActivityDetalleCursoBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as FrameLayout so callers
   * need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is non-null once bind returns, because bind reaches the constructor
   * only after every lookup has found a view.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnIrCurso;

  /**
   * Declared as TextView, not Button, so bind accepts any TextView with this id. Click listeners
   * can still be set through the View methods TextView inherits.
   */
  @NonNull
  public final TextView btnVolver;

  /**
   * Button extends TextView, so a plain TextView under this id would fail the assignment in bind
   * with ClassCastException. btnVolver, by contrast, accepts either class.
   */
  @NonNull
  public final Button btnWhatsApp;

  /**
   * contenedorModulos and contenedorResenas are only located here; nothing in this class adds
   * children to them or clears them.
   */
  @NonNull
  public final LinearLayout contenedorModulos;

  @NonNull
  public final LinearLayout contenedorResenas;

  /**
   * Typed as TextView, like btnVolver, so the same rule about which view classes bind accepts
   * applies here.
   */
  @NonNull
  public final TextView ibShare;

  /**
   * Found like the others; nothing in this class loads an image into it.
   */
  @NonNull
  public final ImageView ivBanner;

  /**
   * Any LinearLayout carrying one of these layout ids satisfies bind. Visibility and child count
   * are not checked, so a hidden or empty container still binds.
   */
  @NonNull
  public final LinearLayout layoutAprenderas;

  @NonNull
  public final LinearLayout layoutBarraNoInscrito;

  @NonNull
  public final LinearLayout layoutCompartir;

  @NonNull
  public final LinearLayout layoutCuerpo;

  @NonNull
  public final LinearLayout layoutEstadisticas;

  @NonNull
  public final LinearLayout layoutIncluye;

  @NonNull
  public final LinearLayout layoutProgreso;

  @NonNull
  public final LinearLayout layoutRelacionados;

  @NonNull
  public final LinearLayout layoutRequisitos;

  @NonNull
  public final LinearLayout layoutResenas;

  @NonNull
  public final LinearLayout layoutTemario;

  /**
   * The two ProgressBar fields are told apart only by id. If their ids were swapped in the layout,
   * bind would still succeed, but each field would point at the other bar.
   */
  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final ProgressBar progressCurso;

  /**
   * bind only finds this RecyclerView; no adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvRelacionados;

  /**
   * The lookups in bind search the whole tree under the root. Views nested inside this scroll view
   * are therefore found as well as direct children of the root.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAprenderas;

  @NonNull
  public final TextView tvDescripcion;

  @NonNull
  public final TextView tvDuracion;

  @NonNull
  public final TextView tvIncluye;

  @NonNull
  public final TextView tvInstructor;

  /**
   * tvLeccionesCompletadas and tvLeccionesCount are separate views with separate ids; nothing here
   * keeps their text in step.
   */
  @NonNull
  public final TextView tvLeccionesCompletadas;

  @NonNull
  public final TextView tvLeccionesCount;

  @NonNull
  public final TextView tvModulos;

  @NonNull
  public final TextView tvNivel;

  @NonNull
  public final TextView tvPorcentaje;

  @NonNull
  public final TextView tvPrecioDescuento;

  @NonNull
  public final TextView tvPrecioOriginal;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingGrande;

  @NonNull
  public final TextView tvRequisitos;

  @NonNull
  public final TextView tvReviews;

  @NonNull
  public final TextView tvSeparadorHoras;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Private, so instances come only from bind. Arguments are assigned without null checks. Many
   * parameters share the TextView or LinearLayout type, so a swapped pair in the call from bind
   * would still compile but bind the wrong views; the order here and in that call must match.
   */
  private ActivityDetalleCursoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull Button btnIrCurso, @NonNull TextView btnVolver,
      @NonNull Button btnWhatsApp, @NonNull LinearLayout contenedorModulos,
      @NonNull LinearLayout contenedorResenas, @NonNull TextView ibShare,
      @NonNull ImageView ivBanner, @NonNull LinearLayout layoutAprenderas,
      @NonNull LinearLayout layoutBarraNoInscrito, @NonNull LinearLayout layoutCompartir,
      @NonNull LinearLayout layoutCuerpo, @NonNull LinearLayout layoutEstadisticas,
      @NonNull LinearLayout layoutIncluye, @NonNull LinearLayout layoutProgreso,
      @NonNull LinearLayout layoutRelacionados, @NonNull LinearLayout layoutRequisitos,
      @NonNull LinearLayout layoutResenas, @NonNull LinearLayout layoutTemario,
      @NonNull ProgressBar progressBarLoading, @NonNull ProgressBar progressCurso,
      @NonNull RecyclerView rvRelacionados, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvAprenderas, @NonNull TextView tvDescripcion, @NonNull TextView tvDuracion,
      @NonNull TextView tvIncluye, @NonNull TextView tvInstructor,
      @NonNull TextView tvLeccionesCompletadas, @NonNull TextView tvLeccionesCount,
      @NonNull TextView tvModulos, @NonNull TextView tvNivel, @NonNull TextView tvPorcentaje,
      @NonNull TextView tvPrecioDescuento, @NonNull TextView tvPrecioOriginal,
      @NonNull TextView tvRating, @NonNull TextView tvRatingGrande, @NonNull TextView tvRequisitos,
      @NonNull TextView tvReviews, @NonNull TextView tvSeparadorHoras,
      @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnIrCurso = btnIrCurso;
    this.btnVolver = btnVolver;
    this.btnWhatsApp = btnWhatsApp;
    this.contenedorModulos = contenedorModulos;
    this.contenedorResenas = contenedorResenas;
    this.ibShare = ibShare;
    this.ivBanner = ivBanner;
    this.layoutAprenderas = layoutAprenderas;
    this.layoutBarraNoInscrito = layoutBarraNoInscrito;
    this.layoutCompartir = layoutCompartir;
    this.layoutCuerpo = layoutCuerpo;
    this.layoutEstadisticas = layoutEstadisticas;
    this.layoutIncluye = layoutIncluye;
    this.layoutProgreso = layoutProgreso;
    this.layoutRelacionados = layoutRelacionados;
    this.layoutRequisitos = layoutRequisitos;
    this.layoutResenas = layoutResenas;
    this.layoutTemario = layoutTemario;
    this.progressBarLoading = progressBarLoading;
    this.progressCurso = progressCurso;
    this.rvRelacionados = rvRelacionados;
    this.scrollContent = scrollContent;
    this.tvAprenderas = tvAprenderas;
    this.tvDescripcion = tvDescripcion;
    this.tvDuracion = tvDuracion;
    this.tvIncluye = tvIncluye;
    this.tvInstructor = tvInstructor;
    this.tvLeccionesCompletadas = tvLeccionesCompletadas;
    this.tvLeccionesCount = tvLeccionesCount;
    this.tvModulos = tvModulos;
    this.tvNivel = tvNivel;
    this.tvPorcentaje = tvPorcentaje;
    this.tvPrecioDescuento = tvPrecioDescuento;
    this.tvPrecioOriginal = tvPrecioOriginal;
    this.tvRating = tvRating;
    this.tvRatingGrande = tvRatingGrande;
    this.tvRequisitos = tvRequisitos;
    this.tvReviews = tvReviews;
    this.tvSeparadorHoras = tvSeparadorHoras;
    this.tvTitulo = tvTitulo;
  }

  /**
   * Returns the same FrameLayout object that bind received, not a copy, so changes made through it
   * affect the displayed tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalleCursoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from. The root's
    // layout attributes therefore do not become params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalleCursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps a single path. bind always receives the inflated
    // root, whereas inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_detalle_curso, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it with no check.
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the new root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetalleCursoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Every view found inside this block is local to it. After a break, only id is still in scope
    // for building the message.
    missingId: {
      // The lookups run in the order written. The first one that returns null ends the block, so
      // later ids are never searched.
      id = R.id.bottomBar;
      // The generic result is cast to the variable's type on assignment. A view of another class
      // under this id throws ClassCastException here rather than the missing-view exception.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnIrCurso;
      Button btnIrCurso = ViewBindings.findChildViewById(rootView, id);
      if (btnIrCurso == null) {
        break missingId;
      }

      // Example: if the layout lacked both btnVolver and tvTitulo, the break would happen here
      // with id set to R.id.btnVolver, and only that name would appear in the message.
      id = R.id.btnVolver;
      TextView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      Button btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.contenedorModulos;
      LinearLayout contenedorModulos = ViewBindings.findChildViewById(rootView, id);
      if (contenedorModulos == null) {
        break missingId;
      }

      id = R.id.contenedorResenas;
      LinearLayout contenedorResenas = ViewBindings.findChildViewById(rootView, id);
      if (contenedorResenas == null) {
        break missingId;
      }

      id = R.id.ibShare;
      TextView ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layoutAprenderas;
      LinearLayout layoutAprenderas = ViewBindings.findChildViewById(rootView, id);
      if (layoutAprenderas == null) {
        break missingId;
      }

      id = R.id.layoutBarraNoInscrito;
      LinearLayout layoutBarraNoInscrito = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarraNoInscrito == null) {
        break missingId;
      }

      id = R.id.layoutCompartir;
      LinearLayout layoutCompartir = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompartir == null) {
        break missingId;
      }

      id = R.id.layoutCuerpo;
      LinearLayout layoutCuerpo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCuerpo == null) {
        break missingId;
      }

      id = R.id.layoutEstadisticas;
      LinearLayout layoutEstadisticas = ViewBindings.findChildViewById(rootView, id);
      if (layoutEstadisticas == null) {
        break missingId;
      }

      id = R.id.layoutIncluye;
      LinearLayout layoutIncluye = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncluye == null) {
        break missingId;
      }

      id = R.id.layoutProgreso;
      LinearLayout layoutProgreso = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgreso == null) {
        break missingId;
      }

      id = R.id.layoutRelacionados;
      LinearLayout layoutRelacionados = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelacionados == null) {
        break missingId;
      }

      id = R.id.layoutRequisitos;
      LinearLayout layoutRequisitos = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequisitos == null) {
        break missingId;
      }

      id = R.id.layoutResenas;
      LinearLayout layoutResenas = ViewBindings.findChildViewById(rootView, id);
      if (layoutResenas == null) {
        break missingId;
      }

      id = R.id.layoutTemario;
      LinearLayout layoutTemario = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemario == null) {
        break missingId;
      }

      // progressBarLoading is checked before progressCurso. If both were missing, the message
      // would name progressBarLoading.
      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.progressCurso;
      ProgressBar progressCurso = ViewBindings.findChildViewById(rootView, id);
      if (progressCurso == null) {
        break missingId;
      }

      id = R.id.rvRelacionados;
      RecyclerView rvRelacionados = ViewBindings.findChildViewById(rootView, id);
      if (rvRelacionados == null) {
        break missingId;
      }

      // NestedScrollView is from androidx. A plain ScrollView under this id would fail the
      // assignment, since it is not a NestedScrollView.
      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvAprenderas;
      TextView tvAprenderas = ViewBindings.findChildViewById(rootView, id);
      if (tvAprenderas == null) {
        break missingId;
      }

      id = R.id.tvDescripcion;
      TextView tvDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcion == null) {
        break missingId;
      }

      id = R.id.tvDuracion;
      TextView tvDuracion = ViewBindings.findChildViewById(rootView, id);
      if (tvDuracion == null) {
        break missingId;
      }

      id = R.id.tvIncluye;
      TextView tvIncluye = ViewBindings.findChildViewById(rootView, id);
      if (tvIncluye == null) {
        break missingId;
      }

      id = R.id.tvInstructor;
      TextView tvInstructor = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructor == null) {
        break missingId;
      }

      id = R.id.tvLeccionesCompletadas;
      TextView tvLeccionesCompletadas = ViewBindings.findChildViewById(rootView, id);
      if (tvLeccionesCompletadas == null) {
        break missingId;
      }

      id = R.id.tvLeccionesCount;
      TextView tvLeccionesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeccionesCount == null) {
        break missingId;
      }

      id = R.id.tvModulos;
      TextView tvModulos = ViewBindings.findChildViewById(rootView, id);
      if (tvModulos == null) {
        break missingId;
      }

      id = R.id.tvNivel;
      TextView tvNivel = ViewBindings.findChildViewById(rootView, id);
      if (tvNivel == null) {
        break missingId;
      }

      id = R.id.tvPorcentaje;
      TextView tvPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (tvPorcentaje == null) {
        break missingId;
      }

      id = R.id.tvPrecioDescuento;
      TextView tvPrecioDescuento = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecioDescuento == null) {
        break missingId;
      }

      id = R.id.tvPrecioOriginal;
      TextView tvPrecioOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecioOriginal == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRatingGrande;
      TextView tvRatingGrande = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingGrande == null) {
        break missingId;
      }

      id = R.id.tvRequisitos;
      TextView tvRequisitos = ViewBindings.findChildViewById(rootView, id);
      if (tvRequisitos == null) {
        break missingId;
      }

      id = R.id.tvReviews;
      TextView tvReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvReviews == null) {
        break missingId;
      }

      id = R.id.tvSeparadorHoras;
      TextView tvSeparadorHoras = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparadorHoras == null) {
        break missingId;
      }

      // Last lookup in the sequence. A missing tvTitulo is reported only when every earlier id was
      // found.
      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to FrameLayout is the only
      // check on the root itself, so a different root class throws ClassCastException here, after
      // all the children were found.
      return new ActivityDetalleCursoBinding((FrameLayout) rootView, bottomBar, btnIrCurso,
          btnVolver, btnWhatsApp, contenedorModulos, contenedorResenas, ibShare, ivBanner,
          layoutAprenderas, layoutBarraNoInscrito, layoutCompartir, layoutCuerpo,
          layoutEstadisticas, layoutIncluye, layoutProgreso, layoutRelacionados,
          layoutRequisitos, layoutResenas, layoutTemario, progressBarLoading, progressCurso,
          rvRelacionados, scrollContent, tvAprenderas, tvDescripcion, tvDuracion, tvIncluye,
          tvInstructor, tvLeccionesCompletadas, tvLeccionesCount, tvModulos, tvNivel, tvPorcentaje,
          tvPrecioDescuento, tvPrecioOriginal, tvRating, tvRatingGrande, tvRequisitos, tvReviews,
          tvSeparadorHoras, tvTitulo);
    }
    // getResourceName gives the full name, for example "pe.ralbedex.app:id/tvTitulo", so the
    // message names the layout id. The type thrown is always NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name held in missingId to the fixed prefix. Nothing is caught
    // here, so the exception passes out through inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
