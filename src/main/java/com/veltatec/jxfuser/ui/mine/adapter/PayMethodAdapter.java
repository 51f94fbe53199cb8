/*
 * Shows payment options as rows with a checkbox and keeps exactly one option checked. Tapping a
 * row or its checkbox records that option's pay type and redraws the whole list.
 * getSelectedPayType reports the type chosen last.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.bean.PayBean;
import com.veltatec.jxfuser.myEnum.EnumPay;

import java.util.List;

public class PayMethodAdapter extends BaseRecyclerAdapter2<PayBean> {

    /**
     * Before any tap the selection is EnumPay.WECHAT's value, even if no bean in the list is
     * marked checked.
     */
    private int selectedPayType=EnumPay.WECHAT.getValue();

    public PayMethodAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pay;
    }

    /**
     * Marks only the tapped index as checked. indexOf returns the first element equal to a bean,
     * so this relies on PayBean equality to find the position. notifyDataSetChanged then rebinds
     * every row so each checkbox shows its bean's flag.
     */
    private void onPayChecked(PayBean item, List list, int index, View v) {
        selectedPayType=item.getPayType();
        List<PayBean> list1=list;
        for (PayBean bean : list1) {
            bean.setChecked(list1.indexOf(bean) ==index);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(ViewHolder holder, int pos) {
        List list = getDataList();
        PayBean item = (PayBean) list.get(pos);
        holder.setText(R.id.text_name, item.getName());
        holder.setImageResource(R.id.icon, item.getDrawable());
        // check
        CheckBox checkBox=(CheckBox) holder.getView(com.google.android.material.R.id.checkbox);
        holder.getView(R.id.rl_bold_hairiness).setVisibility(View.GONE);
        checkBox.setChecked(item.isChecked());

        // A row tap is forwarded as a checkbox click, so both ways of tapping reach onPayChecked.
        holder.itemView.setOnClickListener(v -> {
            checkBox.performClick();
        });

        checkBox.setOnClickListener(v -> {
            onPayChecked(item, list, pos, v);
        });
    }

    public int getSelectedPayType() {
        return selectedPayType;
    }
}
