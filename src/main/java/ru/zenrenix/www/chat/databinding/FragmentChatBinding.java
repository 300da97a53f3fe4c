/*
 * Binds the fragment_chat layout: a LinearLayout root with a toolbar, a RecyclerView, a message
 * panel, an edit text and three image buttons. inflate creates the layout and passes its root to
 * bind. bind resolves seven required views by id in a fixed order and either returns a fully
 * populated instance or throws naming the first one absent. Callers then use the public final
 * fields directly for as long as the view tree lives.
 */
package ru.zenrenix.www.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.chat.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonLocation;

  @NonNull
  public final ImageButton buttonSendMessage;

  @NonNull
  public final ImageButton buttonTemplate;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final LinearLayout messagePanel;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentChatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonLocation, @NonNull ImageButton buttonSendMessage,
      @NonNull ImageButton buttonTemplate, @NonNull EditText editTextMessage,
      @NonNull LinearLayout messagePanel, @NonNull RecyclerView recyclerview,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonLocation = buttonLocation;
    this.buttonSendMessage = buttonSendMessage;
    this.buttonTemplate = buttonTemplate;
    this.editTextMessage = editTextMessage;
    this.messagePanel = messagePanel;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the attach branch in the other overload is never taken, and the root gets
    // no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while not attaching lets it build layout params for the root from
    // parent and still return the root itself; the root is added to parent only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order shown and stop at the first miss; for example, if only toolbar is
    // absent, the six earlier lookups succeed, id ends as R.id.toolbar, and that name goes into
    // the exception.
    missingId: {
      id = R.id.button_location;
      ImageButton buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.button_send_message;
      ImageButton buttonSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.button_template;
      ImageButton buttonTemplate = ViewBindings.findChildViewById(rootView, id);
      if (buttonTemplate == null) {
        break missingId;
      }

      id = R.id.edit_text_message;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.message_panel;
      LinearLayout messagePanel = ViewBindings.findChildViewById(rootView, id);
      if (messagePanel == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new FragmentChatBinding((LinearLayout) rootView, buttonLocation, buttonSendMessage,
          buttonTemplate, editTextMessage, messagePanel, recyclerview, toolbar);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
