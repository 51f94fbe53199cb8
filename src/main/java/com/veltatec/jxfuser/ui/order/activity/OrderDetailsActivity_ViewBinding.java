/*
 * Connects the views of an order details layout to fields of OrderDetailsActivity, sends their
 * clicks to its onViewClicked method, and undoes both on unbind. The constructor looks up each
 * view by resource id inside the source view, checks it against the field's type and assigns it to
 * the target. Fourteen clickable views also get a DebouncingOnClickListener, and each is kept in a
 * private field of this class. unbind() works only once after construction: it nulls the target's
 * view fields, then detaches each stored listener and drops the view. A second call throws
 * IllegalStateException.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.NestListView;
import com.veltatec.jxfuser.view.RatingStarView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets this to null, and that null is how a repeated unbind
   * is detected.
   */
  private OrderDetailsActivity target;

  /**
   * Each of these fields keeps the raw view that got a click listener. unbind clears the target's
   * fields before it detaches the listeners, so it cannot reach these views through the target and
   * needs its own references.
   */
  private View textTitle1View;

  private View textStatusLeftView;

  private View textStatusRightView;

  private View textStatusRight1View;

  private View textStatusRight2View;

  private View ibBackView;

  private View ibBackDefView;

  private View textRiderNameView;

  private View textContactRiderView;

  private View llInproOrderDistributionView;

  private View llSellerMainView;

  private View ivSellerLogoView;

  private View textSellerPhoneView;

  private View ibRefreshMapView;

  /**
   * Every id used below must exist under source, or the lookup throws IllegalStateException. The
   * quoted description string is only used to name the field, and the method where there is one,
   * in that error message. Fields are assigned in this order, so a failure partway leaves the
   * earlier fields set and the later ones untouched.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The plain View is needed both for the
    // listener and for the private field, while the target gets the cast copy.
    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    // Clickable views follow a four-step pattern: find the plain view, cast it for the target's
    // field, remember it here, attach the listener. castView throws IllegalStateException if the
    // view in the layout is not a TextView here.
    view = Utils.findRequiredView(source, R.id.text_title1, "field 'mTextTitle1' and method 'onViewClicked'");
    target.mTextTitle1 = Utils.castView(view, R.id.text_title1, "field 'mTextTitle1'", TextView.class);
    textTitle1View = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable runs on the main thread. Two quick taps on different buttons in this screen can
    // therefore yield only the first call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's final parameter, not this.target, so it keeps
        // calling the activity after unbind nulls this.target. That is why unbind must remove each
        // listener. onViewClicked receives every click from this class and has to tell the views
        // apart by v itself.
        target.onViewClicked(v);
      }
    });
    target.red_envelope_img1 = Utils.findRequiredViewAsType(source, R.id.red_envelope_img1, "field 'red_envelope_img1'", ImageView.class);
    target.mTextDetailsTitle1 = Utils.findRequiredViewAsType(source, R.id.text_details_title1, "field 'mTextDetailsTitle1'", TextView.class);
    target.mTextDetailsTitle2 = Utils.findRequiredViewAsType(source, R.id.text_details_title2, "field 'mTextDetailsTitle2'", TextView.class);
    target.mTextDetailsTitle3 = Utils.findRequiredViewAsType(source, R.id.text_details_title3, "field 'mTextDetailsTitle3'", TextView.class);
    // The layout id is spelled text_weathet, and the field is found by that spelling. Renaming
    // either side alone makes the lookup throw.
    target.mTextDetailsWeather = Utils.findRequiredViewAsType(source, R.id.text_weathet, "field 'mTextDetailsWeather'", TextView.class);
    // Same pattern as text_title1. All four status texts feed the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.text_status_left, "field 'mTextStatusLeft' and method 'onViewClicked'");
    target.mTextStatusLeft = Utils.castView(view, R.id.text_status_left, "field 'mTextStatusLeft'", TextView.class);
    textStatusLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_status_right, "field 'mTextStatusRight' and method 'onViewClicked'");
    target.mTextStatusRight = Utils.castView(view, R.id.text_status_right, "field 'mTextStatusRight'", TextView.class);
    textStatusRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_status_right1, "field 'mTextStatusRight1' and method 'onViewClicked'");
    target.mTextStatusRight1 = Utils.castView(view, R.id.text_status_right1, "field 'mTextStatusRight1'", TextView.class);
    textStatusRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_status_right2, "field 'mTextStatusRight2' and method 'onViewClicked'");
    target.mTextStatusRight2 = Utils.castView(view, R.id.text_status_right2, "field 'mTextStatusRight2'", TextView.class);
    textStatusRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both back buttons, ib_back and ib_back_def, go to the same handler. Each must be an
    // ImageButton in the layout.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back_def, "field 'mIbBackDef' and method 'onViewClicked'");
    target.mIbBackDef = Utils.castView(view, R.id.ib_back_def, "field 'mIbBackDef'", ImageButton.class);
    ibBackDefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rider name is both a displayed text and a click target.
    view = Utils.findRequiredView(source, R.id.text_rider_name, "field 'mTextRiderName' and method 'onViewClicked'");
    target.mTextRiderName = Utils.castView(view, R.id.text_rider_name, "field 'mTextRiderName'", TextView.class);
    textRiderNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // RatingStarView is a custom view type, so the layout element with this id must be that class
    // or a subclass for the cast to pass.
    target.mRsvRiderScore = Utils.findRequiredViewAsType(source, R.id.rsv_rider_score, "field 'mRsvRiderScore'", RatingStarView.class);
    view = Utils.findRequiredView(source, R.id.text_contact_rider, "field 'mTextContactRider' and method 'onViewClicked'");
    target.mTextContactRider = Utils.castView(view, R.id.text_contact_rider, "field 'mTextContactRider'", TextView.class);
    textContactRiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A LinearLayout used as a click target, so the whole row area forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_inpro_order_distribution, "field 'mLlInproOrderDistribution' and method 'onViewClicked'");
    target.mLlInproOrderDistribution = Utils.castView(view, R.id.ll_inpro_order_distribution, "field 'mLlInproOrderDistribution'", LinearLayout.class);
    llInproOrderDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a type, so the target field receives the plain View and no cast check is made.
    target.mLLNsvMain = Utils.findRequiredView(source, R.id.ll_nsv_main, "field 'mLLNsvMain'");
    target.mIvOrderTopBg = Utils.findRequiredViewAsType(source, R.id.iv_order_top_bg, "field 'mIvOrderTopBg'", ImageView.class);
    // The seller row and, below, the seller logo are separate click targets with separate
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_seller_main, "field 'mLlSellerMain' and method 'onViewClicked'");
    target.mLlSellerMain = Utils.castView(view, R.id.ll_seller_main, "field 'mLlSellerMain'", LinearLayout.class);
    llSellerMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the seller phone line, the views are only looked up and cast. None of them get
    // a listener, so unbind only nulls them.
    target.mLltOrderDetails = Utils.findRequiredViewAsType(source, R.id.llt_order_details, "field 'mLltOrderDetails'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_seller_logo, "field 'mIvSellerLogo' and method 'onViewClicked'");
    target.mIvSellerLogo = Utils.castView(view, R.id.iv_seller_logo, "field 'mIvSellerLogo'", ImageView.class);
    ivSellerLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSellerHead = Utils.findRequiredViewAsType(source, R.id.iv_seller_head, "field 'ivSellerHead'", RoundedImageView.class);
    target.mTextSellerName = Utils.findRequiredViewAsType(source, R.id.text_seller_name, "field 'mTextSellerName'", TextView.class);
    // NestListView is the custom list type expected for both the shop list and the gift list
    // below.
    target.mLvShopList = Utils.findRequiredViewAsType(source, R.id.lv_shop_list, "field 'mLvShopList'", NestListView.class);
    target.mTextSellerDeliver = Utils.findRequiredViewAsType(source, R.id.text_seller_deliver, "field 'mTextSellerDeliver'", TextView.class);
    target.mLlDetailsGive = Utils.findRequiredViewAsType(source, R.id.ll_details_give, "field 'mLlDetailsGive'", LinearLayout.class);
    target.mLvGive = Utils.findRequiredViewAsType(source, R.id.lv_give, "field 'mLvGive'", NestListView.class);
    target.mLlSellerFirstOrder = Utils.findRequiredViewAsType(source, R.id.ll_seller_first_order, "field 'mLlSellerFirstOrder'", LinearLayout.class);
    target.mTextSellerFirstOrdesDesc = Utils.findRequiredViewAsType(source, R.id.text_seller_first_order_desc, "field 'mTextSellerFirstOrdesDesc'", TextView.class);
    target.mTextSellerFirstOrdesPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_first_order_price, "field 'mTextSellerFirstOrdesPrice'", TextView.class);
    target.mLlSellerPromotion = Utils.findRequiredViewAsType(source, R.id.ll_seller_promotion, "field 'mLlSellerPromotion'", LinearLayout.class);
    target.mTextSellerPromotionDesc = Utils.findRequiredViewAsType(source, R.id.text_seller_promotion_desc, "field 'mTextSellerPromotionDesc'", TextView.class);
    target.mTextSellerPromotionPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_promotion_price, "field 'mTextSellerPromotionPrice'", TextView.class);
    target.mLlSellerDeliverPromotion = Utils.findRequiredViewAsType(source, R.id.ll_seller_deliver_promotion, "field 'mLlSellerDeliverPromotion'", LinearLayout.class);
    target.mTextSellerDeliverPromotionDesc = Utils.findRequiredViewAsType(source, R.id.text_seller_deliver_promotion_desc, "field 'mTextSellerDeliverPromotionDesc'", TextView.class);
    target.mTextSellerDeliverPromotionPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_deliver_promotion_price, "field 'mTextSellerDeliverPromotionPrice'", TextView.class);
    target.mLlSellerPackage = Utils.findRequiredViewAsType(source, R.id.ll_seller_package, "field 'mLlSellerPackage'", LinearLayout.class);
    target.mTextSellerPackagePrice = Utils.findRequiredViewAsType(source, R.id.text_seller_package_price, "field 'mTextSellerPackagePrice'", TextView.class);
    target.mLlSellerDisBonus = Utils.findRequiredViewAsType(source, R.id.ll_seller_dis_bonus, "field 'mLlSellerDisBonus'", LinearLayout.class);
    target.mTextSellerDisBonusPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_dis_bonus_price, "field 'mTextSellerDisBonusPrice'", TextView.class);
    target.mLlSellerBonus = Utils.findRequiredViewAsType(source, R.id.ll_seller_bonus, "field 'mLlSellerBonus'", LinearLayout.class);
    target.mTextSellerBonusNumber = Utils.findRequiredViewAsType(source, R.id.text_seller_bonus_number, "field 'mTextSellerBonusNumber'", TextView.class);
    target.mLlSellerDiscountPostal = Utils.findRequiredViewAsType(source, R.id.ll_seller_discount_postal, "field 'mLlSellerDiscountPostal'", LinearLayout.class);
    target.mTextSellerDiccountPostalPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_discount_postal_price, "field 'mTextSellerDiccountPostalPrice'", TextView.class);
    target.mLlSellerPostal = Utils.findRequiredViewAsType(source, R.id.ll_seller_postal, "field 'mLlSellerPostal'", LinearLayout.class);
    target.mTextSellerPostalNumber = Utils.findRequiredViewAsType(source, R.id.text_seller_postal_number, "field 'mTextSellerPostalNumber'", TextView.class);
    target.mIvSellerPostalRight = Utils.findRequiredViewAsType(source, R.id.iv_seller_postal_right, "field 'mIvSellerPostalRight'", ImageView.class);
    target.mTextSellerPayPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_pay_price, "field 'mTextSellerPayPrice'", TextView.class);
    // The seller phone text is clickable, and its listener is detached in unbind like the others.
    view = Utils.findRequiredView(source, R.id.text_seller_phone, "field 'mTextSellerPhone' and method 'onViewClicked'");
    target.mTextSellerPhone = Utils.castView(view, R.id.text_seller_phone, "field 'mTextSellerPhone'", TextView.class);
    textSellerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextDeliverTime = Utils.findRequiredViewAsType(source, R.id.text_deliver_time, "field 'mTextDeliverTime'", TextView.class);
    target.mTextDeliverAddress = Utils.findRequiredViewAsType(source, R.id.text_deliver_address, "field 'mTextDeliverAddress'", TextView.class);
    target.mTextOrderNo = Utils.findRequiredViewAsType(source, R.id.text_order_no, "field 'mTextOrderNo'", TextView.class);
    target.mTextOrderPayType = Utils.findRequiredViewAsType(source, R.id.text_order_pay_type, "field 'mTextOrderPayType'", TextView.class);
    target.mTextOrderTime = Utils.findRequiredViewAsType(source, R.id.text_order_time, "field 'mTextOrderTime'", TextView.class);
    target.mLlOrderRemarks = Utils.findRequiredViewAsType(source, R.id.ll_order_remarks, "field 'mLlOrderRemarks'", LinearLayout.class);
    target.mTextOrderRemarks = Utils.findRequiredViewAsType(source, R.id.text_order_remarks, "field 'mTextOrderRemarks'", TextView.class);
    target.mLLTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLLTitle'", LinearLayout.class);
    // Like ll_nsv_main, looked up with no type check and stored as a plain View.
    target.mViewBottomSheetTop = Utils.findRequiredView(source, R.id.view_bottom_sheet_top, "field 'mViewBottomSheetTop'");
    // Last clickable view. ib_refresh_map must be an ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_refresh_map, "field 'mIbRefreshMap' and method 'onViewClicked'");
    target.mIbRefreshMap = Utils.castView(view, R.id.ib_refresh_map, "field 'mIbRefreshMap'", ImageButton.class);
    ibRefreshMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A separate id from red_envelope_img1 bound earlier, so the two fields point at two different
    // image views.
    target.red_envelope_img = Utils.findRequiredViewAsType(source, R.id.red_envelope_img, "field 'red_envelope_img'", ImageView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // The id is constraintLayout, but the cast is to RelativeLayout. The layout element must be a
    // RelativeLayout or a subclass, or the binding throws.
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", RelativeLayout.class);
    target.deliverTypeView = Utils.findRequiredViewAsType(source, R.id.deliverTypeView, "field 'deliverTypeView'", ImageView.class);
    target.deliverTypeTv = Utils.findRequiredViewAsType(source, R.id.deliverTypeTv, "field 'deliverTypeTv'", TextView.class);
    // iv_tag and iv_tag1 fill the fields ivTags and ivTags1. Both must be ImageViews.
    target.ivTags = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTags'", ImageView.class);
    target.ivTags1 = Utils.findRequiredViewAsType(source, R.id.iv_tag1, "field 'ivTags1'", ImageView.class);
  }

  /**
   * Releases every reference made in the constructor. Call it once, after construction, when the
   * activity's views are no longer needed.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second call finds target already null and throws, so the listener cleanup below never runs
    // twice on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so if a later step fails, a retry still hits the guard
    // instead of partly repeating.
    this.target = null;

    // After this block the activity's view fields all read null. Activity code that runs after
    // unbind must check for null before touching them.
    target.stateView = null;
    target.mTextTitle = null;
    target.mTextTitle1 = null;
    target.red_envelope_img1 = null;
    target.mTextDetailsTitle1 = null;
    target.mTextDetailsTitle2 = null;
    target.mTextDetailsTitle3 = null;
    target.mTextDetailsWeather = null;
    target.mTextStatusLeft = null;
    target.mTextStatusRight = null;
    target.mTextStatusRight1 = null;
    target.mTextStatusRight2 = null;
    target.mIbBack = null;
    target.mIbBackDef = null;
    target.mTextRiderName = null;
    target.mRsvRiderScore = null;
    target.mTextContactRider = null;
    target.mLlInproOrderDistribution = null;
    target.mLLNsvMain = null;
    target.mIvOrderTopBg = null;
    target.mLlSellerMain = null;
    target.mLltOrderDetails = null;
    target.mIvSellerLogo = null;
    target.ivSellerHead = null;
    target.mTextSellerName = null;
    target.mLvShopList = null;
    target.mTextSellerDeliver = null;
    target.mLlDetailsGive = null;
    target.mLvGive = null;
    target.mLlSellerFirstOrder = null;
    target.mTextSellerFirstOrdesDesc = null;
    target.mTextSellerFirstOrdesPrice = null;
    target.mLlSellerPromotion = null;
    target.mTextSellerPromotionDesc = null;
    target.mTextSellerPromotionPrice = null;
    target.mLlSellerDeliverPromotion = null;
    target.mTextSellerDeliverPromotionDesc = null;
    target.mTextSellerDeliverPromotionPrice = null;
    target.mLlSellerPackage = null;
    target.mTextSellerPackagePrice = null;
    target.mLlSellerDisBonus = null;
    target.mTextSellerDisBonusPrice = null;
    target.mLlSellerBonus = null;
    target.mTextSellerBonusNumber = null;
    target.mLlSellerDiscountPostal = null;
    target.mTextSellerDiccountPostalPrice = null;
    target.mLlSellerPostal = null;
    target.mTextSellerPostalNumber = null;
    target.mIvSellerPostalRight = null;
    target.mTextSellerPayPrice = null;
    target.mTextSellerPhone = null;
    target.mTextDeliverTime = null;
    target.mTextDeliverAddress = null;
    target.mTextOrderNo = null;
    target.mTextOrderPayType = null;
    target.mTextOrderTime = null;
    target.mLlOrderRemarks = null;
    target.mTextOrderRemarks = null;
    target.mLLTitle = null;
    target.mViewBottomSheetTop = null;
    target.mIbRefreshMap = null;
    target.red_envelope_img = null;
    target.mNestedScrollView = null;
    target.mConstraintLayout = null;
    target.deliverTypeView = null;
    target.deliverTypeTv = null;
    target.ivTags = null;
    target.ivTags1 = null;

    // Listeners are detached through this class's own fields, because the target's fields were
    // nulled above. Each anonymous listener holds the activity, so leaving one attached would keep
    // the activity reachable from the view.
    textTitle1View.setOnClickListener(null);
    textTitle1View = null;
    textStatusLeftView.setOnClickListener(null);
    textStatusLeftView = null;
    textStatusRightView.setOnClickListener(null);
    textStatusRightView = null;
    textStatusRight1View.setOnClickListener(null);
    textStatusRight1View = null;
    textStatusRight2View.setOnClickListener(null);
    textStatusRight2View = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibBackDefView.setOnClickListener(null);
    ibBackDefView = null;
    textRiderNameView.setOnClickListener(null);
    textRiderNameView = null;
    textContactRiderView.setOnClickListener(null);
    textContactRiderView = null;
    llInproOrderDistributionView.setOnClickListener(null);
    llInproOrderDistributionView = null;
    llSellerMainView.setOnClickListener(null);
    llSellerMainView = null;
    ivSellerLogoView.setOnClickListener(null);
    ivSellerLogoView = null;
    textSellerPhoneView.setOnClickListener(null);
    textSellerPhoneView = null;
    // The listener on ib_refresh_map is the last one detached. Each view set in the constructor
    // has a matching pair of lines here, so any clickable view added there needs the same two
    // lines in this method.
    ibRefreshMapView.setOnClickListener(null);
    ibRefreshMapView = null;
  }
}
