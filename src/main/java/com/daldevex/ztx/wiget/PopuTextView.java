/*
 * Runs a date dialog and then a time dialog on one Calendar, both starting at the current moment.
 * Once a time is chosen, it shows the result, saves it through PreferencesUtil and passes the
 * Calendar to the listener. Cancelling either dialog changes nothing.
 */
package com.daldevex.ztx.wiget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.daldevex.ztx.util.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A TextView that picks a date and then a time, shows it, and stores it as the "time" preference.
 */
public class PopuTextView extends TextView {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    private OnDateSelectedListener onDateSelectedListener;

    public PopuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    /**
     * Does nothing, because nothing reads the flag. AuditWorkOrderAssigActivity still calls it once
     * a time is picked.
     */
    public void setRightTimeTrue(boolean rightTime) {
    }

    /**
     * This is a plain method, not a click handler, so the owner must call it.
     */
    public void onClick() {
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // month is zero-based, as Calendar expects. The seconds and milliseconds from when
                // onClick ran are kept, so the Calendar handed on carries them even though the
                // text leaves them out.
                c.set(year, month, day);
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker v, int hour, int minute) {
                        c.set(Calendar.HOUR_OF_DAY, hour);
                        c.set(Calendar.MINUTE, minute);
                        // Locale.CHINA fixes the digits used, and the pattern gives a zero-padded
                        // year-month-day with a 24-hour hour:minute.
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(c.getTime());
                        setText(time);
                        // Needs PreferencesUtil.init to have run, since it writes through the
                        // static preferences.
                        PreferencesUtil.commitString("time", time);
                        if (onDateSelectedListener != null) {
                            onDateSelectedListener.onDateSelected(c);
                        }
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
