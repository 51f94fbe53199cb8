/*
 * Connects all 28 annotated fields of AddressLocationActivity to views under a given root. The
 * views include a state view, city and search controls, the current and recommended address areas,
 * several lists, an index bar and address labels. Six of them also send clicks to the activity's
 * onViewClicked, and only those six are kept here so unbind can remove their listeners. Every
 * lookup is required, so a layout that lacks an id, or holds a view of another type there, makes
 * the constructor throw and name the field.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.IndexLayout;

/**
 * Binding a new root needs a new instance, because unbind clears target and refuses to run again.
 */
public class AddressLocationActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, marking the bindings as cleared.
   */
  private AddressLocationActivity target;

  /**
   * The city text, search field, location row and three recommended rows are each kept in one of
   * these six fields. They are used only by unbind, not for access.
   */
  private View addressCityView;

  private View addressSearchView;

  private View addressLocationView;

  private View recommendAddressView;

  private View recommendAddress1View;

  private View recommendAddress2View;

  @UiThread
  public AddressLocationActivity_ViewBinding(final AddressLocationActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view, being replaced by every lookup before it gets
    // its listener.
    View view;
    // The field name stateView differs from its id, multipleStateView, so renaming either side
    // means changing this lookup.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.multipleStateView, "field 'stateView'", MultiStateView.class);
    target.mIvSelectCity = Utils.findRequiredViewAsType(source, R.id.mIvSelectCity, "field 'mIvSelectCity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mTextAddressCity, "field 'mTextAddressCity' and method 'onViewClicked'");
    target.mTextAddressCity = Utils.castView(view, R.id.mTextAddressCity, "field 'mTextAddressCity'", TextView.class);
    addressCityView = view;
    // Each listener is debounced, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAddressSearch = Utils.findRequiredViewAsType(source, R.id.mLlAddressSearch, "field 'mLlAddressSearch'", LinearLayout.class);
    // The search EditText also gets a click listener, so a tap on the field reaches onViewClicked
    // as well as focusing it.
    view = Utils.findRequiredView(source, R.id.mEditAddressSearch, "field 'mEditAddressSearch' and method 'onViewClicked'");
    target.mEditAddressSearch = Utils.castView(view, R.id.mEditAddressSearch, "field 'mEditAddressSearch'", EditText.class);
    addressSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fields from here to mRvCitys are plain lookups with no listener, so only the activity
    // decides how they respond.
    target.tvAddressCur = Utils.findRequiredViewAsType(source, R.id.tvAddressCur, "field 'tvAddressCur'", TextView.class);
    target.mTextAddressDetails = Utils.findRequiredViewAsType(source, R.id.mTextAddressDetails, "field 'mTextAddressDetails'", TextView.class);
    target.mLlAddressMain = Utils.findRequiredViewAsType(source, R.id.mLlAddressMain, "field 'mLlAddressMain'", LinearLayout.class);
    target.ll_address_main_nest = Utils.findRequiredViewAsType(source, R.id.ll_address_main_nest, "field 'll_address_main_nest'", NestedScrollView.class);
    // The current-location row is clickable as a whole.
    view = Utils.findRequiredView(source, R.id.mRlAddressLocation, "field 'mRlAddressLocation' and method 'onViewClicked'");
    target.mRlAddressLocation = Utils.castView(view, R.id.mRlAddressLocation, "field 'mRlAddressLocation'", RelativeLayout.class);
    addressLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvMyAddress = Utils.findRequiredViewAsType(source, R.id.mRvMyAddress, "field 'mRvMyAddress'", RecyclerView.class);
    target.mLlSelectedSearch = Utils.findRequiredViewAsType(source, R.id.mLlSelectedSearch, "field 'mLlSelectedSearch'", LinearLayout.class);
    target.mRefreshLayoutSearch = Utils.findRequiredViewAsType(source, R.id.mRefreshLayoutSearch, "field 'mRefreshLayoutSearch'", SmartRefreshLayout.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.mRvSearch, "field 'mRvSearch'", RecyclerView.class);
    target.mRlSelectedCity = Utils.findRequiredViewAsType(source, R.id.mRlSelectedCity, "field 'mRlSelectedCity'", RelativeLayout.class);
    target.mRvCitys = Utils.findRequiredViewAsType(source, R.id.mRvCitys, "field 'mRvCitys'", RecyclerView.class);
    target.mIndexLayout = Utils.findRequiredViewAsType(source, R.id.mIndexLayout, "field 'mIndexLayout'", IndexLayout.class);
    target.mLlMainAddress = Utils.findRequiredViewAsType(source, R.id.mLlMainAddress, "field 'mLlMainAddress'", LinearLayout.class);
    // The three recommended-address rows are bound the same way, and all of them call the single
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.mLlRecommendAddress, "field 'mLlRecommendAddress' and method 'onViewClicked'");
    target.mLlRecommendAddress = Utils.castView(view, R.id.mLlRecommendAddress, "field 'mLlRecommendAddress'", LinearLayout.class);
    recommendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRecommendAddress1, "field 'mLlRecommendAddress1' and method 'onViewClicked'");
    target.mLlRecommendAddress1 = Utils.castView(view, R.id.mLlRecommendAddress1, "field 'mLlRecommendAddress1'", LinearLayout.class);
    recommendAddress1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRecommendAddress2, "field 'mLlRecommendAddress2' and method 'onViewClicked'");
    target.mLlRecommendAddress2 = Utils.castView(view, R.id.mLlRecommendAddress2, "field 'mLlRecommendAddress2'", LinearLayout.class);
    recommendAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The address labels, the nearby list and the manage controls are plain lookups with no
    // listener attached here.
    target.my_address_tv = Utils.findRequiredViewAsType(source, R.id.my_address_tv, "field 'my_address_tv'", TextView.class);
    target.hide_open_tv = Utils.findRequiredViewAsType(source, R.id.hide_open_tv, "field 'hide_open_tv'", TextView.class);
    target.nearAddRv = Utils.findRequiredViewAsType(source, R.id.nearAddRv, "field 'nearAddRv'", RecyclerView.class);
    target.add_address = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'add_address'", LinearLayout.class);
    target.near_address_tv = Utils.findRequiredViewAsType(source, R.id.near_address_tv, "field 'near_address_tv'", TextView.class);
    target.address_manage_tv = Utils.findRequiredViewAsType(source, R.id.address_manage_tv, "field 'address_manage_tv'", TextView.class);
    target.my_address_ll = Utils.findRequiredViewAsType(source, R.id.my_address_ll, "field 'my_address_ll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressLocationActivity target = this.target;
    // A second call fails here instead of touching fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 28 view fields are set to null so the activity no longer holds the views.
    target.stateView = null;
    target.mIvSelectCity = null;
    target.mTextAddressCity = null;
    target.mLlAddressSearch = null;
    target.mEditAddressSearch = null;
    target.tvAddressCur = null;
    target.mTextAddressDetails = null;
    target.mLlAddressMain = null;
    target.ll_address_main_nest = null;
    target.mRlAddressLocation = null;
    target.mRvMyAddress = null;
    target.mLlSelectedSearch = null;
    target.mRefreshLayoutSearch = null;
    target.mRvSearch = null;
    target.mRlSelectedCity = null;
    target.mRvCitys = null;
    target.mIndexLayout = null;
    target.mLlMainAddress = null;
    target.mLlRecommendAddress = null;
    target.mLlRecommendAddress1 = null;
    target.mLlRecommendAddress2 = null;
    target.my_address_tv = null;
    target.hide_open_tv = null;
    target.nearAddRv = null;
    target.add_address = null;
    target.near_address_tv = null;
    target.address_manage_tv = null;
    target.my_address_ll = null;

    // The listeners come off the six kept views, so those views stop referring to the activity,
    // and the kept references are then dropped.
    addressCityView.setOnClickListener(null);
    addressCityView = null;
    addressSearchView.setOnClickListener(null);
    addressSearchView = null;
    addressLocationView.setOnClickListener(null);
    addressLocationView = null;
    recommendAddressView.setOnClickListener(null);
    recommendAddressView = null;
    recommendAddress1View.setOnClickListener(null);
    recommendAddress1View = null;
    recommendAddress2View.setOnClickListener(null);
    recommendAddress2View = null;
  }
}
