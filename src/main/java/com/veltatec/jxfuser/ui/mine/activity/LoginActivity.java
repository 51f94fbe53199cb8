/*
 * Phone-and-SMS-code login screen. It prefills the saved phone and enables the login button only
 * while both inputs are non-empty. A tap on the code view asks the presenter to send a code, and a
 * tap on login sends the login request once the agreement box is ticked. AccountView callbacks
 * drive the rest: showTip starts a 60-second resend countdown, showMessage reacts to the
 * wrong-code message, and onLoginSuccess publishes the sign-in and closes the screen.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.account.AccountPresenter;
import com.veltatec.jxfuser.account.AccountView;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.utils.AppUtils;
import com.veltatec.jxfuser.utils.ColorUtils;
import com.veltatec.jxfuser.utils.LanguageUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.SpannableLinkBuilder;
import com.veltatec.jxfuser.utils.UserSessionManager;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(value = AccountPresenter.class)
public class LoginActivity extends BaseMvpActivity<AccountView, AccountPresenter> implements AccountView {

	@BindView(R.id.e_6)
	EditText mEditCode;
	@BindView(R.id.tv_code)
	TextView getCodeView;
	@BindView(R.id.agree_view)
	TextView agreeView;
	@BindView(R.id.cb_agreement)
	CheckBox cbAgreement;
	@BindView(R.id.ivTop)
	ImageView iconView;
	@BindView(R.id.e_phone)
	EditText phoneView;
	@BindView(R.id.btn_login)
	TextView loginView;
	@BindView(R.id.iv_back)
	ImageView ivBack;

	private CountDownTimer countDownTimer;
	private final List<Observable<CharSequence>> inputObservables = new ArrayList<>();
	/**
	 * Read from the "blind_box_login_request" extra with default 0. Only the values 1 and 3 make
	 * onLoginSuccess set RESULT_OK.
	 */
	private int blindBoxLoginType;

	@Override
	protected int getLayoutId() {
		return LanguageUtils.pickByLanguage(R.layout.activity_login, R.layout.activity_login_uy);
	}

	@Override
	protected void initPresenter(Bundle savedInstanceState) {
		Logger.d(tag);
		if (getIntent() != null) {
			blindBoxLoginType = getIntent().getIntExtra("blind_box_login_request", 0);
		}
		phoneView.setText(AppUtils.getPhone());
		// 设置光标
		Editable editPhone = phoneView.getText();
		// Puts the cursor after the prefilled number, so typing appends to it instead of inserting
		// at the start.
		Selection.setSelection(editPhone, editPhone.length());
		getCodeView.setEnabled(true);
		getCodeView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
		loginView.setOnClickListener(this::onLoginClick);
		ResourceUtils.setupStatusBar(this);
		// The agreement line is the intro text followed by the two document titles. Both titles
		// are then registered as tappable links in the link colour.
		SpannableLinkBuilder builder = new SpannableLinkBuilder(agreeView,
				getString(R.string.tip_regist_agree) + getString(R.string.title_user_permission_privacy_protection) +
						getString(R.string.and) + getString(R.string.title_user_service_agreement));
		builder.setTextColor(ColorUtils.getLinkColor());
		builder.addLinkText(getString(R.string.title_user_permission_privacy_protection));
		builder.addLinkText(getString(R.string.title_user_service_agreement));
		builder.setListener(new DataListener<String>() {
			@Override
			public void onFirst(String s) {
				super.onFirst(s);
				// Either the localized title or a fixed literal phrase counts as a match. The two
				// checks are independent, so a clicked text containing both titles would open both
				// pages.
				if (s.contains(getString(R.string.title_user_permission_privacy_protection)) ||
						s.contains("\u300a\u0626\u0627\u0628\u06c7\u0646\u0649\u062a\u0644\u0627\u0631\u0646\u0649\u06ad \u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u06d5\u062a \u0643\u0649\u0644\u0649\u0634\u0649\u0645\u0649\u300b")) {
					Intent intent = new Intent(activity, WebActivity.class);
					intent.putExtra("key_title", "");
					intent.putExtra("key_url", UserApp.getPrivacyProtocolUrl());
					startActivity(intent);
				}
				if (s.contains(getString(R.string.title_user_service_agreement)) ||
						s.contains("\u300a\u0634\u06d5\u062e\u0633\u0649\u064a \u0633\u0649\u0631 \u0645\u0627\u062f\u062f\u0649\u0644\u0649\u0631\u0649\u300b")) {
					Intent intent = new Intent(activity, WebActivity.class);
					intent.putExtra("key_title", "");
					intent.putExtra("key_url", UserApp.getServiceProtocolUrl());
					startActivity(intent);
				}
			}
		});
		builder.apply();
		getCodeView.setOnClickListener(this::sendVerifyCode);
	}

	/**
	 * 获取验证码
	 */
	private void sendVerifyCode(View v) {
		mEditCode.setText("");
		getPresenter().sendVerifyCode(phoneView.getText().toString().trim());
	}

	private void onBackClick(Object o) {
		finish();
	}

	/**
	 * Declared to throw Exception so it fits RxJava's Consumer as a method reference. true sets
	 * the normal background and makes the button clickable; false sets the disabled background and
	 * blocks clicks.
	 */
	private void updateLoginButton(Boolean aBoolean) throws Exception {
		loginView.setBackgroundResource(aBoolean ? R.drawable.bg_btn : R.drawable.bg_btn_disabled);
		loginView.setClickable(aBoolean);
	}

	@Override
	public void initViews() {
		super.initViews();
		// These must be added before initListeners subscribes, because combineLatest takes the
		// list at that moment. With an empty list it would complete without ever updating the
		// button.
		inputObservables.add(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(phoneView));
		inputObservables.add(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEditCode));
	}

	@Override
	public void initListeners() {
		super.initListeners();
		bindClick(ivBack, this::onBackClick);

		// textChanges emits the current text on subscription, so the button state is set at once.
		// After that, every edit re-evaluates it: a typed phone with an empty code yields false
		// and greys the button.
		addDisposable(
				Observable.combineLatest(inputObservables, objects -> {
							for (Object charSequence : objects) {
								if (TextUtils.isEmpty((CharSequence) charSequence)) {
									return false;
								}
							}
							return true;
						}
				).subscribe(this::updateLoginButton));
	}

	@Override
	public void showTip(String msg) {
		// The message text is not displayed; this callback only starts the resend countdown.
		startCountDown();
	}


	@Override
	public void onLoginSuccess(String result) {
		JXFUserInfo user = UserInfo.get();
		if (user != null) {
			// The user-id event and the analytics sign-in happen only when a stored user exists.
			// The sticky event and finish happen regardless.
			UserSessionManager.getInstance().sendUserIdEvent();
			MobclickAgent.onProfileSignIn(user.getUserid());
		}
		EventBus.getDefault().postSticky("登录成功");
		// Both 1 and 3 return RESULT_OK with an empty Intent. Any other value, including the
		// default 0, finishes without setting a result here.
		if (blindBoxLoginType == 1) {
			setResult(RESULT_OK, new Intent());
		} else if (blindBoxLoginType == 3) {
			setResult(RESULT_OK, new Intent());
		}
		finish();
	}

	/**
	 * 弹框，提示验证码输入错误
	 */
	private void showCodeHintDialog() {
		DialogBuilder builder = new DialogBuilder(this.activity);
		builder.build();
		builder.setContent(getString(R.string.hint_verification_code_input_error));
		SpanText.SpanBuilder agreeText = SpanText.from(getString(R.string.confirm));
		agreeText.foregroundColor(ContextCompat.getColor(this.activity, R.color.colorPrimary));
		builder.setNegativeButton(agreeText.build(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditCode.setFocusable(true);
				mEditCode.requestFocus();
			}
		});
		builder.show();
	}

	private void startCountDown() {
		mEditCode.setFocusable(true);
		mEditCode.setFocusableInTouchMode(true);
		mEditCode.requestFocus();
		getCodeView.setClickable(false);
		// Cancels any running timer, so a repeated showTip restarts the full 60 seconds instead of
		// leaving two timers writing to the same label.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		countDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Seconds come from integer division, so 42500 ms remaining shows the label
				// followed by "42s".
				getCodeView.setText(getString(R.string.get_code) + millisUntilFinished / 1000 + "s");
			}

			@Override
			public void onFinish() {
				getCodeView.setText(getString(R.string.get_code));
				getCodeView.setClickable(true);
			}
		}.start();
	}

	private void onLoginClick(View v) {
		// If the agreement box is unticked, only a toast is shown and no login request is sent.
		if (!cbAgreement.isChecked()) {
			ToastUtils.showPlainToast(getString(R.string.hint_none_check_agreement));
			return;
		}
		getPresenter().login(phoneView.getText().toString().trim(), mEditCode.getText().toString());
	}

	@Override
	public void showMessage(String msg, boolean isErrorMessage) {
		// Only the wrong-code message is handled: the code field is cleared and a dialog is shown.
		// Any other message, error or not, is ignored here.
		if (getString(R.string.yzm_a).equals(msg)) {
			mEditCode.setText("");
			showCodeHintDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so its callbacks no longer update views after the screen is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}
}
