/*
 * Shows one food article passed in through the launching Intent: an author header, either a banner
 * of attached images or a single video player, expandable text, a seller link, the date, a like
 * count, and a comment list with an input box. initPresenter fills every view from the article,
 * then initViews asks the presenter for comments. The presenter's replies come back through
 * onDataLoaded, which branches on an action code. replyCommentId and the articleInfo fields are
 * shared state: item clicks set the reply target, a successful post resets it, and like results
 * rewrite the article's count and flag in place. EventBus stays registered from onCreate to
 * onDestroy, so other screens can trigger a comment reload.
 */
package com.veltatec.jxfuser.ui.food.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.KeyboardUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.brilerio.myutils.view.NiceImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.adapter.item.FoodCommentGridAdapter;
import com.veltatec.jxfuser.food.article.FoodArticlePresenter;
import com.veltatec.jxfuser.ui.food.bean.FoodArticleInfo;
import com.veltatec.jxfuser.ui.food.bean.FoodCommentBean;
import com.veltatec.jxfuser.ui.food.bean.FoodEvent;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.utils.GlideImageLoader;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.view.ExpandTextView;
import com.veltatec.jxfuser.view.NestListView;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getPresenter() is typed as FoodArticlePresenter through the generic parameters. Each network
 * request below goes through it, and each reply is handled in onDataLoaded.
 */
@CreatePresenter(FoodArticlePresenter.class)
public class FoodDetailsActivity extends BaseMvpActivity<MvpView, FoodArticlePresenter> implements MvpView, OnBannerListener {

    @BindView(R.id.iv_author_avatar)
    NiceImageView mIvAuthorAvatar;

