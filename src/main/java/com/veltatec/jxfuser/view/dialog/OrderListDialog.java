/*
 * Shows a full-width dialog at the bottom of the screen that lists order steps as TextPair rows
 * through OrderStepAdapter, with the title from getTitle. setData may come before or after
 * setupWindow. Before, it only stores the rows and status text for setupWindow to use; after, it
 * swaps in a new adapter carrying the new status text.
 */
package com.veltatec.jxfuser.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.adapter.OrderStepAdapter;
import com.veltatec.jxfuser.ui.order.bean.TextPair;

import java.util.ArrayList;
import java.util.List;

public class OrderListDialog extends BaseDialog
{

	/**
	 * Backing list handed to every adapter this dialog creates; it is cleared and refilled in
	 * place by setData.
	 */
	private final List<TextPair> items = new ArrayList<>();
	
	private OrderStepAdapter adapter = null;

	private String statusText;

	/**
	 * Constructor context kept for building the layout manager in setupWindow.
	 */
	private final Context context2;

	public OrderListDialog(@NonNull Context context)
	{
		// Uses a light, no-action-bar theme, unlike the other dialogs here, which use the
		// AppCompat dialog theme.
		super(context, R.style.Theme_AppCompat_Light_NoActionBar);
		this.context2 = context;
	}

	@Override
	public int getWidth()
	{
		return ScreenUtils.getScreenWidth(AppUtils.getAppContext());
	}

	@Override
	public int getGravity()
	{
		return Gravity.BOTTOM;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_order_list;
	}

	@Override
	protected void setupWindow()
	{
        super.setupWindow();
		TextView titleText1 = contentView.findViewById(R.id.title_text);
		RecyclerView mRecyclerView = contentView.findViewById(R.id.record_list);

        titleText1.setText(getTitle());
		// The adapter shares the items list, so a later setData shows its rows after the notify.
		// statusText is passed here; a later setData builds a new adapter with the new statusText.
		adapter = new OrderStepAdapter(items,statusText);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context2, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(adapter);

		// Close only dismisses; the rows and status text stay in the fields for the next show.
		contentView.findViewById(R.id.list_close_button).setOnClickListener(this::onCloseClicked);
	}

	private void onCloseClicked(View v) {
		dismiss();
	}

	public void setData(List<TextPair> list, String statusText){
		try{
			this.statusText = statusText;
			items.clear();
			// A null list throws here after items was already cleared, so the catch leaves the
			// dialog with no rows but with the new statusText.
			items.addAll(list);
			// A null adapter means setupWindow has not run yet; the stored data is then picked up
			// there.
			if(adapter!=null){
				adapter = new OrderStepAdapter(items,statusText);
				((RecyclerView) contentView.findViewById(R.id.record_list)).setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
