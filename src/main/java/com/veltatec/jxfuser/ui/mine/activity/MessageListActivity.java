/*
 * Hosts MessageFragment and passes on the message type from the launching intent. The type goes
 * into the fragment's arguments under the same key.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.mine.fragment.MessageFragment;
import com.veltatec.jxfuser.view.BottomBar;

/**
 * The messages of one type (extra "message_type_key", an int; 0 when absent), shown by
 * MessageFragment, which reads the same key from its arguments.
 */
public class MessageListActivity extends AppCompatActivity {

    public static final String EXTRA_MESSAGE_TYPE = "message_type_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        BottomBar.create(this).setTitle(getString(R.string.tr_message_center));
        findViewById(R.id.leftButton).setOnClickListener(v -> finish());

        // After a recreation the fragment manager restores the earlier fragment together with its
        // arguments. Adding another one here would stack a second copy in content_container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The value is copied from the intent extra into a fresh Bundle, and a missing extra
            // becomes 0.
            args.putInt(EXTRA_MESSAGE_TYPE, getIntent().getIntExtra(EXTRA_MESSAGE_TYPE, 0));
            MessageFragment fragment = new MessageFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment).commit();
        }
    }
}
