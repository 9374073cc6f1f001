/*
 * Shows a bottom-anchored dialog where the user picks a start and an end date on three linked
 * year, month and day wheels and gets them back as zero-padded strings. The constructor fills the
 * wheels with today's date and then wires the listeners. Tapping the start or end views sets
 * pickMode, which decides which of the two stored dates the wheels write into through
 * refreshSelectedDate. Rolling the year or month rebuilds the lists below it so that no date after
 * today and no day past the end of the month can be chosen. Confirming checks start is not after
 * end before notifying the listener and closing.
 */
package vip.jpark.app.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.resource.LayoutIds;
import app.res.id.Styles;
import app.resource.ViewIds;

import vip.jpark.app.baseui.widget.wheel.OnWheelChangedListener;
import vip.jpark.app.baseui.widget.wheel.WheelView;
import vip.jpark.app.common.uitls.ToastUtils;

public final class DateRangeDialog extends Dialog implements View.OnClickListener {

  /**
   * Receives both dates as the strings shown on the wheels: a four-digit year and two-digit month
   * and day, for example "2024", "03", "05".
   */
  public interface OnDateRangeSelectedListener {
    void onDateRangeSelected(String startYear, String startMonth, String startDay,
                             String endYear, String endMonth, String endDay);
  }

  private TextView startLabelTv;
  private TextView startTv;
  private TextView endLabelTv;
  private TextView endTv;
  private List<String> years = new ArrayList<>();
  private List<String> months = new ArrayList<>();
  private List<String> days = new ArrayList<>();
  private WheelView yearWheel;
  private WheelView monthWheel;
  private WheelView dayWheel;
  // 0 = editing the start date, 1 = editing the end date
  private int pickMode;
  private int currentYear;
  private int currentMonth;
  private int currentDay;
  /**
   * Positions on the wheels, kept in step by the change listeners; getMaxDay and
   * refreshSelectedDate read the year and month lists through these.
   */
  private int yearIndex;
  private int monthIndex;
  private int dayIndex;
  /**
   * The two chosen dates start out equal to today and change only through refreshSelectedDate.
   */
  private String startYear;
  private String endYear;
  private String startMonth;
  private String endMonth;
  private String startDay;
  private String endDay;

  private DateRangeDialog.OnDateRangeSelectedListener listener;

