/*
 * Binds the four views of the candidate condition screen: a continue button, a progress bar and
 * two text views, under a ConstraintLayout root. The inflate overloads build
 * R.layout.fragment_candidate_condition and delegate to bind. bind resolves the ids in declared
 * order and either constructs the binding or throws an exception naming the first absent id.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.candidate.R;

public final class FragmentCandidateConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final TextView textCondition;

  private FragmentCandidateConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull ProgressBar progressBar,
      @NonNull TextView textAgreement, @NonNull TextView textCondition) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.progressBar = progressBar;
    this.textAgreement = textAgreement;
    this.textCondition = textCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so that combination requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_candidate_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateConditionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip the return. The id variable then still holds
    // the id that was not found, which the code after the block reports.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      TextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.text_condition;
      TextView textCondition = ViewBindings.findChildViewById(rootView, id);
      if (textCondition == null) {
        break missingId;
      }

      // Only reached after all four lookups return non-null views; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentCandidateConditionBinding((ConstraintLayout) rootView, buttonContinue,
          progressBar, textAgreement, textCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
