/*
 * Collects a postal card number typed into three separate fields and moves focus between them as
 * each field fills or empties. It sends the three pieces, joined with hyphens, through the
 * OrderApi presenter. Each field's TextWatcher records the text length before and during an edit,
 * then compares the two afterwards to tell typing from deleting. The last field's watcher also
 * turns the bind button on only while that field holds four characters. The server reply comes
 * back in onDataLoaded as JSON: a result of "ok" shows a success toast and closes the screen, and
 * any other result shows the server's tips text.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.order.api.OrderApi;

import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OrderApi named here is the presenter type that getPresenter() returns in onViewClicked,
 * where it sends the card request.
 */
@CreatePresenter(OrderApi.class)
public class BindPostalCardActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {

    /**
     * This is the first of three fields, and each one is meant to hold four characters, because
     * focus only moves on at length 4.
     */
    @BindView(R.id.mEditCardNo)
    EditText mEditCardNo;
    @BindView(R.id.mEditCardNo1)
    EditText mEditCardNo1;
    @BindView(R.id.mEditCardNo2)
    EditText mEditCardNo2;
    @BindView(R.id.mTextBind)
    TextView mTextBind;

    @Override
    public void onDataLoaded(int code, String content) {
        try {
            // optString returns an empty string for a missing key instead of throwing. So only a
            // body that is not valid JSON reaches the catch, which logs the error and shows the
            // user nothing.
            JSONObject jsonObect = new JSONObject(content);
            String result = jsonObect.optString("result");
            String tips = jsonObect.optString("tips");
            String errorcode = jsonObect.optString("errorcode");

            // Only the exact lowercase string "ok" counts as success. Any other value, including
            // the empty string from a missing result key, falls through to the tips toast.
            if ("ok".equals(result)) {
                ToastUtils.showCenterToast(getString(R.string.post_card_bind_ok));
                // After a success, finish closes this screen. On failure the fields keep their
                // text, so the user can correct it and tap again.
                finish();
            } else {
                ToastUtils.showCenterToast(tips);
            }

        } catch (JSONException e) {
            Logger.e(e,"E");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_postal_card;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState ) {
        Logger.d(tag);

        createBackTipDialog(getString(R.string.pay_quit_tip));
        //延迟弹出键盘
        Timer timer = new Timer();
        // The keyboard is requested after a 500 ms delay. The TimerTask runs on the Timer's own
        // background thread, not on the main thread.
        timer.schedule (new TimerTask() {
            public void run () {
                InputMethodManager inputManager = (InputMethodManager)
                        mEditCardNo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput (mEditCardNo, 0 );
            }
        }, 500 );

    }

    @Override
    public void showMessage(String message , boolean b) {
        super.showMessage(message , b);
        ToastUtils.showCenterToast(message);
    }

    @Override
    public void initViews() {


    }

    @Override
    public void initListeners() {
        // Each watcher keeps its own previousLength and currentLength. beforeTextChanged stores
        // the old length, onTextChanged stores the new one, and afterTextChanged compares them,
        // which relies on Android calling all three in that order for each edit.
        mEditCardNo.addTextChangedListener(new TextWatcher() {

            int previousLength = 0,currentLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s , int start , int count , int after) {
                Logger.d("mEditCardNo:beforeTextChanged" + s.toString()+"  start:"+start+"   after:"+after+"  count:"+count);

                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s , int start , int before , int count) {
                Logger.d("mEditCardNo:onTextChanged" + s.toString()+"  start:"+start+"   before:"+before+"  count:"+count);

                currentLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                // Focus can only advance when the edit made the text longer. For example, typing
                // the fourth digit takes the length from 3 to 4, so focus jumps to mEditCardNo1.
                if (previousLength <= currentLength && previousLength < currentLength){
                    // The length must be exactly 4. An edit that skips past 4, such as a paste
                    // that takes the length from 3 to 6, leaves focus where it is.
                    if (text.length() == 4) {
                        focusEditText(mEditCardNo1);
                    }
                }
            }


        });

        // The middle field moves focus both ways: emptying it sends focus back to the first field,
        // and filling it to four characters sends focus on to the last field.
        mEditCardNo1.addTextChangedListener(new TextWatcher() {
            int previousLength = 0,currentLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s , int start , int count , int after) {
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s , int start , int before , int count) {
                currentLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                // Example of a shrinking edit: deleting the only character takes the length from 1
                // to 0, the text is empty, and focus returns to mEditCardNo. A replacement that
                // keeps the same length triggers neither branch.
                if (previousLength > currentLength){
                    if (text.length() == 0) {
                        focusEditText(mEditCardNo);
                    }
                }else if (previousLength < currentLength){
                    if (text.length() == 4) {
                        focusEditText(mEditCardNo2);
                    }
                }
            }

        });
        // The last field has no forward move. Emptying it returns focus to the middle field, and
        // every edit re-evaluates the bind button.
        mEditCardNo2.addTextChangedListener(new TextWatcher() {
            int previousLength = 0,currentLength = 0;
            @Override
            public void beforeTextChanged(CharSequence s , int start , int count , int after) {
                previousLength = s.length();

            }

            @Override
            public void onTextChanged(CharSequence s , int start , int before , int count) {
                currentLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                if (previousLength > currentLength){
                    if (text.length() == 0) {
                        focusEditText(mEditCardNo1);
                    }
                }
                // The button's background, text colour and clickability are recomputed after every
                // edit of the last field, and all three follow the same test of exactly four
                // characters. The first two fields play no part in this test; onViewClicked checks
                // all three for emptiness on its own.
                mTextBind.setBackgroundResource( text.length() == 4?R.drawable.menu_btn_select_dark_bg:R.drawable.menu_btn_select_dark_bg_disable);
                mTextBind.setTextColor(getResources().getColor(text.length() == 4?R.color.white:R.color.text_gray_999));
                mTextBind.setClickable(text.length() == 4);
            }

        });
    }

    /**
     * The field is made focusable in both touch and non-touch modes before focus is requested.
     * requestFocus does nothing on a view that is not focusable.
     */
    private void focusEditText(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @OnClick(R.id.mTextBind)
    public void onViewClicked() {
        // The pieces are joined with hyphens, so "1234", "5678" and "9012" become
        // "1234-5678-9012". Only emptiness is checked, so shorter pieces such as "12" are still
        // sent.
        String No1 = mEditCardNo.getText().toString();
        String No2 = mEditCardNo1.getText().toString();
        String No3 = mEditCardNo2.getText().toString();

        if (StringUtils.isEmpty(No1)||StringUtils.isEmpty(No2)||StringUtils.isEmpty(No3)){
            ToastUtils.showCenterToast(getString(R.string.post_card_no_hint));
        }else {
            String cardNo = No1+"-"+No2+"-"+No3;
            getPresenter().getCardDeliver(cardNo);
        }
    }

}
