/*
 * Wires the address screen's views for ButterKnife. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the activity's fields. The location text and
 * the save button get debouncing listeners that forward to onViewClicked. unbind clears those
 * fields and listeners and may be called only once.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.FlowLayout;

public class AddressNewModifyActivity_ViewBinding implements Unbinder {
	private AddressNewModifyActivity target;
	private View viewSelectedAddress;
	private View viewAddressSave;
	
	public AddressNewModifyActivity_ViewBinding(final AddressNewModifyActivity target, View source) {
		this.target = target;
		
		View view;
		// The quoted description names the field in the error raised when the view is missing or
		// has the wrong type.
		target.mEditBuyerName = Utils.findRequiredViewAsType(source, R.id.edit_buyer_name, "field 'mEditBuyerName'", EditText.class);
		target.mRbBuyerSexMan = Utils.findRequiredViewAsType(source, R.id.rb_buyer_sex_man, "field 'mRbBuyerSexMan'", RadioButton.class);
		target.mRbBuyerGirl = Utils.findRequiredViewAsType(source, R.id.rb_buyer_girl, "field 'mRbBuyerGirl'", RadioButton.class);
		target.mEditBuyerPhone = Utils.findRequiredViewAsType(source, R.id.edit_buyer_phone, "field 'mEditBuyerPhone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.text_selected_address, "field 'mTextSelectedAddress' and method 'onViewClicked'");
		target.mTextSelectedAddress = Utils.castView(view, R.id.text_selected_address, "field 'mTextSelectedAddress'", TextView.class);
		// Kept so that unbind can detach the listener later.
		viewSelectedAddress = view;
		// The debouncing listener ignores a repeat tap that arrives before the first one is
		// handled, so a double tap runs onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mEditBuyerDetailsAddress = Utils.findRequiredViewAsType(source, R.id.edit_buyer_details_address, "field 'mEditBuyerDetailsAddress'", EditText.class);
		view = Utils.findRequiredView(source, R.id.text_address_save, "field 'mTextAddressSave' and method 'onViewClicked'");
		target.mTextAddressSave = Utils.castView(view, R.id.text_address_save, "field 'mTextAddressSave'", TextView.class);
		viewAddressSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.zFlowLayout = Utils.findRequiredViewAsType(source, R.id.zFlowLayout, "field 'zFlowLayout'", FlowLayout.class);
	}
	
	@Override
	public void unbind() {
		AddressNewModifyActivity target = this.target;
		// A second unbind finds the target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mEditBuyerName = null;
		target.mRbBuyerSexMan = null;
		target.mRbBuyerGirl = null;
		target.mEditBuyerPhone = null;
		target.mTextSelectedAddress = null;
		target.mEditBuyerDetailsAddress = null;
		target.mTextAddressSave = null;
		target.zFlowLayout = null;
		
		// Removing the listeners stops these views from keeping a reference to the activity.
		viewSelectedAddress.setOnClickListener(null);
		viewSelectedAddress = null;
		viewAddressSave.setOnClickListener(null);
		viewAddressSave = null;
	}
}
