/*
 * Shows one month of work attendance as a table with one row per day and lets the user step to the
 * previous or next month. The year, month and day fields hold the displayed date; the two
 * navigation actions change them and call show() to redisplay the screen. draw loads the current
 * instance's profile, the month's holidays and attendance records, and every vacation, and indexes
 * each by a day.month.year key. It then walks the days of the month and looks each one up in those
 * maps. A recorded attendance gives the day's hours; otherwise the profile's weekly schedule for
 * that weekday is used, unless the day is a holiday or a vacation day.
 */
package sk.selsavo.informer.screens;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import sk.selsavo.diar.documents.Holiday;
import sk.selsavo.diar.documents.Vacation;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.informer.documents.Attendance;
import sk.selsavo.informer.documents.Profile;
import sk.selsavo.univerozum.ActivityUniverozumApp;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenAttendance extends Screen {
	
	/**
	 * Holds the displayed date. month is 1-based (1 to 12), unlike Calendar.MONTH, so every
	 * Calendar call subtracts 1 and every read adds 1. draw uses only year and month; day is kept
	 * so that month steps start from it.
	 */
	private int year;
	private int month;
	private int day;

    public ScreenAttendance(int day, int month, int year) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Starts at today's date, converting the 0-based Calendar.MONTH to the 1-based field.
     */
    public ScreenAttendance() {
        Calendar c = Calendar.getInstance();
        this.day = c.get(Calendar.DAY_OF_MONTH);
        this.month = c.get(Calendar.MONTH) + 1;
        this.year = c.get(Calendar.YEAR);
    }

    @Override
	protected void defineContent() {
		setTitle("Dochádzka " + year + " / " + month);
		setSubTitle("plán práce");
		setPictureId(R.drawable.icon_vacation);
		super.defineContent();
        // The two links differ only in the month step passed to Calendar.add. Both write the
        // shifted date back into the fields before show() redisplays the screen.
        Link link = new Link();
        link.setImageId(R.drawable.icon_vacation);
        link.setTitle("Predchádzajúci mesiac");
        link.setDescription("o mesiac dozadu...");
        link.setAction(new Action() {
            @Override
            public void onExecute(View view) {
                Calendar c = Calendar.getInstance();
                // Calendar.add clamps the day to the target month's length, so 31.3.2024 minus one
                // month gives 29.2.2024, and day stays at 29 on later steps. A step back from
                // January rolls the year, so month 1 of 2024 becomes month 12 of 2023.
                c.set(year, month - 1, day);
                c.add(Calendar.MONTH, -1);
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH) + 1;
                day = c.get(Calendar.DAY_OF_MONTH);
                ScreenAttendance.this.show();
            }
        });
        addAction(link);
        link = new Link();
        link.setImageId(R.drawable.icon_vacation);
        link.setTitle("Ďalší mesiac");
        link.setDescription("o mesiac dopredu...");
        link.setAction(new Action() {
            @Override
            public void onExecute(View view) {
                Calendar c = Calendar.getInstance();
                c.set(year, month - 1, day);
                // Forward steps roll over the year the same way, so month 12 of 2023 becomes month
                // 1 of 2024.
                c.add(Calendar.MONTH, 1);
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH) + 1;
                day = c.get(Calendar.DAY_OF_MONTH);
                ScreenAttendance.this.show();
            }
        });
        addAction(link);
	}
	
	@Override
	public void draw() {
		super.draw();
        // The table is built from scratch here and appended to the content container.
        LinearLayout contentViewContainer = content.getContentView();
        TableLayout tableLayout = new TableLayout(ActivityUniverozumApp.getActivity());
        tableLayout.setShrinkAllColumns(true);
        contentViewContainer.addView(tableLayout);
        // dateFrom is the 1st of the month, and dateTo is the month's last day, found by adding
        // one month and then going back one day. For month 2 of 2024, 1.3.2024 minus a day is
        // 29.2.2024, so rows run from day 1 to day 29.
        Calendar dateFrom = Calendar.getInstance();
        dateFrom.set(year, month - 1, 1);
        Calendar dateTo = Calendar.getInstance();
        dateTo.set(year, month - 1, 1);
        dateTo.add(Calendar.MONTH, 1);
        dateTo.add(Calendar.DAY_OF_MONTH, -1);
        // today keeps the current date for the highlight applied at the end of each row.
        Calendar today = Calendar.getInstance();
        // The first profile of the current instance supplies the weekly schedule. With none,
        // profile stays null and only recorded attendance fills the rows.
        Folder profileFolder = ApplicationUniverozumApp.FOLDER_PROFILES.getFolder();
        profileFolder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        profileFolder.loadDocuments(-1);
        Profile profile = null;
        if (profileFolder.getDocuments().size() > 0) {
            profile = (Profile)profileFolder.getDocuments().get(0);
        }
        Folder holidayFolder = ApplicationUniverozumApp.FOLDER_HOLIDAYS.getFolder();
        // Holidays come from Instance.DZIO_INSTANCE rather than the current instance and are
        // filtered to the displayed year and month.
        holidayFolder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
        holidayFolder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
        holidayFolder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
        holidayFolder.loadDocuments(-1);
        // Keys join day, month and year with dots. A lookup in the day loop hits only if these
        // values print the same unpadded numbers the loop uses, such as 5.3.2024. If two holidays
        // share a date, the later one replaces the earlier.
        LinkedHashMap<String, Holiday> holidays = new LinkedHashMap<String, Holiday>();
        for (Holiday holiday : (ArrayList<Holiday>)(ArrayList)holidayFolder.getDocuments()) {
            holidays.put(holiday.day.getValue() + "." + holiday.month.getValue() + "." + holiday.year.getValue(), holiday);
        }
        Folder attendanceFolder = ApplicationUniverozumApp.FOLDER_ATTENDANCES.getFolder();
        // Attendance records are limited to the current instance and the displayed month, and are
        // keyed the same way. A later record for the same date replaces an earlier one.
        attendanceFolder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        attendanceFolder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
        attendanceFolder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
        attendanceFolder.loadDocuments(-1);
        LinkedHashMap<String, Attendance> attendances = new LinkedHashMap<String, Attendance>();
        for (Attendance attendance : (ArrayList<Attendance>)(ArrayList)attendanceFolder.getDocuments()) {
            attendances.put(attendance.day.getValue() + "." + attendance.month.getValue() + "." + attendance.year.getValue(), attendance);
        }
        // Every vacation is loaded, since one that starts in an earlier month can still cover
        // days of this one.
        Folder vacationFolder = ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder();
        vacationFolder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        vacationFolder.loadDocuments(-1);
        LinkedHashMap<String, Vacation> vacations = new LinkedHashMap<String, Vacation>();
        for (Vacation vacation : (ArrayList<Vacation>)(ArrayList)vacationFolder.getDocuments()) {
            // Dates must parse as dd.MM.yyyy. If a vacation's start or end fails to parse, the
            // error is printed, that vacation marks no day, and the remaining vacations still
            // load. Where vacations overlap, the one loaded later owns the shared days.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            try {
                // Every date from the start to the end is marked, across month ends too. When the
                // start is after the end, no day is marked.
                Date d = sdf.parse(vacation.dateFrom.getValue());
                Calendar c = Calendar.getInstance(Locale.getDefault());
                c.setTime(d);
                d = sdf.parse(vacation.dateTo.getValue());
                Calendar lastDay = Calendar.getInstance(Locale.getDefault());
                lastDay.setTime(d);
                // mark every day of the vacation range
                for (; !c.after(lastDay); c.add(Calendar.DAY_OF_MONTH, 1)) {
                    // The key is built from the date itself, in the format of the day loop.
                    vacations.put(c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR), vacation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every cell gets 5 dp of padding, converted to pixels.
        int padding = Helper.dpToPx(5);
        String text = "";
        TableRow tableRow = new TableRow(ActivityUniverozumApp.getActivity());
        tableLayout.addView(tableRow);
        // Cells get zero width and share the row by weight. With weights 1, 1, 2 and 1, the
        // attendance column takes 2/5 of the width and each of the other three columns takes 1/5.
        TableRow.LayoutParams tableCellLayoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        TableRow.LayoutParams tableCellLayoutParams2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2);
        TextView tvDate = new TextView(ActivityUniverozumApp.getActivity());
        tvDate.setLayoutParams(tableCellLayoutParams);
        tvDate.setGravity(Gravity.CENTER);
        text = "Dátum";
        tvDate.setText(text);
        tvDate.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
        tvDate.setPadding(padding, padding, padding, padding);
        tableRow.addView(tvDate);
        TextView tvDayOfWeek = new TextView(ActivityUniverozumApp.getActivity());
        tvDayOfWeek.setLayoutParams(tableCellLayoutParams);
        tvDayOfWeek.setGravity(Gravity.CENTER);
        tvDayOfWeek.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
        text = "Deň";
        tvDayOfWeek.setText(text);
        tvDayOfWeek.setPadding(padding, padding, padding, padding);
        tableRow.addView(tvDayOfWeek);
        TextView tvAttendanceHeader = new TextView(ActivityUniverozumApp.getActivity());
        text = "Dochádzka";
        tvAttendanceHeader.setText(text);
        tvAttendanceHeader.setGravity(Gravity.CENTER);
        tvAttendanceHeader.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
        tvAttendanceHeader.setLayoutParams(tableCellLayoutParams2);
        tvAttendanceHeader.setPadding(padding, padding, padding, padding);
        tableRow.addView(tvAttendanceHeader);
        TextView tvHoursHeader = new TextView(ActivityUniverozumApp.getActivity());
        tvHoursHeader.setLayoutParams(tableCellLayoutParams);
        tvHoursHeader.setGravity(Gravity.CENTER);
        tvHoursHeader.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
        text = "Hodiny";
        tvHoursHeader.setText(text);
        tvHoursHeader.setPadding(padding, padding, padding, padding);
        tableRow.addView(tvHoursHeader);
        // The header row gets a fixed background color, and all four header cells use black text.
        tableRow.setBackgroundColor(Color.parseColor("#add8e6"));
        tvDate.setTextColor(Color.BLACK);
        tvDayOfWeek.setTextColor(Color.BLACK);
        tvAttendanceHeader.setTextColor(Color.BLACK);
        tvHoursHeader.setTextColor(Color.BLACK);
        // Running total of the hours of all days drawn so far in this month.
        double hoursSum = 0;
        for (int i = dateFrom.get(Calendar.DAY_OF_MONTH); i <= dateTo.get(Calendar.DAY_OF_MONTH); i++) {
            Calendar c = Calendar.getInstance();
            // The day's date is rebuilt from year, month and i, so the keys and the weekday come
            // from a real date.
            c.set(year, month - 1, i);
            tableRow = new TableRow(ActivityUniverozumApp.getActivity());
            tableLayout.addView(tableRow);
            TextView tvDate1 = new TextView(ActivityUniverozumApp.getActivity());
            tvDate1.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
            tvDate1.setGravity(Gravity.CENTER);
            tvDate1.setLayoutParams(tableCellLayoutParams);
            text = c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
            tvDate1.setText(text);
            tvDate1.setPadding(padding, padding, padding, padding);
            tableRow.addView(tvDate1);
            // Calendar.DAY_OF_WEEK: 1 is Sunday and 7 is Saturday.
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            TextView tvDayOfWeek1 = new TextView(ActivityUniverozumApp.getActivity());
            tvDayOfWeek1.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
            tvDayOfWeek1.setGravity(Gravity.CENTER);
            tvDayOfWeek1.setLayoutParams(tableCellLayoutParams);
            text = Helper.getDayOfWeek(dayOfWeek);
            tvDayOfWeek1.setText(text);
            tvDayOfWeek1.setPadding(padding, padding, padding, padding);
            tableRow.addView(tvDayOfWeek1);
            TextView tvAttendance = new TextView(ActivityUniverozumApp.getActivity());
            tvAttendance.setGravity(Gravity.CENTER);
            tvAttendance.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
            tvAttendance.setLayoutParams(tableCellLayoutParams2);
            // The attendance and hours cells start empty and are filled after the lookups below.
            text = "";
            tvAttendance.setText(text);
            tvAttendance.setPadding(padding, padding, padding, padding);
            tableRow.addView(tvAttendance);
            TextView tvHours = new TextView(ActivityUniverozumApp.getActivity());
            tvHours.setGravity(Gravity.CENTER);
            tvHours.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
            tvHours.setLayoutParams(tableCellLayoutParams);
            text = "";
            tvHours.setText(text);
            tvHours.setPadding(padding, padding, padding, padding);
            tableRow.addView(tvHours);
            // All three lookups use the same unpadded day.month.year key that the maps were filled
            // with.
            Holiday holiday = holidays.get(c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR));
            Vacation vacation = vacations.get(c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR));
            Attendance attendance = attendances.get(c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR));
            // Background priority is holiday, then weekend, then vacation. A holiday adds its name
            // under the weekday. A Saturday inside a vacation gets the weekend look and no
            // vacation label.
            if (holiday != null) {
                tableRow.setBackgroundColor(Color.parseColor("#ff7f50"));
                tvDate1.setTextColor(Color.BLACK);
                tvDayOfWeek1.setTextColor(Color.BLACK);
                text = tvDayOfWeek1.getText().toString() + "\n" + holiday.name.getValue();
                tvDayOfWeek1.setText(text);
                tvAttendance.setTextColor(Color.BLACK);
                tvHours.setTextColor(Color.BLACK);
            } else if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                tableRow.setBackgroundColor(Color.parseColor("#ffAAAA"));
                tvDate1.setTextColor(Color.BLACK);
                tvDayOfWeek1.setTextColor(Color.BLACK);
                tvAttendance.setTextColor(Color.BLACK);
                tvHours.setTextColor(Color.BLACK);
            } else if (vacation != null) {
                tableRow.setBackgroundColor(Color.parseColor("#90ee90"));
                tvDate1.setTextColor(Color.BLACK);
                tvDayOfWeek1.setTextColor(Color.BLACK);
                text = tvDayOfWeek1.getText().toString() + "\nDovolenka";
                tvDayOfWeek1.setText(text);
                tvAttendance.setTextColor(Color.BLACK);
                tvHours.setTextColor(Color.BLACK);
            }
            // hours is this day's total. It stays 0 when no time slots are found.
            double hours = 0;
            // A recorded attendance takes precedence over the profile schedule and is counted even
            // on holidays, weekends and vacation days.
            if (attendance != null) {
                // The record holds counter slots named attendance_1_from and attendance_1_to up to
                // attendance_N_from and attendance_N_to. Each value needs an hours:minutes form,
                // since both parts of the split are read. A null counter leaves the cell empty
                // with 0 hours.
                PropertyInt counter = (PropertyInt)attendance.getProperty("attendance_counter");
                if (counter != null) {
                    text = "";
                    // Slots are joined with commas, and each slot adds to minus from as decimal
                    // hours. For example, 08:00 - 16:30 adds 16.5 - 8 = 8.5.
                    for (int a = 1; a <= counter.getValue(); a++) {
                        if (!text.equals("")) {
                            text += ", ";
                        }
                        text += ((PropertyText)attendance.getProperty("attendance_" + a + "_from")).getValue() + " - ";
                        text += ((PropertyText)attendance.getProperty("attendance_" + a + "_to")).getValue();
                        String hoursMinutes[] = ((PropertyText)attendance.getProperty("attendance_" + a + "_to")).getValue().split(":");
                        hours += Double.valueOf(hoursMinutes[0]) + Double.valueOf(hoursMinutes[1]) / 60;
                        hoursMinutes = ((PropertyText)attendance.getProperty("attendance_" + a + "_from")).getValue().split(":");
                        hours -= Double.valueOf(hoursMinutes[0]) + Double.valueOf(hoursMinutes[1]) / 60;
                    }
                    // A non-empty description goes on its own line after the slots.
                    if (!attendance.description.getValue().equals("")) {
                        text += "\n";
                        text += attendance.description.getValue();
                    }
                } else {
                    text = "";
                }
                hoursSum += hours;
                tvAttendance.setText(text);
                // Text from a record gets its own color to set it apart from schedule text. On
                // today's row, it is overwritten with black further down.
                tvAttendance.setTextColor(Color.parseColor("#ff7f50"));
            } else if (profile != null && holiday == null && vacation == null) {
                String attendanceProfile = "";
                // The weekday picks the property prefix. On a Monday, the code reads
                // attendance_Mon_counter, then attendance_Mon_1_from, attendance_Mon_1_to, and so
                // on.
                if (dayOfWeek == Calendar.MONDAY) {
                    attendanceProfile = "Mon";
                } else if (dayOfWeek == Calendar.TUESDAY) {
                    attendanceProfile = "Tue";
                } else if (dayOfWeek == Calendar.WEDNESDAY) {
                    attendanceProfile = "Wed";
                } else if (dayOfWeek == Calendar.THURSDAY) {
                    attendanceProfile = "Thu";
                } else if (dayOfWeek == Calendar.FRIDAY) {
                    attendanceProfile = "Fri";
                } else if (dayOfWeek == Calendar.SATURDAY) {
                    attendanceProfile = "Sat";
                } else if (dayOfWeek == Calendar.SUNDAY) {
                    attendanceProfile = "Sun";
                }
                PropertyInt counter = (PropertyInt)profile.getProperty("attendance_" + attendanceProfile + "_counter");
                if (counter != null) {
                    text = "";
                    // Same slot arithmetic as for records: 07:30 - 12:00 adds 12 - 7.5 = 4.5
                    // hours.
                    for (int a = 1; a <= counter.getValue(); a++) {
                        if (!text.equals("")) {
                            text += ", ";
                        }
                        text += ((PropertyText)profile.getProperty("attendance_" + attendanceProfile + "_" + a + "_from")).getValue() + " - ";
                        text += ((PropertyText)profile.getProperty("attendance_" + attendanceProfile + "_" + a + "_to")).getValue();
                        String hoursMinutes[] = ((PropertyText)profile.getProperty("attendance_" + attendanceProfile + "_" + a + "_to")).getValue().split(":");
                        hours += Double.valueOf(hoursMinutes[0]) + Double.valueOf(hoursMinutes[1]) / 60;
                        hoursMinutes = ((PropertyText)profile.getProperty("attendance_" + attendanceProfile + "_" + a + "_from")).getValue().split(":");
                        hours -= Double.valueOf(hoursMinutes[0]) + Double.valueOf(hoursMinutes[1]) / 60;
                    }
                } else {
                    text = "";
                }
                // Scheduled hours count toward the running total just like recorded ones.
                hoursSum += hours;
                // An empty schedule shows " - " instead of a blank cell.
                if (text.equals("")) {
                    text = " - ";
                }
                tvAttendance.setText(text);
            } else {
                // Holiday or vacation days without a record, and any day without a profile or
                // record, show " - " and add nothing to the total.
                tvAttendance.setText(" - ");
            }
            // Shows the day's hours and the month total so far as doubles, such as "8.5 / 17.0".
            tvHours.setText(hours + " / " + hoursSum);
            // This check runs last, so the today highlight replaces any holiday, weekend or
            // vacation background and turns all text black, including record text.
            if (today.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH) &&
                today.get(Calendar.MONTH) == c.get(Calendar.MONTH) &&
                today.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
                tableRow.setBackgroundColor(Color.parseColor("#ffff00"));
                tvDate1.setTextColor(Color.BLACK);
                tvDayOfWeek1.setTextColor(Color.BLACK);
                tvAttendance.setTextColor(Color.BLACK);
                tvHours.setTextColor(Color.BLACK);                
            }
        }
	}

}
