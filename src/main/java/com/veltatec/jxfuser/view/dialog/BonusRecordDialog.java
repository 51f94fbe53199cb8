/*
 * Shows a dialog, 75% of screen width, listing comma-separated contact entries; tapping one asks
 * for confirmation and then hands the entry to AppUtils.callPhone. setItems splits the text into
 * the items list that StringAdapter wraps and asks the NestListView to rebuild its rows, and
 * StringAdapter, an inner class, calls back into showConfirmDialog.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.utils.ViewHolder;
import com.veltatec.jxfuser.view.NestListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BonusRecordDialog extends BaseDialog {

    private NestListView listView;
    private final List<String> items = new ArrayList<>();
    /**
     * The constructor casts the context, so it must be an Activity; the confirm dialog is built on
     * it.
     */
    private final Activity activity;

    public BonusRecordDialog(Context context) {
        super(context, R.style.CenterDialog);
        activity = (Activity) context;
    }

    @Override
    public int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    @Override
    public int getWidth() {
        return (int) (ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.75);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bonus_record;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        TextView textView = (TextView) contentView.findViewById(R.id.title);
        listView = (NestListView) contentView.findViewById(R.id.list_view);
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        textView.setText(getTitle());
        StringAdapter adapter = new StringAdapter(context, items);
        listView.setAdapter(adapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setItems(String text) {
        // The list is cleared and refilled before addItemViews, so if that call throws, for
        // example because setupWindow has not yet set listView, the items are still kept.
        // String.split drops trailing empty parts: "a,b," gives two items, while "" gives one
        // empty item. A null text throws after clear, leaving the list empty; the exception is
        // only printed.
        try {
            items.clear();
            String[] split = text.split(",");
            items.addAll(Arrays.asList(split));
            listView.addItemViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class StringAdapter extends BaseListAdapter<String> {
        public StringAdapter(Context context, List<String> list) {
            super(context, list, R.layout.item_bonus_item_2find);
        }

        @Override
        protected void convert(ViewHolder h, final String item) {
            TextView contact = (TextView) h.getViewById(R.id.contact);
            TextView view = (TextView) h.getViewById(R.id.name);
            // An item equal to the special_contact string is labelled with special_contact_tips;
            // every other item gets default_contact_tips.
            view.setText(TextUtils.equals(item, context.getString(R.string.special_contact)) ? context.getString(R.string.special_contact_tips) : context.getString(R.string.default_contact_tips));
            // A single entry gets 31dp top and 33dp bottom padding; with two or more, each row
            // gets 10dp on both sides.
            if (mDataList.size() == 1) {
                view.setPadding(0, DensityUtils.dp2px(31.0F),
                        0, DensityUtils.dp2px(33.0F));
            } else {
                view.setPadding(0, DensityUtils.dp2px(10.0F),
                        0, DensityUtils.dp2px(10.0F));
            }
            contact.setText(AppUtils.nullToEmpty(item));
            h.getViewById(R.id.rl_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped item's own text is what is passed on as the phone number.
                    showConfirmDialog(item);
                }
            });
        }
    }

    private void showConfirmDialog(final String phone) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
        customAlertDialog.build();
        customAlertDialog.setTitle(activity.getString(R.string.tips));
        customAlertDialog.setContent(activity.getString(R.string.phone_number_dialog_content));
        // Cancel adds no action of its own here.
        customAlertDialog.setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        customAlertDialog.setPositiveButton(activity.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Confirming first dismisses this record dialog, then passes the number to
                    // AppUtils.callPhone; any exception is printed and swallowed.
                    dismiss();
                    AppUtils.callPhone(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        customAlertDialog.show();
    }
}
