/*
 * Bottom-sheet dialog with a two-cell grid that shares a ShareInfo to WeChat, either into a chat
 * or onto the moments timeline. setShareInfo must be called before a tap, because taps are ignored
 * while it is null. The API handle and the grid are created in setupWindow. A tap on the chat cell
 * sends either a mini program card on a background thread or a webpage card, depending on
 * shareTarget; the timeline cell sends a webpage card. Once shareInfo is set, each grid tap
 * dismisses the dialog, even when sending throws.
 */
package com.veltatec.jxfuser.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.utils.BitmapUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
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
public class WebShareDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private IWXAPI wxApi;
    private TextView titleView;
    private NonScrollGridView gridView;
    private WebShareAdapter adapter;

    private ShareInfo shareInfo;
    /**
     * Chooses the chat share format: 0 sends a mini program card, and any other value, including
     * the default 2, sends a webpage card.
     */
    private int shareTarget = 2;

    /**
     * Indexed by grid position, so its order must match items: chat first, timeline second.
     */
    private final int[] icons = {R.drawable.wx, R.drawable.friends_circle};
    private final List<String> items = new ArrayList<>();

    public WebShareDialog(Context context) {
        super(context, R.style.BottomDialogToofuStyle);
    }

    public WebShareDialog(Context context, int shareTarget) {
        super(context, R.style.BottomDialogToofuStyle);
        this.shareTarget = shareTarget;
    }

    public WebShareDialog setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        return this;
    }

    /**
     * Appends the current millis to the type, so each request gets a distinct transaction id such
     * as "webpage" followed by the millis digits.
     */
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
            miniProgramObj.webpageUrl = shareInfo.shareUrl; // 兼容低版本的网页链接

            // Uses the release type in the production environment, the test type in the dev
            // environment and the preview type otherwise.
            int miniProgramType = UserApp.isProdEnv()
                    ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                    : UserApp.isDevEnv()
                    ? WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
                    : WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;

            miniProgramObj.miniprogramType = miniProgramType;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
            // The seller id is passed as a query parameter to the mini program's goods page.
            miniProgramObj.path = "/pages/goods/goods?sellerid=" + shareInfo.sellerid;            //小程序页面路径

            // 小程序消息封面图片，小于128k
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = shareInfo.title;                    // 小程序消息title
            msg.description = shareInfo.shareContent;               // 小程序消息desc

            // With no image url, the preset bitmap is compressed. Otherwise the image is
            // downloaded and decoded on this worker thread, and that bitmap is compressed instead.
            if (TextUtils.isEmpty(shareInfo.shareImageUrl)) {
                msg.thumbData = BitmapUtils.compressBitmapUnderSize(shareInfo.shareImageBit, 128);  // 图片的大小必须 < 128 kb
            } else {
                try (InputStream in = new URL(shareInfo.shareImageUrl).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    msg.thumbData = BitmapUtils.compressBitmapUnderSize(bitmap, 128);  // 图片的大小必须 < 128 kb
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getWidth() {
        // Full screen width, so the bottom sheet spans edge to edge.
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
        super.setupWindow();
        // titleView is bound to the cancel view, whose click dismisses the dialog.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        titleView = (TextView) findViewById(R.id.tv_web_share_cancel);
        gridView = (NonScrollGridView) findViewById(R.id.grid_view);

        titleView.setOnClickListener(this);
        gridView.setNumColumns(2);

        // Cleared before refilling so that a repeated setup keeps exactly two labels.
        items.clear();
        items.add(ResourceUtils.getString(R.string.wechat));
        items.add(ResourceUtils.getString(R.string.friend_circle));

        adapter = new WebShareAdapter(context, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_web_share_cancel) { // 取消
            dismiss();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // With no share data, the tap is ignored and the dialog stays open.
        if (shareInfo == null) {
            return;
        }
        try {
            if (position == 0) {    // 微信好友
                if (shareTarget == 0) { // 以小程序形式分享
                    new Thread(this::shareMiniProgram).start();
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareInfo.shareUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    //设置分享的标题
                    msg.title = shareInfo.title;
                    //设置分享的描述
                    msg.description = shareInfo.shareContent;
                    //设置分享的图片
                    msg.thumbData = BitmapUtils.cropToSquareJpegBytes(shareInfo.shareImageBit, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                }
            } else if (position == 1) { // 微信朋友圈
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareInfo.shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                //设置分享的标题
                msg.title = shareInfo.title;
                //设置分享的描述
                msg.description = shareInfo.shareContent;
                //设置分享的图片
                msg.thumbData = BitmapUtils.cropToSquareJpegBytes(shareInfo.shareImageBit, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        } finally {
            // Also runs for the mini program path, where the dialog closes while the background
            // thread is still working.
            dismiss();
        }
    }

    /**
     * Labels come from items, while the icon is chosen by the holder's position, so a position
     * past the end of icons would throw.
     */
    public class WebShareAdapter extends BaseListAdapter<String> {
        public WebShareAdapter(Context context, List<String> list) {
            super(context, list, R.layout.gv_item_dlg_web_share);
        }

        @Override
        protected void convert(ViewHolder holder, String info) {
            holder.setText2(R.id.tv_share_name, info);
            ImageView mIvBg = holder.getViewById(R.id.iv_share_bg);
            mIvBg.setImageResource(icons[holder.getPosition()]);
        }
    }
}
