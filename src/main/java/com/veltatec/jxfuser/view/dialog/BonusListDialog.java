/*
 * Shows a dialog, 90% of screen width, listing bonuses in one recycler and claiming a tapped bonus
 * by posting to user_bonus_create. setBonuses copies rows into the list the adapter wraps,
 * setupWindow builds the adapter and its tap handler, and claimBonus sends the request and marks
 * the row taken when the reply is ok. A bonus_take_or_use value of "1" marks a row as taken: the
 * tap handler skips such rows and claimBonus sets it.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.home.adapter.BonusListAdapter;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.DividerItemDecoration;
import com.veltatec.jxfuser.view.MaxHeightRecyclerViewC;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BonusListDialog extends BaseDialog {

    private MaxHeightRecyclerViewC recyclerView;
    private List<BonusBean.BonusData> bonuses = new ArrayList<>();
    private BonusListAdapter adapter;
    /**
     * The constructor casts the context, so it must be an Activity; the activity is used for the
     * layout manager, the divider and the login check.
     */
    private Activity activity;

    public BonusListDialog(Context context) {
        super(context, R.style.CenterDialog);
        activity = (Activity) context;
    }

    @Override
    public int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    @Override
    public int getWidth() {
        return (int) (ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.9);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bonus_view;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        TextView hint = (TextView) contentView.findViewById(R.id.hint);
        recyclerView = (MaxHeightRecyclerViewC) contentView.findViewById(R.id.recycler_view);
        adapter = new BonusListAdapter(this.context, this.bonuses);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration divider = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_line_8dp);
        divider.setSize(8);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);

        this.adapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                // Without a login the dialog closes; a taken row ("1") is ignored, and any other
                // value, null included, starts a claim.
                if (!UserInfo.isLoginSkip(activity)){
                    dismiss();
                    return;
                }
                String bonusTakeOrUse = bonuses.get(position).bonus_take_or_use;
                if ("1".equals(bonusTakeOrUse)){
                    return;
                }
                claimBonus(position);
            }
        });
    }

    public void claimBonus(final int pos) {
        MyHttpParams httpParams = new MyHttpParams();
        // When addUserKey returns false the method returns without sending a request.
        boolean flag=httpParams.addUserKey();
        if (!flag){
            return;
        }
        httpParams.addParams("bonustype", bonuses.get(pos).bonustype);
        httpParams.addParams("bonusowner", bonuses.get(pos).bonusowner);
        httpParams.addParams("bonusid", bonuses.get(pos).bonusid);
        // The reply body is read as a flat string map; a null or empty map changes nothing.
        OkGo.<String>post(HostConfig.actionUrl + "user_bonus_create").tag(this).params(httpParams.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Map<String, String> map = (Map<String, String>) GsonUtils.fromJsonPlain(response.body(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        if (map != null && map.size() > 0) {
                            String result = map.get("result");
                            String tips = map.get("tips");
                            String bonusMoney = map.get("bonus_money");
                            // On ok the row takes the server's bonus_money and its
                            // bonus_take_or_use becomes "1", so later taps on it are ignored; any
                            // other result shows the tips text.
                            if ("ok".equals(result)) {
                                ToastUtils.showPlainToast(ResourceUtils.getString(R.string.success));
                                bonuses.get(pos).bonus_money = bonusMoney;
                                bonuses.get(pos).bonus_take_or_use="1";
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showPlainToast(tips);
                            }
                        }
                    }
                });
    }

    /**
     * Before setupWindow the adapter is null and this does nothing; the adapter created later
     * wraps the same bonuses list, so the rows still show.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setBonuses(List<BonusBean.BonusData> list) {
        // Rows are copied into the existing field rather than the field being replaced, which
        // keeps the adapter's reference valid; list must be non-null, as addAll reads it.
        bonuses.clear();
        bonuses.addAll(list);
        refreshAdapter();
    }
}
