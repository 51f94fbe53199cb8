/*
 * Bottom-sheet dialog that shares a ShareInfo to WeChat through a two-cell grid. The first cell
 * sends a release mini program card into a chat, and the second posts a downloaded image to the
 * moments timeline. Share data and label language are fixed at construction. setupWindow registers
 * the app with the API and fills in the Chinese texts for language 0 or the alternative strings
 * for any other value. Both share paths download images, so each runs on a new thread, and the
 * dialog is dismissed right after that thread starts.
 */
package com.veltatec.jxfuser.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.utils.BitmapUtils;
import com.veltatec.jxfuser.utils.ViewHolder;
import com.veltatec.jxfuser.view.NonScrollGridView;

import com.orhanobut.logger.Logger;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：微信分享
 */
public class WxShareDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private IWXAPI wxApi;
    private TextView titleView;
    private TextView cancelBtn;
    private NonScrollGridView gridView;
    private WxShareAdapter shareAdapter;
    private ShareInfo shareInfo;
    /**
     * 0 selects the Chinese labels, and any other value selects the alternative set.
     */
    private int language;

    /**
     * Indexed by grid position, so its order must match shares.
     */
    private int[] imgs = {R.drawable.wx, R.drawable.friends_circle};
    private List<String> shares = new ArrayList<>();

    public WxShareDialog(Context context, int shareType, ShareInfo shareInfo,
                         int language, int themeResId) {
        super(context, R.style.BottomDialogToofuStyle);
        this.shareInfo = shareInfo;
        this.language = language;
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享小程序
     */
    private void shareMiniProgram() {
        try {
            // 初始化一个 WXMiniProgramObject，填写 appid 所对应的小程序原始 ID
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = shareInfo.url; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
            miniProgramObj.path = "pages/index/index";            //小程序页面路径
            // 小程序消息封面图片，小于128k
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = shareInfo.shared_activity_title;                    // 小程序消息title
            msg.description = "";               // 小程序消息desc
            Bitmap bitmap;
            try (InputStream in = new URL(shareInfo.mini_program_image_url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            msg.thumbData = BitmapUtils.compressBitmapUnderSize(bitmap, 128);  // 图片的大小必须 < 128 kb

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片
     */
    private void shareImage() {
        try {
            Bitmap bmp;
            try (InputStream in = new URL(shareInfo.moments_image_url).openStream()) {
                bmp = BitmapFactory.decodeStream(in);
            }
            WXImageObject imgObj = new WXImageObject(bmp);  //设置图片

            WXMediaMessage msg = new WXMediaMessage();
            // 设置媒体消息
            msg.mediaObject = imgObj;
            // 设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            // The source bitmap is recycled once the scaled copy exists, so code added below must
            // not touch bmp.
            bmp.recycle();
            msg.thumbData = BitmapUtils.cropToSquareJpegBytes(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img"); // transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;     // 目标场景_朋友圈
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getWidth() {
        return ScreenUtils.getScreenWidth(AppUtils.getAppContext());
    }

    //获取布局文件
    @Override
    public int getLayoutId() {
        return R.layout.dlg_web_share;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void setupWindow() {
        // Besides creating the API handle, this setup registers the app id and binds a separate
        // title view.
        super.setupWindow();
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        titleView = (TextView) findViewById(R.id.tv_web_share_title);
        cancelBtn = (TextView) findViewById(R.id.tv_web_share_cancel);
        gridView = (NonScrollGridView) findViewById(R.id.grid_view);

        cancelBtn.setOnClickListener(this);
        gridView.setNumColumns(2);

        titleView.setText(language == 0 ? "分享到" : "بەھىرلەش");
        cancelBtn.setText(language == 0 ? "取消" : "ئەمەلدىن قالدۇرۇش");

        // Cleared before refilling so that a repeated setup keeps exactly two labels.
        shares.clear();
        shares.add(language == 0 ? "微信" : "\u0626\u06c8\u0646\u062f\u0649\u062f\u0627\u0631");
        shares.add(language == 0 ? "朋友圈" : "دوستلار چەمبىرىكى");

        shareAdapter = new WxShareAdapter(context, shares);
        gridView.setAdapter(shareAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_web_share_cancel) { // 取消
            dismiss();
            return;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A null shareInfo is not checked here. It fails inside the worker thread's try block, and
        // the dialog still closes.
        try {
            if (position == 0) {    // 微信好友
                new Thread(() -> {
                    shareMiniProgram();
                }).start();
            } else if (position == 1) { // 微信朋友圈
                new Thread(this::shareImage).start();
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        } finally {
            // Dismissal happens as soon as the thread starts, not when the share finishes.
            dismiss();
        }
    }


    /**
     * Labels come from shares, and the icon is chosen by the holder's position in imgs, so both
     * lists must keep the same order and length.
     */
    public class WxShareAdapter extends BaseListAdapter<String> {

        public WxShareAdapter(Context context, List<String> list) {
            super(context, list, R.layout.gv_item_dlg_web_share);
        }

        @Override
        protected void convert(ViewHolder holder, String info) {
            holder.setText2(R.id.tv_share_name, info);
            ImageView mIvBg = holder.getViewById(R.id.iv_share_bg);
            mIvBg.setImageResource(imgs[holder.getPosition()]);
        }
    }
}
