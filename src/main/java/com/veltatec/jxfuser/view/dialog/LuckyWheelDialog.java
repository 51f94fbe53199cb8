/*
 * Shows a lucky-wheel promotion dialog at 90% of the screen width. The close button dismisses it.
 * The wheel button acts only when setPromotion has supplied a promotion. It then opens WebActivity
 * on the promotion page, passes a share address for the wheel page, records a browse analytics
 * event and dismisses.
 */
package com.veltatec.jxfuser.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jiguang.analytics.android.api.BrowseEvent;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.ui.mine.bean.PromotionInfo;
import com.veltatec.jxfuser.utils.AnalyticsUtils;

public class LuckyWheelDialog extends BaseDialog
{
	
	/**
	 * Read at click time, not at setup, so setPromotion may be called before or after the dialog
	 * is shown.
	 */
	private PromotionInfo.PromotionData promotion;
	
	public LuckyWheelDialog(@NonNull Context context)
	{
		super(context, R.style.Theme_AppCompat_Dialog);
	}
	
	@Override
	public int getWidth()
	{
		return (int)(ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.9);
	}
	
	@Override
	public int getGravity()
	{
		return Gravity.NO_GRAVITY;
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_wheel;
	}
	
	@Override
	protected void setupWindow()
	{
        super.setupWindow();
		
		contentView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		
		contentView.findViewById(R.id.wheel_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (promotion != null)
				{
					// Plain concatenation, so h5_url must begin with its own path separator; a
					// null h5_url would produce the text "null" in the address.
					String url = HostConfig.baseUrl + promotion.h5_url;
					// The share address gets a userid query only when a user is logged in; for
					// userid 42 it ends in index.html?userid=42.
					String url2 = HostConfig.baseUrl + "/webapp/promotion_wheel/index.html";
					JXFUserInfo userInfo = UserInfo.get();
					if (userInfo != null) {
						url2 = HostConfig.baseUrl + "/webapp/promotion_wheel/index.html?userid="+userInfo.getUserid();
					}

					Intent intent = new Intent(context, WebActivity.class);
					// Extras read by WebActivity: an empty title, the page to load, the share
					// address and a flag enabling sharing.
					intent.putExtra("key_title","");
					intent.putExtra("key_url",url);
					intent.putExtra("key_share_url",url2);
					intent.putExtra("key_share",true);
					context.startActivity(intent);
					// The analytics event is sent after the activity is started, and dismiss comes
					// last so the click is recorded before the dialog closes.
					BrowseEvent browseEvent = new BrowseEvent();
					browseEvent.setBrowseId("dialog_lucky");
					browseEvent.setBrowseType("优惠活动");
					browseEvent.setBrowseName("大转盘");
					AnalyticsUtils.trackEvent(AppUtils.getAppContext(),browseEvent);
					dismiss();
				}
			}
		});
	}
	
	public LuckyWheelDialog setPromotion(PromotionInfo.PromotionData promotion)
	{
		this.promotion = promotion;
		return this;
	}
	
}
