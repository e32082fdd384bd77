/*
 * Builds a monthly calendar as a grid of week rows that starts on Monday. Each day cell shows the
 * date, the weekday, and any holidays, vacations, namesdays, birthdays, red letter days, events
 * and notes for that day. draw starts nextStep, a state machine driven by the fields actualDay and
 * nextStep. For each day, stage 0 draws the date and weekday, then stages 1 to 7 each add a hidden
 * View over a filtered folder. Each View's onRowDisplay appends blocks to the shared containerDay
 * cell, and its loadingFinished moves to the next stage and calls nextStep again. defineContent
 * resets that state and adds month navigation plus creation actions, which are hidden or shown
 * according to the user's access to the current instance.
 */
package sk.selsavo.diar.screens;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.selsavo.diar.documents.Birthday;
import sk.selsavo.diar.documents.Event;
import sk.selsavo.diar.documents.Holiday;
import sk.selsavo.diar.documents.Namesday;
import sk.selsavo.diar.documents.Note;
import sk.selsavo.diar.documents.Redletterday;
import sk.selsavo.diar.documents.Vacation;
import sk.selsavo.diar.screenforms.ScreenFormBirthday;
import sk.selsavo.diar.screenforms.ScreenFormEvent;
import sk.selsavo.diar.screenforms.ScreenFormHoliday;
import sk.selsavo.diar.screenforms.ScreenFormNamesday;
import sk.selsavo.diar.screenforms.ScreenFormNote;
import sk.selsavo.diar.screenforms.ScreenFormRedletterday;
import sk.selsavo.diar.screenforms.ScreenFormVacation;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ActivityUniverozumApp;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * The fields below are shared between nextStep and the anonymous View callbacks, which run later
 * when each folder finishes loading. Navigation resets actualDay and nextStep before calling show
 * so that a new build starts from the month setup.
 */
public class ScreenCalendar extends Screen {
	
	/**
	 * Stage within the current day: 0 draws the date and weekday, and 1 to 7 load holidays,
	 * vacations, namesdays, birthdays, red letter days, events and notes, in that order. Stage 7
	 * sets it back to 0 for the next day.
	 */
	private int nextStep = 0;
	/**
	 * 0 means the month has not been set up yet. 1 to lastDay is the day being filled. lastDay + 1
	 * makes nextStep pad the last week row.
	 */
	private int actualDay = 0;
	/**
	 * Number of days in the displayed month, computed during setup in nextStep.
	 */
	private int lastDay = 0;
	/**
	 * Holds a Calendar weekday constant. During setup it is the weekday of the 1st of the month.
	 * From stage 0 onward it is the weekday of actualDay, which the vacation stage reads to skip
	 * weekends.
	 */
	private int dayOfWeek;
	/**
	 * Read only by the month navigation actions, as the anchor that Calendar.add moves. The grid
	 * itself always starts at day 1.
	 */
	private int day;
	/**
	 * 1-based, unlike Calendar.MONTH, which is why every Calendar.set call uses month - 1.
	 */
	private int month;
	private int year;

	/**
	 * Set to false just before the holiday View is added and set to true by each holiday row it
	 * displays. The vacation stage reads it after the holidays have finished loading, so it
	 * reflects only the current day.
	 */
	private boolean isHoliday;

	/**
	 * Current horizontal week row. A new one is created after each Sunday, and the trailing
	 * padding cells are added to the last one.
	 */
	private LinearLayout container;
	/**
	 * Current day cell. Every onRowDisplay appends to whatever cell this points to when it runs,
	 * so it is replaced only in stage 7's loadingFinished, after all of the day's data has been
	 * added.
	 */
	private LinearLayout containerDay;

	/**
	 * Starts on today's date.
	 */
	public ScreenCalendar() {

		Calendar calendar = Calendar.getInstance();

		day = calendar.get(Calendar.DAY_OF_MONTH);
		// Adds 1 because Calendar.MONTH is 0-based while this class keeps month 1-based.
		month = calendar.get(Calendar.MONTH) + 1;
		year = calendar.get(Calendar.YEAR);
	}
	
	/**
	 * Expects a 1-based month, matching the field.
	 */
	public ScreenCalendar(int day, int month, int year) {

		this.day = day;
		this.month = month;
		this.year = year;
	}

