/*
 * Lets the user pick a half-hour start time, a half-hour end time and a set of weekdays for one
 * schedule entry. The constructor fills times with the labels 00:00 to 24:00 and wires up the
 * wheels and buttons. show stores the entry and its position, and refresh loads the wheels and
 * checkboxes from it. Moving the start wheel reloads the end wheel with only later times. Confirm
 * needs at least one checked day, writes the wheels and boxes back into the entry through
 * collectSelection and passes the entry on; cancel only notifies; both then drop the stored entry.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.ScheduleInfo;
import com.altetia.hodormobile.domain.util.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker for one schedule entry: a start wheel, an end wheel and one checkbox per day. The
 * ScheduleInfo given to show is edited in place and handed back to onConfirm together with its
 * position.
 */
public class ScheduleSeletorView extends FrameLayout {
    TextView cancelView;
    TextView confirmView;
    WheelView endWheel;
    WheelView startWheel;
    ViewGroup daysGroup;
    /**
     * One checkbox per child of daysGroup, in child order; a box's index is the day number stored
     * in the entry.
     */
    CheckBox[] dayBoxes;
    private ScheduleInfo scheduleInfo;
    /**
     * Set by show, handed back unchanged by onConfirm, and reset to -1 after either button.
     */
    private int position;
    /**
     * Filled once in the constructor; both wheel lists are cut from it by index, so its order
     * decides what each wheel offers.
     */
    List<String> times = new ArrayList<>();
    OnDismissCallBack callBack;

    /**
     * Takes every label before 24:00, that is 48 entries from 00:00 to 23:30. Because 24:00 can't
     * be a start, the end wheel, which lists only later times, always has at least one entry.
     */
    private List<String> getRangeWheelStart() {
        List<String> re = new ArrayList<>();
        for (int i = 0; i < times.indexOf("24:00"); i++) {
            re.add(times.get(i));
        }
        return re;
    }

    public ScheduleSeletorView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The empty day string makes refresh uncheck every day box, and -1 is the position onConfirm
     * will hand back.
     */
    public void selectWholeDay() {
        show(new ScheduleInfo("00:00","24:00","",true), -1);
    }

    public void setOnDismissCallBack(OnDismissCallBack callBack) {
        this.callBack = callBack;
    }

