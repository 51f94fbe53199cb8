/*
 * Binds saved delivery addresses into rows of the adapter_address layout, showing the recipient's
 * name with a sex label, the phone, the address text and an optional type tag. Each row's edit and
 * delete views get the holder as click listener, so taps go through the base adapter's holder
 * handling. manageMode decides whether the default-address block shows.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.mine.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseRecyclerAdapter2<AddressBean> {
    /**
     * 0 shows the default-address block on every row; any other value hides it.
     */
    private int manageMode = 0;

    public AddressAdapter(Context context, List<AddressBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        TextView editText = holder.getView(R.id.tv_edit);
        LinearLayout defaultText = holder.getView(R.id.ll_default);
        TextView typeText = holder.getView(R.id.tv_address_type);
        TextView deleteText = holder.getView(R.id.tv_delete);

        AddressBean object = dataList.get(position);
        // Both strings are built from the bean's fields but only tv_address and the name and phone
        // views receive text below.
        String address = object.getAddr2() + object.getAddr3() + "\n" + object.getAddr1();
        // The shown address joins addr1 and addr3 with no separator between them.
        holder.setText(R.id.tv_address, AppUtils.nullToEmpty(object.getAddr1() + object.getAddr3()));
        setAddressTypeLabel(typeText, object.getAddresstype());
        String sex = "  " + dataList.get(position).getSexValue();
        String text = object.getName() + sex + "     " + object.getMobile();
        // A name "A" with sex value "Mr" shows as "A(Mr)"; the phone goes to its own view.
        holder.setText(R.id.tv_recv_username, object.getName() + "(" + dataList.get(position).getSexValue() + ")");
        holder.setText(R.id.tv_recv_phone, object.getMobile());
        defaultText.setVisibility(manageMode == 0 ? View.VISIBLE : View.GONE);
        editText.setOnClickListener(holder);
        deleteText.setOnClickListener(holder);
    }

    /**
     * Maps the bean's address type to a label: 1 home, 2 company, 3 school; 0 or any other value
     * hides the label. Visibility is reset to VISIBLE first because a recycled view may still be
     * hidden from an earlier row.
     */
    private void setAddressTypeLabel(TextView addressTypeLabel, int label) {
        addressTypeLabel.setVisibility(View.VISIBLE);
        switch (label) {
            case 1:
                addressTypeLabel.setText(context.getResources().getString(R.string.user_address_home));
                break;
            case 2:
                addressTypeLabel.setText(context.getResources().getString(R.string.user_address_company));
                break;
            case 3:
                addressTypeLabel.setText(context.getResources().getString(R.string.user_address_school));
                break;
            case 0:
            default:
                addressTypeLabel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_address;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

}
