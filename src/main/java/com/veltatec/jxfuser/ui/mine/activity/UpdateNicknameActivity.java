/*
 * Edits the user's nickname. It fills the field from the intent extra nickName_key, enables save
 * only for text of at least 4 characters, and sends the new name to MinePresenter. The text
 * watcher switches the save label's clickability and background, and the save click repeats the
 * same checks before calling modifyUserInfo. Any result that reaches onDataLoaded closes the
 * screen.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.StringUtils;
import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.MinePresenter;

@CreatePresenter(MinePresenter.class)
public class UpdateNicknameActivity extends BaseMvpActivity<MvpView, MinePresenter> implements MvpView {
    private String originalNickname;
    @BindView(R.id.et_nickname)
    EditText mEditNickname;
    @BindView(R.id.tv_nickname_save)
    TextView mTextNicknameSave;

    /**
     * Finishes for any code and data.
     */
    @Override
    public void onDataLoaded(int code, String data) {
        finish();
    }

    @Override
    protected void initPresenter(Bundle savedInstanceStates) {
        Logger.d(this.tag);
        createBackTipDialog(getString(R.string.title_update_nickname));
        String originalNickname = getIntent().getStringExtra("nickName_key");
        this.originalNickname = originalNickname;
        // A null or empty extra leaves the field blank.
        this.mEditNickname.setText(AppUtils.defaultIfEmpty(originalNickname, ""));
        // Save starts clickable and stays so until the first text change applies the length rule.
        this.mTextNicknameSave.setClickable(true);
    }

    @Override
    public void initListeners() {
        this.mEditNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newNickname = s.toString();
                // Empty text, or text shorter than 4 characters, disables save: "abc" (3) disables
                // it while "abcd" (4) enables it. The isClickable checks change the background
                // only when the state actually switches.
                if (StringUtils.isEmpty(newNickname) || newNickname.length() < 4) {
                    if (UpdateNicknameActivity.this.mTextNicknameSave.isClickable()) {
                        UpdateNicknameActivity.this.mTextNicknameSave.setClickable(false);
                        UpdateNicknameActivity.this.mTextNicknameSave.setBackgroundResource(R.drawable.btn_save_disabled);
                        return;
                    }
                    return;
                }
                if (!UpdateNicknameActivity.this.mTextNicknameSave.isClickable()) {
                    UpdateNicknameActivity.this.mTextNicknameSave.setClickable(true);
                    UpdateNicknameActivity.this.mTextNicknameSave.setBackgroundResource(R.drawable.btn_save_enabled);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nickname;
    }

    @OnClick({R.id.tv_nickname_save})
    public void onViewClicked() {
        String nickname = this.mEditNickname.getText().toString();
        // The checks repeat here with separate toasts for empty and too-short input, which covers
        // a tap made before any text change.
        if (StringUtils.isEmpty(nickname)) {
            showToast(getString(R.string.tip_input_nickname));
        } else if (nickname.length() < 4) {
            showToast(getString(R.string.tip_nickname_too_short));
        } else {
            // An empty first argument goes to modifyUserInfo along with the nickname; the result
            // comes back through onDataLoaded.
            getPresenter().modifyUserInfo("", nickname);
        }
    }
}
