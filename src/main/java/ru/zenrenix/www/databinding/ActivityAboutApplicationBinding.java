/*
 * Binds the about-application layout to typed fields. inflate builds the view tree from
 * R.layout.activity_about_application and hands it to bind. bind looks up each required child by
 * id, wraps the included rows in their own binding classes and only then calls the private
 * constructor. If any lookup fails, bind throws instead, so a built instance holds all eighteen
 * child references plus the root. The fields are final and set once, and the class keeps no other
 * state.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class ActivityAboutApplicationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar centeredToolbar;

  @NonNull
  public final android.widget.TextView textApp;

  @NonNull
  public final android.widget.TextView textVersion;

  @NonNull
  public final android.widget.TextView textAssemblyName;

  @NonNull
  public final android.widget.TextView textUseTestServer;

  @NonNull
  public final android.widget.TextView textDriverPayId;

  @NonNull
  public final android.widget.Button buttonCheckUpdates;

  @NonNull
  public final android.widget.TextView textHelp;

  @NonNull
  public final android.widget.LinearLayout layoutHelp;

  /**
   * Nested binding built by ItemAboutManualBinding.bind on the view found under
   * item_route_to_manual; that bind casts the view to a TextView.
   */
  @NonNull
  public final ru.zenrenix.www.databinding.ItemAboutManualBinding itemRouteToManual;

  @NonNull
  public final android.widget.TextView textPermissionsTitle;

  @NonNull
  public final android.widget.LinearLayout permissionsLayout;

  /**
   * Each of the five permission fields wraps its own found view with ItemPermissionBinding.bind,
   * so they share a binding class but not a view.
   */
  @NonNull
  public final ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionLocation;

  @NonNull
  public final ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionWrite;

  @NonNull
  public final ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionNotification;

  @NonNull
  public final ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionOverlay;

  @NonNull
  public final ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionGoogle;

  @NonNull
  public final android.widget.TextView textPolicy;

  private ActivityAboutApplicationBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar centeredToolbar, @NonNull android.widget.TextView textApp, @NonNull android.widget.TextView textVersion, @NonNull android.widget.TextView textAssemblyName, @NonNull android.widget.TextView textUseTestServer, @NonNull android.widget.TextView textDriverPayId, @NonNull android.widget.Button buttonCheckUpdates, @NonNull android.widget.TextView textHelp, @NonNull android.widget.LinearLayout layoutHelp, @NonNull ru.zenrenix.www.databinding.ItemAboutManualBinding itemRouteToManual, @NonNull android.widget.TextView textPermissionsTitle, @NonNull android.widget.LinearLayout permissionsLayout, @NonNull ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionLocation, @NonNull ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionWrite, @NonNull ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionNotification, @NonNull ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionOverlay, @NonNull ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionGoogle, @NonNull android.widget.TextView textPolicy) {
    this.rootView = rootView;
    this.centeredToolbar = centeredToolbar;
    this.textApp = textApp;
    this.textVersion = textVersion;
    this.textAssemblyName = textAssemblyName;
    this.textUseTestServer = textUseTestServer;
    this.textDriverPayId = textDriverPayId;
    this.buttonCheckUpdates = buttonCheckUpdates;
    this.textHelp = textHelp;
    this.layoutHelp = layoutHelp;
    this.itemRouteToManual = itemRouteToManual;
    this.textPermissionsTitle = textPermissionsTitle;
    this.permissionsLayout = permissionsLayout;
    this.itemPermissionLocation = itemPermissionLocation;
    this.itemPermissionWrite = itemPermissionWrite;
    this.itemPermissionNotification = itemPermissionNotification;
    this.itemPermissionOverlay = itemPermissionOverlay;
    this.itemPermissionGoogle = itemPermissionGoogle;
    this.textPolicy = textPolicy;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent;
    // use the three-argument form to supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for it
    // without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_about_application, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutApplicationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below. Because id is assigned
    // before each lookup, it still holds the id of the first missing view.
    missingId: {
      id = R.id.centered_toolbar;
      // ViewBindings.findChildViewById searches the root's children and their descendants, so the
      // root itself is never matched against the id.
      androidx.appcompat.widget.Toolbar centeredToolbar = ViewBindings.findChildViewById(rootView, id);
      if (centeredToolbar == null) {
        break missingId;
      }

      id = R.id.text_app;
      android.widget.TextView textApp = ViewBindings.findChildViewById(rootView, id);
      if (textApp == null) {
        break missingId;
      }

      id = R.id.text_version;
      android.widget.TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.text_assembly_name;
      android.widget.TextView textAssemblyName = ViewBindings.findChildViewById(rootView, id);
      if (textAssemblyName == null) {
        break missingId;
      }

      id = R.id.text_use_test_server;
      android.widget.TextView textUseTestServer = ViewBindings.findChildViewById(rootView, id);
      if (textUseTestServer == null) {
        break missingId;
      }

      id = R.id.text_driver_pay_id;
      android.widget.TextView textDriverPayId = ViewBindings.findChildViewById(rootView, id);
      if (textDriverPayId == null) {
        break missingId;
      }

      id = R.id.button_check_updates;
      android.widget.Button buttonCheckUpdates = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckUpdates == null) {
        break missingId;
      }

      id = R.id.text_help;
      android.widget.TextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.layout_help;
      android.widget.LinearLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.item_route_to_manual;
      View itemRouteToManualView = ViewBindings.findChildViewById(rootView, id);
      if (itemRouteToManualView == null) {
        break missingId;
      }
      // The included view is found and null-checked before it is wrapped, so a missing include is
      // reported under its own id rather than failing inside the nested bind.
      ru.zenrenix.www.databinding.ItemAboutManualBinding itemRouteToManual = ru.zenrenix.www.databinding.ItemAboutManualBinding.bind(itemRouteToManualView);

      id = R.id.text_permissions_title;
      android.widget.TextView textPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionsTitle == null) {
        break missingId;
      }

      id = R.id.permissions_layout;
      android.widget.LinearLayout permissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.item_permission_location;
      View itemPermissionLocationView = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionLocationView == null) {
        break missingId;
      }
      ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionLocation = ru.zenrenix.www.databinding.ItemPermissionBinding.bind(itemPermissionLocationView);

      id = R.id.item_permission_write;
      View itemPermissionWriteView = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionWriteView == null) {
        break missingId;
      }
      ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionWrite = ru.zenrenix.www.databinding.ItemPermissionBinding.bind(itemPermissionWriteView);

      id = R.id.item_permission_notification;
      View itemPermissionNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionNotificationView == null) {
        break missingId;
      }
      ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionNotification = ru.zenrenix.www.databinding.ItemPermissionBinding.bind(itemPermissionNotificationView);

      id = R.id.item_permission_overlay;
      View itemPermissionOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionOverlayView == null) {
        break missingId;
      }
      ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionOverlay = ru.zenrenix.www.databinding.ItemPermissionBinding.bind(itemPermissionOverlayView);

      id = R.id.item_permission_google;
      View itemPermissionGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionGoogleView == null) {
        break missingId;
      }
      ru.zenrenix.www.databinding.ItemPermissionBinding itemPermissionGoogle = ru.zenrenix.www.databinding.ItemPermissionBinding.bind(itemPermissionGoogleView);

      id = R.id.text_policy;
      android.widget.TextView textPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPolicy == null) {
        break missingId;
      }

      // The checks above do not cover the root's type: if the layout root is not a LinearLayout,
      // this cast throws ClassCastException.
      return new ActivityAboutApplicationBinding((android.widget.LinearLayout) rootView, centeredToolbar, textApp, textVersion, textAssemblyName, textUseTestServer, textDriverPayId, buttonCheckUpdates, textHelp, layoutHelp, itemRouteToManual, textPermissionsTitle, permissionsLayout, itemPermissionLocation, itemPermissionWrite, itemPermissionNotification, itemPermissionOverlay, itemPermissionGoogle, textPolicy);
    }
    // Worked case: if text_version is absent, the break leaves id as R.id.text_version, and the
    // message ends with a name of the form package:id/text_version. Lookups run in the order
    // written, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