	/**
	 * Performs one stage of the build and returns. The chain continues either through the direct
	 * call at the end of stage 0 or through loadingFinished of the View added in stages 1 to 7.
	 * The first call of a build also runs the month setup before drawing day 1. Once actualDay
	 * passes lastDay, the call pads the last row and the chain ends.
	 */
	public void nextStep() {

		// Final so that the anonymous View subclasses can capture it. The same padding is used for
		// every cell and every block.
		final int padding = Helper.dpToPx(2);
		// Month setup runs only while actualDay is 0, which defineContent and the navigation
		// actions restore.
		if (actualDay == 0) {
			Calendar c = Calendar.getInstance();
			c.set(year, month - 1, 1);
			dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

			// The 1st of the next month minus one day gives the month length. For example,
			// 1.2.2024 becomes 1.3.2024 and then 29.2.2024, so lastDay = 29.
			c.add(Calendar.MONTH, 1);
			c.add(Calendar.DAY_OF_MONTH, -1);
			lastDay = c.get(Calendar.DAY_OF_MONTH);

			// Setting actualDay to 1 prevents this setup from running again in this build.
			actualDay = 1;

			container = new LinearLayout(ActivityUniverozumApp.getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			container.setLayoutParams(params);
			container.setOrientation(LinearLayout.HORIZONTAL);
			// The first week row goes directly into the screen content.
			content.getContentView().addView(container);

			// pocet is the Monday-first column of the 1st, from 1 to 7. For example, if the month
			// starts on a Wednesday, pocet = 3: two cells marked "-" are created, then a third,
			// blank cell that becomes containerDay for day 1.
			int pocet = 0;
			if (dayOfWeek == Calendar.MONDAY) {
				pocet = 1;
			} else if (dayOfWeek == Calendar.TUESDAY) {
				pocet = 2;
			} else if (dayOfWeek == Calendar.WEDNESDAY) {
				pocet = 3;
			} else if (dayOfWeek == Calendar.THURSDAY) {
				pocet = 4;
			} else if (dayOfWeek == Calendar.FRIDAY) {
				pocet = 5;
			} else if (dayOfWeek == Calendar.SATURDAY) {
				pocet = 6;
			} else if (dayOfWeek == Calendar.SUNDAY) {
				pocet = 7;
			}

			for (int a = 1; a <= pocet; a++) {
				containerDay = new LinearLayout(ActivityUniverozumApp.getActivity());
				LinearLayout.LayoutParams paramsDay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				containerDay.setLayoutParams(paramsDay);
				containerDay.setBackgroundResource(R.drawable.rectangle);
				containerDay.setOrientation(LinearLayout.VERTICAL);
				containerDay.setPadding(padding, padding, padding, padding);
				container.addView(containerDay);
				// The last cell created is left blank and stays in containerDay, so stage 0 writes
				// day 1 into it.
				if (a < pocet) {
					// This local TextView named day shadows the field day within this block. The
					// same applies in stage 0 and in the trailing padding loop.
					TextView day = new TextView(ActivityUniverozumApp.getActivity());
					day.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
					day.setTextColor(Color.WHITE);
					day.setText("-");
					containerDay.addView(day);
				}
			}
		}

		// Days 1 to lastDay go through the stages. The else branch runs once, when stage 7 has
		// increased actualDay past lastDay.
		if (actualDay <= lastDay) {
			if (nextStep == 0) {
				TextView day = new TextView(ActivityUniverozumApp.getActivity());
				day.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
				day.setTextColor(Color.WHITE);
				// The date label has no zero padding, for example 5.3.2024.
				day.setText(actualDay + "." + month + "." + year);
				containerDay.addView(day);
				
				// Title
				new Title().setText(actualDay + "." + month + "." + year);

				// Text
				Expression e = new Expression();
				e.setEnglish("Day in week");
				e.setSlovak("Deň v týždni");
				Link link = new Link();
				link.setTitle(e.getValue());
				Calendar c = Calendar.getInstance();
				c.set(year, month - 1, actualDay);
				// Recomputes the weekday for actualDay and stores it in the field, where the
				// vacation stage reads it.
				dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
				String week = Helper.getDayOfWeek(dayOfWeek);
				link.setDescription(week);

				if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
					link.setBackgroundColor("#ff7f50");
				} else {
					link.setBackgroundColor("#ffff00");
				}

				link.setTextColor("#105cb6");

				LinearLayout containerDayAction = new LinearLayout(ActivityUniverozumApp.getActivity());
				LinearLayout.LayoutParams paramsDayAction = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				containerDayAction.setLayoutParams(paramsDayAction);
				containerDayAction.setBackgroundResource(R.drawable.rectangle);
				containerDayAction.setOrientation(LinearLayout.VERTICAL);
				containerDayAction.setPadding(padding, padding, padding, padding);

				// Weekend days get a different background from weekdays. The same test drives the
				// link colors above.
				if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
					containerDayAction.setBackgroundColor(Color.parseColor("#ff7f50"));
				} else {
					containerDayAction.setBackgroundColor(Color.parseColor("#ffff00"));
				}

				containerDay.addView(containerDayAction);

				TextView title = new TextView(ActivityUniverozumApp.getActivity());
				title.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
				title.setTextColor(Color.parseColor("#105cb6"));
				title.setTypeface(null, Typeface.BOLD);
				title.setText(e.getValue());
				containerDayAction.addView(title);

				TextView description = new TextView(ActivityUniverozumApp.getActivity());
				description.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
				description.setTextColor(Color.parseColor("#105cb6"));
				description.setText(week);
				containerDayAction.addView(description);

				// Stage 0 loads nothing, so it moves to stage 1 directly instead of waiting for a
				// callback.
				nextStep = 1;
				nextStep();
			}

			else if (nextStep == 1) {
				// Stage 1: each holiday row adds a titled block with the holiday name to the
				// current day cell and marks the day as a holiday.
				View view = new View() {
					@Override
					protected boolean onRowDisplay(Link linkRow, Document documentRow) {
						LinearLayout containerDayAction = new LinearLayout(ActivityUniverozumApp.getActivity());
						LinearLayout.LayoutParams paramsDayAction = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						containerDayAction.setLayoutParams(paramsDayAction);
						containerDayAction.setBackgroundResource(R.drawable.rectangle);
						containerDayAction.setOrientation(LinearLayout.VERTICAL);
						containerDayAction.setPadding(padding, padding, padding, padding);
						containerDayAction.setBackgroundColor(Color.parseColor("#ff7f50"));

						containerDay.addView(containerDayAction);

						Expression ee = new Expression();
						ee.setEnglish("Holiday");
						ee.setSlovak("Sviatok");

						TextView title = new TextView(ActivityUniverozumApp.getActivity());
						title.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						title.setTextColor(Color.parseColor("#105cb6"));
						title.setTypeface(null, Typeface.BOLD);
						title.setText(ee.getValue());
						containerDayAction.addView(title);

						TextView description = new TextView(ActivityUniverozumApp.getActivity());
						description.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						description.setTextColor(Color.parseColor("#105cb6"));
						// Rows of the holiday folder are cast to Holiday; a document of any other
						// type would throw ClassCastException here.
						Holiday h = (Holiday) documentRow;
						description.setText(h.name.getValue());
						containerDayAction.addView(description);

						linkRow.setTitle(ee.getValue());
						linkRow.setDescription(h.name.getValue());
						linkRow.setBackgroundColor("#ff7f50");
						linkRow.setTextColor("#105cb6");

						isHoliday = true;
						return super.onRowDisplay(linkRow, documentRow);
					}

					@Override
					public void loadingFinished() {
						// The vacation stage starts only after all holiday rows have been
						// displayed, so isHoliday is complete by the time vacations are checked.
						nextStep = 2;
						nextStep();
					}
				};

				Folder folder = ApplicationUniverozumApp.FOLDER_HOLIDAYS.getFolder();
				// Holidays are filtered by the DZIO instance and by year, month and day, so only
				// entries for this exact date match.
				folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));

