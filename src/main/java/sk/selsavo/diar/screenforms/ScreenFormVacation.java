/*
 * Builds the edit screen for a vacation and keeps its work-day count current. The Form subclass
 * made in the constructor overrides recalculation(). It parses the two dates and counts the
 * weekdays between them. It then subtracts holidays from the holidays folder that fall on a
 * weekday in that range, and writes year, month and days into the document. defineContent() sets
 * the heading and adds the two date fields and a computed work-days field. It also shows a
 * balance: all vacation-right days of the current instance minus all its vacation days. That
 * balance is computed once, when the content is defined.
 */
package sk.selsavo.diar.screenforms;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.selsavo.diar.documents.Holiday;
import sk.selsavo.diar.documents.Vacation;
import sk.selsavo.diar.documents.VacationRight;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Logger;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenFormVacation extends ScreenForm {

	public ScreenFormVacation() {
		// An anonymous Form subclass wraps a new Vacation, so that recalculation() can reach the
		// vacation's own fields.
		super(new Form(new Vacation()) {
			@Override
			public void recalculation() {
				// When the form is not editable, nothing is recomputed and super.recalculation()
				// is not called either.
				if (this.isEditable()) {
					int countDays = 0;
					Date dateFrom, dateTo;
					// Both dates are parsed with the dd.MM.yyyy pattern. If either one fails, the
					// catch below is reached with countDays still 0, and 0 is stored as days.
					SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
					try {
						dateFrom = dateFormatter.parse(((Vacation) this.getDocument()).dateFrom.getValue());
						dateTo = dateFormatter.parse(((Vacation) this.getDocument()).dateTo.getValue());

						Calendar dateFromCalendar = Calendar.getInstance(Locale.getDefault());
						dateFromCalendar.setTime(dateFrom);
						// The days are counted from the day-of-month of dateFrom within its year
						// and month; lastDay adds the days up to dateTo and may pass the month's
						// end, where the lenient calendar goes on into the next months. For
						// example, day 3 to day 7 gives five candidate days, minus the Saturdays
						// and Sundays among them. If dateTo is before dateFrom, the loop does not
						// run and the count stays 0.
						int firstDay = dateFromCalendar.get(Calendar.DATE);
						Calendar dateToCalendar = Calendar.getInstance(Locale.getDefault());
						dateToCalendar.setTime(dateTo);
						// Math.round absorbs a daylight-saving shift. A span that crosses one is
						// an hour short of or past whole days, and rounding brings, say, four days
						// minus one hour (about 3.96 days) back to 4.
						int lastDay = firstDay + (int) Math.round((dateTo.getTime() - dateFrom.getTime()) / 86400000.0);
						for (int i = firstDay; i <= lastDay; i++) {
							Calendar c = Calendar.getInstance(Locale.getDefault());
							c.set(dateFromCalendar.get(Calendar.YEAR), dateFromCalendar.get(Calendar.MONTH), i);
							if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY
									&& c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
								countDays++;
						}

						((Vacation) this.getDocument()).year.setValue(dateFromCalendar.get(Calendar.YEAR));
						((Vacation) this.getDocument()).month.setValue(dateFromCalendar.get(Calendar.MONTH) + 1);

						// Holidays are read from the DZIO_INSTANCE instance, all of them, since the
						// vacation may run into later months. Each one from dateFrom to dateTo
						// that falls on a weekday is subtracted, since it is not a work day.
						Folder folder = ApplicationUniverozumApp.FOLDER_HOLIDAYS.getFolder();
						// Unlike the rights and vacations in defineContent(), which use the
						// current instance id, the holiday query is fixed to one instance.
						folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
						folder.loadDocuments(-1);

						// The double cast through the raw ArrayList lets the folder's document
						// list be iterated as Holiday objects. The cast is unchecked, so each
						// element must really be a Holiday.
						for (Holiday holiday : (ArrayList<Holiday>) (ArrayList) folder.getDocuments()) {
							Logger.log("next holiday");
							// The date string is rebuilt from the holiday's day, month and year
							// joined by dots, and the formatter accepts one-digit parts, so day 1
							// and month 5 give "1.5." followed by the year. A value that fails to
							// parse jumps to the catch, which keeps the count reached so far.
							Date holidayDate = dateFormatter.parse(holiday.day.getValue() + "." + holiday.month.getValue() + "." + holiday.year.getValue());
							// The bounds are inclusive, so a holiday on dateFrom or on dateTo
							// itself is taken into account.
							if (!holidayDate.before(dateFrom) && !holidayDate.after(dateTo)) {
								Calendar c = Calendar.getInstance(Locale.getDefault());
								c.setTime(holidayDate);
								Logger.log("date" + c.toString());

								// Holidays on a Saturday or Sunday were never counted as work
								// days, so only the weekday ones are taken off.
								if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY
										&& c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
									countDays--;
							}
						}
						
					} catch (ParseException e) {
						e.printStackTrace();
					}

					((Vacation) this.getDocument()).days.setValue(countDays);
					// The days value is written before the base recalculation runs, so the base
					// already sees the new count.
					super.recalculation();
				}
			}
		});
	}

	@Override
	protected void defineContent() {
		Expression expression;
		if (form.isNewDocument()) {
			expression = new Expression();
			expression.setEnglish("New vacation");
			expression.setSlovak("Nov" + '\u00E1' + " dovolenka");
			this.setTitle(expression.getValue());
		} else {
			expression = new Expression();
			expression.setEnglish("Vacation");
			expression.setSlovak("Dovolenka");
			this.setTitle(expression.getValue());
			// An existing vacation shows its date range as the subtitle, with the two dates joined
			// by a dash.
			this.setSubTitle(((Vacation) form.getDocument()).dateFrom.getValue() + " - "
					+ ((Vacation) form.getDocument()).dateTo.getValue());
		}
		this.setPictureId(R.drawable.icon_umbrella);

		super.defineContent();

		Expression sectionExpression = new Expression();
		sectionExpression.setEnglish("Basic informations");
		sectionExpression.setSlovak("Z" + '\u00E1' + "kladn" + '\u00E9' + " inform" + '\u00E1' + "cie");
		// Here a Title heads the fields, which are added straight to the form instead of to a
		// Section as on the other screens.
		Title title = new Title();
		title.setText(sectionExpression.getValue());
		form.addChildren(title);

		expression = new Expression();
		expression.setEnglish("Date from :");
		expression.setSlovak("D" + '\u00E1' + "tum od :");
		Expression expressionHint = new Expression();
		expressionHint.setEnglish("Enter date from");
		expressionHint.setSlovak("Zadaj d" + '\u00E1' + "tum od");
		Field field = new Field(form, ((Vacation) form.getDocument()).dateFrom, expression.getValue(), expressionHint.getValue());
		// TYPE_DATE is set on both date fields. Their text has to match the dd.MM.yyyy pattern
		// that recalculation() parses.
		field.setType(Field.TYPE_DATE);
		form.addChildren(field);

		expression = new Expression();
		expression.setEnglish("Date to :");
		expression.setSlovak("D" + '\u00E1' + "tum do :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter date to");
		expressionHint.setSlovak("Zadaj d" + '\u00E1' + "tum do");
		field = new Field(form, ((Vacation) form.getDocument()).dateTo, expression.getValue(), expressionHint.getValue());
		field.setType(Field.TYPE_DATE);
		form.addChildren(field);

		expression = new Expression();
		expression.setEnglish("Work days :");
		expression.setSlovak("Pracovn" + '\u00E9' + " dni :");
		field = new Field(form, ((Vacation) form.getDocument()).days, expression.getValue(), "");
		// This field is bound to the days property that recalculation() writes, so it gets an
		// empty hint and is marked computed.
		field.setComputed(true);
		form.addChildren(field);

		// zostatok dovolenky

		int vacationSum = 0;
		// The balance adds the days of every vacation right in the current instance, then
		// subtracts the days of every vacation there. For example, rights of 20 and 5 days with
		// vacations of 3 and 4 days leave 18.
		ApplicationUniverozumApp.FOLDER_VACATION_RIGHTS.getFolderQuery().setSortingDirection(1);
		ApplicationUniverozumApp.FOLDER_VACATION_RIGHTS.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
		ApplicationUniverozumApp.FOLDER_VACATION_RIGHTS.loadDocuments(-1);
		for (VacationRight vacationRight : (ArrayList<VacationRight>) (ArrayList) ApplicationUniverozumApp.FOLDER_VACATION_RIGHTS.getDocuments()) {
			vacationSum += vacationRight.days.getValue();
		}

		ApplicationUniverozumApp.FOLDER_VACATIONS.getFolderQuery().setSortingDirection(1);
		ApplicationUniverozumApp.FOLDER_VACATIONS.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
		ApplicationUniverozumApp.FOLDER_VACATIONS.loadDocuments(-1);
		for (Vacation vacation : (ArrayList<Vacation>) (ArrayList) ApplicationUniverozumApp.FOLDER_VACATIONS.getDocuments()) {
			vacationSum -= vacation.days.getValue();
		}

		expression = new Expression();
		expression.setEnglish("Vacations left :");
		expression.setSlovak("Zostatok dovolenky :");
		// The balance sits in a new PropertyInt that is not part of the Vacation document, so it
		// is set once here and recalculation() does not update it.
		field = new Field(form, new PropertyInt("right", vacationSum), expression.getValue(), "");
		field.setComputed(true);
		form.addChildren(field);
	}
}
