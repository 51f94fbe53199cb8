/*
 * Connects ShopDetailsFragment's eleven view fields to an inflated layout and routes clicks on
 * five of them to onViewClicked, and unbind reverses both. The clickable views are also kept in v
 * through v4 so their listeners can be removed later. Each binding can be unbound only once.
 */
package com.veltatec.jxfuser.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;

public class ShopDetailsFragment_ViewBinding implements Unbinder {
  private ShopDetailsFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View v;

  private View v1;

  private View v2;

  private View v3;

  private View v4;

  @UiThread
  public ShopDetailsFragment_ViewBinding(ShopDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once as a plain View and then cast to the field type, so
    // the same reference also gets the listener.
    view = Utils.findRequiredView(source, R.id.text_address, "field 'mTextAddress' and method 'onViewClicked'");
    target.mTextAddress = Utils.castView(view, R.id.text_address, "field 'mTextAddress'", TextView.class);
    v = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, so it does not depend on
        // this.target, which unbind sets to null.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onViewClicked'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    v1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable fields use findRequiredViewAsType, which finds and type-checks the view in one
    // step.
    target.mTextBusinessHours = Utils.findRequiredViewAsType(source, R.id.text_business_hours, "field 'mTextBusinessHours'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_phone, "field 'mTextPhone' and method 'onViewClicked'");
    target.mTextPhone = Utils.castView(view, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    v2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextStartFee = Utils.findRequiredViewAsType(source, R.id.text_start_fee, "field 'mTextStartFee'", TextView.class);
    target.mTextIntroduce = Utils.findRequiredViewAsType(source, R.id.text_introduce, "field 'mTextIntroduce'", TextView.class);
    // viewImage is bound as a plain View, with no type check.
    target.viewImage = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'");
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.mRvImage, "field 'mRvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mIvCert1, "field 'mIvCert1' and method 'onViewClicked'");
    target.mIvCert1 = Utils.castView(view, R.id.mIvCert1, "field 'mIvCert1'", RoundedImageView.class);
    v3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvCert2, "field 'mIvCert2' and method 'onViewClicked'");
    target.mIvCert2 = Utils.castView(view, R.id.mIvCert2, "field 'mIvCert2'", RoundedImageView.class);
    v4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliverTypeView = Utils.findRequiredViewAsType(source, R.id.deliver_type_image_view, "field 'deliverTypeView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsFragment target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextAddress = null;
    target.mLlAddress = null;
    target.mTextBusinessHours = null;
    target.mTextPhone = null;
    target.mTextStartFee = null;
    target.mTextIntroduce = null;
    target.viewImage = null;
    target.mRvImage = null;
    target.mIvCert1 = null;
    target.mIvCert2 = null;
    target.deliverTypeView = null;

    // Listeners are removed from the kept views so that the detached views stop calling into the
    // fragment.
    v.setOnClickListener(null);
    v = null;
    v1.setOnClickListener(null);
    v1 = null;
    v2.setOnClickListener(null);
    v2 = null;
    v3.setOnClickListener(null);
    v3 = null;
    v4.setOnClickListener(null);
    v4 = null;
  }
}
