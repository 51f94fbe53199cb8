/*
 * Binds to a bottom bar already laid out in an Activity or a View and configures it through
 * chained setters that each return this. Both constructors look up the background, three buttons
 * and two text views by fixed ids once. The icon and text setters change visibility, and the two
 * paired listener setters attach only to views visible at call time, so set icons and text first.
 * A null Activity or View leaves every field null, and only some setters check their view for
 * null.
 */
package com.veltatec.jxfuser.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;

public class BottomBar
{
	
	/**
	 * Bar root view; null if the constructor got null or the layout lacks the id, which is why the
	 * background setters check it.
	 */
	private View background;
	
	private ImageButton leftButton;
	private ImageButton centerButton;
	private TextView titleText;
	private TextView rightText;
	private ImageButton rightButton;
	
	/**
	 * Returns early on null, so every view field stays null and the setters that do not check for
	 * null will throw.
	 */
	public BottomBar(Activity activity)
	{
		if(activity == null)return;
		
		background = activity.findViewById(R.id.bottomParent);
		
		leftButton = activity.findViewById(R.id.leftButton);
		centerButton = activity.findViewById(R.id.centerButton);
		titleText = activity.findViewById(R.id.bottomTitleText);
		rightText = activity.findViewById(R.id.bottomRightText);
		rightButton = activity.findViewById(R.id.rightButton);
	}
	
	public static BottomBar create(Activity activity)
	{
		return new BottomBar(activity);
	}
	
	public static BottomBar create(View view)
	{
        return new BottomBar(view);
    }
	
	/**
	 * Chooses a title colour that contrasts with the background: a white background gives a
	 * colorPrimary title, and a colorPrimary background gives a text_white title. Any other colour
	 * resource leaves the title colour unchanged but still paints the background. Takes a colour
	 * resource id, not a resolved colour.
	 */
	public BottomBar setThemeColor(@ColorRes int color){

		if(color == R.color.white) titleText.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(),R.color.colorPrimary));
		else if(color == R.color.colorPrimary) titleText.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(),R.color.text_white));
		if(background!=null){
			background.setBackgroundColor(ContextCompat.getColor(AppUtils.getAppContext(),color));
		}
		return this;
	}
	
	public BottomBar setBackgroundResource(@DrawableRes int resId){
		if(background!=null){
			background.setBackgroundResource(resId);
		}
		return this;
	}
	
	/**
	 * A resId above 0 shows the button and 0 hides it with GONE; the image is set either way, so 0
	 * also clears it.
	 */
	public BottomBar setLeftIcon(@DrawableRes int resId){
		leftButton.setVisibility(resId>0?View.VISIBLE:View.GONE);
		leftButton.setImageResource(resId);
		return this;
	}
	
	/**
	 * Attaches only to buttons that are visible now, so call it after setLeftIcon. No setter here
	 * changes rightButton's visibility, so whether it gets the listener depends on the layout.
	 */
	public BottomBar setLeftAndRightClickListener(View.OnClickListener listener)
	{
		if(leftButton.getVisibility() == View.VISIBLE)
			leftButton.setOnClickListener(listener);
		if(rightButton.getVisibility() == View.VISIBLE)
			rightButton.setOnClickListener(listener);
		return this;
	}
	
	public BottomBar setCenterIcon(@DrawableRes int resId){
		centerButton.setVisibility(resId>0?View.VISIBLE:View.GONE);
		centerButton.setImageResource(resId);
		return this;
	}
	
	/**
	 * Pairs the center button with the right text, not the right button; the right text becomes
	 * visible only through setRightText or setRightTextStyle, so call one of those first.
	 */
	public BottomBar setCenterAndRightClickListener(View.OnClickListener listener)
	{
		if(centerButton.getVisibility() == View.VISIBLE)
            centerButton.setOnClickListener(listener);
		if(rightText.getVisibility() == View.VISIBLE)
			rightText.setOnClickListener(listener);
		return this;
	}
	
	/**
	 * A null text returns without change; an empty string still makes the view visible, with no
	 * text.
	 */
	public BottomBar setRightText(CharSequence text){
		if(text==null)return this;
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
		return this;
	}
	
	/**
	 * color is a resolved ARGB value; TextView.setTextSize(float) reads size as scaled pixels
	 * (sp).
	 */
	public BottomBar setRightTextStyle(CharSequence text,@ColorInt int color,float size){
		if(text==null)return this;
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
		rightText.setTextColor(color);
		rightText.setTextSize(size);
		return this;
	}
	
	public BottomBar setTitle(CharSequence text)
	{
		if(text==null)return this;
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(text);
		return this;
	}
	
	public BottomBar setTitleColor(@ColorInt int color)
	{
        titleText.setTextColor(color);
        return this;
	}
	
	/**
	 * Same lookups as the Activity constructor, but searched under the given view, such as an
	 * inflated fragment or item layout.
	 */
	public BottomBar(View view)
	{
        if(view == null)return;
		
		background = view.findViewById(R.id.bottomParent);
		
		leftButton = view.findViewById(R.id.leftButton);
        centerButton = view.findViewById(R.id.centerButton);
        titleText = view.findViewById(R.id.bottomTitleText);
        rightText = view.findViewById(R.id.bottomRightText);
        rightButton = view.findViewById(R.id.rightButton);
	}
	
	/** The menu text on the right; an empty text leaves the menu blank. */
	public BottomBar setMenuText(CharSequence text)
	{
		return setRightText(text);
	}
	
	/** Replaces what the back button does. */
	public BottomBar setOnBackClickListener(View.OnClickListener listener)
	{
		// Unlike setLeftAndRightClickListener, this attaches whatever the button's visibility is.
		if(leftButton != null) leftButton.setOnClickListener(listener);
		return this;
	}
	
	/** What tapping the right text or the right button does. */
	public BottomBar setOnConfirmListener(View.OnClickListener listener)
	{
		// Attaches to both views whatever their visibility; each one is skipped only if its lookup
		// failed.
		if(rightText != null) rightText.setOnClickListener(listener);
		if(rightButton != null) rightButton.setOnClickListener(listener);
		return this;
	}
	
}
