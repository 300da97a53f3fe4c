/*
 * Binds the thirteen views of the auth fragment layout: an entry button; car id, login and
 * password fields with their wrapping input layouts; a forgotPassword text; two progress bars; and
 * agreement, hint and title texts. inflate builds the layout and passes its root to bind, which
 * resolves each view by id. bind returns a binding only when all thirteen views are found;
 * otherwise it throws a NullPointerException naming the first missing id. getRoot returns the
 * layout root.
 */
package ru.zenrenix.www.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.authorization.R;

public final class FragmentAuthBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonEnter;

  /**
   * The edit fields and the TextInputLayout fields below are separate views with their own ids,
   * and both must exist for bind to succeed.
   */
  public final TextInputEditText editCarId;

  public final TextInputEditText editLogin;

  public final TextInputEditText editPassword;

  public final TextView forgotPassword;

  public final TextInputLayout layoutCarId;

  public final TextInputLayout layoutLogin;

  public final TextInputLayout layoutPassword;

  /**
   * progressBar and progressBarLoad are bound from different ids, progress_bar and
   * progress_bar_load.
   */
  public final ProgressBar progressBar;

  public final ProgressBar progressBarLoad;

  public final TextView textAgreement;

  public final TextView textHint;

  public final TextView title;

  private FragmentAuthBinding(ConstraintLayout rootView, Button buttonEnter,
      TextInputEditText editCarId, TextInputEditText editLogin,
      TextInputEditText editPassword, TextView forgotPassword,
      TextInputLayout layoutCarId, TextInputLayout layoutLogin,
      TextInputLayout layoutPassword, ProgressBar progressBar,
      ProgressBar progressBarLoad, TextView textAgreement,
      TextView textHint, TextView title) {
    this.rootView = rootView;
    this.buttonEnter = buttonEnter;
    this.editCarId = editCarId;
    this.editLogin = editLogin;
    this.editPassword = editPassword;
    this.forgotPassword = forgotPassword;
    this.layoutCarId = layoutCarId;
    this.layoutLogin = layoutLogin;
    this.layoutPassword = layoutPassword;
    this.progressBar = progressBar;
    this.progressBarLoad = progressBarLoad;
    this.textAgreement = textAgreement;
    this.textHint = textHint;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAuthBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created detached from any view
    // tree.
    return inflate(inflater, null, false);
  }

  public static FragmentAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so bind receives the fragment
    // layout root. A true attach flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAuthBinding bind(View rootView) {
    int id;
    // Lookups run in the order shown, and id is reassigned before each one. If, say, edit_login
    // and title were both absent, the block would stop at edit_login, and only that id would
    // appear in the exception.
    missingId: {
      id = R.id.button_enter;
      Button buttonEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnter == null) {
        break missingId;
      }

      id = R.id.edit_car_id;
      TextInputEditText editCarId = ViewBindings.findChildViewById(rootView, id);
      if (editCarId == null) {
        break missingId;
      }

      id = R.id.edit_login;
      TextInputEditText editLogin = ViewBindings.findChildViewById(rootView, id);
      if (editLogin == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.layout_car_id;
      TextInputLayout layoutCarId = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarId == null) {
        break missingId;
      }

      id = R.id.layout_login;
      TextInputLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_load;
      ProgressBar progressBarLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoad == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      TextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires the root to be
      // a ConstraintLayout.
      return new FragmentAuthBinding((ConstraintLayout) rootView, buttonEnter, editCarId, editLogin,
          editPassword, forgotPassword, layoutCarId, layoutLogin, layoutPassword, progressBar,
          progressBarLoad, textAgreement, textHint, title);
    }
    // The message carries the resource name rather than the raw integer, so the failure names the
    // layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
