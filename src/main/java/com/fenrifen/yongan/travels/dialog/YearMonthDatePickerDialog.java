/*
 * DatePickerDialog whose title shows the chosen year and month, with the 0-based month shifted up
 * by one. The title is updated whenever the picker's date changes. The themed constructor also
 * hides the picker's day column, so the user picks only a year and a month.
 */
package com.fenrifen.yongan.travels.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class YearMonthDatePickerDialog extends DatePickerDialog {
    public YearMonthDatePickerDialog(@NonNull Context context, @StyleRes int themeResId, @Nullable OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
        setTitle(year + "年" + (monthOfYear + 1) + "月");

        // 隐藏日期DayofMonth
        ViewGroup rootView = (ViewGroup) this.getDatePicker().getChildAt(0);
        ViewGroup pickerRootView = (ViewGroup) rootView.getChildAt(0);
        // The day view's id is looked up by name through Resources.getSystem(), because android.R
        // does not expose it.
        View calendarView = pickerRootView.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));

        calendarView.setVisibility(View.GONE);
    }

    /**
     * This constructor keeps the day column visible and sets no title of its own until the date
     * first changes.
     */
    public YearMonthDatePickerDialog(@NonNull Context context, @Nullable OnDateSetListener listener,  int year, int monthOfYear, int dayOfMonth) {
        super(context,listener,year,monthOfYear,dayOfMonth);
    }
    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        // Example: month 11 shows as 12月 after the year.
        setTitle(year + "年" + (month + 1) + "月");
    }
}