  public DateRangeDialog(Context context) {
    super(context, Styles.BottomDialog);
    View contentView = LayoutInflater.from(context).inflate(LayoutIds.layout_dis_time_dialog, null);

    startLabelTv = contentView.findViewById(ViewIds.startLabelTv);
    startTv = contentView.findViewById(ViewIds.startTv);

    endLabelTv = contentView.findViewById(ViewIds.endLabelTv);
    endTv = contentView.findViewById(ViewIds.endTv);

    yearWheel = contentView.findViewById(ViewIds.year);
    monthWheel = contentView.findViewById(ViewIds.month);
    dayWheel = contentView.findViewById(ViewIds.day);

    // The wheels get their data and starting positions before bindListeners registers the change
    // listeners, so setting those positions reaches no listener.
    initCurrentDate();
    bindListeners(contentView);
    updateStartText();
    updateEndText();

    setContentView(contentView);

    // decide gravity
    Window window = getWindow();
    // getWindow can return null, so the bottom gravity and full-width layout are set only when a
    // window exists.
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.gravity = Gravity.BOTTOM;
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }
  }

  public void setListener(DateRangeDialog.OnDateRangeSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ViewIds.closeIv || id == ViewIds.cancelTv) {
      dismiss();
    } else if (id == ViewIds.startLabelTv || id == ViewIds.startTv) {
      // Highlights the start pair and greys the end pair, so the colors show which date the wheels
      // now edit.
      pickMode = 0;
      startLabelTv.setTextColor(Color.parseColor("#FF6B00"));
      startTv.setTextColor(Color.parseColor("#333333"));

      endLabelTv.setTextColor(Color.parseColor("#999999"));
      endTv.setTextColor(Color.parseColor("#999999"));
    } else if (id == ViewIds.endLabelTv || id == ViewIds.endTv) {
      pickMode = 1;
      startLabelTv.setTextColor(Color.parseColor("#999999"));
      startTv.setTextColor(Color.parseColor("#999999"));

      endLabelTv.setTextColor(Color.parseColor("#FF6B00"));
      endTv.setTextColor(Color.parseColor("#333333"));
    } else if (id == ViewIds.sureTv) {
      // Every part is zero-padded and the year has four digits, so comparing the joined strings as
      // text orders them like dates: "20240105" > "20231231", so that pair is rejected with a
      // toast and the dialog stays open.
      String startDate = String.format("%s%s%s", startYear, startMonth, startDay);
      String endDate = String.format("%s%s%s", endYear, endMonth, endDay);

      if (startDate.compareTo(endDate) > 0) {
        ToastUtils.show("开始日期不能大于结束日期");
        return;
      }

      // The dialog closes before the listener is called, and with no listener set it simply
      // closes.
      dismiss();
      if (listener != null) {
        listener.onDateRangeSelected(startYear, startMonth, startDay, endYear, endMonth, endDay);
      }
    }
  }

  private void bindListeners(View contentView) {
    contentView.findViewById(ViewIds.closeIv).setOnClickListener(this);

    startLabelTv.setOnClickListener(this);
    startTv.setOnClickListener(this);

    endLabelTv.setOnClickListener(this);
    endTv.setOnClickListener(this);

    contentView.findViewById(ViewIds.cancelTv).setOnClickListener(this);
    contentView.findViewById(ViewIds.sureTv).setOnClickListener(this);

    yearWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
      @Override
      public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        // Only an unchanged index copies the current wheel values into the active date. A real
        // change just rebuilds the month and day lists below.
        if (oldIndex == newIndex) {
          refreshSelectedDate();
          return;
        }

        yearIndex = newIndex;
        // The last year in the list is the current year, so its months stop at the current month;
        // for example, in March it offers only "01" to "03".
        if (yearIndex == years.size() - 1) {
          fillRange(months, 1, currentMonth);
        } else {
          fillRange(months, 1, 12);
        }
        monthWheel.setData(months);
        // The month index is capped at the last entry of the rebuilt list, so a month beyond the
        // current one is never read from a shorter list.
        monthIndex = Math.min(monthWheel.getCurrentIndex(), months.size() - 1);
        // Only the current year and month cut the days at today; any other pair gets the full
        // length of that month from getMaxDay.
        if (yearIndex == years.size() - 1 && monthIndex == months.size() - 1) {
          fillRange(days, 1, currentDay);
        } else {
          fillRange(days, 1, getMaxDay());
        }
        dayWheel.setData(days);
      }
    });
    monthWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
      @Override
      public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        if (oldIndex == newIndex) {
          refreshSelectedDate();
          return;
        }

        monthIndex = newIndex;
        if (yearIndex == years.size() - 1 && monthIndex == months.size() - 1) {
          fillRange(days, 1, currentDay);
        } else {
          fillRange(days, 1, getMaxDay());
        }
        dayWheel.setData(days);
      }
    });
    dayWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
      @Override
      public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        // Each day change writes all three wheel values into whichever date pickMode selects.
        dayIndex = newIndex;
        refreshSelectedDate();
      }
    });
  }

  private void initCurrentDate() {
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    currentYear = calendar.get(Calendar.YEAR);
    startYear = endYear = String.valueOf(currentYear);
    // Years run from 1949 up to and including the current year, and the wheel starts on the last
    // one, today's year.
    fillRange(years, 1949, currentYear);
    yearWheel.setData(years);
    yearWheel.setCurrentIndex(years.size() - 1);
    yearIndex = yearWheel.getCurrentIndex();

    // Calendar months count from 0, so 1 is added to get the 1 to 12 range the lists use.
    currentMonth = calendar.get(Calendar.MONTH) + 1;
    startMonth = endMonth = currentMonth < 10 ? "0" + currentMonth : String.valueOf(currentMonth);
    fillRange(months, 1, currentMonth);
    monthWheel.setData(months);
    monthWheel.setCurrentIndex(months.size() - 1);
    monthIndex = monthWheel.getCurrentIndex();

    currentDay = calendar.get(Calendar.DATE);
    startDay = endDay = currentDay < 10 ? "0" + currentDay : String.valueOf(currentDay);
    fillRange(days, 1, currentDay);
    dayWheel.setData(days);
    dayWheel.setCurrentIndex(days.size() - 1);
    dayIndex = dayWheel.getCurrentIndex();
  }

  private void updateStartText() {
    startTv.setText(String.format("%s.%s.%s", startYear, startMonth, startDay));
  }

  private void updateEndText() {
    endTv.setText(String.format("%s.%s.%s", endYear, endMonth, endDay));
  }

  /**
   * Empties the list and refills it with each value from start to end inclusive, padded to two
   * digits below 10: (1, 3) gives "01", "02", "03". Start above end leaves it empty.
   */
  private void fillRange(List<String> list, int start, int end) {
    list.clear();
    for (int i = start; i <= end; i++) {
      list.add(i < 10 ? String.format("0%s", i) : String.valueOf(i));
    }
  }

  /**
   * Reads the chosen year and month back from the lists at yearIndex and monthIndex and asks
   * Calendar for that month's length, for example "2024" and "02" give 29.
   */
  private int getMaxDay() {
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    // The day is set to 1 first so that a current day such as 31 cannot roll a shorter month over
    // into the next one.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.YEAR, Integer.parseInt(years.get(yearIndex)));
    calendar.set(Calendar.MONTH, Integer.parseInt(months.get(monthIndex)) - 1);
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  /**
   * With pickMode 0 the start date and its text are replaced, with 1 the end date; the other date
   * is left unchanged.
   */
  private void refreshSelectedDate() {
    if (pickMode == 0) {
      startYear = years.get(yearIndex);
      startMonth = months.get(monthIndex);
      startDay = days.get(dayIndex);
      updateStartText();
    } else if (pickMode == 1) {
      endYear = years.get(yearIndex);
      endMonth = months.get(monthIndex);
      endDay = days.get(dayIndex);
      updateEndText();
    }
  }
}
