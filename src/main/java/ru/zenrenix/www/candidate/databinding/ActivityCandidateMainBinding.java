/*
 * Holds typed references to the nine views of the candidate main activity layout, so callers need
 * neither findViewById nor casts. The inflate overloads build the view tree from
 * R.layout.activity_candidate_main, attach it to a parent if asked, and then pass the root to
 * bind. bind resolves each required id in a fixed order. It either returns a fully populated
 * instance or throws an exception naming the first id it could not find. Every field is final and
 * set once in the private constructor, so an instance does not change after bind returns.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.candidate.R;

public final class ActivityCandidateMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonSendCandidate;

  @NonNull
  public final Button buttonStartWork;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ProgressBar progressBarWorksheet;

  @NonNull
  public final NestedScrollView scrollFragment;

  @NonNull
  public final TextView textNextStep;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityCandidateMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull Button buttonSendCandidate,
      @NonNull Button buttonStartWork, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout layoutBottom, @NonNull ProgressBar progressBarWorksheet,
      @NonNull NestedScrollView scrollFragment, @NonNull TextView textNextStep,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSendCandidate = buttonSendCandidate;
    this.buttonStartWork = buttonStartWork;
    this.fragmentContainer = fragmentContainer;
    this.layoutBottom = layoutBottom;
    this.progressBarWorksheet = progressBarWorksheet;
    this.scrollFragment = scrollFragment;
    this.textNextStep = textNextStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCandidateMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with a null parent the inflater has no container to derive layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCandidateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards, so the call yields the
    // layout's own root rather than the parent, while the parent still supplies layout parameters.
    // Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_candidate_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCandidateMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching the views under rootView. When a view is
    // absent, the break leaves id holding exactly that id, so the order of these lookups decides
    // which id the error reports.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_send_candidate;
      Button buttonSendCandidate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCandidate == null) {
        break missingId;
      }

      id = R.id.button_start_work;
      Button buttonStartWork = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartWork == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.progress_bar_worksheet;
      ProgressBar progressBarWorksheet = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWorksheet == null) {
        break missingId;
      }

      id = R.id.scroll_fragment;
      NestedScrollView scrollFragment = ViewBindings.findChildViewById(rootView, id);
      if (scrollFragment == null) {
        break missingId;
      }

      id = R.id.text_next_step;
      TextView textNextStep = ViewBindings.findChildViewById(rootView, id);
      if (textNextStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityCandidateMainBinding((ConstraintLayout) rootView, buttonNext,
          buttonSendCandidate, buttonStartWork, fragmentContainer, layoutBottom,
          progressBarWorksheet, scrollFragment, textNextStep, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
