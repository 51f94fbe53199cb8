/*
 * Withdraws the user's available balance, truncated to a multiple of 100, after a verification
 * code is entered. initViews shows the masked phone, nickname, avatar and computed amount, and
 * registers the code field whose text initListeners uses to drive the confirm button. Clicks ask
 * the UserApi presenter for a code or for a withdrawal. The JSON replies arrive in onDataLoaded
 * under tag 15 or 14. There, success either starts the resend countdown or posts a WxLoginEvent
 * and closes the screen.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.bean.WxLoginEvent;
import com.veltatec.jxfuser.utils.GlideUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能 : 提现.
 */
@CreatePresenter(UserApi.class)
public class WithdrawalActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView {

    @BindView(R.id.tv_withMoney)
    TextView mTextWithMoney;
    @BindView(R.id.iv_head_img)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_nickName)
    TextView mTextNiceName;
    @BindView(R.id.tv_mobile)
    TextView mTextMobile;
    @BindView(R.id.edit_with_code)
    EditText mEditCode;
    @BindView(R.id.tv_get_code)
    TextView mTextGetCode;
    @BindView(R.id.tv_confirm)
    TextView mTextConfirm;

    private JXFUserInfo userInfo;

    /**
     * Text streams that must all be non-empty for confirm to enable. It holds only the code field
     * and has to be filled before initListeners subscribes.
     */
    private final List<Observable<CharSequence>> inputObservables = new ArrayList<>();
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_withdrawal;
    }

    /**
     * setFlags replaces every paint flag, so each tick and the finish reset the label to
     * anti-aliasing alone, dropping any underline or other flag. As in VerifyActivity, a running
     * timer is cancelled first and the label ignores taps until onFinish.
     */
    private void startCountDown() {
        mEditCode.setFocusable(true);
        mEditCode.setFocusableInTouchMode(true);
        mEditCode.requestFocus();

        mTextGetCode.setClickable(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                mTextGetCode.setText(getString(R.string.jxf_str10) + l / 1000 + "s");
                mTextGetCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }

            @Override
            public void onFinish() {
                mTextGetCode.setText(getString(R.string.jxf_str10));
                mTextGetCode.setClickable(true);
                mTextGetCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
        }.start();
    }

    /**
     * Sets look and clickability together. true gives btn_red, white text and a clickable button;
     * false gives btn_red_disable, gray13 text and a button that cannot be clicked.
     */
    private void updateConfirmButton(Boolean canEnable) throws Exception {
        mTextConfirm.setBackgroundResource(canEnable ? R.drawable.btn_red : R.drawable.btn_red_disable);
        mTextConfirm.setTextColor(getResources().getColor(canEnable ? R.color.white : R.color.gray13));
        mTextConfirm.setClickable(canEnable);
    }

    @Override
    public void onDataLoaded(int tag, String json) {
        // Replies with other tags are ignored. optString returns an empty string for a missing
        // key, so a reply without result goes to the toast branch with whatever tips holds.
        if (tag == 14 || tag == 15) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String result = jsonObject.optString("result");
                String errMsg = jsonObject.optString("tips");
                if ("ok".equals(result)) {
                    // Tag 15 success is treated as a sent code and starts the 60-second countdown;
                    // tag 14 success is treated as a finished withdrawal.
                    if (tag == 15) {
                        showToast(getString(R.string.jxf_str81) + "！");
                        startCountDown();
                    } else {
                        EventBus.getDefault().post(new WxLoginEvent(1, "提现成功"));
                        showToast(getString(R.string.jxf_str29));
                        finish();
                    }
                } else {
                    showToast(errMsg);
                }
            } catch (JSONException e) {
                // A malformed reply is only logged: the user sees no message and the screen stays
                // open.
                Logger.e(e, "E");
            }
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        createBackTipDialog(getString(R.string.titled_recharge) + getString(R.string.titled_sign_contract));
        Logger.d(tag);
        mTextGetCode.setEnabled(true);
        mTextGetCode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

        // Loads the amount font from the app assets each time this runs and applies it only to the
        // amount label.
        Typeface yunhei = Typeface.createFromAsset(activity.getAssets(), "Fette_Becker_Engschrift.ttf");
        mTextWithMoney.setTypeface(yunhei);
    }

    @Override
    public void initViews() {
        inputObservables.add(RxTextView.textChanges(mEditCode));
        userInfo = UserInfo.get();
        // If UserInfo.get returns null, the header views keep whatever the layout gave them.
        if (userInfo != null) {
            mTextMobile.setText(StringUtils.maskPhone(userInfo.getSupermobile()));
            mTextNiceName.setText(userInfo.getWechatNickName());
            GlideUtils.loadImageWithPlaceholder(activity,
                    userInfo.getWechatHeadImgUrl(),
                    mIvHeadImg,
                    R.drawable.head_bg);
            // The cast applies to the quotient, so the balance is truncated to a multiple of 100.
            // For example, acc 12345 minus lock 200 is 12145; 12145 / 100.0 = 121.45, cast to 121,
            // times 100 = 12100. Any result from -99 to 99 gives 0.
            int withdrawAmount = (int) ((NumberUtils.stringToDouble(userInfo.getUserAcc()) - NumberUtils.stringToDouble(userInfo.getUserAccLock())) / 100.0) * 100;
            SpanText.SpanBuilder builder = SpanText.from("¥");
            builder.text(NumberUtils.formatIntMoney(withdrawAmount));
            SpannableStringBuilder amountText = builder.build();
            mTextWithMoney.setText(amountText);
        }
    }

    @Override
    public void initListeners() {
        // combineLatest waits for a value from every stream, then re-evaluates on each change.
        // textChanges emits the current text on subscribe, so the button state is set at once.
        addDisposable(Observable.combineLatest(inputObservables, args -> {
            for (Object object : args) {
                if (TextUtils.isEmpty((CharSequence) object)) {
                    return false;
                }
            }
            return true;
        }).subscribe(this::updateConfirmButton));
    }


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Requests the code for getMobile, the unmasked number, not the super mobile shown
                // on screen.
                String mobile = userInfo.getMobile();
                getPresenter().sendActivationCode(mobile);
                break;
            case R.id.tv_confirm:
                // Unlike VerifyActivity, the code is not trimmed, so input of spaces alone passes
                // this check.
                String code = mEditCode.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    showToast(activity.getString(R.string.jxf_str94));
                    return;
                }
                // Must use the same formula as initViews so the amount requested equals the amount
                // shown.
                int withdrawAmount = (int) ((NumberUtils.stringToDouble(userInfo.getUserAcc()) - NumberUtils.stringToDouble(userInfo.getUserAccLock())) / 100.0) * 100;
                getPresenter().requestWithdraw(withdrawAmount, code);
                break;
            default:
                break;
        }
    }
}
