/*
 * Binds the views of the order confirmation layout to BlindBoxOrderConfirmActivity's @BindView
 * fields and releases them again. The constructor looks up each id inside the source view and
 * stores the result on the target; unbind nulls the same fields so the activity stops holding the
 * views. Names and types must match the activity, so a field added there needs both a lookup here
 * and a clearing line in unbind.
 */
package com.veltatec.jxfuser.ui.main.blind_box;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class BlindBoxOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private BlindBoxOrderConfirmActivity target;

  public BlindBoxOrderConfirmActivity_ViewBinding(BlindBoxOrderConfirmActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if an id is missing or the view is
    // not of the given type, and the first failure stops the remaining lookups.
    target.select_address_ll = Utils.findRequiredViewAsType(source, R.id.select_address_ll, "field 'select_address_ll'", ConstraintLayout.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.contacts_tv = Utils.findRequiredViewAsType(source, R.id.contacts_tv, "field 'contacts_tv'", TextView.class);
    target.we_chat_check = Utils.findRequiredViewAsType(source, R.id.we_chat_check, "field 'we_chat_check'", LinearLayoutCompat.class);
    target.alipay_check = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipay_check'", LinearLayoutCompat.class);
    target.weh_chat_check_box = Utils.findRequiredViewAsType(source, R.id.weh_chat_check_box, "field 'weh_chat_check_box'", CheckBox.class);
    target.alipay_check_box = Utils.findRequiredViewAsType(source, R.id.alipay_check_box, "field 'alipay_check_box'", CheckBox.class);
    target.tv_order_confirm_submit = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_submit, "field 'tv_order_confirm_submit'", TextView.class);
    target.box_price_tv1 = Utils.findRequiredViewAsType(source, R.id.box_price_tv1, "field 'box_price_tv1'", TextView.class);
    target.box_price_tv2 = Utils.findRequiredViewAsType(source, R.id.box_price_tv2, "field 'box_price_tv2'", TextView.class);
    target.box_name = Utils.findRequiredViewAsType(source, R.id.box_name, "field 'box_name'", TextView.class);
    target.box_type = Utils.findRequiredViewAsType(source, R.id.box_type, "field 'box_type'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remarkEt, "field 'remarkEt'", EditText.class);
    target.prize_box_views = Utils.findRequiredViewAsType(source, R.id.prize_box_views, "field 'prize_box_views'", ConstraintLayout.class);
    target.surprise_blind_box_img = Utils.findRequiredViewAsType(source, R.id.surprise_blind_box_img, "field 'surprise_blind_box_img'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException because the first one nulled target; after the
   * first call, any later use of these fields in the activity sees null.
   */
  @Override
  public void unbind() {
    BlindBoxOrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_address_ll = null;
    target.address_tv = null;
    target.contacts_tv = null;
    target.we_chat_check = null;
    target.alipay_check = null;
    target.weh_chat_check_box = null;
    target.alipay_check_box = null;
    target.tv_order_confirm_submit = null;
    target.box_price_tv1 = null;
    target.box_price_tv2 = null;
    target.box_name = null;
    target.box_type = null;
    target.total_price = null;
    target.remarkEt = null;
    target.prize_box_views = null;
    target.surprise_blind_box_img = null;
  }
}
