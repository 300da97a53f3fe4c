/*
 * Abstract list activity built on CommonAct. It inflates a layout with a ListView, a caption and a
 * no-data text, then binds an inner adapter whose rows come from the abstract getListCount,
 * getListItem and configureView. Subclasses enable the add row and the per-row settings and delete
 * buttons by passing listeners; a non-null add listener appends one trailing row that shows only
 * the add button. Each data row and its buttons carry the row position as a tag, which the shared
 * item and delete listeners read back. update runs on every resume to refresh the adapter and
 * toggle the no-data text.
 */
package ru.zenrenix.www.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ru.zenrenix.www.R;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.utils.DialogMsg;

public abstract class CommonListAct extends CommonAct
    implements UpdateListener {
  /**
   * Shared by every data row; it reads the Integer tag set in configureItem and passes -1 to
   * onClickItem when the tag is missing.
   */
  private View.OnClickListener itemOnClickListener;
  /**
   * Null means no add row: both isAddBtnVisibility and the adapter count depend on it.
   */
  private View.OnClickListener addBtnOnClickListener;
  /**
   * Null hides the settings button on every row.
   */
  private View.OnClickListener settingsBtnOnClickListener;
  /**
   * Called only after the user confirms, or at once when the row has no item; null hides the
   * delete button on every row.
   */
  private View.OnClickListener deleteBtnOnClickListener;
  /**
   * Set on every delete button instead of the subclass listener, so that delete can show the
   * confirmation dialog first.
   */
  private View.OnClickListener deleteOnClickListener;
  /**
   * Assigned in setListView during onCreate; update dereferences it, so the content layout must
   * contain the list view.
   */
  private ListAdapter listAdapter;

  public CommonListAct() {
    this.itemOnClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        int position = -1;

        if (view.getTag() instanceof Integer) {
          position = (Integer) view.getTag();
        }

        CommonListAct.this.onClickItem(position, view);
      }
    };

    this.addBtnOnClickListener = null;
    this.settingsBtnOnClickListener = null;
    this.deleteBtnOnClickListener = null;
    this.deleteOnClickListener = new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        CommonListAct.this.delete(v);
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The content view is set first so the following lookups find their views. Listeners a
    // subclass sets after super.onCreate still apply, because rows are built later, when the list
    // is laid out.
    super.onCreate(savedInstanceState);
    setContentView(getContentView());
    setViewNotDataText();
    setCaption();
    setListView();
  }

  private void setViewNotDataText() {
    // Gets a string resource id from getTextNotDataResource.
    TextView tv = (TextView) findViewById(R.id.tv_no_data);
    if (tv != null) {
      tv.setText(getTextNotDataResource());
    }
  }

  private void setCaption() {
    setCaption(getCaptionResource());
  }


  /**
   * A value of 0 or below, which is the default from getCaptionResource, leaves the caption as it
   * is in the layout.
   */
  protected void setCaption(int resIdCaption) {
    if (resIdCaption > 0) {
      setCaption(getString(resIdCaption));
    }
  }

  /**
   * Empty or null text and a missing caption view are both ignored.
   */
  protected void setCaption(String strCaption) {
    TextView tvCaption = (TextView) findViewById(R.id.tv_caption);
    if ((tvCaption != null) && (!TextUtils.isEmpty(strCaption))) {
      tvCaption.setText(strCaption);
    }
  }

  private void setListView() {
    ListView listView = (ListView) findViewById(R.id.linearLayout);

    if (listView != null) {
      listView.setAdapter(listAdapter = new ListAdapter());
    }
  }

  protected void setAddBtnOnClickListener(View.OnClickListener addBtnOnClickListener) {
    this.addBtnOnClickListener = addBtnOnClickListener;
  }

  protected void setSettingBtnOnClickListener(View.OnClickListener settingsBtnOnClickListener) {
    this.settingsBtnOnClickListener = settingsBtnOnClickListener;
  }

  protected void setDeleteBtnOnClickListener(View.OnClickListener deleteBtnOnClickListener) {
    this.deleteBtnOnClickListener = deleteBtnOnClickListener;
  }

  protected boolean isAddBtnVisibility() {
    return (this.addBtnOnClickListener != null);
  }

  /**
   * Consulted per row only when a settings listener exists; subclasses can override it to hide the
   * button for particular positions.
   */
  protected boolean isSettingsBtnVisibility(final int position) {
    return (settingsBtnOnClickListener != null);
  }

  /**
   * The default shows the button on every row once a delete listener is set; an override can hide
   * it per position.
   */
  protected boolean isDeleteBtnVisibility(final int position) {
    return (deleteBtnOnClickListener != null);
  }

  /**
   * Keeps the list scrolled to the bottom whenever its items change.
   */
  protected void setTranscriptMode() {
    ((ListView) findViewById(R.id.linearLayout)).setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
  }

  @Override
  protected void onResume() {
    super.onResume();
    update();
  }

  public void update() {
    listAdapter.notifyDataSetChanged();
    // With the add row enabled the count is at least 1, so the no-data text stays hidden even with
    // no items; for example, 0 items plus the add row gives a count of 1.
    setViewVisibility(findViewById(R.id.tv_no_data), listAdapter.getCount() <= 0);
  }

  protected void setAnimInRight() {
    setAnimationInList(R.anim.anim_translate_right);
  }

  protected void setAnimInLeft() {
    setAnimationInList(R.anim.anim_translate_left);
  }

  protected void setAnimBlink() {
    setAnimationInList(R.anim.anim_blink);
  }

  /**
   * Loads the shared layout animation and swaps in the given per-item animation, so rows animate
   * in the next time the list lays them out.
   */
  private void setAnimationInList(int idAnimation) {
    ListView lv = (ListView) findViewById(R.id.linearLayout);
    if (lv != null) {
      LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this, R.anim.anim_layout);
      lac.setAnimation(this, idAnimation);
      lv.setLayoutAnimation(lac);
    }
  }


  protected abstract void onClickItem(int position, View v);

  protected abstract void configureView(final int position, final View row);

  protected abstract int getListCount();

  protected abstract Object getListItem(final int position);

  protected int getContentView() {
    return R.layout.simple_list;
  }

  protected int getRowLayoutResource() {
    return R.layout.complex_list_item;
  }

  protected int getTextNotDataResource() {
    return R.string.s_no_data;
  }

  /**
   * 0 means no caption is taken from resources.
   */
  protected int getCaptionResource() {
    return 0;
  }


  /**
   * The add row reuses the normal row layout with everything but the add button hidden, since a
   * recycled view may come from a data row.
   */
  private void configureAddBtn(final View row) {
    setViewVisibility(row.findViewById(R.id.iv_add), false);
    setViewVisibility(row.findViewById(R.id.tv_info), false);
    setViewVisibility(row.findViewById(R.id.btn_setting), false);
    setViewVisibility(row.findViewById(R.id.btn_del), false);
    setViewVisibility(row.findViewById(R.id.tv_text), false);

    setViewVisibility(row.findViewById(R.id.simpleButtonAdd), true);
    row.findViewById(R.id.simpleButtonAdd).setOnClickListener(addBtnOnClickListener);

    // не сработает click в строке
    row.setTag(null);
    row.setOnClickListener(null);
  }

  /**
   * Every view state is set explicitly because the recycled row may have been the add row or
   * another position; configureView runs last so a subclass can override any of these defaults.
   */
  private void configureItem(final int position, final View row) {
    setViewVisibility(row.findViewById(R.id.iv_add), false);
    setViewVisibility(row.findViewById(R.id.simpleButtonAdd), false);
    setViewVisibility(row.findViewById(R.id.tv_info), true);
    setViewVisibility(row.findViewById(R.id.tv_text), true);

    // The override is asked only when a listener exists, so it can hide the button but cannot show
    // it without one.
    setViewVisibility(row.findViewById(R.id.btn_setting),
        (settingsBtnOnClickListener != null) && isSettingsBtnVisibility(position));
    setButton(row.findViewById(R.id.btn_setting), position, settingsBtnOnClickListener);

    setViewVisibility(row.findViewById(R.id.btn_del), isDeleteBtnVisibility(position));
    // Delete buttons always get the internal listener; the subclass listener is reached through
    // delete.
    setButton(row.findViewById(R.id.btn_del), position, deleteOnClickListener);

    // This boxed position is what itemOnClickListener and delete read back.
    row.setTag(Integer.valueOf(position));
    row.setOnClickListener(this.itemOnClickListener);

    row.setBackgroundResource(R.drawable.sel_row_day);

    configureView(position, row);
  }

  private void setButton(final View button, final Object tag, final View.OnClickListener listener) {
    if (button != null) {
      button.setTag(tag);
      button.setOnClickListener(listener);
    }
  }

  /**
   * Reads the position from the button tag and fetches the item. If there is one, it asks for
   * confirmation with the item's toString in the message and passes the same view to the delete
   * listener only on OK. For example, an item printing as "Home" is formatted into
   * s_deletion_question. A null item skips the dialog.
   */
  private void delete(final View view) {
    int position = -1;
    if (view.getTag() instanceof Integer) {
      position = (Integer) view.getTag();
    }

    Object item = getListItem(position);

    if (item != null) {
      String message = String.format(getString(R.string.s_deletion_question), getListItem(position).toString());

      new DialogMsg(this).showMessageWithOkAndCancel(R.string.s_deletion_title, message, new DialogMsg.IDialogQuestionListener() {
        @Override
        public void onResult(boolean isOk) {
          if (isOk) {
            deleteBtnOnClickListener.onClick(view);
          }
        }
      });

    } else {
      deleteBtnOnClickListener.onClick(view);
    }
  }


  /**
   * Count is the number of data items plus one when the add row is enabled, and positions from
   * getListCount upward are the add row; for example, 3 items with an add listener give count 4,
   * with position 3 as the add row.
   */
  private class ListAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return getListCount() + (isAddBtnVisibility() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
      return getListItem(position);
    }

    @Override
    public long getItemId(int position) {
      // Positions double as ids, so an id follows the slot, not the item.
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      // A row is inflated only when the list has none to recycle; otherwise the recycled view is
      // reconfigured below.
      if (convertView == null) {
        Activity activity = CommonListAct.this;
        convertView = activity.getLayoutInflater().inflate(getRowLayoutResource(), null);
      }

      if (isAddBtnVisibility() && (position >= getListCount())) {
        configureAddBtn(convertView);
      } else {
        configureItem(position, convertView);
      }

      return convertView;
    }
  }
}
