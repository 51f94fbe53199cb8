/*
 * Changes the user's mobile number using a verification code requested through MinePresenter.
 * Tapping get-code calls checkUserExists. Result code 6 then requests a code for the entered
 * number, code 1 starts a 60-second resend countdown, tapping save sends the number and code to
 * changeMobile, and code 5 closes the screen. Both inputs feed a combined RxBinding stream that
 * enables save only when neither is empty, and each input also resizes its own text. The countdown
 * timer is kept in a field so onDestroy can cancel it.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.MinePresenter;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(MinePresenter.class)
public class UpdatePhoneActivity extends BaseMvpActivity<MvpView, MinePresenter> implements MvpView {
    /**
     * Filled in initViews and combined in initListeners, so initViews must run first. With an
     * empty list, combineLatest would complete without emitting.
     */
    private final List<io.reactivex.Observable<CharSequence>> inputObservables = new ArrayList<>();
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.et_new_phone)
    EditText mEditNewPhone;
    @BindView(R.id.et_update_phone_code)
    EditText mEditPhoneCode;
    @BindView(R.id.tv_update_phone_get_code)
    TextView mTextPhoneGetCode;
    @BindView(R.id.tv_update_phone_save)
    TextView mTextPhoneSave;

    /**
     * Result codes: 1 starts the resend countdown, 5 closes the screen, and 6 passes the entered
     * phone on to sendVerifyCode.
     */
    @Override
    public void onDataLoaded(int code, String data) {
        if (1 == code) {
            startCountdown();
        } else if (5 == code) {
            finish();
        }
        // This check is outside the if-else chain above, so it runs independently of codes 1 and
        // 5.
        if (6 == code) {
            String phone = this.mEditNewPhone.getText().toString();
            getPresenter().sendVerifyCode(phone);
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceStates) {
        Logger.d(this.tag);
        createBackTipDialog(getString(R.string.title_update_phone));
        getIntent().getStringExtra("update_phone_key");
        this.mTextPhoneGetCode.setEnabled(true);
        // Save starts disabled until the combined input stream emits.
        this.mTextPhoneSave.setClickable(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        // textChanges emits the current text on subscribe, so combineLatest gets a first value
        // from each field at once and sets the initial save state.
        this.inputObservables.add(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(this.mEditNewPhone));
        this.inputObservables.add(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(this.mEditPhoneCode));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Save is enabled only while both inputs are non-empty
        addDisposable(io.reactivex.Observable.combineLatest(this.inputObservables, objects -> {
            for (Object o : objects) {
                if (TextUtils.isEmpty((CharSequence) o)) {
                    return Boolean.FALSE;
                }
            }
            return Boolean.TRUE;
        }).subscribe(allFilled -> updateSaveButton(allFilled)));
        Function<CharSequence, String> toText = CharSequence::toString;
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(this.mEditNewPhone).map(toText).subscribe(text -> adjustNewPhoneTextSize(text)));
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(this.mEditPhoneCode).map(toText).subscribe(text -> adjustPhoneCodeTextSize(text)));
    }

    private void updateSaveButton(Boolean allFilled) throws Exception {
        this.mTextPhoneSave.setBackgroundResource(allFilled.booleanValue() ? R.drawable.btn_save_enabled : R.drawable.btn_save_disabled);
        this.mTextPhoneSave.setClickable(allFilled.booleanValue());
    }

    private void adjustNewPhoneTextSize(String text) throws Exception {
        // 14 sp while the field is empty, 16 sp once it has text; setTextSize with a single
        // argument uses sp.
        this.mEditNewPhone.setTextSize(TextUtils.isEmpty(text) ? 14.0f : 16.0f);
    }

    private void adjustPhoneCodeTextSize(String text) throws Exception {
        this.mEditPhoneCode.setTextSize(TextUtils.isEmpty(text) ? 14.0f : 16.0f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        CountDownTimer countDownTimer = this.mCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_update_phone_get_code, R.id.tv_update_phone_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_phone_get_code:
                String phone = this.mEditNewPhone.getText().toString();
                // This only asks the presenter to check the number; the code is requested when
                // code 6 reaches onDataLoaded.
                getPresenter().checkUserExists(phone);
                return;
            case R.id.tv_update_phone_save:
                String newPhone = this.mEditNewPhone.getText().toString();
                String verifyCode = this.mEditPhoneCode.getText().toString();
                // Sends the raw field text. The combined stream ensures both fields are non-empty
                // only while save is enabled by it.
                getPresenter().changeMobile(newPhone, verifyCode);
                return;
            default:
                return;
        }
    }

    private void startCountdown() {
        // Moving focus onto the get-code label takes it away from the input fields.
        this.mTextPhoneGetCode.setFocusable(true);
        this.mTextPhoneGetCode.setFocusableInTouchMode(true);
        this.mTextPhoneGetCode.requestFocus();
        // Save becomes clickable once a code is sent, even before the code field has text.
        if (!this.mTextPhoneSave.isClickable()) {
            this.mTextPhoneSave.setClickable(true);
        }
        // Blocks new code requests until onFinish makes the label clickable again.
        this.mTextPhoneGetCode.setClickable(false);
        // 60,000 ms in total with a 1,000 ms interval gives about one tick per second.
        this.mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are millisUntilFinished / 1000 with integer division, e.g. 45,300 ms
                // left shows the label followed by 45s.
                UpdatePhoneActivity.this.mTextPhoneGetCode.setText(UpdatePhoneActivity.this.getString(R.string.get_verify_code) + (millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Restores the plain label, allows a new request and makes save unclickable again.
                UpdatePhoneActivity.this.mTextPhoneGetCode.setText(UpdatePhoneActivity.this.getString(R.string.get_verify_code));
                UpdatePhoneActivity.this.mTextPhoneGetCode.setClickable(true);
                UpdatePhoneActivity.this.mTextPhoneSave.setClickable(false);
            }
        }.start();
    }
}
