/*
 * Binds the views of the activity_descargas layout: a back button, an empty-state LinearLayout and
 * a RecyclerView. Both inflate overloads end in bind, which searches the inflated tree once and
 * stores what it finds in final fields. The first view it cannot find stops the search and becomes
 * an exception naming that id.
 */
package pe.ralbedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pe.ralbedex.app.R;

public final class ActivityDescargasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvDescargas;

  private ActivityDescargasBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView rvDescargas) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutEmpty = layoutEmpty;
    this.rvDescargas = rvDescargas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescargasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes do not become params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescargasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the inflater returns the new root itself rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_descargas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescargasBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnBack;
      // If a view with this id exists but is not an ImageButton, the assignment throws
      // ClassCastException instead of reaching the missing-id message.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvDescargas;
      RecyclerView rvDescargas = ViewBindings.findChildViewById(rootView, id);
      if (rvDescargas == null) {
        break missingId;
      }

      // Example: if layoutEmpty and rvDescargas were both absent, only layoutEmpty would be
      // reported, because the block is left at the first failed lookup.
      return new ActivityDescargasBinding((LinearLayout) rootView, btnBack, layoutEmpty,
          rvDescargas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
