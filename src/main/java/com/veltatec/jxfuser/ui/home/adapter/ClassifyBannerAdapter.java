/*
 * Shows each classify banner as a single image. The URL is the app's image base joined with the
 * item's action image path, and a placeholder drawable shows until the image loads.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.bean.ClassifyBannerBean;
import com.veltatec.jxfuser.utils.GlideUtils;

import java.util.List;

//分类横幅适配器
public class ClassifyBannerAdapter extends BaseRecyclerAdapter2<ClassifyBannerBean.ClassifyBanner> {

    private Activity activity;

    /**
     * The item list goes straight to the base adapter. The activity is kept only as the Glide
     * context for image loads.
     */
    public ClassifyBannerAdapter(Activity activity, List<ClassifyBannerBean.ClassifyBanner> items) {
        super(items);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_classify_banner;
    }

    @Override
    protected void bindItem(ViewHolder itemHolder, int position) {
        ClassifyBannerBean.ClassifyBanner classifyBannerBean = dataList.get(position);

        //图标
        ImageView ivBanner = (ImageView) itemHolder.getView(R.id.iv_item_classify_banner_img);

        /*调用GlideUtils工具类-Start*/
        String url = UserApp.getImageBase() + classifyBannerBean.action_image;
        // The placeholder is the seller image placeholder drawable, so banners and seller cards
        // share the same empty look while loading.
        GlideUtils.loadImageWithPlaceholder(activity, url, ivBanner, R.drawable.seller_image_placeholder);
        /*调用GlideUtils工具类-End*/


    }

}
