/*
 * Connects a message category row layout to typed view fields: an icon, the category name, the
 * last message with its time, and an unread count. inflate() builds the row and hands its root to
 * bind(). bind() looks up the five child views in a fixed order and throws on the first that is
 * absent, so every public field of a returned binding is a non-null view from one tree. getRoot()
 * gives the ConstraintLayout at the top of that tree.
 */
package ru.zenrenix.www.categorymessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.categorymessage.R;

public final class CategoryMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textCategoryName;

  @NonNull
  public final TextView textLastMessage;

  @NonNull
  public final TextView textLastMessageTime;

  @NonNull
  public final TextView textNotReadAmount;

  private CategoryMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCategory, @NonNull TextView textCategoryName,
      @NonNull TextView textLastMessage, @NonNull TextView textLastMessageTime,
      @NonNull TextView textNotReadAmount) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.textCategoryName = textCategoryName;
    this.textLastMessage = textLastMessage;
    this.textLastMessageTime = textLastMessageTime;
    this.textNotReadAmount = textNotReadAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is left detached and its root size attributes wait on the
    // container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself. It is added below only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.category_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // One labeled block covers the five lookups. A break leaves id holding the id of the view that
    // came back null, which the code after the block uses.
    missingId: {
      id = R.id.image_category;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.text_category_name;
      TextView textCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryName == null) {
        break missingId;
      }

      id = R.id.text_last_message;
      TextView textLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (textLastMessage == null) {
        break missingId;
      }

      id = R.id.text_last_message_time;
      TextView textLastMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (textLastMessageTime == null) {
        break missingId;
      }

      id = R.id.text_not_read_amount;
      TextView textNotReadAmount = ViewBindings.findChildViewById(rootView, id);
      if (textNotReadAmount == null) {
        break missingId;
      }

      // Reached only after all five views are found. The cast needs the layout's top element to be
      // a ConstraintLayout.
      return new CategoryMessageItemBinding((ConstraintLayout) rootView, imageCategory,
          textCategoryName, textLastMessage, textLastMessageTime, textNotReadAmount);
    }
    // Only the first missing view in lookup order is named. If text_last_message and
    // text_not_read_amount are both absent, the message names text_last_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
