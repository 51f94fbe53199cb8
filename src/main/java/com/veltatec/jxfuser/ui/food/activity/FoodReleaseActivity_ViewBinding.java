/*
 * Connects FoodReleaseActivity to its layout: the constructor looks up fourteen views under
 * source, stores each in the activity's field, and gives eight of them a debounced click listener
 * that calls the activity's onViewClicked with the tapped view. The eight clickable views are also
 * kept here, so unbind, which must run after the constructor and only once, can null the
 * activity's fields and detach those listeners.
 */
package com.veltatec.jxfuser.ui.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.NonScrollGridView;

/**
 * Finds FoodReleaseActivity's views by id and routes clicks on the back button, the release text,
 * the seller chooser, the seller tag and its close button, and the video's play, close and thumb
 * views to onViewClicked. A missing id or a wrong view type in the layout throws here.
 */
public class FoodReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; holding it lets unbind reach the same fields later.
   */
  private FoodReleaseActivity target;

  /**
   * Kept so that unbind can detach the click listeners that were set on these views.
   */
  private View ibFoodBackClickView;
  private View textFoodReleaseClickView;
  private View ivVideoThumbClickView;
  private View ibVideoPlayClickView;
  private View ibVideoCloseClickView;
  private View llFoodRelationBgClickView;
  private View textRelationUnSelectedClickView;
  private View ibRelationCloseClickView;

  /**
   * source is the root the ids are searched under, so every id must lie in that view tree.
   */
  public FoodReleaseActivity_ViewBinding(final FoodReleaseActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. Its field and listener are set before the next lookup
    // overwrites it.
    View view;
    // Views with no click handler are found and cast in one call and are not kept here, as unbind
    // has no listener to remove from them.
    target.mPbUpVideo = Utils.findRequiredViewAsType(source, R.id.pb_up_video, "field 'mPbUpVideo'", ProgressBar.class);
    // Clickable views are fetched as a plain View first and cast separately, so the uncast
    // reference can be kept for unbind; the description string names the field and method in the
    // error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.ib_food_back, "field 'mIbFoodBack' and method 'onViewClicked'");
    target.mIbFoodBack = Utils.castView(view, R.id.ib_food_back, "field 'mIbFoodBack'", ImageButton.class);
    ibFoodBackClickView = view;
    // The debouncing listener lets one click through and ignores further clicks until a reset
    // posted to the main thread runs, so a double tap on back does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler receives the clicks of every bound view, told apart only by v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_food_release, "field 'mTextFoodRelease' and method 'onViewClicked'");
    target.mTextFoodRelease = Utils.castView(view, R.id.text_food_release, "field 'mTextFoodRelease'", TextView.class);
    textFoodReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditFoodContent = Utils.findRequiredViewAsType(source, R.id.edit_food_content, "field 'mEditFoodContent'", EditText.class);
    // The thumbnail is clickable as well as the play button below, so either tap reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_video_thumb, "field 'mIvVideoThumb' and method 'onViewClicked'");
    target.mIvVideoThumb = Utils.castView(view, R.id.iv_video_thumb, "field 'mIvVideoThumb'", ImageView.class);
    ivVideoThumbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_video_play, "field 'mIbVideoPlay' and method 'onViewClicked'");
    target.mIbVideoPlay = Utils.castView(view, R.id.ib_video_play, "field 'mIbVideoPlay'", ImageButton.class);
    ibVideoPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_video_close, "field 'mIbVideoClose' and method 'onViewClicked'");
    target.mIbVideoClose = Utils.castView(view, R.id.ib_video_close, "field 'mIbVideoClose'", ImageButton.class);
    ibVideoCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A custom grid type; the lookup fails if the view at this id is of another class.
    target.mGvFoodAdd = Utils.findRequiredViewAsType(source, R.id.gv_food_add, "field 'mGvFoodAdd'", NonScrollGridView.class);
    target.mTextFoodWarn = Utils.findRequiredViewAsType(source, R.id.text_food_warn, "field 'mTextFoodWarn'", TextView.class);
    target.mTextRelationSellerName = Utils.findRequiredViewAsType(source, R.id.text_relation_seller_name, "field 'mTextRelationSellerName'", TextView.class);
    // The whole relation row is clickable, in addition to the unselected text and the close button
    // bound after it.
    view = Utils.findRequiredView(source, R.id.ll_food_relation_bg, "field 'mLlFoodRelationBg' and method 'onViewClicked'");
    target.mLlFoodRelationBg = Utils.castView(view, R.id.ll_food_relation_bg, "field 'mLlFoodRelationBg'", LinearLayout.class);
    llFoodRelationBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_relation_un_selected, "field 'mTextRelationUnSelected' and method 'onViewClicked'");
    target.mTextRelationUnSelected = Utils.castView(view, R.id.text_relation_un_selected, "field 'mTextRelationUnSelected'", TextView.class);
    textRelationUnSelectedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; a failure anywhere above throws out of the constructor, leaving the earlier
    // fields set and their listeners attached.
    view = Utils.findRequiredView(source, R.id.ib_relation_close, "field 'mIbRelationClose' and method 'onViewClicked'");
    target.mIbRelationClose = Utils.castView(view, R.id.ib_relation_close, "field 'mIbRelationClose'", ImageButton.class);
    ibRelationCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Runs once. A second call throws because target is nulled at the start.
   */
  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the field is
    // nulled.
    FoodReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fourteen fields set by the constructor, so the activity no longer references
    // these views.
    target.mPbUpVideo = null;
    target.mIbFoodBack = null;
    target.mTextFoodRelease = null;
    target.mEditFoodContent = null;
    target.mIvVideoThumb = null;
    target.mIbVideoPlay = null;
    target.mFlVideo = null;
    target.mIbVideoClose = null;
    target.mGvFoodAdd = null;
    target.mTextFoodWarn = null;
    target.mTextRelationSellerName = null;
    target.mLlFoodRelationBg = null;
    target.mTextRelationUnSelected = null;
    target.mIbRelationClose = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    ibFoodBackClickView.setOnClickListener(null);
    // Each kept reference is dropped after its listener is removed, leaving this object holding no
    // views.
    ibFoodBackClickView = null;
    textFoodReleaseClickView.setOnClickListener(null);
    textFoodReleaseClickView = null;
    ivVideoThumbClickView.setOnClickListener(null);
    ivVideoThumbClickView = null;
    ibVideoPlayClickView.setOnClickListener(null);
    ibVideoPlayClickView = null;
    ibVideoCloseClickView.setOnClickListener(null);
    ibVideoCloseClickView = null;
    llFoodRelationBgClickView.setOnClickListener(null);
    llFoodRelationBgClickView = null;
    textRelationUnSelectedClickView.setOnClickListener(null);
    textRelationUnSelectedClickView = null;
    ibRelationCloseClickView.setOnClickListener(null);
    // After this the binding holds neither the activity nor any view.
    ibRelationCloseClickView = null;
  }
}
