package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.mine.bean.ReadMessage;
import com.veltatec.jxfuser.view.BottomBar;

/**
 * The message centre: a coupon-message row and a system-message row, each with its unread count
 * from the "readMessage" extra (a ReadMessage; absent means no counts). A row opens
 * MessageListActivity for its message type.
 */
public class MessageActivity extends AppCompatActivity {

    /** messagetype of coupon messages; MessageFragment opens the coupon page for these. */
    public static final int TYPE_BONUS = 1;
    public static final int TYPE_SYSTEM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        BottomBar.create(this).setTitle(getString(R.string.tr_message_center));
        findViewById(R.id.leftButton).setOnClickListener(v -> finish());

        ReadMessage readMessage = (ReadMessage) getIntent().getSerializableExtra("readMessage");
        showCount(R.id.rtv_unread_bonus_count, readMessage == null ? 0 : readMessage.unread_bonus_messages);
        showCount(R.id.rtv_unread_system_count, readMessage == null ? 0 : readMessage.unread_system_messages);

        findViewById(R.id.ll_message_bonus).setOnClickListener(v -> openList(TYPE_BONUS, R.id.rtv_unread_bonus_count));
        findViewById(R.id.ll_message_system).setOnClickListener(v -> openList(TYPE_SYSTEM, R.id.rtv_unread_system_count));
    }

    private void showCount(int viewId, int count) {
        TextView countView = findViewById(viewId);
        countView.setText(String.valueOf(count));
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Opening a list hides its count: the list marks what is opened as read. */
    private void openList(int messageType, int countViewId) {
        findViewById(countViewId).setVisibility(View.GONE);
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra(MessageListActivity.EXTRA_MESSAGE_TYPE, messageType);
        startActivity(intent);
    }
}
