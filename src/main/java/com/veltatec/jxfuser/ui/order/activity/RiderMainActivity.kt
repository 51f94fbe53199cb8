/*
 * Shows one rider's profile. initPresenter reads a RiderInfo from the intent and fills the name,
 * rating and avatar right away, leaving the state view on LOADING. initViews then asks the
 * OrderApi presenter for rider statistics using the order and rider ids. The reply comes back as
 * JSON in onDataLoaded, which fills four value-and-unit labels or closes the screen. riderInfo is
 * shared by all of these methods, so initPresenter must run before initViews and before any click.
 */
package com.veltatec.jxfuser.ui.order.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.brilerio.myutils.AppUtils
import com.brilerio.myutils.NumberUtils
import com.brilerio.myutils.SpanText
import com.brilerio.myutils.StringUtils
import com.brilerio.myutils.permission.PermissionHelper2
import com.brilerio.myutils.view.MultiStateView
import com.veltatec.jxfuser.R
import com.veltatec.jxfuser.UserApp
import com.veltatec.jxfuser.base.BaseMvpActivity
import com.veltatec.jxfuser.base.MvpView
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter
import com.veltatec.jxfuser.order.api.OrderApi
import com.veltatec.jxfuser.ui.order.bean.RiderInfo
import com.veltatec.jxfuser.ui.order.bean.RiderInfoBean
import com.veltatec.jxfuser.utils.GlideUtils
import com.veltatec.jxfuser.utils.GsonUtils
import com.veltatec.jxfuser.utils.ResourceUtils
import com.veltatec.jxfuser.view.dialog.DialogBuilder
import kotlinx.android.synthetic.main.activity_rider_main.*

@CreatePresenter(OrderApi::class)
class RiderMainActivity : BaseMvpActivity<MvpView, OrderApi>(), MvpView, View.OnClickListener {

    private var riderInfo: RiderInfo? = null

    // Builds a span from the value, appends the unit, and sets relativeSize(0.75f) after the unit.
    // For example, ("96", "%") shows 96 followed by %.
    private fun setValueWithUnit(view: TextView, value: String, unit: String) {
        val spanText = SpanText.from(value)
        spanText.text(unit)
        spanText.relativeSize(0.75f)
        view.text = spanText.build()
    }

    override fun onDataLoaded(requestCode: Int, json: String) {
        // 15: response to the rider info request
        if (requestCode == 15) {
            // Parse errors or missing fields are printed, show the empty state and close the screen.
            try {
                val riderInfoBean = GsonUtils.fromJson(json, RiderInfoBean::class.java)
                if (riderInfoBean == null) {
                    finish()
                    return
                }
                // The constant is compared first, so a null result falls into the else branch
                // instead of throwing.
                if ("ok" == riderInfoBean.result) {
                    state_view.viewState = MultiStateView.ViewState.CONTENT
                    // The same variable is reused for each of the four statistics. Each one goes
                    // to its own label with its own unit string.
                    var strContent = riderInfoBean.riderInfo.delivery_time
                    setValueWithUnit(
                        tv_rider_delivery_time,
                        strContent,
                        ResourceUtils.getString(R.string.fenzhong)
                    )
                    strContent = riderInfoBean.riderInfo.on_time
                    setValueWithUnit(tv_rider_on_time, strContent, "%")
                    strContent = riderInfoBean.riderInfo.total_orders
                    setValueWithUnit(tv_rider_total_order, strContent, getString(R.string.dan))
                    strContent = riderInfoBean.riderInfo.total_mileage
                    setValueWithUnit(tv_rider_total_mileage, strContent, getString(R.string.gongli))
                } else {
                    state_view.viewState = MultiStateView.ViewState.EMPTY
                    // The server's tips text is shown before the screen closes.
                    showToast(riderInfoBean.tips)
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                state_view.viewState = MultiStateView.ViewState.EMPTY
                finish()
            }
        }

    }

    override fun initPresenter(state: Bundle?) {
        // as? turns a missing extra or an object of another type into null, and either case closes
        // the activity before any view is filled.
        riderInfo = intent.getSerializableExtra("rider_info_key") as? RiderInfo
        if (riderInfo == null) {
            finish()
            return
        }
        state_view.viewState = MultiStateView.ViewState.LOADING
        tv_rider_main_name.text = AppUtils.nullToEmpty(riderInfo?.ridername)
        // The score string is converted once. The result drives both the star rating and the
        // label, which shows it through formatDoubleTrim followed by 分.
        val score = NumberUtils.stringToFloat(riderInfo?.average_score)
        rsv_rider_main_score.rating = score
        tv_rider_main_score.text = NumberUtils.formatDoubleTrim(score.toDouble()) + "分"
        GlideUtils.loadContextImageWithPlaceholder(
            activity,
            UserApp.getImageBase() + riderInfo?.riderimage,
            iv_rider_main_avatar,
            R.drawable.comm_ic_head_default
        )
    }

    override fun initViews() {
        // Both ids are passed as they are, possibly null. The response is handled in onDataLoaded
        // under request code 15.
        getPresenter().loadRiderInfo(riderInfo?.orderid, riderInfo?.riderid)
    }

    override fun initListeners() {
        ib_rider_back.setOnClickListener(this)
        tv_rider_phone.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ib_rider_back -> {
                finish()
            }
            R.id.tv_rider_phone -> {
                // The dialog opens only when a non-empty mobile number exists. Otherwise tapping
                // the phone label does nothing.
                if (riderInfo != null) {
                    if (!StringUtils.isEmpty(riderInfo?.ridermobile)) {
                        val dialog = DialogBuilder(activity)
                        dialog.build()
                        dialog.setTitle(getString(R.string.is_call_phone))
                        dialog.setContent(getString(R.string.call_phone_content))
                        // The positive button has an empty action. Only the negative button places
                        // the call, and any exception from callPhone is printed rather than
                        // crashing.
                        dialog.setPositiveButton(getString(R.string.config)) {
                        }
                        dialog.setNegativeButton(getString(R.string.call_phone)) {
                            try {
                                AppUtils.callPhone(riderInfo?.ridermobile)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        dialog.show()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are handed to PermissionHelper2 together with this activity.
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun getLayoutId(): Int = R.layout.activity_rider_main
}
