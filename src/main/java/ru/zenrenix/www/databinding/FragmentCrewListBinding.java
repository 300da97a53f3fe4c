/*
 * Binds the fragment_crew_list layout, whose root is a ConstraintLayout holding a ListView and a
 * TextView. inflate turns the layout into views and forwards the root to bind. bind resolves both
 * children by id and either returns a binding holding them or throws with the name of the first id
 * it did not find.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class FragmentCrewListBinding implements ViewBinding {
  /**
   * The same object bind received, only cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lvCrews;

  @NonNull
  public final TextView tvNoData;

  private FragmentCrewListBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvCrews,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.lvCrews = lvCrews;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its XML attributes until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the root itself. Attaching is done
    // afterward, and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crew_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrewListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // lv_crews is checked before tv_no_data, so when both are missing the message names lv_crews.
    missingId: {
      id = R.id.lv_crews;
      ListView lvCrews = ViewBindings.findChildViewById(rootView, id);
      if (lvCrews == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here.
      return new FragmentCrewListBinding((ConstraintLayout) rootView, lvCrews, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
