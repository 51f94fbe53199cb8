/*
 * Closes at once when no message was passed in. Otherwise the date shows dt0_s, or dt0 when dt0_s
 * is empty, and a null date or text shows as empty.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.mine.bean.MessageBean;
import com.veltatec.jxfuser.view.BottomBar;

/** One message (extra "info", a MessageBean.MessageItemBean): its date and its text. */
public class MessageDtelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_dtel);
        BottomBar.create(this).setTitle(getString(R.string.system));
        findViewById(R.id.leftButton).setOnClickListener(v -> finish());

        MessageBean.MessageItemBean item = (MessageBean.MessageItemBean) getIntent().getSerializableExtra("info");
        // The check comes after the title and back button are set up but before any field is read.
        // Returning here keeps onCreate from dereferencing a null item.
        if (item == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.text_date)).setText(AppUtils.nullToEmpty(TextUtils.isEmpty(item.dt0_s) ? item.dt0 : item.dt0_s));
        ((TextView) findViewById(R.id.tv_content)).setText(AppUtils.nullToEmpty(item.message));
    }
}
