/*
 * Shows a dialog, 90% of screen width, that sorts bonuses into two lists and lets the user claim
 * each one by posting to user_bonus_create. setBonuses fills the lists, setupWindow binds each
 * list to its own adapter and recycler, and a tap on an unclaimed row calls receiveBonus, whose
 * reply marks that row claimed in place. The tap handlers pass 0 for the diff list and 1 for the
 * equal list, and receiveBonus uses that flag to pick both the list to read and the adapter to
 * refresh.
 */
package com.veltatec.jxfuser.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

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
import com.veltatec.jxfuser.ui.home.adapter.BonusAdapter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.ui.mine.bean.MineEvent;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.view.MaxHeightRecyclerViewC;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.orhanobut.logger.Logger;
import org.greenrobot.eventbus.EventBus;

public class BonusDialog extends BaseDialog {

    private MaxHeightRecyclerViewC diffRecycler;
    private MaxHeightRecyclerViewC equalRecycler;
    private BonusAdapter diffAdapter;
    private BonusAdapter equalAdapter;
    /**
     * The adapters created in setupWindow are given these same lists, and setBonuses only clears
     * and refills them, so both sides keep seeing one set of rows.
     */
    private List<BonusBean.BonusData> equalBonuses = new ArrayList<>();
    private List<BonusBean.BonusData> diffBonuses = new ArrayList<>();

    public BonusDialog(Context context) {
        super(context, R.style.CenterDialog);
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
        return R.layout.dialog_bonus;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        equalRecycler = (MaxHeightRecyclerViewC) findViewById(R.id.equal_recycler);
        diffRecycler = (MaxHeightRecyclerViewC) findViewById(R.id.diff_recycler);
        equalRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        equalAdapter = new BonusAdapter(context, equalBonuses);
        equalRecycler.setAdapter(equalAdapter);
        diffRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        diffAdapter = new BonusAdapter(context, diffBonuses);
        diffRecycler.setAdapter(diffAdapter);
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap on a row already received just closes the dialog; otherwise the claim goes out
        // with flag 1, the equal list.
        equalAdapter.setOnItemClickListener(new BonusAdapter.BonusItemListener() {
            @Override public void onItemClick(int pos) {
                BonusBean.BonusData model = equalAdapter.getData().get(pos);
                if (model.isReceive) {
                    dismiss();
                    return;
                }
                receiveBonus(1, pos);
            }
        });

        diffAdapter.setOnItemClickListener(new BonusAdapter.BonusItemListener() {
            @Override public void onItemClick(int pos) {
                BonusBean.BonusData model = diffAdapter.getData().get(pos);
                if (model.isReceive) {
                    dismiss();
                    return;
                }
                receiveBonus(0, pos);
            }
        });
    }

    public void receiveBonus(int diffFlag, int pos) {
        // When isLoginSkip returns false the dialog closes and no request is sent.
        if (!UserInfo.isLoginSkip(context)) {
            dismiss();
            return;
        }

        BonusBean.BonusData model;
        // Flag 0 reads from diffBonuses, any other value from equalBonuses; pos must be a valid
        // index in that list.
        if (diffFlag == 0) {
            model = diffBonuses.get(pos);
        } else {
            model = equalBonuses.get(pos);
        }
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        httpParams.addParams("bonustype", model.bonustype);
        httpParams.addParams("bonusowner", model.bonusowner);
        httpParams.addParams("bonusid", model.bonusid);
        // The request is tagged with this dialog, and the reply body is read as a flat string map.
        OkGo.<String>post(HostConfig.actionUrl + "user_bonus_create").tag(this).params(httpParams.getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Map<String, String> map = (Map<String, String>) GsonUtils.fromJsonPlain(response.body(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        // A null or empty map leaves rows and screen unchanged; only a result of
                        // "ok" updates the row, and any other result shows the server's tips text.
                        if (map != null && map.size() > 0) {
                            String result = map.get("result");
                            String tips = map.get("tips");
                            if ("ok".equals(result)) {
                                String bonusMoney = map.get("bonus_money");
                                // The row at pos takes the server's bonus_money and is flagged
                                // received, so a later tap on it only dismisses.
                                if (diffFlag == 0) {
                                    diffBonuses.get(pos).bonus_money = bonusMoney;
                                    diffBonuses.get(pos).isReceive = true;
                                    diffAdapter.notifyDataSetChanged();
                                } else {
                                    equalBonuses.get(pos).bonus_money = bonusMoney;
                                    equalBonuses.get(pos).isReceive = true;
                                    equalAdapter.notifyDataSetChanged();
                                }
                                ToastUtils.showPlainToast(ResourceUtils.getString(R.string.success));
                                // Listeners on the default EventBus get a MineEvent after each
                                // successful claim.
                                EventBus.getDefault().post(new MineEvent("领取红包"));
                            } else {
                                ToastUtils.showPlainToast(tips);
                            }
                        }
                    }
                });
    }


    public BonusDialog setBonuses(List<BonusBean.BonusData> list) {
        // A null or empty list returns early and keeps whatever lists were set before.
        if (list == null || list.size() == 0) {
            return this;
        }
        diffBonuses.clear();
        equalBonuses.clear();
        // Each item goes to diffBonuses when bonus_money9 differs from bonus_money, else to
        // equalBonuses; for example "5" against "3" goes to diff and "5" against "5" to equal.
        // bonus_money9 must be non-null, as equals is called on it.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).bonus_money9.equals(list.get(i).bonus_money)) {
                diffBonuses.add(list.get(i));
            }else {
                equalBonuses.add(list.get(i));
            }
        }

        // The recyclers exist only after setupWindow, so before that only the lists are filled,
        // and the adapters built there wrap these same lists.
        if (equalRecycler != null) {
            refreshLists();
        }
        return this;
    }

    private void refreshLists() {
        // A list gets the taller max height of 261 only when the other list is empty and it has at
        // least three rows, else 178. For example, 4 diff rows and 0 equal rows give diff 261 and
        // equal 178, and equal is then hidden.
        if (equalBonuses.size() == 0 && diffBonuses.size() >= 3) {
            diffRecycler.setMaxHeight(261);
        } else {
            diffRecycler.setMaxHeight(178);
        }
        if (diffBonuses.size() == 0 && equalBonuses.size() >= 3) {
            equalRecycler.setMaxHeight(261);
        } else {
            equalRecycler.setMaxHeight(178);
        }
        // An empty list's recycler is hidden so only sections with rows take space.
        equalRecycler.setVisibility(equalBonuses.size() == 0 ? View.GONE : View.VISIBLE);
        diffRecycler.setVisibility(diffBonuses.size() == 0 ? View.GONE : View.VISIBLE);
        Logger.d(diffBonuses.size() + "initData:" + equalBonuses.size());
        equalAdapter.notifyDataSetChanged();
        diffAdapter.notifyDataSetChanged();
    }
}
