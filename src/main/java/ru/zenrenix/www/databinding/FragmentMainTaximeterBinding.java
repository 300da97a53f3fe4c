/*
 * Binds the fragment_main_taximeter layout: a RelativeLayout root containing an androidx ViewPager
 * and a Material TabLayout. inflate builds the tree and forwards the root to bind. bind looks up
 * both children by id. It returns them with the root, or throws naming the first id not found. The
 * two references are final, so they stay the views found in that single lookup.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.zenrenix.www.R;

public final class FragmentMainTaximeterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup is typed to androidx ViewPager, so the layout must use that class or a subclass
   * under pagerTaximeter.
   */
  @NonNull
  public final ViewPager pagerTaximeter;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentMainTaximeterBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerTaximeter, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pagerTaximeter = pagerTaximeter;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTaximeterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout attributes do not become layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTaximeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the RelativeLayout root. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_main_taximeter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTaximeterBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // pagerTaximeter is checked before tabLayout, so if both are missing only pagerTaximeter is
    // reported.
    missingId: {
      id = R.id.pagerTaximeter;
      ViewPager pagerTaximeter = ViewBindings.findChildViewById(rootView, id);
      if (pagerTaximeter == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown here.
      return new FragmentMainTaximeterBinding((RelativeLayout) rootView, pagerTaximeter, tabLayout);
    }
    // Converts the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
