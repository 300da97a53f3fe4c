/*
 * Binds the main layout, whose root is a FrameLayout holding a fragment container and four
 * buttons. Unlike the other bindings here, bind uses View.findViewById and checks only the
 * fragment container before building.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView mainActivityFragmentContainerView;

  @NonNull
  public final Button buttonNavigationMain;

  @NonNull
  public final Button buttonNavigationMyOrder;

  @NonNull
  public final Button buttonNavigationMessages;

  @NonNull
  public final Button buttonNavigationMenu;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView mainActivityFragmentContainerView,
      @NonNull Button buttonNavigationMain, @NonNull Button buttonNavigationMyOrder,
      @NonNull Button buttonNavigationMessages, @NonNull Button buttonNavigationMenu) {
    this.rootView = rootView;
    this.mainActivityFragmentContainerView = mainActivityFragmentContainerView;
    this.buttonNavigationMain = buttonNavigationMain;
    this.buttonNavigationMyOrder = buttonNavigationMyOrder;
    this.buttonNavigationMessages = buttonNavigationMessages;
    this.buttonNavigationMenu = buttonNavigationMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only; the root is added to the parent below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // View.findViewById also tests the root view itself, unlike the ViewBindings.findChildViewById
    // used by the other bindings here.
    FragmentContainerView mainActivityFragmentContainerView =
        rootView.findViewById(R.id.main_activity_fragment_container_view);
    if (mainActivityFragmentContainerView == null) {
      // The id name is written into the message as literal text with no getResourceName call, so
      // renaming the id in the layout leaves this text unchanged.
      throw new NullPointerException("Missing required view with ID: main_activity_fragment_container_view");
    }
    // The root is cast to FrameLayout; a root of another class throws ClassCastException.
    return new ActivityMainBinding((FrameLayout) rootView, mainActivityFragmentContainerView,
        rootView.findViewById(R.id.button_navigation_main), rootView.findViewById(R.id.button_navigation_my_order),
        rootView.findViewById(R.id.button_navigation_messages), rootView.findViewById(R.id.button_navigation_menu));
  }
}
