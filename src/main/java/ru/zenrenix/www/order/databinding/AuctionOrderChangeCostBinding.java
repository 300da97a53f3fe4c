/*
 * Gives typed access to the cost-editing panel of the auction_order_change_cost layout: a text
 * field, its input layout, add and subtract icons, a limits label and a caption. bind looks up all
 * six children by id and fails on the first one that is absent; inflate builds the tree and
 * delegates to bind. The two auction order bindings call bind on their included view to nest this
 * panel inside their screens.
 */
package ru.zenrenix.www.order.databinding;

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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.order.R;

public final class AuctionOrderChangeCostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editCost;

  @NonNull
  public final ImageView imageAddCost;

  @NonNull
  public final ImageView imageSubtractCost;

  @NonNull
  public final TextInputLayout layoutCostEdit;

  @NonNull
  public final TextView textLimits;

  @NonNull
  public final TextView textViewCaption;

  private AuctionOrderChangeCostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editCost, @NonNull ImageView imageAddCost,
      @NonNull ImageView imageSubtractCost, @NonNull TextInputLayout layoutCostEdit,
      @NonNull TextView textLimits, @NonNull TextView textViewCaption) {
    this.rootView = rootView;
    this.editCost = editCost;
    this.imageAddCost = imageAddCost;
    this.imageSubtractCost = imageSubtractCost;
    this.layoutCostEdit = layoutCostEdit;
    this.textLimits = textLimits;
    this.textViewCaption = textViewCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionOrderChangeCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionOrderChangeCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because the view is added to it with addView afterwards.
    View root = inflater.inflate(R.layout.auction_order_change_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionOrderChangeCostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every child here is required, and each lookup stores its id first. If edit_cost is missing,
    // binding stops at the first check and the exception names edit_cost even when later views are
    // missing too.
    missingId: {
      id = R.id.edit_cost;
      TextInputEditText editCost = ViewBindings.findChildViewById(rootView, id);
      if (editCost == null) {
        break missingId;
      }

      id = R.id.image_add_cost;
      ImageView imageAddCost = ViewBindings.findChildViewById(rootView, id);
      if (imageAddCost == null) {
        break missingId;
      }

      id = R.id.image_subtract_cost;
      ImageView imageSubtractCost = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtractCost == null) {
        break missingId;
      }

      id = R.id.layout_cost_edit;
      TextInputLayout layoutCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCostEdit == null) {
        break missingId;
      }

      id = R.id.text_limits;
      TextView textLimits = ViewBindings.findChildViewById(rootView, id);
      if (textLimits == null) {
        break missingId;
      }

      id = R.id.text_view_caption;
      TextView textViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaption == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at construction, so a root of another type
      // throws ClassCastException after all six lookups succeed.
      return new AuctionOrderChangeCostBinding((ConstraintLayout) rootView, editCost, imageAddCost,
          imageSubtractCost, layoutCostEdit, textLimits, textViewCaption);
    }
    // Only reached through a break; the numeric id is turned into its resource name so the
    // exception message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
