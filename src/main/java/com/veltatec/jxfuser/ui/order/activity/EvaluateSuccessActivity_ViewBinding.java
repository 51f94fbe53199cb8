/*
 * Copies view references from an inflated layout into fields of EvaluateSuccessActivity, then
 * releases them on request, following the ButterKnife Unbinder contract. The constructor does
 * every lookup at once against one source view, so the activity's fields are filled before it uses
 * them. unbind() undoes the work and may run only once, since the stored activity reference
 * doubles as the "still bound" flag. Any field added to the constructor should also be nulled in
 * unbind(), or its view stays referenced after unbinding.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.NestListView;

/**
 * One instance serves one activity: it is created with the activity and its root view, and
 * discarded after unbind() has cleared the activity's view fields.
 */
public class EvaluateSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() sets it to null; a null value here is the only
     * record that unbinding already happened.
     */
    private EvaluateSuccessActivity activity;

    /**
     * Each lookup searches source by resource id and assigns the typed result straight into the
     * activity's field. ButterKnife's findRequiredViewAsType throws IllegalStateException when the
     * id is absent or the view cannot be cast to the given class. Because the lookups run in
     * order, a failure on one id leaves earlier fields set and later ones untouched.
     */
    public EvaluateSuccessActivity_ViewBinding(EvaluateSuccessActivity activity, View source) {
        this.activity = activity;
        // The quoted "field 'ivBack'" text is used only in the exception message, so it names
        // which field failed to bind when the layout lacks this id.
        activity.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        activity.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        activity.tvStatusLeft = Utils.findRequiredViewAsType(source, R.id.tv_status_left, "field 'tvStatusLeft'", TextView.class);
        activity.tvStatusRight = Utils.findRequiredViewAsType(source, R.id.tv_status_right, "field 'tvStatusRight'", TextView.class);
        activity.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
        activity.ivSellerHead = Utils.findRequiredViewAsType(source, R.id.ivSellerHead, "field 'ivSellerHead'", RoundedImageView.class);
        activity.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
        activity.ivTags1 = Utils.findRequiredViewAsType(source, R.id.ivTags1, "field 'ivTags1'", ImageView.class);
        // The class argument must match the view type declared in the layout; a layout using a
        // plain ListView here would fail the cast and throw.
        activity.listViewShop = Utils.findRequiredViewAsType(source, R.id.listView_shop, "field 'listViewShop'", NestListView.class);
        activity.mTextSellerDeliver = Utils.findRequiredViewAsType(source, R.id.text_seller_deliver, "field 'mTextSellerDeliver'", TextView.class);
        activity.mLlDetailsGive = Utils.findRequiredViewAsType(source, R.id.ll_details_give, "field 'mLlDetailsGive'", LinearLayout.class);
        activity.mLvGive = Utils.findRequiredViewAsType(source, R.id.lv_give, "field 'mLvGive'", NestListView.class);
        activity.mLlSellerFirstOrder = Utils.findRequiredViewAsType(source, R.id.ll_seller_first_order, "field 'mLlSellerFirstOrder'", LinearLayout.class);
        activity.mTextSellerFirstOrdesDesc = Utils.findRequiredViewAsType(source, R.id.text_seller_first_ordes_desc, "field 'mTextSellerFirstOrdesDesc'", TextView.class);
        activity.mTextSellerFirstOrdesPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_first_ordes_price, "field 'mTextSellerFirstOrdesPrice'", TextView.class);
        activity.mLlSellerPromotion = Utils.findRequiredViewAsType(source, R.id.ll_seller_promotion, "field 'mLlSellerPromotion'", LinearLayout.class);
        activity.mTextSellerPromotionDesc = Utils.findRequiredViewAsType(source, R.id.text_seller_promotion_desc, "field 'mTextSellerPromotionDesc'", TextView.class);
        activity.mTextSellerPromotionPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_promotion_price, "field 'mTextSellerPromotionPrice'", TextView.class);
        activity.mLlSellerDeliverPromotion = Utils.findRequiredViewAsType(source, R.id.ll_seller_deliver_promotion, "field 'mLlSellerDeliverPromotion'", LinearLayout.class);
        activity.mTextSellerDeliverPromotionDesc = Utils.findRequiredViewAsType(source, R.id.text_seller_deliver_promotion_desc, "field 'mTextSellerDeliverPromotionDesc'", TextView.class);
        activity.mTextSellerDeliverPromotionPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_deliver_promotion_price, "field 'mTextSellerDeliverPromotionPrice'", TextView.class);
        activity.mLlSellerPackage = Utils.findRequiredViewAsType(source, R.id.ll_seller_package, "field 'mLlSellerPackage'", LinearLayout.class);
        activity.mTextSellerPackagePrice = Utils.findRequiredViewAsType(source, R.id.text_seller_package_price, "field 'mTextSellerPackagePrice'", TextView.class);
        activity.mLlSellerDisBonus = Utils.findRequiredViewAsType(source, R.id.ll_seller_dis_bonus, "field 'mLlSellerDisBonus'", LinearLayout.class);
        activity.mTextSellerDisBonusPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_dis_bonus_price, "field 'mTextSellerDisBonusPrice'", TextView.class);
        activity.mLlSellerBonus = Utils.findRequiredViewAsType(source, R.id.ll_seller_bonus, "field 'mLlSellerBonus'", LinearLayout.class);
        activity.mTextSellerBonusNumber = Utils.findRequiredViewAsType(source, R.id.text_seller_bonus_number, "field 'mTextSellerBonusNumber'", TextView.class);
        activity.mLlSellerDiscountPostal = Utils.findRequiredViewAsType(source, R.id.ll_seller_discount_postal, "field 'mLlSellerDiscountPostal'", LinearLayout.class);
        activity.mTextSellerDiccountPostalPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_diccount_postal_price, "field 'mTextSellerDiccountPostalPrice'", TextView.class);
        activity.mLlSellerPostal = Utils.findRequiredViewAsType(source, R.id.ll_seller_postal, "field 'mLlSellerPostal'", LinearLayout.class);
        activity.mTextSellerPostalNumber = Utils.findRequiredViewAsType(source, R.id.text_seller_postal_number, "field 'mTextSellerPostalNumber'", TextView.class);
        activity.mIvSellerPostalRight = Utils.findRequiredViewAsType(source, R.id.iv_seller_postal_right, "field 'mIvSellerPostalRight'", ImageView.class);
        // This is the last lookup; the constructor returns only after all of these views have been
        // found and cast successfully.
        activity.mTextSellerPayPrice = Utils.findRequiredViewAsType(source, R.id.text_seller_pay_price, "field 'mTextSellerPayPrice'", TextView.class);

    }

    @Override
    public void unbind() {
        // The reference is copied to a local so the field can be cleared before the activity's own
        // fields are reset.
        EvaluateSuccessActivity target = this.activity;
        // A second call finds the reference already null and throws, so callers must unbind
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference first marks the binding as released.
            this.activity = null;

            // Nulling every field drops the activity's hold on the view tree, so the views can be
            // garbage collected even if the activity object lives on.
            target.ivBack = null;
            target.nestedScrollView = null;
            target.tvStatusLeft = null;
            target.tvStatusRight = null;
            target.clTitle = null;
            target.tvTitle = null;
            target.stateView = null;
            target.ivSellerHead = null;
            target.tvSellerName = null;
            target.ivTags1 = null;
            target.listViewShop = null;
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

        }
    }
}
