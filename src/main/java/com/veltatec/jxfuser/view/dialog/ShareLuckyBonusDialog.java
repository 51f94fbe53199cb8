/*
 * Shows a dialog at 63% of the screen width inviting the user to share a lucky bonus. The title is
 * a styled span with a highlighted middle segment. The share button starts a background thread
 * that builds a WeChat mini-program message for this bonus and sends it to a chat, then dismisses
 * the dialog at once. The bonus bean from the constructor supplies the id used in the mini-program
 * page address and the position used in the message title.
 */
package com.veltatec.jxfuser.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.q.BaseDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.bean.ShareLuckyBonusBean;
import com.veltatec.jxfuser.utils.BitmapUtils;

import java.io.InputStream;
import java.net.URL;

public class ShareLuckyBonusDialog extends BaseDialog
{
	
	/**
	 * Final and set once in the constructor; the share thread reads its id and position after the
	 * dialog is gone.
	 */
	private final ShareLuckyBonusBean.LuckyBonusBean luckyBonus;

	public ShareLuckyBonusDialog(Context context, ShareLuckyBonusBean.LuckyBonusBean luckyBonus)
	{
		super(context, R.style.Theme_AppCompat_Dialog);
		this.luckyBonus = luckyBonus;
	}

	@Override
	public int getWidth()
	{
		return (int)(ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.63);
	}
	
	@Override
	public int getGravity()
	{
		return Gravity.NO_GRAVITY;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_share_lucky_bonus;
	}

	@Override
	protected void setupWindow()
	{
        super.setupWindow();

		contentView.findViewById(R.id.share_close_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		
		contentView.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            private void shareInBackground() {
				shareMiniProgram();
            }
            @Override
            public void onClick(View v) {
                // the thumbnail is downloaded, so sharing runs off the main thread
                new Thread(this::shareInBackground).start();
                // Dismissal does not wait for the thread; any share failure is only printed by
                // shareMiniProgram, and the user is not told.
                dismiss();
            }
        });

        TextView titleTextView = contentView.findViewById(R.id.share_title);
		titleTextView.setText(buildTitle());
	}

    private SpannableStringBuilder buildTitle()
	{
		// The span is built in call order: a prefix, a middle segment with relativeSize 1.43 and
		// the colorPrimaryDark colour applied after it, then a suffix.
		SpanText.SpanBuilder spanBuilder = SpanText.from("随机掉落最高");
		spanBuilder.text("5");
		spanBuilder.relativeSize(1.43f);
		int color = context.getResources().getColor(R.color.colorPrimaryDark);
		spanBuilder.foregroundColor(color);
		spanBuilder.text("元快去分享吧");
        return spanBuilder.build();
    }

    private void shareMiniProgram()
	{
		try
		{
			String appId = "YOUR_WECHAT_APP_ID";
			final String headUrl = "https://cdn.example/sys/luckybonusview.jpg";
			// The third argument turns on signature checking; registerApp must run before sendReq
			// for the request to be accepted.
			IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appId, true);
			msgApi.registerApp(appId);
			WXMiniProgramObject miniObj = new WXMiniProgramObject();
			// webpageUrl and path carry the same page with the bonus id as a query; for id 15 both
			// end in luckybonusid=15.
			miniObj.webpageUrl = "subpackages/pages/shareRedPacket/shareRedPacket?luckybonusid=" + luckyBonus.getLuckybonusid();
			// 0 is the SDK's release mini-program type, as opposed to the test or preview builds.
			miniObj.miniprogramType = 0;
			miniObj.userName = "YOUR_MINI_PROGRAM_ID";
			miniObj.path = "subpackages/pages/shareRedPacket/shareRedPacket?luckybonusid=" + luckyBonus.getLuckybonusid();
			WXMediaMessage mediaMessage = new WXMediaMessage(miniObj);
			// Fills the share title resource's format argument with the bonus position.
			mediaMessage.title = context.getResources().getString(R.string.title_share_envelope, luckyBonus.getLuckyposition());
			mediaMessage.description = "";
			URL url = new URL(headUrl);
			Bitmap thumb;
			// Try-with-resources closes the network stream even if decoding fails.
			try (InputStream in = url.openStream())
			{
				thumb = BitmapFactory.decodeStream(in);
			}
			// Compresses the decoded thumbnail with 128 as the size limit before attaching it as
			// thumbData.
			byte[] bitmapBytes = BitmapUtils.compressBitmapUnderSize(thumb, 128);
			mediaMessage.thumbData = bitmapBytes;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The millisecond timestamp makes each request's transaction label distinct.
			req.transaction = "miniProgram" + System.currentTimeMillis();
			req.message = mediaMessage;
			// WXSceneSession sends the card to a chat chosen in WeChat rather than posting it to
			// moments.
			req.scene = SendMessageToWX.Req.WXSceneSession;
			msgApi.sendReq(req);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
