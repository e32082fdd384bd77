/*
 * Builds a single-day diary report: a header with the date and weekday, followed by lists of
 * holidays, vacations, namesdays, birthdays, red letter days, events and notes for that date.
 * Constructors fix the starting date and read four privilege flags. defineContent builds the
 * section, the toolbar and menu buttons that move the date, and links that open empty forms for
 * new documents. draw starts nextStep, a chain of steps in which each list's loadingFinished
 * callback advances the shared nextStep counter and calls nextStep again. Holidays load before
 * vacations because the vacation filter reads the isHoliday flag set by the holiday rows.
 */
package sk.selsavo.diar.screens;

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
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.Privilege;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkButton;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenDay extends Screen
{
	protected void defineContent()
	{
		// Both counters are cleared so that a rebuilt screen starts its chain again from the date
		// header. A zero actualDay tells nextStep to copy the day field.
		nextStep = 0;
		actualDay = 0;

		Expression title = new Expression();
		title.setEnglish("Day");
		title.setSlovak("De\u0148");
		setTitle(title.getValue());

		Expression subTitle = new Expression();
		subTitle.setEnglish("day report");
		subTitle.setSlovak("denn\u00fd preh\u013ead");
		setSubTitle(subTitle.getValue());
		setPictureId(R.drawable.icon_vacation);

		// The base content is defined after the title, subtitle and picture are set, and before
		// the section is added to content.
		super.defineContent();

		Expression sectionName = new Expression();
		sectionName.setEnglish("day");
		sectionName.setSlovak("de\u0148");
		// The section is kept in a field because every step of nextStep appends its title, link or
		// view to it.
		section = new Section();
		section.setName(sectionName.getValue());
		content.addChildren(section);

		Expression buttonPreviousName = new Expression();
		buttonPreviousName.setEnglish("Previous");
		buttonPreviousName.setSlovak("Predch\u00e1dzaj\u00faci");
		Expression buttonPreviousDescription = new Expression();
		buttonPreviousDescription.setEnglish("back...");
		buttonPreviousDescription.setSlovak("dozadu...");
		LinkButton buttonPrevious = new LinkButton();
		buttonPrevious.setImageId(R.drawable.icon_vacation);
		buttonPrevious.setTitle(buttonPreviousName.getValue());
		buttonPrevious.setDescription(buttonPreviousDescription.getValue());
		buttonPrevious.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				// Calendar months are zero-based, so month - 1 converts the stored 1-based month.
				// Adding -1 day rolls across month and year ends. For example, 1.3.2024 becomes
				// 29.2.2024 and 1.1.2024 becomes 31.12.2023.
				Calendar calendar = Calendar.getInstance();

				calendar.set(year, month - 1, day);
				calendar.add(Calendar.DATE, -1);

				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DATE);
				// Clearing actualDay and nextStep makes the next pass through nextStep take the
				// new day and redraw from the header.
				actualDay = 0;
				nextStep = 0;

				show();
			}
		});
		addActionToBottomToolbar(buttonPrevious);

		Expression buttonNextName = new Expression();
		buttonNextName.setEnglish("Next");
		buttonNextName.setSlovak("\u010eal\u0161\u00ed");
		Expression buttonNextDescription = new Expression();
		buttonNextDescription.setEnglish("ahead...");
		buttonNextDescription.setSlovak("dopredu...");
		LinkButton buttonNext = new LinkButton();
		buttonNext.setImageId(R.drawable.icon_vacation);
		buttonNext.setTitle(buttonNextName.getValue());
		buttonNext.setDescription(buttonNextDescription.getValue());
		buttonNext.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				Calendar calendar = Calendar.getInstance();

				// Same conversion as the previous-day action. Adding one day turns 31.12.2023 into
				// 1.1.2024, with month read back as 1 after the + 1.
				calendar.set(year, month - 1, day);
				calendar.add(Calendar.DATE, 1);

				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DATE);
				actualDay = 0;
				nextStep = 0;

				show();
			}
		});
		addActionToBottomToolbar(buttonNext);

		Expression menuLinkPrevious = new Expression();
		menuLinkPrevious.setEnglish("Previous month");
		menuLinkPrevious.setSlovak("Predch\u00e1dzaj\u00faci mesiac");
		Expression menuLinkPreviousText = new Expression();
		menuLinkPreviousText.setEnglish("a month back...");
		menuLinkPreviousText.setSlovak("o mesiac dozadu...");
		Link linkPrevious = new Link();
		linkPrevious.setImageId(R.drawable.icon_vacation);
		linkPrevious.setTitle(menuLinkPrevious.getValue());
		linkPrevious.setDescription(menuLinkPreviousText.getValue());
		linkPrevious.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				// Calendar.add on MONTH keeps the day where it can and clamps it to the last day
				// of a shorter month. So 31.3.2024 moves back to 29.2.2024, and the new day
				// becomes 29.
				Calendar calendar = Calendar.getInstance();

				calendar.set(year, month - 1, day);
				calendar.add(Calendar.MONTH, -1);

				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DATE);
				actualDay = 0;
				nextStep = 0;

				show();
			}
		});
		addAction(linkPrevious);

		Expression menuLinkNext = new Expression();
		menuLinkNext.setEnglish("Next month");
		menuLinkNext.setSlovak("\u010eal\u0161\u00ed mesiac");
		Expression menuLinkNextText = new Expression();
		menuLinkNextText.setEnglish("a month ahead...");
		menuLinkNextText.setSlovak("o mesiac dopredu...");
		Link linkNext = new Link();
		linkNext.setImageId(R.drawable.icon_vacation);
		linkNext.setTitle(menuLinkNext.getValue());
		linkNext.setDescription(menuLinkNextText.getValue());
		linkNext.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				// Moving forward also clamps, so 31.1.2023 becomes 28.2.2023. Paging back
				// afterwards gives 28.1, not the original 31.
				Calendar calendar = Calendar.getInstance();

				calendar.set(year, month - 1, day);
				calendar.add(Calendar.MONTH, 1);

				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DATE);
				actualDay = 0;
				nextStep = 0;

				show();
			}
		});
		addAction(linkNext);

		Expression menuLinkNamesday = new Expression();
		menuLinkNamesday.setEnglish("Namesday");
		menuLinkNamesday.setSlovak("Meniny");
		Expression menuLinkNamesdayText = new Expression();
		menuLinkNamesdayText.setEnglish("create new namesday...");
		menuLinkNamesdayText.setSlovak("vytvori\u0165 nov\u00e9 meniny...");
		Link linkNamesday = new Link();
		linkNamesday.setTitle(menuLinkNamesday.getValue());
		linkNamesday.setDescription(menuLinkNamesdayText.getValue());
		linkNamesday.setImageId(R.drawable.icon_new);
		linkNamesday.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				// Each create link closes the open dialog first. It then opens an editable form
				// bound to a new, empty document of its own type.
				Dialog.hide();
				Namesday document = new Namesday();
				ScreenFormNamesday form = new ScreenFormNamesday();
				form.getForm().setEditable(true);
				form.getForm().setDocument(document);
				form.showAndRemember();
			}
		});

		Expression menuLinkHoliday = new Expression();
		menuLinkHoliday.setEnglish("Holiday");
		menuLinkHoliday.setSlovak("Sviatok");
		Expression menuLinkHolidayText = new Expression();
		menuLinkHolidayText.setEnglish("create new holiday...");
		menuLinkHolidayText.setSlovak("vytvori\u0165 nov\u00fd sviatok...");
		Link linkHoliday = new Link();
		linkHoliday.setTitle(menuLinkHoliday.getValue());
		linkHoliday.setDescription(menuLinkHolidayText.getValue());
		linkHoliday.setImageId(R.drawable.icon_new);
		linkHoliday.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				Dialog.hide();
				Holiday document = new Holiday();
				ScreenFormHoliday form = new ScreenFormHoliday();
				form.getForm().setEditable(true);
				form.getForm().setDocument(document);
				form.showAndRemember();
			}
		});

		Expression menuLinkBirthday = new Expression();
		menuLinkBirthday.setEnglish("Birthday");
		menuLinkBirthday.setSlovak("Narodeniny");
		Expression menuLinkBirthdayText = new Expression();
		menuLinkBirthdayText.setEnglish("create new birthday...");
		menuLinkBirthdayText.setSlovak("vytvori\u0165 nov\u00e9 narodeniny...");
		Link linkBirthday = new Link();
		linkBirthday.setTitle(menuLinkBirthday.getValue());
		linkBirthday.setDescription(menuLinkBirthdayText.getValue());
		linkBirthday.setImageId(R.drawable.icon_new);
		linkBirthday.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				Dialog.hide();
				Birthday document = new Birthday();
				ScreenFormBirthday form = new ScreenFormBirthday();
				form.getForm().setEditable(true);
				form.getForm().setDocument(document);
				form.showAndRemember();
			}
		});

		Expression menuLinkRedletterday = new Expression();
		menuLinkRedletterday.setEnglish("Red letter day");
		menuLinkRedletterday.setSlovak("Pam\u00e4tn\u00fd de\u0148");
		Expression menuLinkRedletterdayText = new Expression();
		menuLinkRedletterdayText.setEnglish("create new red letter day...");
		menuLinkRedletterdayText.setSlovak("vytvori\u0165 nov\u00fd pam\u00e4tn\u00fd de\u0148...");
		Link linkRedletterday = new Link();
		linkRedletterday.setTitle(menuLinkRedletterday.getValue());
		linkRedletterday.setDescription(menuLinkRedletterdayText.getValue());
		linkRedletterday.setImageId(R.drawable.icon_new);
		linkRedletterday.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				Dialog.hide();
				Redletterday document = new Redletterday();
				ScreenFormRedletterday form = new ScreenFormRedletterday();
				form.getForm().setEditable(true);
				form.getForm().setDocument(document);
				form.showAndRemember();
			}
		});

		Expression menuLinkVacation = new Expression();
		menuLinkVacation.setEnglish("Vacation");
		menuLinkVacation.setSlovak("Dovolenka");
		Expression menuLinkVacationText = new Expression();
		menuLinkVacationText.setEnglish("create new vacation...");
		menuLinkVacationText.setSlovak("vytvori\u0165 nov\u00fa dovolenku...");
		Link linkVacation = new Link();
		linkVacation.setTitle(menuLinkVacation.getValue());
		linkVacation.setDescription(menuLinkVacationText.getValue());
		linkVacation.setImageId(R.drawable.icon_new);
		linkVacation.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				Dialog.hide();
				Vacation document = new Vacation();
				ScreenFormVacation form = new ScreenFormVacation();
				form.getForm().setEditable(true);
				form.getForm().setDocument(document);
				form.showAndRemember();
			}
		});

		Expression menuLinkEvent = new Expression();
		menuLinkEvent.setEnglish("Event");
		menuLinkEvent.setSlovak("Udalos\u0165");
		Expression menuLinkEventText = new Expression();
		menuLinkEventText.setEnglish("create new event...");
		menuLinkEventText.setSlovak("vytvori\u0165 nov\u00fa udalos\u0165...");
		Link linkEvent = new Link();
		linkEvent.setTitle(menuLinkEvent.getValue());
		linkEvent.setDescription(menuLinkEventText.getValue());
		linkEvent.setImageId(R.drawable.icon_new);
		linkEvent.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				Dialog.hide();
				Event document = new Event();
				ScreenFormEvent form = new ScreenFormEvent();
				form.getForm().setEditable(true);
				form.getForm().setDocument(document);
				form.showAndRemember();
			}
		});

		Expression menuLinkNote = new Expression();
		menuLinkNote.setEnglish("Note");
		menuLinkNote.setSlovak("Pozn\u00e1mka");
		Expression menuLinkNoteText = new Expression();
		menuLinkNoteText.setEnglish("create new note...");
		menuLinkNoteText.setSlovak("vytvori\u0165 nov\u00fa pozn\u00e1mku...");
		Link linkNote = new Link();
		linkNote.setTitle(menuLinkNote.getValue());
		linkNote.setDescription(menuLinkNoteText.getValue());
		linkNote.setImageId(R.drawable.icon_new);
		linkNote.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View view)
			{
				Dialog.hide();
				Note document = new Note();
				ScreenFormNote form = new ScreenFormNote();
				form.getForm().setEditable(true);
				form.getForm().setDocument(document);
				form.showAndRemember();
			}
		});

		// With no current instance, or when the user is only a reader or has no access, the seven
		// create links are hidden. They are still added below, according to the privilege flags.
		Instance instance = Instance.getCurrentInstance();
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName()) || instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName()))
		{
			linkNamesday.setVisible(false);
			linkHoliday.setVisible(false);
			linkBirthday.setVisible(false);
			linkRedletterday.setVisible(false);
			linkVacation.setVisible(false);
			linkEvent.setVisible(false);
			linkNote.setVisible(false);
		}
		// Vacation, birthday, event and note links appear in the menu only if the matching
		// privilege was granted when the screen was constructed.
		if (hasAccessToVacations) addAction(linkVacation);
		if (hasAccessToBirthdays) addAction(linkBirthday);
		if (hasAccessToEvents) addAction(linkEvent);
		if (hasAccessToNotes) addAction(linkNote);
		// Namesday, holiday and red letter day links are offered only when the current instance id
		// equals Instance.DZIO_INSTANCE, the same instance their lists below are queried from.
		if (Instance.getCurrentInstanceId().equals(Instance.DZIO_INSTANCE))
		{
			addAction(linkNamesday);
			addAction(linkHoliday);
			addAction(linkRedletterday);
		}
	}

	/**
	 * Starts on today's date, with month stored 1-based to match the folder filters and the date
	 * text.
	 */
	public ScreenDay()
	{
		Calendar today = Calendar.getInstance();
		day = today.get(Calendar.DATE);
		month = today.get(Calendar.MONTH) + 1;
		year = today.get(Calendar.YEAR);

		// Privileges are read once here. A change in privileges is not reflected until a new
		// ScreenDay is constructed.
		hasAccessToBirthdays = Privilege.hasPrivilege("DIAR_BIRTHDAYS");
		hasAccessToVacations = Privilege.hasPrivilege("DIAR_VACATIONS");
		hasAccessToEvents = Privilege.hasPrivilege("DIAR_EVENTS");
		hasAccessToNotes = Privilege.hasPrivilege("DIAR_NOTES");
	}

	/**
	 * Expects a 1-based month, the same convention the navigation actions write back into the
	 * month field.
	 */
	public ScreenDay(int day, int month, int year)
	{
		this.day = day;
		this.month = month;
		this.year = year;

		hasAccessToBirthdays = Privilege.hasPrivilege("DIAR_BIRTHDAYS");
		hasAccessToVacations = Privilege.hasPrivilege("DIAR_VACATIONS");
		hasAccessToEvents = Privilege.hasPrivilege("DIAR_EVENTS");
		hasAccessToNotes = Privilege.hasPrivilege("DIAR_NOTES");
	}

	@Override
	public void draw()
	{
		// After the base drawing, the content chain is started at whatever nextStep currently
		// holds. defineContent and the navigation actions reset it to 0.
		super.draw();

		nextStep();
	}

	private boolean hasAccessToEvents;
	private boolean hasAccessToNotes;
	private boolean hasAccessToVacations;
	private boolean hasAccessToBirthdays;
	private int day;
	private int month;
	private int year;
	/**
	 * Index of the next part to render, from 0 for the header to 7 for notes. Step 7's
	 * loadingFinished sets it back to 0.
	 */
	private int nextStep = 0;
	/**
	 * Day actually rendered. A value of 0 means not yet taken from day.
	 */
	private int actualDay = 0;
	private Section section;

	// Fills the section one category at a time; each view's loadingFinished moves on to the next step.
	public void nextStep()
	{
		if (actualDay == 0) actualDay = day;

		if (nextStep == 0)
		{
			Title dayTitle = new Title();
			// Shown as day.month.year without zero padding, for example 5.3.2024.
			dayTitle.setText(actualDay + "." + month + "." + year);
			section.addChildrenAndView(dayTitle);

			Expression title = new Expression();
			title.setEnglish("Day in week");
			title.setSlovak("De\u0148 v t\u00fd\u017edni");

			Link link = new Link();
			link.setTitle(title.getValue());
			link.setImageId(R.drawable.icon_vacation);
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month - 1, actualDay);
			// DAY_OF_WEEK is stored in a field because the vacation rows in step 2 use it to skip
			// Saturdays and Sundays.
			dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			link.setDescription(Helper.getDayOfWeek(dayOfWeek));
			// Weekdays get one background colour and weekends another. The weekend colour is the
			// same one the holiday and vacation rows use.
			if (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY)
				link.setBackgroundColor("#ffff00");
			else
				link.setBackgroundColor("#ff7f50");
			link.setTextColor("#105cb6");
			section.addChildrenAndView(link);

			// The header is built synchronously, so the chain goes straight on to the holiday
			// list.
			nextStep = 1;
			nextStep();
		}
		else if (nextStep == 1)
		{
			View view = new View()
			{
				protected boolean onRowDisplay(Link link, sk.selsavo.framework.basics.Document document)
				{
					Expression holiday = new Expression();
					holiday.setEnglish("Holiday");
					holiday.setSlovak("Sviatok");

					link.setTitle(holiday.getValue());
					link.setDescription(((Holiday) document).name.getValue());
					link.setImageId(R.drawable.icon_christmas_tree);
					link.setBackgroundColor("#ff7f50");
					link.setTextColor("#105cb6");

					// Any holiday row that is displayed marks the day as a holiday. The vacation
					// step then hides vacations for that day.
					isHoliday = true;
					return super.onRowDisplay(link, document);
				}

				public void loadingFinished()
				{
					// Each step's loadingFinished moves the counter on and re-enters nextStep, so
					// the lists are appended to the section one after another in a fixed order.
					nextStep = 2;
					nextStep();
				}
			};

			Folder folder = ApplicationUniverozumApp.FOLDER_HOLIDAYS.getFolder();
			// Holidays are queried from Instance.DZIO_INSTANCE and matched on full year, month and
			// day.
			folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));
			// The flag is cleared before the holiday view loads, so a holiday from a previously
			// shown day cannot hide this day's vacations.
			isHoliday = false;
			view.setFolder(folder);
			view.setFormClass(ScreenFormHoliday.class);
			section.addChildrenAndView(view);
		}
		else if (nextStep == 2)
		{
			View view = new View()
			{
				protected boolean onRowDisplay(Link link, sk.selsavo.framework.basics.Document document)
				{
					// A row stays hidden unless every test below succeeds. A date that fails to
					// parse leaves isVacation false and the vacation is not shown.
					boolean isVacation = false;

					SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
					try
					{
						Date dateFrom = formatter.parse(((Vacation) document).dateFrom.getValue());
						Calendar vacationStart = Calendar.getInstance(Locale.getDefault());
						vacationStart.setTime(dateFrom);
						Date dateTo = formatter.parse(((Vacation) document).dateTo.getValue());
						Calendar vacationEnd = Calendar.getInstance(Locale.getDefault());
						vacationEnd.setTime(dateTo);

						// The shown day is compared as a whole date with dateFrom and dateTo, so a
						// vacation that runs into another month or year shows on each of its days.
						Date shownDay = formatter.parse(actualDay + "." + month + "." + year);
						// Both ends are inclusive. For a vacation from 28.2.2024 to 4.3.2024,
						// Friday 1.3.2024 is shown, while Saturday 2.3.2024 and any holiday inside
						// the range are not.
						if (!shownDay.before(dateFrom) && !shownDay.after(dateTo) && !isHoliday && dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY) isVacation = true;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					Expression expression = new Expression();
					expression.setEnglish("Vacation");
					expression.setSlovak("Dovolenka");
					link.setTitle(expression.getValue());
					link.setImageId(R.drawable.icon_umbrella);
					// The row's value is set to an empty string, and the row carries no
					// description.
					link.setValue("");
					link.setBackgroundColor("#ff7f50");
					link.setTextColor("#105cb6");

					// The decision ignores super.onRowDisplay, and rows appear only if the user
					// also holds the vacation privilege.
					if (isVacation && hasAccessToVacations) return true;
					return false;
				}

				public void loadingFinished()
				{
					nextStep = 3;
					nextStep();
				}
			};

			// Every vacation of the workspace is loaded, since one that starts in an earlier month
			// can still cover this day; onRowDisplay keeps those that do.
			Folder folder = ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder();
			view.setFolder(folder);
			view.setFormClass(ScreenFormVacation.class);
			section.addChildrenAndView(view);
		}
		else if (nextStep == 3)
		{
			View view = new View()
			{
				protected boolean onRowDisplay(Link link, sk.selsavo.framework.basics.Document document)
				{
					Expression title = new Expression();
					title.setEnglish("Namesday");
					title.setSlovak("Meniny");
					link.setTitle(title.getValue());
					link.setImageId(R.drawable.icon_cake);
					// Each row takes its description from the document's name.
					link.setDescription(((Namesday) document).name.getValue());
					link.setBackgroundColor("#87ceeb");
					link.setTextColor("#105cb6");

					// Namesday rows apply no privilege check, and the result comes from the base
					// View.
					return super.onRowDisplay(link, document);
				}

				public void loadingFinished()
				{
					nextStep = 4;
					nextStep();
				}
			};

			Folder folder = ApplicationUniverozumApp.FOLDER_NAMESDAYS.getFolder();
			folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
			// Only month and day are filtered, with no year, so a namesday appears on that date
			// every year. It is taken from Instance.DZIO_INSTANCE.
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));
			view.setFolder(folder);
			view.setFormClass(ScreenFormNamesday.class);
			section.addChildrenAndView(view);
		}
		else if (nextStep == 4)
		{
			View view = new View()
			{
				protected boolean onRowDisplay(Link link, sk.selsavo.framework.basics.Document document)
				{
					Expression title = new Expression();
					title.setEnglish("Birthday");
					title.setSlovak("Narodeniny");
					link.setTitle(title.getValue());
					link.setDescription(((Birthday) document).name.getValue());
					link.setImageId(R.drawable.icon_cake);
					link.setBackgroundColor("#adff2f");
					link.setTextColor("#105cb6");

					// Birthday rows appear only with the birthday privilege. super.onRowDisplay is
					// not consulted.
					if (hasAccessToBirthdays) return true;
					return false;
				}

				public void loadingFinished()
				{
					nextStep = 5;
					nextStep();
				}
			};

			Folder folder = ApplicationUniverozumApp.FOLDER_BIRTHDAYS.getFolder();
			// Birthdays are matched on month and day only, so they recur yearly. No instance id is
			// set, unlike the namesday and holiday queries.
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));
			view.setFolder(folder);
			view.setFormClass(ScreenFormBirthday.class);
			section.addChildrenAndView(view);
		}
		else if (nextStep == 5)
		{
			View view = new View()
			{
				protected boolean onRowDisplay(Link link, sk.selsavo.framework.basics.Document document)
				{
					Expression title = new Expression();
					title.setEnglish("Red letter day");
					title.setSlovak("Pam\u00e4tn\u00fd de\u0148");
					link.setTitle(title.getValue());
					link.setDescription(((Redletterday) document).name.getValue());
					link.setImageId(R.drawable.icon_ribbon);
					link.setBackgroundColor("#dda0dd");
					link.setTextColor("#105cb6");

					return super.onRowDisplay(link, document);
				}

				public void loadingFinished()
				{
					nextStep = 6;
					nextStep();
				}
			};

			Folder folder = ApplicationUniverozumApp.FOLDER_REDLETTERDAYS.getFolder();
			folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
			// Red letter days are matched on month and day only, within Instance.DZIO_INSTANCE, so
			// they repeat every year.
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));
			view.setFolder(folder);
			view.setFormClass(ScreenFormRedletterday.class);
			section.addChildrenAndView(view);
		}
		else if (nextStep == 6)
		{
			View view = new View()
			{
				protected boolean onRowDisplay(Link link, sk.selsavo.framework.basics.Document document)
				{
					Expression title = new Expression();
					title.setEnglish("Event");
					title.setSlovak("Udalos\u0165");
					link.setTitle(title.getValue());
					link.setDescription(((Event) document).name.getValue());
					link.setImageId(R.drawable.icon_ruby);
					link.setBackgroundColor("#90ee90");
					link.setTextColor("#105cb6");

					// Events are shown only with the event privilege, whatever the base View would
					// decide.
					if (hasAccessToEvents) return true;
					return false;
				}

				public void loadingFinished()
				{
					nextStep = 7;
					nextStep();
				}
			};

			Folder folder = ApplicationUniverozumApp.FOLDER_EVENTS.getFolder();
			// Events are tied to one date and filtered on year, month and day.
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));
			view.setFolder(folder);
			view.setFormClass(ScreenFormEvent.class);
			section.addChildrenAndView(view);
		}
		else if (nextStep == 7)
		{
			View view = new View()
			{
				protected boolean onRowDisplay(Link link, sk.selsavo.framework.basics.Document document)
				{
					Expression title = new Expression();
					title.setEnglish("Note");
					title.setSlovak("Pozn\u00e1mka");
					link.setTitle(title.getValue());
					link.setDescription(((Note) document).name.getValue());
					link.setImageId(R.drawable.icon_script_text);
					link.setBackgroundColor("#d3d3d3");
					link.setTextColor("#105cb6");

					// Notes follow the same privilege rule as events.
					if (hasAccessToNotes) return true;
					return false;
				}

				public void loadingFinished()
				{
					// This is the last step. The counter goes back to 0 without recursing, which
					// ends the chain, and the next draw rebuilds from the header.
					nextStep = 0;
				}
			};

			Folder folder = ApplicationUniverozumApp.FOLDER_NOTES.getFolder();
			// Notes are dated like events, so all three date parts are filtered.
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
			folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));
			view.setFolder(folder);
			view.setFormClass(ScreenFormNote.class);
			section.addChildrenAndView(view);
		}
	}

	/**
	 * Set to false at the start of step 1 and to true by each holiday row. It is read only by the
	 * vacation rows in step 2.
	 */
	private boolean isHoliday;
	/**
	 * The Calendar.DAY_OF_WEEK value of the shown day, written in step 0 and compared against
	 * Saturday and Sunday in step 2.
	 */
	private int dayOfWeek;
}
