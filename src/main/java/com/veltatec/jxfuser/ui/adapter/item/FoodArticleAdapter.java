/*
 * Binds each food article into a card whose picture height follows the picture's own shape. The
 * picture is always half the screen width minus 10dp wide, and its height comes from a
 * width-to-height ratio kept per image URL in floatCache. On a URL's first bind the card uses 0.75
 * while Glide loads the bitmap. The real, clamped ratio then resizes the view and is cached, so
 * later binds size the card before loading.
 */
package com.veltatec.jxfuser.ui.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.food.bean.FoodArticleInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodArticleAdapter extends BaseRecyclerAdapter2<FoodArticleInfo> {
    private Context context;
    /**
     * Width-to-height ratio per full image URL, written only after a bitmap loads; nothing here
     * removes entries.
     */
    private Map<String,Float> floatCache = new HashMap<>();

    public FoodArticleAdapter(Context context, List<FoodArticleInfo> list) {
        super(list);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseRecyclerAdapter2<FoodArticleInfo>.ViewHolder holder, int position) {
        FoodArticleInfo item = dataList.get(position);
        ImageView articleImg = (ImageView) holder.getView(R.id.articleImg);
        ImageView shopImg = (ImageView) holder.getView(R.id.shopImg);
        TextView shopName = (TextView) holder.getView(R.id.shopName);
        ImageView attentionCount = (ImageView) holder.getView(R.id.attentionImg);
        ImageView videoHint = (ImageView) holder.getView(R.id.videoHint);
        String picPath = UserApp.getImageBase()+ item.attach_image0;
        String shopPath = UserApp.getImageBase()+item.superimage;
        GlideUtils.loadContextImageWithPlaceholder(context, shopPath, shopImg,R.drawable.lingutils_img_loading);
        // Known ratio: size the view first, then a plain load fills it. E.g. on a 1080px screen
        // where 10dp is 30px, width is 540 - 30 = 510; a cached 1.5 gives height 340.
        if(floatCache.containsKey(picPath)){
            float rate = floatCache.get(picPath);
            ViewGroup.LayoutParams layoutParams = articleImg.getLayoutParams();
            int width = ScreenUtils.getScreenWidth(context) / 2 - DensityUtils.dp2px(10.0f);
            int height = (int) (width / rate);
            layoutParams.width = width;
            layoutParams.height = height;
            articleImg.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.article_img_loading);
            options.error(R.drawable.article_img_loading);
            Glide.with(context).asBitmap().load(picPath).apply(options).into(articleImg);
        }else {
            // Unknown ratio: reserve a 0.75 box (510 wide gives 680 high) so the card has a size
            // before the bitmap arrives.
            ViewGroup.LayoutParams layoutParams = articleImg.getLayoutParams();
            int width = ScreenUtils.getScreenWidth(context) / 2 - DensityUtils.dp2px(10.0f);
            int height = (int) (width / 0.75f);

            layoutParams.width = width;
            layoutParams.height = height;
            articleImg.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.article_img_loading);
            // A custom target lets the loaded bitmap's size be read before it is shown.
            Glide.with(context).asBitmap().load(picPath).apply(options).into(new BitmapImageViewTarget(articleImg) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    float w = bitmap.getWidth()*1.0f;
                    float h = bitmap.getHeight();
                    float rate = w/h;
                    // Ratios under 0.7 become 0.75 and over 1.7 become 1.7, bounding card height;
                    // an 800x600 bitmap keeps 1.33, giving 510 / 1.33 = 382 high.
                    if(rate<0.7f){
                        rate = 0.75f;
                    }else if(rate>1.7f){
                        rate = 1.7f;
                    }
                    ViewGroup.LayoutParams layoutParams = articleImg.getLayoutParams();
                    int width = ScreenUtils.getScreenWidth(context) / 2 - DensityUtils.dp2px(10.0f);
                    int height = (int) (width / rate);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    articleImg.setLayoutParams(layoutParams);
                    // The ratio is cached only here, so an image that never loads goes through the
                    // uncached path again on its next bind.
                    floatCache.put(picPath,rate);
                    articleImg.setImageBitmap(bitmap);
                }
            });
        }
        holder.setText(R.id.title, AppUtils.nullToEmpty(item.content));
        holder.setText(R.id.shop_name, AppUtils.nullToEmpty(item.supername));
        holder.setText(R.id.attentionCount, AppUtils.nullToEmpty(item.favorite_count));
        // state "0" hides the status label, "2" shows the stopped text in red, and any other
        // value, null included, shows the opened text in blue.
        if("0".equals(item.state)){
            shopName.setVisibility(View.GONE);
        }else if("2".equals(item.state)) {
            shopName.setVisibility(View.VISIBLE);
            shopName.setText("·  " + ResourceUtils.getString(R.string.shop_stoped) + "  ");
            shopName.setTextColor(0xFFFF4040);
        } else {
            shopName.setVisibility(View.VISIBLE);
            shopName.setText( "·  " + ResourceUtils.getString(R.string.shop_opened) + "  ");
            shopName.setTextColor(0xFF4088FF);
        }
        attentionCount.setImageResource(item.isFav() ? R.drawable.fav_ok: R.drawable.fav_no);
        holder.setText(R.id.attentionCount, item.favorite_count);
        // The video marker shows for any attach_type0 other than "0", null included.
        videoHint.setVisibility("0".equals(item.attach_type0)?View.GONE:View.VISIBLE);
        // A tap on the card reaches the listener set with setViewListener.
        holder.addClickView(holder.getItemView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_article_food;
    }
}
