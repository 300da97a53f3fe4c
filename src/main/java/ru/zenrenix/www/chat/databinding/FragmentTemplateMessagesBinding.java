/*
 * Binds the fragment_template_messages layout, exposing a progress bar, a RecyclerView, a text
 * view and a toolbar under a ConstraintLayout root. Both inflate overloads create the layout and
 * pass its root to bind. bind finds the four required views in a fixed order and either returns an
 * instance with all fields set or throws with the resource name of the first view absent.
 */
package ru.zenrenix.www.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.chat.R;

public final class FragmentTemplateMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textEmptyTemplates;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentTemplateMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView recyclerview,
      @NonNull TextView textEmptyTemplates, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.recyclerview = recyclerview;
    this.textEmptyTemplates = textEmptyTemplates;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent but
    // returns the root itself; addView attaches it only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_template_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left at that lookup; for example, a missing
    // text_empty_templates leaves id at R.id.text_empty_templates, and the toolbar lookup is
    // skipped.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_empty_templates;
      TextView textEmptyTemplates = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTemplates == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentTemplateMessagesBinding((ConstraintLayout) rootView, progressbar,
          recyclerview, textEmptyTemplates, toolbar);
    }
    // getResourceName turns the failed id into its full "package:id/entry" name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
