/*
 * Turns an inflated fragment_main_menu tree into a holder of typed section bindings. inflate
 * creates the tree and passes it to bind, which finds each section by id in a fixed order, wraps
 * every included layout in that layout's own binding class and keeps the menu list as a plain
 * RecyclerView. The first missing id stops the search and is reported by name in a
 * NullPointerException.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

/**
 * Binding for fragment_main_menu: the main menu's sections, each an included layout.
 */
public final class FragmentMainMenuBinding implements ViewBinding {
  /**
   * Cast from the bound view, so the layout's top view must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final ItemProfileBinding includeProfile;
  @NonNull
  public final ItemStatInfoBinding includeStatInfo;
  @NonNull
  public final ItemShiftsBinding includeShifts;
  @NonNull
  public final ItemCarBinding includeCar;
  /**
   * Shares ItemDriverFiltersBinding with includeDistribFilters: the same layout included twice,
   * told apart only by the two include ids.
   */
  @NonNull
  public final ItemDriverFiltersBinding includeOrderFilters;
  @NonNull
  public final ItemDistribFiltersBinding includeDistribMenu;
  @NonNull
  public final ItemDriverFiltersBinding includeDistribFilters;
  /**
   * The only section kept as a raw view rather than an included binding.
   */
  @NonNull
  public final RecyclerView recyclerMenu;
  @NonNull
  public final ItemExitBinding includeExit;
  /**
   * Only bind calls this, after every lookup succeeded, so no field is null.
   */
  private FragmentMainMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemProfileBinding includeProfile,
      @NonNull ItemStatInfoBinding includeStatInfo,
      @NonNull ItemShiftsBinding includeShifts,
      @NonNull ItemCarBinding includeCar,
      @NonNull ItemDriverFiltersBinding includeOrderFilters,
      @NonNull ItemDistribFiltersBinding includeDistribMenu,
      @NonNull ItemDriverFiltersBinding includeDistribFilters,
      @NonNull RecyclerView recyclerMenu,
      @NonNull ItemExitBinding includeExit) {
    this.rootView = rootView;
    this.includeProfile = includeProfile;
    this.includeStatInfo = includeStatInfo;
    this.includeShifts = includeShifts;
    this.includeCar = includeCar;
    this.includeOrderFilters = includeOrderFilters;
    this.includeDistribMenu = includeDistribMenu;
    this.includeDistribFilters = includeDistribFilters;
    this.recyclerMenu = recyclerMenu;
    this.includeExit = includeExit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind sees the inflated root itself, not the parent;
    // when attachToParent is true the view is added by hand.
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id left at the id that
    // failed.
    missingId: {
      // Order matters for reporting: with several ids absent, the earliest here is named.
      id = R.id.include_profile;
      View includeProfile = ViewBindings.findChildViewById(rootView, id);
      if (includeProfile == null) {
        break missingId;
      }
      ItemProfileBinding binding_includeProfile = ItemProfileBinding.bind(includeProfile);

      id = R.id.include_stat_info;
      View includeStatInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeStatInfo == null) {
        break missingId;
      }
      ItemStatInfoBinding binding_includeStatInfo = ItemStatInfoBinding.bind(includeStatInfo);

      id = R.id.include_shifts;
      View includeShifts = ViewBindings.findChildViewById(rootView, id);
      if (includeShifts == null) {
        break missingId;
      }
      ItemShiftsBinding binding_includeShifts = ItemShiftsBinding.bind(includeShifts);

      id = R.id.include_car;
      View includeCar = ViewBindings.findChildViewById(rootView, id);
      if (includeCar == null) {
        break missingId;
      }
      ItemCarBinding binding_includeCar = ItemCarBinding.bind(includeCar);

      id = R.id.include_order_filters;
      View includeOrderFilters = ViewBindings.findChildViewById(rootView, id);
      if (includeOrderFilters == null) {
        break missingId;
      }
      // Each include of the shared filters layout gets its own binding, so the two filter sections
      // hold separate view references.
      ItemDriverFiltersBinding binding_includeOrderFilters = ItemDriverFiltersBinding.bind(includeOrderFilters);

      id = R.id.include_distrib_menu;
      View includeDistribMenu = ViewBindings.findChildViewById(rootView, id);
      if (includeDistribMenu == null) {
        break missingId;
      }
      ItemDistribFiltersBinding binding_includeDistribMenu = ItemDistribFiltersBinding.bind(includeDistribMenu);

      id = R.id.include_distrib_filters;
      View includeDistribFilters = ViewBindings.findChildViewById(rootView, id);
      if (includeDistribFilters == null) {
        break missingId;
      }
      ItemDriverFiltersBinding binding_includeDistribFilters = ItemDriverFiltersBinding.bind(includeDistribFilters);

      id = R.id.recycler_menu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.include_exit;
      View includeExit = ViewBindings.findChildViewById(rootView, id);
      if (includeExit == null) {
        break missingId;
      }
      ItemExitBinding binding_includeExit = ItemExitBinding.bind(includeExit);

      // The two filter bindings go in by position, order filters fifth and distribution filters
      // seventh; swapped arguments would still compile because both share a type.
      return new FragmentMainMenuBinding((NestedScrollView) rootView, binding_includeProfile, binding_includeStatInfo, binding_includeShifts, binding_includeCar, binding_includeOrderFilters, binding_includeDistribMenu, binding_includeDistribFilters, recyclerMenu, binding_includeExit);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
