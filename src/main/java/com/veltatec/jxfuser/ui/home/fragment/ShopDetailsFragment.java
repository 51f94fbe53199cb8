/*
 * Shows one shop's details: address, delivery icon, up to three business-hour slots, up to three
 * phone numbers, minimum fee, description, certificate photos and a horizontal gallery. initView
 * prepares the image base URL and the gallery adapter, and initListeners then hooks gallery taps.
 * showDetails fills the views from a SellerDetailsBean and stores the bean, the phone string and
 * the URL lists that the click handlers read later. Taps open a map screen, a copy dialog for the
 * numbers, or a full-screen image preview.
 */
package com.veltatec.jxfuser.ui.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.order.api.SellerRequest;
import com.veltatec.jxfuser.ui.home.adapter.SellerImageAdapter;
import com.veltatec.jxfuser.ui.home.bean.SellerDetailsBean;
import com.veltatec.jxfuser.ui.main.activity.LocationMapActivity;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.dialog.CopyTextDialog;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：门店详情页
 */
@CreatePresenter(SellerRequest.class)
public class ShopDetailsFragment extends BaseMvpFragment<MvpView, SellerRequest> {

    @BindView(R.id.text_address)
    TextView mTextAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.text_business_hours)
    TextView mTextBusinessHours;
    @BindView(R.id.text_phone)
    TextView mTextPhone;
    @BindView(R.id.text_start_fee)
    TextView mTextStartFee;
    @BindView(R.id.text_introduce)
    TextView mTextIntroduce;
    @BindView(R.id.view_image)
    View viewImage;
    @BindView(R.id.mRvImage)
    RecyclerView mRvImage;
    @BindView(R.id.mIvCert1)
    RoundedImageView mIvCert1;
    @BindView(R.id.mIvCert2)
    RoundedImageView mIvCert2;
    @BindView(R.id.deliver_type_image_view)
    ImageView deliverTypeView;

    /**
     * Prefix for certificate URLs, read from UserApp in initView; a slash is inserted between it
     * and each file name.
     */
    private String imageBaseUrl;
    /**
     * Backing list handed to SellerImageAdapter. It is cleared and refilled in place, so the
     * adapter keeps the same reference.
     */
    private List<SellerDetailsBean.SellerImage> sellerImages = new ArrayList<>();
    /**
     * Gallery URLs in the same order as sellerImages, so a tapped item index selects the matching
     * preview image.
     */
    private ArrayList<String> previewUrls = new ArrayList<>();
    /**
     * Holds only the non-empty certificates, in the order 1, 2, 3; entries 0 and 1 feed mIvCert1
     * and mIvCert2.
     */
    private ArrayList<String> certImageUrls = new ArrayList<>();   //认证图片地址
    /**
     * Last bean passed to showDetails; the address and phone taps do nothing while it is null.
     */
    private SellerDetailsBean sellerDetails;
    private SellerImageAdapter imageAdapter;
    /**
     * Comma-joined numbers for the copy dialog: for example, "123" and "456" give "123,456". It is
     * reset to empty on every showDetails call.
     */
    private String phoneNumbers;

    /**
     * 创建当前fragment对象
     */
    public static ShopDetailsFragment newInstance(String sellerId) {
        // Returns a bare instance; its content arrives through a later showDetails call.
        return new ShopDetailsFragment();
    }

    @Override
    protected void initListeners() {
        // Needs the imageAdapter that initView creates, so initView has to run first or this
        // throws a NullPointerException.
        imageAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int itemIndex) {
                // Opens the shared preview over the whole gallery at the tapped position, with
                // tap-to-close on and the download button hidden.
                ImagePreview preview = ImagePreview.getInstance();
                preview.setContext(activity);
                preview.setIndex(itemIndex);
                preview.setImageList(previewUrls);
                preview.setEnableClickClose(true);
                preview.setShowDownButton(false);
                preview.setErrorPlaceHolder(R.drawable.ic_launcher);
                preview.start();
            }
        });
    }

    /**
     * Stores the bean and resets phoneNumbers before the view check, so taps can use them even if
     * the views are not bound yet (mTextAddress null) and nothing is drawn. A null bean clears the
     * stored details and leaves the views as they were.
     */
    public void showDetails(SellerDetailsBean details) {
        sellerDetails = details;
        phoneNumbers = "";
        if (mTextAddress == null) {
            return;
        }
        if (details != null) {
            //地址
            mTextAddress.setText(AppUtils.nullToEmpty(details.selleraddress));
            // The delivery icon and all business-hour text sit in one try. A null time string, or
            // one shorter than five characters, throws in substring, and the catch shows the
            // business_time label followed by " ~".
            try {
                //配送方式
                deliverTypeView.setImageResource(sellerDetails.getDeliver_type() == 1 ?
                        R.drawable.ic_deliver_both_3x : R.drawable.ic_deliver_other_3x);
                //营业时间
                String timeText = sellerDetails.business_start_time.substring(0, 5)
                        + "~" + sellerDetails.business_stop_time.substring(0, 5);
                // Shows the first slot as start~stop, for example "08:30:00" and "22:00:00" give
                // "08:30~22:00". The multi-slot text built below then replaces it.
                mTextBusinessHours.setText(AppUtils.nullToEmpty(timeText));
                StringBuilder timeRange = new StringBuilder();
                if (!StringUtils.isEmpty(details.business_start_time)) {
                    // A slot is skipped only when both its start and stop begin with "00:00".
                    // Start "00:00:00" with stop "21:00:00" still shows "00:00-21:00".
                    if (details.business_start_time.indexOf("00:00") != 0 || details.business_stop_time.indexOf("00:00") != 0) {
                        timeRange.append(details.business_start_time.substring(0, 5));
                        timeRange.append("-");
                        timeRange.append(details.business_stop_time.substring(0, 5));
                    }
                }

                // The second and third slots start on a new line, so three open slots give three
                // lines of HH:MM-HH:MM.
                if (!StringUtils.isEmpty(details.business_start_time2)) {
                    if (details.business_start_time2.indexOf("00:00") != 0 || details.business_stop_time2.indexOf("00:00") != 0) {
                        timeRange.append("\n");
                        timeRange.append(details.business_start_time2.substring(0, 5));
                        timeRange.append("-");
                        timeRange.append(details.business_stop_time2.substring(0, 5));
                    }
                }

                if (!StringUtils.isEmpty(details.business_start_time3)) {
                    if (details.business_start_time3.indexOf("00:00") != 0 || details.business_stop_time3.indexOf("00:00") != 0) {
                        timeRange.append("\n");
                        timeRange.append(details.business_start_time3.substring(0, 5));
                        timeRange.append("-");
                        timeRange.append(details.business_stop_time3.substring(0, 5));
                    }
                }

                // If every slot was skipped, the hours text ends up empty.
                mTextBusinessHours.setText(AppUtils.defaultIfEmpty(timeRange.toString(), ""));
            } catch (Exception e) {
                mTextBusinessHours.setText(getString(R.string.business_time) + " ~");
            }
            //电话
            StringBuilder sellerphone = new StringBuilder();
            // The display text puts each non-empty number on its own line, while phoneNumbers
            // joins the same numbers with commas.
            if (!StringUtils.isEmpty(details.sellerphone)) {
                sellerphone.append(details.sellerphone);
                phoneNumbers = details.sellerphone;
            }
            if (!StringUtils.isEmpty(details.sellerphone2)) {
                sellerphone.append("\n").append(details.sellerphone2);
                phoneNumbers += "," + details.sellerphone2;
            }
            if (!StringUtils.isEmpty(details.sellerphone3)) {
                sellerphone.append("\n").append(details.sellerphone3);
                phoneNumbers += "," + details.sellerphone3;
            }
            mTextPhone.setText(sellerphone);
            //起支价格
            mTextStartFee.setText(getString(R.string.fee_txt) + "：¥" + sellerDetails.fee_start);
            //简介
            mTextIntroduce.setText(AppUtils.nullToEmpty(sellerDetails.getSellerdescription()));
            //图片
            certImageUrls.clear();
            // All three URLs are built up front, but only those whose file name is non-empty are
            // kept.
            String cert1 = imageBaseUrl + "/" + sellerDetails.seller_image_cert_1;
            String cert2 = imageBaseUrl + "/" + sellerDetails.seller_image_cert_2;
            String cert3 = imageBaseUrl + "/" + sellerDetails.seller_image_cert_3;
            if (!StringUtils.isEmpty(sellerDetails.seller_image_cert_1)) {
                certImageUrls.add(cert1);
            }
            if (!StringUtils.isEmpty(sellerDetails.seller_image_cert_2)) {
                certImageUrls.add(cert2);
            }
            if (!StringUtils.isEmpty(sellerDetails.seller_image_cert_3)) {
                certImageUrls.add(cert3);
            }
            // Both thumbnails are hidden first, so a thumbnail stays visible only if this call
            // loads an image into it.
            mIvCert1.setVisibility(View.GONE);
            mIvCert2.setVisibility(View.GONE);
            // Only the first two certificate URLs get thumbnails; a third one is reachable only by
            // swiping in the certificate preview.
            for (int i = 0; i < certImageUrls.size(); i++) {
                if (i == 0) {
                    GlideUtils.loadImageWithPlaceholder(activity, certImageUrls.get(i), mIvCert1, R.drawable.placehold_icon);
                    mIvCert1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    GlideUtils.loadImageWithPlaceholder(activity, certImageUrls.get(i), mIvCert2, R.drawable.placehold_icon);
                    mIvCert2.setVisibility(View.VISIBLE);
                }
            }
            //图片列表
            if (details.sellerImageList != null && details.sellerImageList.size() > 0) {
                previewUrls.clear();
                for (int i = 0; i < details.sellerImageList.size(); i++) {
                    previewUrls.add(UserApp.getImageBase() + details.sellerImageList.get(i).seller_image);
                }
                viewImage.setVisibility(View.VISIBLE);
                sellerImages.clear();
                sellerImages.addAll(details.sellerImageList);
                imageAdapter.notifyDataSetChanged();
            } else {
                // With no gallery images the section is hidden and previewUrls is emptied, while
                // sellerImages and the adapter keep their earlier entries behind the hidden view.
                viewImage.setVisibility(View.GONE);
                previewUrls.clear();
            }
        }
    }


    /**
     * Handles taps on the five views given click listeners. Address and phone taps need stored
     * details, and certificate taps need at least one certificate URL.
     */
    @OnClick({R.id.text_address, R.id.ll_address, R.id.text_phone, R.id.mIvCert1, R.id.mIvCert2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_address:
            case R.id.ll_address:
                //跳转到地图
                if (sellerDetails != null) {
                    // Coordinates arrive as strings and are converted with NumberUtils before
                    // building the map LatLng that is sent to LocationMapActivity along with the
                    // address text.
                    double lat = NumberUtils.stringToDouble(sellerDetails.latitude);
                    double lon = NumberUtils.stringToDouble(sellerDetails.longitude);
                    //地址坐标
                    LatLng location = new LatLng(lat, lon);
                    Logger.d(location);
                    //传递数据
                    Intent intent = new Intent(activity, LocationMapActivity.class);
                    intent.putExtra("location_latlng_key", location);
                    intent.putExtra("location_address_key", sellerDetails.selleraddress);
                    startActivity(intent);
                }
                break;
            case R.id.text_phone:
                //电话复制
                if (sellerDetails != null) {
                    // The dialog gets the comma-joined phoneNumbers from showDetails, which is
                    // empty if the shop listed no number.
                    CopyTextDialog dialog = new CopyTextDialog(activity);
                    dialog.setTitleText(getString(R.string.seller_telephone));
                    dialog.show();
                    dialog.setData(phoneNumbers);
                }
                break;
            case R.id.mIvCert1:
            case R.id.mIvCert2:
                if (certImageUrls.size() == 0) {
                    return;
                }
                ImagePreview preview = ImagePreview.getInstance();
                preview.setContext(activity);
                // mIvCert2 opens the preview at the second certificate and mIvCert1 at the first.
                // mIvCert2 is made visible only when at least two certificate URLs exist.
                preview.setIndex(view.getId() == R.id.mIvCert2 ? 1 : 0);
                preview.setImageList(certImageUrls);
                preview.setEnableClickClose(true);
                preview.setShowDownButton(false);
                preview.setErrorPlaceHolder(R.drawable.ic_launcher);
                preview.start();
                break;
        }
    }

    /**
     * Opts this fragment out of the base class's event bus handling.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // showDetails reads imageBaseUrl when it builds certificate URLs. Before this line runs
        // the field is null, and those URLs would start with the text "null".
        imageBaseUrl = UserApp.getImageBase();
        imageAdapter = new SellerImageAdapter(activity, sellerImages);
        mRvImage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvImage.setAdapter(imageAdapter);
    }

    /**
     * Returning false asks the base fragment to load eagerly rather than lazily.
     */
    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_details;
    }
}
