/*
 * Shows a dialog at three quarters of the screen width that lists comma-separated strings given to
 * setData. Tapping a row opens a second dialog whose negative button calls AppUtils.callPhone with
 * that row's text. setupWindow builds the adapter over the same items list that setData fills.
 * setData also uses listView, so it must run after the window is set up; an earlier call throws,
 * and the exception is caught and logged.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.utils.ViewHolder;
import com.veltatec.jxfuser.view.NestListView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CopyTextDialog extends BaseDialog
{

	/**
	 * Backing list shared by reference with the adapter; setData clears and refills it in place.
	 */
	private final List<String> items = new ArrayList<>();
	
	private TextView titleView;
	private NestListView listView;
	private Button closeButton;
	
	private UrlAdapter adapter;
	private Activity activity;

	/**
	 * Each row shows one string and, on tap, hands that same string to showCopyConfirm.
	 */
	public class UrlAdapter extends BaseListAdapter<String>{

		public UrlAdapter(Context context, List<String> data) {
			super(context, data, R.layout.item_url);
		}
		@Override
		protected void convert(ViewHolder holder, String item) {
			TextView urlView = (TextView) holder.getViewById(R.id.url_text);
			urlView.setText(AppUtils.nullToEmpty(item));
			urlView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showCopyConfirm(item);
				}
			});
		}
	}

	public CopyTextDialog(@NonNull Context context)
	{
		super(context, R.style.Theme_AppCompat_Dialog);
		// The context must be an Activity or this cast throws; the Activity is needed later to
		// build the nested DialogBuilder and read its strings.
		this.activity = (Activity) context;
	}

	@Override
	public int getWidth()
	{
		// For example, a 1080 px wide screen gives 810 px.
		return (int)(ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.75);
	}

	@Override
	public int getGravity()
	{
		return Gravity.NO_GRAVITY;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_copy_text;
	}

	@Override
	protected void setupWindow()
	{
        super.setupWindow();
		titleView = contentView.findViewById(R.id.title_text);
		listView = contentView.findViewById(R.id.message_list);
		closeButton = contentView.findViewById(R.id.btn_close);

        titleView.setText(getTitle());
        // The adapter wraps the items instance itself, so setData can update rows without
        // replacing the adapter.
        adapter = new UrlAdapter(context, items);
        listView.setAdapter(adapter);
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}
	
	public void setData(String text){
		try{
			items.clear();
			// String.split keeps inner empty pieces and drops trailing ones: "a,,b" gives three
			// entries, "a,b," gives two. Entries are not trimmed, so "1, 2" yields " 2". A null
			// text throws here and lands in the catch.
			String[] list = text.split(",");
			items.addAll(Arrays.asList(list));
			// Runs after the list is refilled so the rows are rebuilt from the new contents.
			listView.addItemViews();
			Logger.d("list:"+items);
		}catch (Exception e){
			Logger.e(e,"e");
		}
	}

	/**
	 * The confirm button runs no action of its own; only the negative button acts, dialling the
	 * tapped text.
	 */
	private void showCopyConfirm(String text) {
		DialogBuilder dialog = new DialogBuilder(activity);
		dialog.build();
		dialog.setTitle(activity.getString(R.string.title_tip));
		dialog.setContent(activity.getString(R.string.title_tip_kf2));
		dialog.setPositiveButton(activity.getString(R.string.button_confirm), new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
			}
		});
		dialog.setNegativeButton(activity.getString(R.string.button_call), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try {
					// Exceptions from dialling are caught and printed so a bad number or refused
					// call does not crash the dialog.
					AppUtils.callPhone(text);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}
}
