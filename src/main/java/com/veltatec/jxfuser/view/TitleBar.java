/*
 * Looks up the title text, right text and icon views of a title bar in an Activity and offers
 * chained setters that change them. Each setter checks its view for null before use, so a bar
 * built from a null Activity, or from a layout missing an id, turns every call into a no-op.
 */
package com.veltatec.jxfuser.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.NumberUtils;

public class TitleBar
{
	
	private ImageView iconView;
	
	private TextView titleText;
	private TextView rightText;
	
	public TitleBar(Activity activity)
	{
		if(activity == null)return;
		
		LinearLayout navigationByTitleParent = activity.findViewById(R.id.navigationByTitleParent);
		
		titleText = activity.findViewById(R.id.titleText);
		rightText = activity.findViewById(R.id.rightText);
		TextView rightLikeText = activity.findViewById(R.id.rightLikeText);
		ImageView show_more_button = activity.findViewById(R.id.show_more_button);
		iconView = activity.findViewById(R.id.iconView);
	}
	
	public static TitleBar create(Activity activity)
	{
		return new TitleBar(activity);
	}
	
	/**
	 * Setting an icon also hides the right text, so the icon and the right text are shown as
	 * alternatives; a missing rightText just skips that step.
	 */
	public TitleBar setIconResource(int resId)
	{
        if(iconView!=null)
            iconView.setImageResource(resId);
		if(rightText==null)return this;
		rightText.setVisibility(View.GONE);
        return this;
	}
	
	/**
	 * Attaches only while the icon is visible, so if the layout hides it, call
	 * setIconVisibility(View.VISIBLE) first or the listener is silently dropped.
	 */
	public TitleBar setIconClickListener(View.OnClickListener l)
	{
		if(iconView != null && iconView.getVisibility() == View.VISIBLE)
			iconView.setOnClickListener(l);
		return this;
	}
	
	public TitleBar setIconVisibility(int visibility)
	{
		if(iconView!=null){
			iconView.setVisibility(visibility);
		}
		return this;
	}
	
	/**
	 * Makes the title visible even when title is null, passing it through NumberUtils.nullToEmpty
	 * first.
	 */
	public TitleBar setTitle(String title)
	{
		if(titleText==null)return this;
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(NumberUtils.nullToEmpty(title));
		return this;
	}
	
}