    public ScheduleSeletorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Needs show to have run first, because it writes into the current scheduleInfo. Days are
     * stored as checkbox indexes (0 is Sunday by the labels below), e.g. Sun, Mon and Sat checked
     * give "0,1,6".
     */
    public void collectSelection() {
        scheduleInfo.setStart_time(startWheel.getSelectedString());
        scheduleInfo.setEnd_time(endWheel.getSelectedString());
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < dayBoxes.length; i++) {
            if(dayBoxes[i].isChecked()){
                days.add(i);
            }
        }
        scheduleInfo.setDays(joinDays(days));
    }

    public ScheduleSeletorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    public ScheduleSeletorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflation must come first, because every findViewById below looks in the layout it adds.
        FrameLayout.inflate(getContext(), R.layout.schedule_seletor_view, this);
        // 49 labels from 00:00 through 24:00 in half-hour steps; 24:00 is last, at index 48.
        times.add("00:00");
        times.add("00:30");
        times.add("01:00");
        times.add("01:30");
        times.add("02:00");
        times.add("02:30");
        times.add("03:00");
        times.add("03:30");
        times.add("04:00");
        times.add("04:30");
        times.add("05:00");
        times.add("05:30");
        times.add("06:00");
        times.add("06:30");
        times.add("07:00");
        times.add("07:30");
        times.add("08:00");
        times.add("08:30");
        times.add("09:00");
        times.add("09:30");
        times.add("10:00");
        times.add("10:30");
        times.add("11:00");
        times.add("11:30");
        times.add("12:00");
        times.add("12:30");
        times.add("13:00");
        times.add("13:30");
        times.add("14:00");
        times.add("14:30");
        times.add("15:00");
        times.add("15:30");
        times.add("16:00");
        times.add("16:30");
        times.add("17:00");
        times.add("17:30");
        times.add("18:00");
        times.add("18:30");
        times.add("19:00");
        times.add("19:30");
        times.add("20:00");
        times.add("20:30");
        times.add("21:00");
        times.add("21:30");
        times.add("22:00");
        times.add("22:30");
        times.add("23:00");
        times.add("23:30");
        times.add("24:00");
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        endWheel = (WheelView) findViewById(R.id.wheelview_end);
        startWheel = (WheelView) findViewById(R.id.wheelview_start);
        daysGroup = (ViewGroup) findViewById(R.id.ll_days_group);
        endWheel.setTAG("wheelViewEnd");
        startWheel.setTAG("wheelViewStart");



        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
   // scheduleInfo is read here and cleared below, so confirm only works between show and the next
   // button press.
   Trace.logDebug("ScheduleSeletorView"+scheduleInfo.getDays());
                // Boxes 0 to 6 are read directly, so the day group needs at least seven children.
                // With none checked the toast is shown and the stored entry is kept, so the user
                // can tick a day and confirm again.
                if(
                        !(dayBoxes[0].isChecked()||
                        dayBoxes[1].isChecked()||
                        dayBoxes[2].isChecked()||
                                dayBoxes[3].isChecked()||
                                dayBoxes[4].isChecked()||
                                dayBoxes[5].isChecked()||
                                dayBoxes[6].isChecked())
                ){

                    Toast.makeText(getContext(), R.string.select_days_tv, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Without a callback nothing is collected, but the stored entry is still cleared
                // below.
                if (callBack != null) {
                    collectSelection();
                    callBack.onConfirm(scheduleInfo, position);
                }
                // Reset after either button, so the next use needs a fresh show.
                scheduleInfo = null;
                position = -1;
            }

        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel();
                }
                scheduleInfo = null;
                position = -1;
            }
        });

           startWheel.setOnSelectionChanged(new WheelView.OnSelectionChanged() {
               @Override
               public void onScrollingChanged(boolean isScrolling) {

               }

               @Override
               public void onItemSelected(String selectedString) {
                   String selectedString1 = selectedString;
                   // setDatas keeps the end wheel's current choice if it is still in the new list,
                   // and otherwise takes the first item. E.g. a start of 08:00 with an end of
                   // 07:00 gives an end list of 08:30 to 24:00, and the end becomes 08:30.
                   endWheel.setDatas(getTimesAfter(selectedString1));
               }
           });
          endWheel.setOnSelectionChanged(new WheelView.OnSelectionChanged() {
              @Override
              public void onScrollingChanged(boolean isScrolling) {
              }

              @Override
              public void onItemSelected(String selectedString) {

              }
          });

        // The label table below has seven entries, Sunday at index 0 to Saturday at 6, so each
        // child index must be under seven.
        dayBoxes=new CheckBox[daysGroup.getChildCount()];
        for (int i = 0; i < daysGroup.getChildCount(); i++) {
            dayBoxes[i] = (CheckBox) daysGroup.getChildAt(i);
            dayBoxes[i].setText(new int[]{R.string.sun_1, R.string.mon_1,R.string.tue_1, R.string.wed_1,R.string.thu_1, R.string.fri_1,R.string.sat_1}[i]);
        }
    }
     /**
      * Joins with commas and no trailing comma: [0, 3] gives "0,3", and an empty list gives an
      * empty string.
      */
     public String joinDays(List<Integer> r){
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < r.size(); i++) {
            if(i!=0){
                sb.append(",");
            }
            sb.append( r.get(i));
        }
        return sb.toString();
    }

    /**
     * Returns every label after the given one, through 24:00. E.g. "23:00" is index 46, so the
     * loop adds indexes 47 and 48, "23:30" and "24:00". A label not in times gives index -1, so
     * the whole list from 00:00 is returned.
     */
    private List<String> getTimesAfter(String selectedString1) {
        List<String> datas = new ArrayList<>();
        for (int i = times.indexOf(selectedString1); i < times.size() - 1; i++) {
            datas.add(times.get(i + 1));
        }
        return datas;
    }

    public void show(ScheduleInfo scheduleInfo, int position) {
        this.scheduleInfo = scheduleInfo;
        this.position = position;
        refresh();
    }

    public void refresh() {
        // Both setItems calls are posted to the wheels' RecyclerViews, so the wheels change after
        // this returns, while the boxes below change at once.
        startWheel.setItems(getRangeWheelStart(), scheduleInfo.getStart_time());
        endWheel.setItems(getTimesAfter(scheduleInfo.getStart_time()), scheduleInfo.getEnd_time());
        // An empty day string splits into one empty piece, which the check skips; "0,6" checks
        // Sunday and Saturday.
        String[] daysS = scheduleInfo.getDays() .split(",");
        List<Integer> days=new ArrayList<>();
        for (String s1:daysS) {
           if(!s1.equals("")){
               days.add(Integer.valueOf(s1));
           }
        }
             // Every box is set, so checks left over from an earlier entry are cleared.
             for(int i=0;i<dayBoxes.length;i++){
              if(days.contains(i)){
                  dayBoxes[i].setChecked(true);
              } else {
                  dayBoxes[i].setChecked(false);
              }
           }
    }

    /**
     * Cancel never calls collectSelection, so when onCancel runs, the entry given to show is
     * unchanged.
     */
    public interface OnDismissCallBack {
        void onConfirm(ScheduleInfo scheduleInfo, int position);

        void onCancel();
    }
}
