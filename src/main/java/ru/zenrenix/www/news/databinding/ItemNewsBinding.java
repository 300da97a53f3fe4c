/*
 * Binds one news list row: an image and four text views under a LinearLayout root. inflate builds
 * the row without attaching it by default and calls bind, which fails fast with the id name of the
 * first child it cannot find.
 */
package ru.zenrenix.www.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.news.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageNews;

  @NonNull
  public final TextView textIsRead;

  @NonNull
  public final TextView textNews;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageNews, @NonNull TextView textIsRead, @NonNull TextView textNews, @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageNews = imageNews;
    this.textIsRead = textIsRead;
    this.textNews = textNews;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the row is added by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the failed lookup's id.
    missingId: {
      id = R.id.image_news;
      ImageView imageNews = ViewBindings.findChildViewById(rootView, id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.text_is_read;
      TextView textIsRead = ViewBindings.findChildViewById(rootView, id);
      if (textIsRead == null) {
        break missingId;
      }

      id = R.id.text_news;
      TextView textNews = ViewBindings.findChildViewById(rootView, id);
      if (textNews == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ItemNewsBinding((LinearLayout) rootView, imageNews, textIsRead, textNews, textTime, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resource name; for example, a layout lacking text_time
    // reports the full name of R.id.text_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