    @BindView(R.id.text_author_name)
    TextView mTextAuthorName;
    @BindView(R.id.ib_fav)
    ImageButton mIbFav;
    @BindView(R.id.ib_del)
    ImageButton mIbDel;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.text_expand_content)
    ExpandTextView mTextExpandContent;
    @BindView(R.id.text_seller_name)
    TextView mTextSellerName;
    @BindView(R.id.ll_evaluate_count)
    LinearLayout mLlEvaluateCount;
    @BindView(R.id.text_date)
    TextView mTextDate;
    @BindView(R.id.iv_user_avatar)
    NiceImageView mIvUserAvatar;
    @BindView(R.id.edit_evaluate_content)
    EditText mEditEvaluateContent;

    @BindView(R.id.text_evaluate_count)
    TextView mTextEvaluateCount;
    @BindView(R.id.ll_zan)
    LinearLayout mLlZan;

    @BindView(R.id.ib_zan)
    ImageButton mIbZan;

    @BindView(R.id.text_zan_count)
    TextView mTextZanCount;

    @BindView(R.id.fl_details)
    FrameLayout mFlFoodDetails;

    @BindView(R.id.pl_video)
    JzvdStd mPLVideo;

    /**
     * Read from the Intent extra "food_info_key" in initPresenter. Action 7 in onDataLoaded edits
     * its favorite_count and is_favorite, so later toggles and icons use the updated state.
     */
    private FoodArticleInfo articleInfo;

    @BindView(R.id.stateView_comment)
    MultiStateView stateViewComment;
    @BindView(R.id.lv_comment)
    NestListView mLvComment;

    /**
     * Full image URLs in attachment order. The same list feeds the banner and the preview, so a
     * banner position is also an index into this list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private FoodCommentGridAdapter commentAdapter;
    /**
     * Backing list shared with commentAdapter. onDataLoaded replaces its contents rather than the
     * reference, so the adapter keeps seeing the current comments.
     */
    private List<FoodCommentBean.CommentInfo> comments = new ArrayList<>();
    /**
     * Item clicks set it to a comment's id. A successful post resets it to "0", so the next send
     * is a top-level comment again.
     */
    private String replyCommentId = "0";//父评论id，0.文章评论

    /**
     * Logged-in user, or null when there is none. It is used only to load the input avatar and to
     * decide whether the delete button shows.
     */
    private JXFUserInfo userInfo;

    /**
     * Checks the nine attachment fields in order 0 to 8, skipping any that are empty or "0", and
     * prefixes each kept one with the image base. Example: image0 "a.jpg", image1 "0", image2
     * "b.jpg" and the rest empty give two URLs, base+"a.jpg" then base+"b.jpg". Clearing first
     * keeps a second call from duplicating entries.
     */
    private void buildImageUrls() {
        imageUrls.clear();
        String imageBase = UserApp.getImageBase();

        if (!StringUtils.isEmpty(articleInfo.attach_image0) && !"0".equals(articleInfo.attach_image0))
            imageUrls.add(imageBase + articleInfo.attach_image0);

        if (!StringUtils.isEmpty(articleInfo.attach_image1) && !"0".equals(articleInfo.attach_image1))
            imageUrls.add(imageBase + articleInfo.attach_image1);

        if (!StringUtils.isEmpty(articleInfo.attach_image2) && !"0".equals(articleInfo.attach_image2))
            imageUrls.add(imageBase + articleInfo.attach_image2);

        if (!StringUtils.isEmpty(articleInfo.attach_image3) && !"0".equals(articleInfo.attach_image3))
            imageUrls.add(imageBase + articleInfo.attach_image3);

        if (!StringUtils.isEmpty(articleInfo.attach_image4) && !"0".equals(articleInfo.attach_image4))
            imageUrls.add(imageBase + articleInfo.attach_image4);

        if (!StringUtils.isEmpty(articleInfo.attach_image5) && !"0".equals(articleInfo.attach_image5))
            imageUrls.add(imageBase + articleInfo.attach_image5);

        if (!StringUtils.isEmpty(articleInfo.attach_image6) && !"0".equals(articleInfo.attach_image6))
            imageUrls.add(imageBase + articleInfo.attach_image6);

        if (!StringUtils.isEmpty(articleInfo.attach_image7) && !"0".equals(articleInfo.attach_image7))
            imageUrls.add(imageBase + articleInfo.attach_image7);

        if (!StringUtils.isEmpty(articleInfo.attach_image8) && !"0".equals(articleInfo.attach_image8))
            imageUrls.add(imageBase + articleInfo.attach_image8);

    }

    /**
     * The delete request is wired to the negative button, labelled with dialog_yes. The positive
     * button, labelled cancel, has an empty handler. The delete result arrives as action 6 in
     * onDataLoaded.
     */
    private void showDeleteDialog() {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.build();
        builder.setContent("确定要删除该文章吗？");
        builder.setNegativeButton(getString(R.string.dialog_yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除操作
                getPresenter().deleteArticle(articleInfo.articleid);
            }
        });
        builder.setPositiveButton(getString(R.string.dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        builder.show();
    }

    /**
     * Handles presenter replies by action code: 1 carries the comment list JSON, 2 follows a
     * posted comment, 6 follows a deletion, and 7 follows a like toggle with json holding a flag.
     * Any other code does nothing.
     */
    @Override
    public void onDataLoaded(int action, String json) {
        if (action == 2) {
            mEditEvaluateContent.setText("");
            mEditEvaluateContent.setHint(getString(R.string.hint_edit_comment));
            KeyboardUtils.hideSoftInput(activity);
            // Reset before reloading, so the next send starts a top-level comment rather than
            // replying to the previous target.
            replyCommentId = "0";
            //刷新评论
            getPresenter().loadComments("0", "0", articleInfo.articleid);
        } else if (action == 1) {
            FoodCommentBean commentBean = GsonUtils.fromJson(json, FoodCommentBean.class);
            // Anything other than a parsed bean with result "ok" shows the error state. A valid
            // but empty list shows the empty state with its own icon and text.
            if (commentBean != null && "ok".equals(commentBean.result)) {
                //有评论
                List<FoodCommentBean.CommentInfo> cis = commentBean.commentList;
                if (cis != null && cis.size() > 0) {
                    stateViewComment.setViewState(MultiStateView.ViewState.CONTENT);
                    // Clear plus addAll keeps the adapter's list object, and refresh then redraws
                    // the nested list from it.
                    comments.clear();
                    comments.addAll(commentBean.commentList);
                    //刷新评论
                    mLvComment.refresh();
                } else {
                    //没有评论
                    stateViewComment.setViewState(MultiStateView.ViewState.EMPTY);
                    stateViewComment.setImgEmptyIcon(R.drawable.datu_cfcs);
                    stateViewComment.setTextEmptyContent(getString(R.string.text_none_comment));
                }
            } else
                stateViewComment.setViewState(MultiStateView.ViewState.ERROR);
        } else if (action == 6) {
            // This activity's own onMoonEvent ignores type 0 and reloads only on type 1, so this
            // post triggers nothing here before finish().
            EventBus.getDefault().post(new FoodEvent(0, "刷新首页-删除操作"));
            finish();
        } else if (action == 7) {
            // A json of "0" counts as a new like, and any other value counts as an unlike. With
            // count "3", a like gives 4 and is_favorite "1", while an unlike gives 2 and
            // is_favorite "0". The count text hides at 0 or below. Both buttons are redrawn from
            // the updated flag, so the next click sends the opposite toggle.
            int count = NumberUtils.stringToInt(articleInfo.favorite_count);
            if ("0".equals(json)) {//点赞
                count += 1;
                articleInfo.is_favorite = "1";
            } else {//取消点赞
                count -= 1;
                articleInfo.is_favorite = "0";
            }
            articleInfo.favorite_count = String.valueOf(count);
            mTextZanCount.setText(String.valueOf(count));
            mTextZanCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mIbFav.setImageResource(articleInfo.isFav() ? R.drawable.ic_car_fav_sel : R.drawable.ic_article_fav_nor);
            mIbZan.setImageResource(articleInfo.isFav() ? R.drawable.ic_car_zan_sel : R.drawable.ic_article_fav_nor);
            //刷新首页-收藏操作
            EventBus.getDefault().post(new FoodEvent(0, "刷新首页-收藏操作"));
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes imageUrls, the same list the banner was given, so the preview opens on
        // the tapped image. Only the image branch of initPresenter sets this listener.
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(this);
        preview.setIndex(position);
        preview.setImageList(imageUrls);
        preview.setEnableClickClose(true);
        preview.setErrorPlaceHolder(R.drawable.ic_image_placeholder);
        preview.start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_details;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        // The article arrives under the "food_info_key" extra. The back-tip dialog title falls
        // back to an empty string when the extra is absent.
        articleInfo = (FoodArticleInfo) getIntent().getSerializableExtra("food_info_key");
        Logger.d("mArticleInfo:" + articleInfo);
        if (articleInfo != null)
            createBackTipDialog(AppUtils.nullToEmpty(articleInfo.supername));
        else
            createBackTipDialog("");

        String imageUrl = UserApp.getImageBase() + articleInfo.superimage;
        GlideUtils.loadImageWithPlaceholder(activity, imageUrl, mIvAuthorAvatar, R.drawable.ic_user_default);
        mTextAuthorName.setText(AppUtils.nullToEmpty(articleInfo.supername));

        userInfo = UserInfo.get();
        //默认不显示删除按钮
        mIbDel.setVisibility(View.GONE);
        // With no user, delete stays hidden and the input avatar is not loaded. With a user,
        // delete shows only when the user id equals the article's userid.
        if (userInfo != null) {

            //用户头像
            String userImageUrl = UserApp.getImageBase() + userInfo.getSuperimage();
            GlideUtils.loadImageWithPlaceholder(activity, userImageUrl, mIvUserAvatar, R.drawable.ic_user_default);

            //根据用户id是否匹配来设置是否显示删除按钮
            mIbDel.setVisibility(userInfo.getUserid().equals(articleInfo.userid) ? View.VISIBLE : View.GONE);
        }

        // Must run before the banner setup below, which takes imageUrls.
        buildImageUrls();

        // Text width is the screen width less 30dp of margin. At density 3 on a 1080px screen that
        // is 1080 - 90 = 990px, which the expandable text uses with its 10-line limit.
        int screenW = ScreenUtils.getScreenWidth(activity);
        int horizontalMargin = DensityUtils.dp2px(30.0F);
        screenW -= horizontalMargin;
        mTextExpandContent.initWidth(screenW);
        mTextExpandContent.setMaxLines(10);
        mTextExpandContent.setCloseText(articleInfo.content);

        //经销商名称
        if (!StringUtils.isEmpty(articleInfo.sellername)) {
            mTextSellerName.setText(articleInfo.sellername);
            com.vector.update_app.utils.DrawableUtil.setTextStrokeTheme(mTextSellerName, 2, DensityUtils.dp2px(13.0F), 0xFF7074FF);
            mTextSellerName.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            mTextSellerName.setVisibility(View.VISIBLE);
        } else {
            mTextSellerName.setVisibility(View.GONE);
        }
        //评论listview
        commentAdapter = new FoodCommentGridAdapter(this, comments);
        mLvComment.setClickEnabled(true);
        mLvComment.setAdapter(commentAdapter);

        mIbFav.setImageResource(articleInfo.isFav() ? R.drawable.ic_car_fav_sel : R.drawable.ic_article_fav_nor);
        mIbZan.setImageResource(articleInfo.isFav() ? R.drawable.ic_car_zan_sel : R.drawable.ic_article_fav_nor);

        // Counts of "0" leave the layout's default text in place; comment_count also treats an
        // empty value as "0".
        if (!"0".equals(articleInfo.favorite_count))
            mTextZanCount.setText(articleInfo.favorite_count);
        if (!"0".equals(AppUtils.defaultIfEmpty(articleInfo.comment_count, "0")))
            mTextEvaluateCount.setText(articleInfo.comment_count);
        // dt0_u holds seconds, scaled to milliseconds for formatting: "60" becomes 60000. The text
        // shows month-day followed by a suffix.
        long dateTime = NumberUtils.stringToLong(articleInfo.dt0_u) * 1000L;
        mTextDate.setText(DateUtils.formatWithPattern(dateTime, "MM-dd") + "发布");

        // When attach_type0 is "0", the banner shows and the video frame hides. Any other value
        // builds the player from attach_video0, with attach_image0 as its thumbnail.
        if ("0".equals(articleInfo.attach_type0)) {
            //图片
            mBanner.setVisibility(View.VISIBLE);
            mFlFoodDetails.setVisibility(View.GONE);
            //轮播图
            mBanner.setImages(imageUrls)
                    .setBannerStyle(2)
                    .setIndicatorGravity(7)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this)
                    .start();
        } else {
            //视频
            Jzvd.SAVE_PROGRESS = false;
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;

            mBanner.setVisibility(View.GONE);
            mFlFoodDetails.setVisibility(View.VISIBLE);
            String url = UserApp.getImageBase() + articleInfo.attach_video0;
            Logger.d("url:" + url);

            String purl = UserApp.getImageBase() + articleInfo.attach_image0;
            GlideUtils.loadImageWithPlaceholder(activity, purl, mPLVideo.thumbImageView, R.drawable.ic_article_default);

            mPLVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Playback uses the value returned by getProxy(this).getProxyUrl(url) rather than url itself. It
            // is the map's only entry, under the key "高清".
            String proxyUrl = UserApp.getProxy(this).getProxyUrl(url);
            Logger.d("proxyUrl:" + proxyUrl);
            map.put("高清", proxyUrl);
            JZDataSource source = new JZDataSource(map, "");
            // Selects the single entry added above, the only valid index.
            source.currentUrlIndex = 0;
            source.headerMap.put("key", "value");
            mPLVideo.setUp(source, 0);
        }
    }

    /**
     * Needs articleInfo already set by initPresenter. The comment area stays in LOADING until
     * action 1 switches it to content, empty or error.
     */
    @Override
    public void initViews() {
        stateViewComment.setViewState(MultiStateView.ViewState.LOADING);
        getPresenter().loadComments("0", "0", articleInfo.articleid);//加载评论
    }

    @Override
    public void initListeners() {
        // Only the send action is handled. Returning true consumes it even when the comment is
        // rejected; returning false lets other actions take their default path.
        mEditEvaluateContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // A false result from isLoginSkip stops the send. An article failing isState()
                    // cannot be commented on and shows a toast instead.
                    if (!UserInfo.isLoginSkip(activity))
                        return true;
                    if (!articleInfo.isState()) {
                        showToast("审核中，暂时无法此操作");
                        return true;
                    }

                    String content = mEditEvaluateContent.getText().toString();
                    // Empty text gives a toast. Otherwise replyCommentId decides whether the
                    // comment targets the article or another comment, and the reply comes back as
                    // action 2.
                    if (!StringUtils.isEmpty(content)) {
                        //评论上传
                        getPresenter().createComment(articleInfo.articleid, replyCommentId, content);
                    } else
                        showToast(getString(R.string.toast_none_evaluate_content));
                    return true;
                }
                return false;
            }
        });

        mLvComment.setOnItemClickListener(new NestListView.NestItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object listItem) {
                // Position 5 opens the full comment screen for this article instead of replying.
                // Any other position reads that comment from the shared list, makes it the reply
                // target, and puts its author in the hint.
                if (position == 5) {
                    //查看全部评论
                    Intent commentIntent = new Intent(activity, FoodEvaluateActivity.class);
                    commentIntent.putExtra("articleid", articleInfo.articleid);
                    startActivity(commentIntent);
                } else {
                    //评论其他人的评论
                    replyCommentId = comments.get(position).commentid;
                    mEditEvaluateContent.setHint("回复 " + comments.get(position).supername + "：");
                    KeyboardUtils.showSoftInput(mEditEvaluateContent, activity);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, such as leaving fullscreen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Videos are released before the base teardown. EventBus is unregistered last, matching the
     * registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(activity);
        Jzvd.releaseAllVideos();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current Jzvd player with the activity; onResume below resumes it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    /**
     * ll_zan and ib_fav share one branch, so tapping either toggles the like. The value sent is 1
     * when already liked and 0 otherwise, and the result returns as action 7.
     */
    @OnClick({R.id.ib_fav, R.id.ib_del, R.id.text_seller_name, R.id.ll_evaluate_count, R.id.ll_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ib_del:
                if (!UserInfo.isLoginSkip(activity))
                    return;
                showDeleteDialog();
                break;
            //点赞
            case R.id.ll_zan:
            case R.id.ib_fav:
                if (!UserInfo.isLoginSkip(activity))
                    return;
                if (!articleInfo.isState()) {
                    showToast("审核中，暂时无法此操作");
                    return;
                }
                getPresenter().toggleFavorite(articleInfo.isFav() ? 1 : 0, articleInfo.articleid);
                break;
            // The seller name is set to GONE when sellername is empty, so this branch only runs
            // for an article with a seller.
            case R.id.text_seller_name:
                //经销商详情
                Intent sellerIntent = new Intent(activity, SellerActivity.class);
                sellerIntent.putExtra("seller_id_key", articleInfo.sellerid);
                startActivity(sellerIntent);
                break;
            // Opens the same screen as comment item position 5.
            case R.id.ll_evaluate_count:
                Intent commentIntent = new Intent(activity, FoodEvaluateActivity.class);
                commentIntent.putExtra("articleid", articleInfo.articleid);
                startActivity(commentIntent);
                break;
        }
    }

    /**
     * 刷新评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(FoodEvent foodEvent) {
        Logger.d("foodEvent:" + foodEvent);
        if (foodEvent.type == 1)
            getPresenter().loadComments("0", "0", articleInfo.articleid);//加载评论
    }

}
