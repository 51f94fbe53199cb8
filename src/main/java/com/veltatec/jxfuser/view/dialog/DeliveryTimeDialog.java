/*
 * Bottom-anchored, full-width dialog for picking a delivery slot from two linked lists: days in
 * one, and the chosen day's time slots in the other. Callers chain addTimes, setMaxTime,
 * setSelectedTime, setImmediate and setListener before the window is set up, because setupWindow
 * reads them once to group slots by day, sort the days and locate the preset slot. Both adapters
 * draw from the shared lists dates and dayTimes and read the shared selectedDateIndex and
 * selectedTimeIndex while binding. Each click handler therefore updates those fields and refills
 * dayTimes in place before notifying. Tapping a slot reports it to the listener and closes the
 * dialog after a short delay.
 */
package com.veltatec.jxfuser.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.mine.bean.DeliverInfo;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.MaxHeightRecyclerViewC;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryTimeDialog extends BaseDialog {
    /**
     * Sorted day keys in yyyy-MM-dd form. A position in this list is the date index used by the
     * date adapter and by timesByDate lookups.
     */
    private List<String> dates = new ArrayList<>();
    private List<DeliverInfo.BookTime> allTimes = new ArrayList<>();
    /**
     * Backing list of the time adapter, cleared and refilled in place so the adapter keeps the
     * same reference. On the first day in immediate mode it may start with a synthetic 立即送达 row
     * that is not in timesByDate.
     */
    private List<DeliverInfo.BookTime> dayTimes = new ArrayList<>();
    private Map<String, List<DeliverInfo.BookTime>> timesByDate = new HashMap<>();

    /**
     * Index into dayTimes of the highlighted slot, or -1 for none; it counts the synthetic row
     * when one is present.
     */
    private int selectedDateIndex = 0;
    private int selectedTimeIndex = 0;
    /**
     * Position of the preset day and of its slot within that day's own list, found in setupWindow
     * before any shift for the synthetic row. Both are restored when the user returns to the
     * preset's day.
     */
    private int initialDateIndex = 0;
    private int initialTimeIndex = 0;
    private boolean immediate;
    private Context context3;
    private int maxTime;
    private MaxHeightRecyclerViewC dateList;
    private MaxHeightRecyclerViewC timeList;
    private DateAdapter dateAdapter;
    private TimeSlotAdapter timeAdapter;
    private OnTimeSelectListener listener2;
    private DeliverInfo.BookTime selectedTime;

    public DeliveryTimeDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context3 = context;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_deliver_time;
    }

    @Override
    public int getWidth() {
        return ScreenUtils.getScreenWidth(AppUtils.getAppContext());
    }

    /**
     * Null or empty input is ignored. Repeated calls append, and duplicate slots are kept as
     * separate rows.
     */
    public DeliveryTimeDialog addTimes(List<DeliverInfo.BookTime> times) {
        if (times != null && times.size() > 0) {
            allTimes.addAll(times);
        }
        return this;
    }

    public DeliveryTimeDialog setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        return this;
    }

    public DeliveryTimeDialog setListener(OnTimeSelectListener listener) {
        this.listener2 = listener;
        return this;
    }

    public DeliveryTimeDialog setSelectedTime(DeliverInfo.BookTime time) {
        this.selectedTime = time;
        return this;
    }

    public DeliveryTimeDialog setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        Logger.d("init");
        dateList = this.contentView.findViewById(R.id.dd_day_rc);
        timeList = this.contentView.findViewById(R.id.dd_time_rc);

        this.contentView.findViewById(R.id.dd_close).setOnClickListener(this::onCloseClick);

        // Groups every slot by its yyyy-MM-dd day and stamps maxTime on each slot first.
        // setMaxTime must therefore be called before the window is set up.
        for (int i = 0; i < allTimes.size(); i++) {
            allTimes.get(i).setMaxTime(maxTime);
            String dt = DateUtils.formatWithPattern(allTimes.get(i).getBookTimesTamp(), "yyyy-MM-dd");
            if (timesByDate.containsKey(dt)) {
                timesByDate.get(dt).add(allTimes.get(i));
            } else {
                List<DeliverInfo.BookTime> times = new ArrayList<>();
                times.add(allTimes.get(i));
                timesByDate.put(dt, times);
            }
        }

        // Each list in timesByDate is created holding one slot, so every day has at least one, and
        // get(0) on a day's list below always has an element.
        dates.addAll(timesByDate.keySet());
        // Zero-padded yyyy-MM-dd strings sort in calendar order, so plain string sorting puts the
        // earliest day at index 0.
        Collections.sort(dates);

        // The preset is located first by day key, then by an equal timestamp within that day. If
        // its day is absent, both indices stay 0; if only its time is absent, the time index stays
        // 0.
        if (selectedTime != null) {
            String dt = DateUtils.formatWithPattern(selectedTime.getBookTimesTamp(), "yyyy-MM-dd");
            for (int i = 0; i < dates.size(); i++) {
                if (dates.get(i).equals(dt)) {
                    selectedDateIndex = i;
                    initialDateIndex = i;
                    break;
                }
            }
            List<DeliverInfo.BookTime> times = timesByDate.get(dt);

            if (times != null && times.size() > 0) {
                for (int i = 0; i < times.size(); i++) {
                    if (selectedTime.getBookTimesTamp() == times.get(i).getBookTimesTamp()) {
                        selectedTimeIndex = i;
                        initialTimeIndex = i;
                        break;
                    }
                }
            }

            // This fill is what the time list shows when the preset's day is not the first. For
            // the first day, the next block rebuilds dayTimes anyway.
            if (times != null) {
                dayTimes.clear();
                dayTimes.addAll(times);
            }

        }

        // When the first date is selected, its time list is rebuilt here. In immediate mode a 立即送达
        // row is prepended unless the day's first slot already is one. A slot index then shifts by
        // one so it still points at the same slot; 0 shifts only when it is the preset slot.
        if (dates.size() > 0 && selectedDateIndex == 0) {
            dayTimes.clear();
            List<DeliverInfo.BookTime> times = timesByDate.get(dates.get(0));
            if (immediate && !StringTranslator.translate("立即送达").equals(times.get(0).bookdatetime)) {
                DeliverInfo.BookTime t1 = new DeliverInfo.BookTime();
                t1.bookdatetime = StringTranslator.translate("立即送达");
                dayTimes.add(t1);
                // Worked cases: a preset at slot 2 of the first day gives 3; a preset equal to
                // slot 0 gives 1; no preset leaves 0, which highlights the synthetic row.
                if (selectedTimeIndex != 0 || (selectedTime != null && selectedTime.getBookTimesTamp() == times.get(0).getBookTimesTamp())) {
                    selectedTimeIndex = selectedTimeIndex + 1;
                }
            }
            dayTimes.addAll(times);
        }

        // Without immediate mode and with no preset, nothing starts highlighted. In immediate mode
        // with no preset, index 0 stays and marks the first row.
        if (!immediate && selectedTime == null) {
            selectedTimeIndex = -1;
        }

        // Both adapters hold the same list objects that the handlers below refill, so calling
        // notifyDataSetChanged is enough to redraw them.
        dateAdapter = new DateAdapter(dates);
        timeAdapter = new TimeSlotAdapter(dayTimes);

        dateList.setLayoutManager(new LinearLayoutManager(context3, RecyclerView.VERTICAL, false));
        dateList.setAdapter(dateAdapter);
        timeList.setLayoutManager(new LinearLayoutManager(context3, RecyclerView.VERTICAL, false));
        timeList.setAdapter(timeAdapter);

        dateAdapter.setOnItemClickListener(new ViewListener() {
            @Override
            public void onViewSelected(@Nullable View view, int position) {
                // Tapping the day that is already selected does nothing, so the current time
                // highlight survives.
                if (selectedDateIndex == position) {
                    return;
                }
                selectedDateIndex = position;
                // Switching days clears the time highlight unless the new day is the preset's, in
                // which case initialTimeIndex brings the highlight back.
                selectedTimeIndex = -1;
                if (initialDateIndex == position) {
                    selectedTimeIndex = initialTimeIndex;
                }
                timeList.scrollToPosition(0);
                dayTimes.clear();
                List<DeliverInfo.BookTime> times = timesByDate.get(dates.get(position));
                if (position == 0 && immediate && !StringTranslator.translate("立即送达").equals(times.get(0).bookdatetime)) {
                    DeliverInfo.BookTime t1 = new DeliverInfo.BookTime();
                    t1.bookdatetime = StringTranslator.translate("立即送达");
                    dayTimes.add(t1);
                    // Unlike in setupWindow, the shift here needs either a positive index or index
                    // 0 matching the first slot. Returning to the first day with no preset keeps
                    // the synthetic row highlighted, while a stored initialTimeIndex of 2 becomes
                    // 3.
                    if (selectedTimeIndex > 0 || (selectedTimeIndex == 0 && selectedTime != null && selectedTime.getBookTimesTamp() == times.get(0).getBookTimesTamp())) {
                        selectedTimeIndex = selectedTimeIndex + 1;
                    }
                }
                dayTimes.addAll(times);
                // 更新列表
                timeAdapter.notifyDataSetChanged();
                // The date adapter is refreshed too, because each row's background depends on its
                // position relative to selectedDateIndex.
                dateAdapter.notifyDataSetChanged();
            }
        });

        timeAdapter.setOnItemClickListener(new ViewListener() {
            @Override
            public void onViewSelected(@Nullable View view, int position) {
                // The chosen item may be the synthetic row, which carries only its bookdatetime
                // label, and that object is what the listener receives.
                selectedTime = dayTimes.get(position);
                selectedTimeIndex = position;
                timeAdapter.notifyDataSetChanged();
                // The callback runs after 200 ms, so the new highlight is drawn before the
                // listener is called and the dialog is dismissed. The listener call is skipped
                // when no listener is set.
                timeList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener2 != null && selectedTime != null) {
                            listener2.onTimeSelected(selectedTime);
                        }
                        dismiss();
                    }
                }, 200);

            }
        });
        // Scrolls both lists so the preset day and slot are in view once the lists are attached.
        if (selectedDateIndex >= 0) {
            dateList.scrollToPosition(selectedDateIndex);
        }
        if (selectedTimeIndex >= 0) {
            timeList.scrollToPosition(selectedTimeIndex);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(DeliverInfo.BookTime time);
    }

    public class TimeSlotAdapter extends BaseRecyclerAdapter2<DeliverInfo.BookTime> {

        public TimeSlotAdapter(List<DeliverInfo.BookTime> list) {
            super(list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.recycler_item_time;
        }

        @Override
        protected void bindItem(ViewHolder holder, int position) {
            TextView timeTv = holder.getView(R.id.ft_tvTime);
            TextView priceTv = holder.getView(R.id.ft_tvPrice);
            ImageView imageView = holder.getView(R.id.ft_iv);
            // The synthetic row is recognised by its label and shows that label as its time; real
            // slots show their timestamp formatted as HH:mm.
            if (StringTranslator.translate("立即送达").equals(dataList.get(position).bookdatetime)) {
                timeTv.setText(StringTranslator.translate("立即送达"));
            } else {
                timeTv.setText(DateUtils.formatWithPattern(dataList.get(position).getBookTimesTamp(), "HH:mm"));
            }
            priceTv.setText("（" + NumberUtils.trimTrailingZeros(dataList.get(position).deliver_fee) + ResourceUtils.getString(R.string.yuan) + ResourceUtils.getString(R.string.include_package_fee) + "）");

            // An index left over from a longer list is cleared while binding, and this writes the
            // shared field. For example, index 3 on a day with 2 slots becomes -1, so no row is
            // highlighted.
            if (selectedTimeIndex >= getItemCount()) {
                selectedTimeIndex = -1;
            }
            // A selected row shows the check image and switches both texts to the highlight
            // colour. Every other row is set back to the default colour, which recycled holders
            // need.
            imageView.setVisibility(selectedTimeIndex == position ? View.VISIBLE : View.INVISIBLE);
            timeTv.setTextColor(selectedTimeIndex == position ? context3.getResources().getColor(R.color.color_CA2) : context3.getResources().getColor(R.color.color_333));
            priceTv.setTextColor(selectedTimeIndex == position ? context3.getResources().getColor(R.color.color_CA2) : context3.getResources().getColor(R.color.color_333));
        }

    }

    public class DateAdapter extends BaseRecyclerAdapter2<String> {

        public DateAdapter(List<String> list) {
            super(list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.recycler_item_date;
        }

        @Override
        protected void bindItem(ViewHolder holder, int position) {
            TextView tv = holder.getView(R.id.fd_time);
            // Every row starts with the grey background. The rows directly above and below the
            // selected day then get triangle drawables, and the selected row turns white. For
            // example, with day 2 selected, row 1 gets triangle_right and row 3 gets
            // triangle_left.
            tv.setBackgroundColor(ContextCompat.getColor(context3, R.color.color_F6F));
            // A key that fails to parse is logged, and the row keeps whatever text its recycled
            // view already had.
            try {
                tv.setText(DateUtils.formatRelativeDate(DateUtils.parseDate(dataList.get(position))));
            } catch (Exception e) {
                Logger.d("e", e);
            }

            int selectedPosition = selectedDateIndex;
            int beforePosition = selectedPosition - 1;
            int afterPosition = selectedPosition + 1;

            if (position == beforePosition) {
                tv.setBackgroundResource(R.drawable.triangle_right);
            }


            if (position == afterPosition) {
                tv.setBackgroundResource(R.drawable.triangle_left);
            }
            if (position == selectedDateIndex) {
                tv.setBackgroundColor(ContextCompat.getColor(context3, R.color.white));
            }
        }

    }
}