				// Reset before the View is added so that a holiday from the previous day does not
				// suppress vacations today.
				isHoliday = false;

				view.setFolder(folder);
				view.setFormClass(ScreenFormHoliday.class);
				// The View itself stays hidden; the user sees only the blocks its onRowDisplay
				// puts into containerDay.
				view.setVisible(false);

				// The View is added to the content here, and its loadingFinished is what moves the
				// chain to the next stage.
				content.addChildrenAndView(view);
			}

			else if (nextStep == 2) {
				// Stage 2: vacations are checked row by row against the current day, because they
				// are stored as date ranges rather than as a single day.
				View view = new View() {
					@Override
					protected boolean onRowDisplay(Link linkRow, Document documentRow) {
						// The same pattern parses dateFrom, dateTo and the shown day, so all three
						// become midnight dates and can be compared directly.
						SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

						// Stays false if any of the three dates fails to parse, because the
						// exception is caught below and the vacation is then not marked.
						boolean addDays = false;
						try {

							Date dfrom = sdf.parse(((Vacation) documentRow).dateFrom.getValue());
							Calendar cFrom = Calendar.getInstance(Locale.getDefault());
							cFrom.setTime(dfrom);

							Date dto = sdf.parse(((Vacation) documentRow).dateTo.getValue());
							Calendar cTo = Calendar.getInstance(Locale.getDefault());
							cTo.setTime(dto);

							// The shown day is compared as a whole date with dateFrom and dateTo,
							// so a vacation that runs into another month shows on each of its
							// days. A vacation is marked only on a weekday that has no holiday.
							Date shownDay = sdf.parse(actualDay + "." + month + "." + year);
							// Both ends of the range are inclusive. For a vacation from 28.02.2024
							// to 03.03.2024, the day 1.3.2024 is a Friday inside the range and is
							// marked if it has no holiday, while 2.3.2024 is a Saturday and is not
							// marked.
							if (!shownDay.before(dfrom) && !shownDay.after(dto) && !isHoliday && (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY)) {
								addDays = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						Expression ee = new Expression();
						ee.setEnglish("Vacation");
						ee.setSlovak("Dovolenka");

						if (addDays) {
							LinearLayout containerDayAction = new LinearLayout(ActivityUniverozumApp.getActivity());
							LinearLayout.LayoutParams paramsDayAction = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							containerDayAction.setLayoutParams(paramsDayAction);
							containerDayAction.setBackgroundResource(R.drawable.rectangle);
							containerDayAction.setOrientation(LinearLayout.VERTICAL);
							containerDayAction.setPadding(padding, padding, padding, padding);
							containerDayAction.setBackgroundColor(Color.parseColor("#ff7f50"));

							containerDay.addView(containerDayAction);

							TextView title = new TextView(ActivityUniverozumApp.getActivity());
							title.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
							title.setTextColor(Color.parseColor("#105cb6"));
							title.setTypeface(null, Typeface.BOLD);
							title.setText(ee.getValue());
							containerDayAction.addView(title);
						}

						// The row link is set up the same way whether or not the day matches.
						linkRow.setTitle(ee.getValue());
						linkRow.setValue("");
						linkRow.setBackgroundColor("#ff7f50");
						linkRow.setTextColor("#105cb6");

						// Unlike the other stages, the result is addDays rather than the base
						// class's onRowDisplay result.
						return addDays;
					}

					@Override
					public void loadingFinished() {
						// Namesdays follow once every vacation row has been checked.
						nextStep = 3;
						nextStep();
					}
				};

				// Every vacation of the workspace is loaded, since one that starts in an earlier
				// month can still cover this day.
				Folder folder = ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder();

				view.setFolder(folder);
				view.setFormClass(ScreenFormVacation.class);
				view.setVisible(false);

				content.addChildrenAndView(view);
			}

			else if (nextStep == 3) {
				// Stage 3: each namesday row adds a block with the name to the current day cell.
				View view = new View() {
					@Override
					protected boolean onRowDisplay(Link linkRow, Document documentRow) {
						LinearLayout containerDayAction = new LinearLayout(ActivityUniverozumApp.getActivity());
						LinearLayout.LayoutParams paramsDayAction = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						containerDayAction.setLayoutParams(paramsDayAction);
						containerDayAction.setBackgroundResource(R.drawable.rectangle);
						containerDayAction.setOrientation(LinearLayout.VERTICAL);
						containerDayAction.setPadding(padding, padding, padding, padding);
						containerDayAction.setBackgroundColor(Color.parseColor("#87ceeb"));

						containerDay.addView(containerDayAction);

						Expression ee = new Expression();
						ee.setEnglish("Namesday");
						ee.setSlovak("Meniny");

						TextView title = new TextView(ActivityUniverozumApp.getActivity());
						title.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						title.setTextColor(Color.parseColor("#105cb6"));
						title.setTypeface(null, Typeface.BOLD);
						title.setText(ee.getValue());
						containerDayAction.addView(title);

						TextView description = new TextView(ActivityUniverozumApp.getActivity());
						description.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						description.setTextColor(Color.parseColor("#105cb6"));
						Namesday namesday = (Namesday) documentRow;
						description.setText(namesday.name.getValue());
						containerDayAction.addView(description);

						linkRow.setTitle(ee.getValue());
						linkRow.setDescription(namesday.name.getValue());
						linkRow.setBackgroundColor("#87ceeb");
						linkRow.setTextColor("#105cb6");

						return super.onRowDisplay(linkRow, documentRow);
					}

					@Override
					public void loadingFinished() {
						nextStep = 4;
						nextStep();
					}
				};

				Folder folder = ApplicationUniverozumApp.FOLDER_NAMESDAYS.getFolder();
				// Namesdays are filtered by the DZIO instance, month and day but not by year, so
				// an entry matches that date in every year.
				folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));

				view.setFolder(folder);
				view.setFormClass(ScreenFormNamesday.class);
				view.setVisible(false);

				content.addChildrenAndView(view);
			}

			else if (nextStep == 4) {
				// Stage 4: each birthday row adds a block with the name to the current day cell.
				View view = new View() {
					@Override
					protected boolean onRowDisplay(Link linkRow, Document documentRow) {
						LinearLayout containerDayAction = new LinearLayout(ActivityUniverozumApp.getActivity());
						LinearLayout.LayoutParams paramsDayAction = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						containerDayAction.setLayoutParams(paramsDayAction);
						containerDayAction.setBackgroundResource(R.drawable.rectangle);
						containerDayAction.setOrientation(LinearLayout.VERTICAL);
						containerDayAction.setPadding(padding, padding, padding, padding);
						containerDayAction.setBackgroundColor(Color.parseColor("#adff2f"));

						containerDay.addView(containerDayAction);

						Expression ee = new Expression();
						ee.setEnglish("Birthday");
						ee.setSlovak("Narodeniny");

						TextView title = new TextView(ActivityUniverozumApp.getActivity());
						title.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						title.setTextColor(Color.parseColor("#105cb6"));
						title.setTypeface(null, Typeface.BOLD);
						title.setText(ee.getValue());
						containerDayAction.addView(title);

						TextView description = new TextView(ActivityUniverozumApp.getActivity());
						description.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						description.setTextColor(Color.parseColor("#105cb6"));
						Birthday birthday = (Birthday) documentRow;
						description.setText(birthday.name.getValue());
						containerDayAction.addView(description);

						linkRow.setTitle(ee.getValue());
						linkRow.setDescription(birthday.name.getValue());
						linkRow.setBackgroundColor("#adff2f");
						linkRow.setTextColor("#105cb6");

						return super.onRowDisplay(linkRow, documentRow);
					}

					@Override
					public void loadingFinished() {
						nextStep = 5;
						nextStep();
					}
				};

				Folder folder = ApplicationUniverozumApp.FOLDER_BIRTHDAYS.getFolder();
				// Birthdays are filtered by month and day only, with no year and no instance
				// filter, so an entry matches that date in every year.
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));

				view.setFolder(folder);
				view.setFormClass(ScreenFormBirthday.class);
				view.setVisible(false);

				content.addChildrenAndView(view);
			}

			else if (nextStep == 5) {
				// Stage 5: each red letter day row adds a block with its name to the current day
				// cell.
				View view = new View() {
					@Override
					protected boolean onRowDisplay(Link linkRow, Document documentRow) {
						LinearLayout containerDayAction = new LinearLayout(ActivityUniverozumApp.getActivity());
						LinearLayout.LayoutParams paramsDayAction = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						containerDayAction.setLayoutParams(paramsDayAction);
						containerDayAction.setBackgroundResource(R.drawable.rectangle);
						containerDayAction.setOrientation(LinearLayout.VERTICAL);
						containerDayAction.setPadding(padding, padding, padding, padding);
						containerDayAction.setBackgroundColor(Color.parseColor("#dda0dd"));

						containerDay.addView(containerDayAction);

						Expression ee = new Expression();
						ee.setEnglish("Red letter day");
						ee.setSlovak("Pamätný deň");

						TextView title = new TextView(ActivityUniverozumApp.getActivity());
						title.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						title.setTextColor(Color.parseColor("#105cb6"));
						title.setTypeface(null, Typeface.BOLD);
						title.setText(ee.getValue());
						containerDayAction.addView(title);

						TextView description = new TextView(ActivityUniverozumApp.getActivity());
						description.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						description.setTextColor(Color.parseColor("#105cb6"));
						Redletterday redletterday = (Redletterday) documentRow;
						description.setText(redletterday.name.getValue());
						containerDayAction.addView(description);

						linkRow.setTitle(ee.getValue());
						linkRow.setDescription(redletterday.name.getValue());
						linkRow.setBackgroundColor("#dda0dd");
						linkRow.setTextColor("#105cb6");

						return super.onRowDisplay(linkRow, documentRow);
					}

					@Override
					public void loadingFinished() {
						nextStep = 6;
						nextStep();
					}
				};

				Folder folder = ApplicationUniverozumApp.FOLDER_REDLETTERDAYS.getFolder();
				// Red letter days are filtered like namesdays: the DZIO instance plus month and
				// day, repeating every year.
				folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));

				view.setFolder(folder);
				view.setFormClass(ScreenFormRedletterday.class);
				view.setVisible(false);

				content.addChildrenAndView(view);
			}

			else if (nextStep == 6) {
				// Stage 6: each event row adds a block with its name to the current day cell.
				View view = new View() {
					@Override
					protected boolean onRowDisplay(Link linkRow, Document documentRow) {
						LinearLayout containerDayAction = new LinearLayout(ActivityUniverozumApp.getActivity());
						LinearLayout.LayoutParams paramsDayAction = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						containerDayAction.setLayoutParams(paramsDayAction);
						containerDayAction.setBackgroundResource(R.drawable.rectangle);
						containerDayAction.setOrientation(LinearLayout.VERTICAL);
						containerDayAction.setPadding(padding, padding, padding, padding);
						containerDayAction.setBackgroundColor(Color.parseColor("#90ee90"));

						containerDay.addView(containerDayAction);

						Expression ee = new Expression();
						ee.setEnglish("Event");
						ee.setSlovak("Udalosť");

						TextView title = new TextView(ActivityUniverozumApp.getActivity());
						title.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						title.setTextColor(Color.parseColor("#105cb6"));
						title.setTypeface(null, Typeface.BOLD);
						title.setText(ee.getValue());
						containerDayAction.addView(title);

						TextView description = new TextView(ActivityUniverozumApp.getActivity());
						description.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						description.setTextColor(Color.parseColor("#105cb6"));
						Event event = (Event) documentRow;
						description.setText(event.name.getValue());
						containerDayAction.addView(description);

						linkRow.setTitle(ee.getValue());
						linkRow.setDescription(event.name.getValue());
						linkRow.setBackgroundColor("#90ee90");
						linkRow.setTextColor("#105cb6");

						return super.onRowDisplay(linkRow, documentRow);
					}

					@Override
					public void loadingFinished() {
						nextStep = 7;
						nextStep();
					}
				};

				Folder folder = ApplicationUniverozumApp.FOLDER_EVENTS.getFolder();
				// Events are filtered by year, month and day, so they match only their exact date.
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));

				view.setFolder(folder);
				view.setFormClass(ScreenFormEvent.class);
				view.setVisible(false);

				content.addChildrenAndView(view);
			}

			else if (nextStep == 7) {
				// Stage 7: each note row adds a block with its name to the current day cell. Its
				// loadingFinished then closes the day and moves on to the next one.
				View view = new View() {
					@Override
					protected boolean onRowDisplay(Link linkRow, Document documentRow) {
						LinearLayout containerDayAction = new LinearLayout(ActivityUniverozumApp.getActivity());
						LinearLayout.LayoutParams paramsDayAction = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						containerDayAction.setLayoutParams(paramsDayAction);
						containerDayAction.setBackgroundResource(R.drawable.rectangle);
						containerDayAction.setOrientation(LinearLayout.VERTICAL);
						containerDayAction.setPadding(padding, padding, padding, padding);
						containerDayAction.setBackgroundColor(Color.parseColor("#d3d3d3"));

						containerDay.addView(containerDayAction);

						Expression ee = new Expression();
						ee.setEnglish("Note");
						ee.setSlovak("Poznámka");

						TextView title = new TextView(ActivityUniverozumApp.getActivity());
						title.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						title.setTextColor(Color.parseColor("#105cb6"));
						title.setTypeface(null, Typeface.BOLD);
						title.setText(ee.getValue());
						containerDayAction.addView(title);

						TextView description = new TextView(ActivityUniverozumApp.getActivity());
						description.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
						description.setTextColor(Color.parseColor("#105cb6"));
						Note note = (Note) documentRow;
						description.setText(note.name.getValue());
						containerDayAction.addView(description);

						linkRow.setTitle(ee.getValue());
						linkRow.setDescription(note.name.getValue());
						linkRow.setBackgroundColor("#d3d3d3");
						linkRow.setTextColor("#105cb6");

						return super.onRowDisplay(linkRow, documentRow);
					}

					@Override
					public void loadingFinished() {
						// Stage 0 of the next day comes next.
						nextStep = 0;

						Calendar calendar = Calendar.getInstance();
						// This is the weekday of the day that has just been completed, before
						// actualDay is increased.
						calendar.set(year, month - 1, actualDay);

						// The last day gets no new cell; the padding branch fills the rest of its
						// row instead.
						if (actualDay < lastDay) {

							// A new week row starts after Sunday
							if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
								container = new LinearLayout(ActivityUniverozumApp.getActivity());
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								container.setLayoutParams(params);
								container.setOrientation(LinearLayout.HORIZONTAL);
								ScreenCalendar.this.content.getContentView().addView(container);
							}
							// The new empty cell is appended to the current row and becomes the
							// target for the next day's blocks. For example, if the 1st is a
							// Wednesday, day 5 is a Sunday, so day 6 opens the second row.
							containerDay = new LinearLayout(ActivityUniverozumApp.getActivity());
							LinearLayout.LayoutParams paramsDay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
							containerDay.setLayoutParams(paramsDay);
							containerDay.setBackgroundResource(R.drawable.rectangle);
							containerDay.setOrientation(LinearLayout.VERTICAL);
							containerDay.setPadding(padding, padding, padding, padding);
							container.addView(containerDay);

						}

						// Increased only after the next cell exists. When it passes lastDay, the
						// following nextStep call goes to the padding branch.
						actualDay++;

						nextStep();
					}
				};

				Folder folder = ApplicationUniverozumApp.FOLDER_NOTES.getFolder();
				// Notes are filtered by year, month and day, so they match only their exact date.
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
				folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));

				view.setFolder(folder);
				view.setFormClass(ScreenFormNote.class);
				view.setVisible(false);

				content.addChildrenAndView(view);
			}
		} else {
			Calendar c = Calendar.getInstance();
			// actualDay - 1 is the last day of the month, since actualDay has already gone one
			// past it.
			c.set(year, month - 1, actualDay - 1);

			// Counts the cells still needed to reach Sunday. For example, if the month ends on a
			// Wednesday, pocet = 4 for Thursday to Sunday. If it ends on a Sunday, pocet stays 0
			// and no padding is added.
			int pocet = 0;
			if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
				pocet = 6;
			} else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
				pocet = 5;
			} else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
				pocet = 4;
			} else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
				pocet = 3;
			} else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
				pocet = 2;
			} else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
				pocet = 1;
			}

			for (int a = 1; a <= pocet; a++) {
				containerDay = new LinearLayout(ActivityUniverozumApp.getActivity());
				LinearLayout.LayoutParams paramsDay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				containerDay.setPadding(padding, padding, padding, padding);
				containerDay.setLayoutParams(paramsDay);
				containerDay.setOrientation(LinearLayout.VERTICAL);
				containerDay.setBackgroundResource(R.drawable.rectangle);
				container.addView(containerDay);

				TextView day = new TextView(ActivityUniverozumApp.getActivity());
				day.setTextAppearance(ActivityUniverozumApp.getActivity(), sk.selsavo.framework.R.style.small);
				day.setTextColor(Color.WHITE);
				day.setText("-");
				containerDay.addView(day);
			}
		}
	}

	@Override
	protected void defineContent() {

		// Resets the build so that the next draw starts again from the month setup.
		nextStep = 0;
		actualDay = 0;

		Expression e = new Expression();
		e.setEnglish("Calendar");
		e.setSlovak("Kalendár");
		setTitle(e.getValue());

		Expression ee = new Expression();
		ee.setEnglish("month report");
		ee.setSlovak("mesačný prehľad");
		setSubTitle(ee.getValue());
		setPictureId(sk.selsavo.univerozum.R.drawable.icon_vacation);
		// The base content is defined after the title, subtitle and picture are set, and before
		// the actions below are added.
		super.defineContent();

		// Previous month
		Expression e1 = new Expression();
		e1.setEnglish("Previous month");
		e1.setSlovak("Predchádzajúci mesiac");

		Expression e2 = new Expression();
		e2.setEnglish("a month back...");
		e2.setSlovak("o mesiac dozadu...");

		Link link = new Link();
		link.setImageId(sk.selsavo.univerozum.R.drawable.icon_vacation);
		link.setTitle(e1.getValue());
		link.setDescription(e2.getValue());
		link.setAction(new Action() {

			@Override
			public void onExecute(android.view.View sender) {

				Calendar calendar = Calendar.getInstance();
				// Uses the day field as the anchor. Calendar.add clamps the day when needed, for
				// example 31.3.2024 moves back to 29.2.2024, and day then keeps that smaller
				// value.
				calendar.set(year, month - 1, day);

				calendar.add(Calendar.MONTH, -1);

				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DAY_OF_MONTH);

				// Resetting the stage and day counter makes show rebuild the grid from the month
				// setup for the new month.
				actualDay = 0;
				nextStep = 0;

				ScreenCalendar.this.show();

			}
		});
		addAction(link);

		// Next month
		Expression e3 = new Expression();
		e3.setEnglish("Next month");
		e3.setSlovak("Ďalší mesiac");

		Expression e4 = new Expression();
		e4.setEnglish("a month ahead...");
		e4.setSlovak("o mesiac dopredu...");

		Link linkNext = new Link();
		linkNext.setImageId(sk.selsavo.univerozum.R.drawable.icon_vacation);
		linkNext.setTitle(e3.getValue());
		linkNext.setDescription(e4.getValue());
		linkNext.setAction(new Action() {

			@Override
			public void onExecute(android.view.View sender) {

				Calendar calendar = Calendar.getInstance();
				// Moves forward the same way. For example, 31.1.2024 becomes 29.2.2024 because the
				// day is clamped.
				calendar.set(year, month - 1, day);

				calendar.add(Calendar.MONTH, 1);

				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DAY_OF_MONTH);

				actualDay = 0;
				nextStep = 0;

				ScreenCalendar.this.show();

			}
		});
		addAction(linkNext);

		// New namesday
		Expression e13 = new Expression();
		e13.setEnglish("Namesday");
		e13.setSlovak("Meniny");

		Expression e14 = new Expression();
		e14.setEnglish("create new namesday...");
		e14.setSlovak("vytvoriť nové meniny...");

		final Link linkNewNamesday = new Link();
		linkNewNamesday.setTitle(e13.getValue());
		linkNewNamesday.setDescription(e14.getValue());
		linkNewNamesday.setImageId(sk.selsavo.univerozum.R.drawable.icon_new);
		linkNewNamesday.setAction(new Action() {

			@Override
			public void onExecute(android.view.View sender) {

				// Each creation action hides the dialog first, then opens an editable form on a
				// new document of its type and shows it with showAndRemember. The creation actions
				// below follow the same pattern.
				Dialog.hide();
				Namesday namesday = new Namesday();
				ScreenFormNamesday screenForm = new ScreenFormNamesday();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(namesday);
				screenForm.showAndRemember();
			}
		});

		// New holiday
		Expression e11 = new Expression();
		e11.setEnglish("Holiday");
		e11.setSlovak("Sviatok");

		Expression e12 = new Expression();
		e12.setEnglish("create new holiday...");
		e12.setSlovak("vytvoriť nový sviatok...");

		final Link linkNewHoliday = new Link();
		linkNewHoliday.setTitle(e11.getValue());
		linkNewHoliday.setDescription(e12.getValue());
		linkNewHoliday.setImageId(sk.selsavo.univerozum.R.drawable.icon_new);
		linkNewHoliday.setAction(new Action() {

			@Override
			public void onExecute(android.view.View sender) {

				Dialog.hide();
				Holiday holiday = new Holiday();
				ScreenFormHoliday screenForm = new ScreenFormHoliday();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(holiday);
				screenForm.showAndRemember();
			}
		});

		// New birthday
		Expression e15 = new Expression();
		e15.setEnglish("Birthday");
		e15.setSlovak("Narodeniny");

		Expression e16 = new Expression();
		e16.setEnglish("create new birthday...");
		e16.setSlovak("vytvoriť nové narodeniny...");

		final Link linkNewBirthday = new Link();
		linkNewBirthday.setTitle(e15.getValue());
		linkNewBirthday.setDescription(e16.getValue());
		linkNewBirthday.setImageId(sk.selsavo.univerozum.R.drawable.icon_new);
		linkNewBirthday.setAction(new Action() {

			@Override
			public void onExecute(android.view.View sender) {

				Dialog.hide();
				Birthday birthday = new Birthday();
				ScreenFormBirthday screenForm = new ScreenFormBirthday();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(birthday);
				screenForm.showAndRemember();
			}
		});

		// New Red letter day
		Expression e17 = new Expression();
		e17.setEnglish("Red letter day");
		e17.setSlovak("Pamätný deň");

		Expression e18 = new Expression();
		e18.setEnglish("create new red letter day...");
		e18.setSlovak("vytvoriť nový pamätný deň...");

		final Link linkNewRedletterday = new Link();
		linkNewRedletterday.setTitle(e17.getValue());
		linkNewRedletterday.setDescription(e18.getValue());
		linkNewRedletterday.setImageId(sk.selsavo.univerozum.R.drawable.icon_new);
		linkNewRedletterday.setAction(new Action() {

			@Override
			public void onExecute(android.view.View sender) {

				Dialog.hide();
				Redletterday redletterday = new Redletterday();
				ScreenFormRedletterday screenForm = new ScreenFormRedletterday();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(redletterday);
				screenForm.showAndRemember();
			}
		});

		// New Event
		Expression e19 = new Expression();
		e19.setEnglish("Event");
		e19.setSlovak("Udalosť");

		Expression e20 = new Expression();
		e20.setEnglish("create new event...");
		e20.setSlovak("vytvoriť novú udalosť...");

		final Link linkNewEvent = new Link();
		linkNewEvent.setTitle(e19.getValue());
		linkNewEvent.setDescription(e20.getValue());
		linkNewEvent.setImageId(sk.selsavo.univerozum.R.drawable.icon_new);
		linkNewEvent.setAction(new Action() {

			@Override
			public void onExecute(android.view.View sender) {

				Dialog.hide();
				Event event = new Event();
				ScreenFormEvent screenForm = new ScreenFormEvent();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(event);
				screenForm.showAndRemember();
			}
		});

		// New Vacation
		Expression e21 = new Expression();
		e21.setEnglish("Vacation");
		e21.setSlovak("Dovolenka");

		Expression e22 = new Expression();
		e22.setEnglish("create new vacation...");
		e22.setSlovak("vytvoriť novú dovolenku...");

		final Link linkNewVacation = new Link();
		linkNewVacation.setTitle(e21.getValue());
		linkNewVacation.setDescription(e22.getValue());
		linkNewVacation.setImageId(sk.selsavo.univerozum.R.drawable.icon_new);
		linkNewVacation.setAction(new Action() {

			@Override
			public void onExecute(android.view.View sender) {

				Dialog.hide();
				Vacation vacation = new Vacation();
				ScreenFormVacation screenForm = new ScreenFormVacation();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(vacation);
				screenForm.showAndRemember();
			}
		});

		// New Note
		Expression e23 = new Expression();
		e23.setEnglish("Note");
		e23.setSlovak("Poznámka");

		Expression e24 = new Expression();
		e24.setEnglish("create new note...");
		e24.setSlovak("vytvoriť novú poznámku...");

		final Link linkNewNote = new Link();
		linkNewNote.setTitle(e23.getValue());
		linkNewNote.setDescription(e24.getValue());
		linkNewNote.setImageId(sk.selsavo.univerozum.R.drawable.icon_new);
		linkNewNote.setAction(new Action() {

			@Override
			public void onExecute(android.view.View sender) {

				Dialog.hide();
				Note note = new Note();
				ScreenFormNote screenForm = new ScreenFormNote();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(note);
				screenForm.showAndRemember();
			}
		});

		// The creation links are hidden when there is no current instance, or when the current
		// user is only a reader or has no access. They are still added below, but not shown.
		Instance instance = Instance.getCurrentInstance();
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName()) || instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			linkNewNamesday.setVisible(false);
			linkNewHoliday.setVisible(false);
			linkNewBirthday.setVisible(false);
			linkNewRedletterday.setVisible(false);
			linkNewEvent.setVisible(false);
			linkNewVacation.setVisible(false);
			linkNewNote.setVisible(false);
		}

		// Vacation, birthday, event and note actions are added in every instance.
		addAction(linkNewVacation);
		addAction(linkNewBirthday);
		addAction(linkNewEvent);
		addAction(linkNewNote);
		//Add namesdays, holidays and redletterdays only to DZIO instance
		if(Instance.getCurrentInstanceId().equals(Instance.DZIO_INSTANCE)){
			addAction(linkNewNamesday);
			addAction(linkNewHoliday);
			addAction(linkNewRedletterday);
		}
	}

	/**
	 * Runs the base drawing first, then starts the build chain, which appends its rows to the
	 * content view.
	 */
	@Override
	public void draw() {

		super.draw();
		nextStep();
	}
}
