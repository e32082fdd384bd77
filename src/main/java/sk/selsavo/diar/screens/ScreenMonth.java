/*
 * Shows one calendar month as a list that is filled one day at a time: for each day it adds a
 * title and a weekday row, then seven folder views in turn, for holidays, vacations, namesdays,
 * birthdays, red letter days, events and notes. Each view's loadingFinished callback advances the
 * shared nextStep counter and calls nextStep again, so in this chain one folder loads at a time
 * and the days come out in order. The holiday stage records in a field whether the day is a
 * holiday, and the vacation stage reads that flag together with the weekday stored by the first
 * stage. defineContent builds the section, the month navigation buttons and the links that create
 * new documents, and draw starts the chain.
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
import sk.selsavo.framework.basics.Document;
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

/**
 * The build position lives in fields shared by all stages, so defineContent and the navigation
 * actions reset the counters before each rebuild.
 */
public class ScreenMonth extends Screen
{
  /**
   * Container that every day's rows are appended to. It is created in defineContent, so nextStep
   * needs defineContent to have run before it adds anything.
   */
  private Section section;
  /**
   * Stage reached for actualDay: 0 adds the title and weekday rows, and 1 to 7 load holidays,
   * vacations, namesdays, birthdays, red letter days, events and notes. After stage 7 it wraps
   * back to 0 for the next day.
   */
  private int nextStep = 0;
  /**
   * Day of the month being built. 0 means the build has not started, and nextStep then computes
   * maxDay and moves to day 1; the build ends with it at maxDay + 1, where nextStep does nothing.
   */
  private int actualDay = 0;
  /**
   * Number of days in the shown month, for example 30 for month 4.
   */
  private int maxDay = 0;
  /**
   * Calendar.DAY_OF_WEEK of actualDay. It is set in stage 0 and read by the vacation rows in stage
   * 2 to hide them on weekends.
   */
  private int dayOfWeek;
  /**
   * Set to false before the holiday folder loads and to true when any holiday row is displayed, so
   * the vacation stage that follows can see whether actualDay is a holiday.
   */
  private boolean holiday;
  
  /**
   * Shown date with a 1-based month (1 to 12), so every Calendar call subtracts 1. day is only the
   * anchor used when stepping to another month.
   */
  private int day, month, year;
  
  /**
   * Privilege flags read once in the constructor. They decide which rows become visible and which
   * create links are added.
   */
  private boolean hasAccessToBirthdays;
  private boolean hasAccessToVacations;
  private boolean hasAccessToEvents;
  private boolean hasAccessToNotes;
  
  public ScreenMonth()
  {
    Calendar calendar = Calendar.getInstance();

    day = calendar.get(Calendar.DAY_OF_MONTH);
    // Calendar months start at 0, so 1 is added to keep month 1-based like the rest of the class.
    month = calendar.get(Calendar.MONTH) + 1;
    year = calendar.get(Calendar.YEAR);
    
    hasAccessToBirthdays = Privilege.hasPrivilege("DIAR_BIRTHDAYS");
    hasAccessToVacations = Privilege.hasPrivilege("DIAR_VACATIONS");
    hasAccessToEvents = Privilege.hasPrivilege("DIAR_EVENTS");
    hasAccessToNotes = Privilege.hasPrivilege("DIAR_NOTES");
  }
  
  /**
   * Expects a 1-based month. The values are stored as given, without checks.
   */
  public ScreenMonth(int day, int month, int year)
  {
    this.day = day;
    this.month = month;
    this.year = year;
    
    hasAccessToBirthdays = Privilege.hasPrivilege("DIAR_BIRTHDAYS");
    hasAccessToVacations = Privilege.hasPrivilege("DIAR_VACATIONS");
    hasAccessToEvents = Privilege.hasPrivilege("DIAR_EVENTS");
    hasAccessToNotes = Privilege.hasPrivilege("DIAR_NOTES");
  }

  // Builds the month day by day; each step loads one folder and continues when loading finishes.
  public void nextStep()
  {
    // First call of a build: the last day of the month is derived by setting the 1st, moving one
    // month ahead and stepping back one day. For month 2 in a leap year this goes from the 1st to
    // the 1st of March and back to the 29th, so maxDay is 29.
    if(actualDay == 0)
    {
      Calendar calendar = Calendar.getInstance();
      calendar.set(year, month - 1, 1);
      calendar.add(Calendar.MONTH, 1);
      calendar.add(Calendar.DATE, -1);
      
      maxDay = calendar.get(Calendar.DAY_OF_MONTH);
      
      actualDay = 1;
    }
    
    // Once actualDay passes maxDay no branch runs, and that ends the chain.
    if(actualDay <= maxDay)
    {
      if(nextStep == 0)
      {
      
        Title title = new Title();
        // The title shows the date without zero padding, so day 5 of month 3 gives 5.3. followed
        // by the year.
        title.setText(actualDay + "." + month + "." + year);
        section.addChildrenAndView(title);
        
        Expression value = new Expression();
        value.setEnglish("Day in week");
        value.setSlovak("Deň v týždni");
        
        Link link = new Link();
        link.setTitle(value.getValue());
        
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, actualDay);
        
        // Kept in the field because the vacation rows in stage 2 need it.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        
        link.setDescription(Helper.getDayOfWeek(dayOfWeek));
        link.setImageId(R.drawable.icon_vacation);
        // Weekend days get a different background from working days.
        if(dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY)
          link.setBackgroundColor("#ff7f50");
        else
          link.setBackgroundColor("#ffff00");
        link.setTextColor("#105cb6");
        
        section.addChildrenAndView(link);
        
        nextStep = 1;

        // Stage 0 loads nothing, so it moves on directly instead of waiting for a loadingFinished
        // callback.
        nextStep();
      }
      else if(nextStep == 1)
      {
        View view = new View()
        {

          // Each displayed holiday row marks the day as a holiday, and then the default display
          // handling decides its visibility.
          @Override
          protected boolean onRowDisplay(Link link, Document document)
          {
            Expression value = new Expression();
            value.setEnglish("Holiday");
            value.setSlovak("Sviatok");
            
            link.setTitle(value.getValue());
            link.setDescription(((Holiday) document).name.getValue());
            link.setImageId(R.drawable.icon_christmas_tree);
            link.setBackgroundColor("#ff7f50");
            link.setTextColor("#105cb6");
            
            holiday = true;

            return super.onRowDisplay(link, document);
          }

          // Runs after the holiday folder has loaded. Only then does the vacation stage start, so
          // it can rely on the holiday flag being final for this day.
          @Override
          public void loadingFinished()
          {
            nextStep = 2;

            nextStep();
          }
        };

        // Holidays are looked up in the DZIO instance for the exact year, month and day.
        Folder folder = ApplicationUniverozumApp.FOLDER_HOLIDAYS.getFolder();
        folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));
        
        // Cleared before loading so that a holiday from the previous day does not carry over to
        // this one.
        holiday = false;

        view.setFolder(folder);
        view.setFormClass(ScreenFormHoliday.class);

        section.addChildrenAndView(view);
      }
      else if(nextStep == 2)
      {
        View view = new View()
        {

          @Override
          protected boolean onRowDisplay(Link link, Document document)
          {
            // Stays false if either date fails to parse, so a vacation whose dates cannot be read
            // is hidden.
            boolean visible = false;
            
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            
            try
            {
              // Both dates are read as dd.MM.yyyy text. shownDay uses the same format, so all
              // three are compared as whole days in the default locale.
              Date dateFrom = sdf.parse(((Vacation) document).dateFrom.getValue());
              Calendar calendarFrom = Calendar.getInstance(Locale.getDefault());
              calendarFrom.setTime(dateFrom);
              
              Date dateTo = sdf.parse(((Vacation) document).dateTo.getValue());
              Calendar calendarTo = Calendar.getInstance(Locale.getDefault());
              calendarTo.setTime(dateTo);
              
              // The shown day is compared as a whole date with dateFrom and dateTo. A vacation is
              // not shown on a holiday or on a weekend. For dateFrom 28.05.2024 and dateTo
              // 03.06.2024, it shows on May 28 to 31 and June 3 unless one of them is excluded.
              Date shownDay = sdf.parse(actualDay + "." + month + "." + year);
              if(!shownDay.before(dateFrom) && !shownDay.after(dateTo) && holiday == false && dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY)
                visible = true;
            }
            catch(Exception exception)
            {
              // Parse errors are only logged, and visible keeps its false value.
              exception.printStackTrace();
            }
            
            Expression value = new Expression();
            value.setEnglish("Vacation");
            value.setSlovak("Dovolenka");
            
            link.setTitle(value.getValue());
            link.setValue("");
            link.setImageId(R.drawable.icon_umbrella);
            link.setBackgroundColor("#ff7f50");
            link.setTextColor("#105cb6");
            
            // The default onRowDisplay is not called here, so this result alone decides whether
            // the row shows.
            return visible && hasAccessToVacations;
          }

          @Override
          public void loadingFinished()
          {
            // Namesdays come next.
            nextStep = 3;

            nextStep();
          }
        };

        // Every vacation of the workspace is loaded, since one that starts in an earlier month can
        // still cover this day. Which day they cover is decided per row in onRowDisplay.
        Folder folder = ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder();

        view.setFolder(folder);
        view.setFormClass(ScreenFormVacation.class);

        section.addChildrenAndView(view);
      }
      else if(nextStep == 3)
      {
        View view = new View()
        {

          @Override
          protected boolean onRowDisplay(Link link, Document document)
          {
            Expression value = new Expression();
            value.setEnglish("Namesday");
            value.setSlovak("Meniny");
            
            link.setTitle(value.getValue());
            link.setDescription(((Namesday) document).name.getValue());
            link.setImageId(R.drawable.icon_cake);
            link.setBackgroundColor("#87ceeb");
            link.setTextColor("#105cb6");
            
            return super.onRowDisplay(link, document);
          }

          @Override
          public void loadingFinished()
          {
            nextStep = 4;

            nextStep();
          }
        };

        // Namesdays are filtered by month and day only, so each one repeats every year. Like
        // holidays, they come from the DZIO instance.
        Folder folder = ApplicationUniverozumApp.FOLDER_NAMESDAYS.getFolder();
        folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));

        view.setFolder(folder);
        view.setFormClass(ScreenFormNamesday.class);

        section.addChildrenAndView(view);
      }
      else if(nextStep == 4)
      {
        View view = new View()
        {

          @Override
          protected boolean onRowDisplay(Link link, Document document)
          {
            Expression value = new Expression();
            value.setEnglish("Birthday");
            value.setSlovak("Narodeniny");
            
            link.setTitle(value.getValue());
            link.setDescription(((Birthday) document).name.getValue());
            link.setImageId(R.drawable.icon_cake);
            link.setBackgroundColor("#adff2f");
            link.setTextColor("#105cb6");

            // Visibility depends only on the birthday privilege, because the folder query already
            // limits the rows to this month and day.
            return hasAccessToBirthdays;
          }

          @Override
          public void loadingFinished()
          {
            nextStep = 5;

            nextStep();
          }
        };

        // Birthdays match on month and day without a year, so each one shows every year. No
        // instance is set on this query.
        Folder folder = ApplicationUniverozumApp.FOLDER_BIRTHDAYS.getFolder();
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));
        
        view.setFolder(folder);
        view.setFormClass(ScreenFormBirthday.class);

        section.addChildrenAndView(view);
      }
      else if(nextStep == 5)
      {
        View view = new View()
        {

          @Override
          protected boolean onRowDisplay(Link link, Document document)
          {
            Expression value = new Expression();
            value.setEnglish("Red letter day");
            value.setSlovak("Pamätný deň");
            
            link.setTitle(value.getValue());
            link.setDescription(((Redletterday) document).name.getValue());
            link.setImageId(R.drawable.icon_ribbon);
            link.setBackgroundColor("#dda0dd");
            link.setTextColor("#105cb6");
            
            return super.onRowDisplay(link, document);
          }

          @Override
          public void loadingFinished()
          {
            nextStep = 6;

            nextStep();
          }
        };

        // Red letter days recur yearly like namesdays: DZIO instance, month and day.
        Folder folder = ApplicationUniverozumApp.FOLDER_REDLETTERDAYS.getFolder();
        folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));
        
        view.setFolder(folder);
        view.setFormClass(ScreenFormRedletterday.class);

        section.addChildrenAndView(view);
      }
      else if(nextStep == 6)
      {
        View view = new View()
        {

          @Override
          protected boolean onRowDisplay(Link link, Document document)
          {
            Expression value = new Expression();
            value.setEnglish("Event");
            value.setSlovak("Udalosť");
            
            link.setTitle(value.getValue());
            link.setDescription(((Event) document).name.getValue());
            link.setImageId(R.drawable.icon_ruby);
            link.setBackgroundColor("#90ee90");
            link.setTextColor("#105cb6");

            // Without the events privilege every event row is hidden, although the folder is still
            // loaded.
            return hasAccessToEvents;
          }

          @Override
          public void loadingFinished()
          {
            nextStep = 7;

            nextStep();
          }
        };

        // Events match the full year, month and day, so each one appears only on its own date.
        Folder folder = ApplicationUniverozumApp.FOLDER_EVENTS.getFolder();
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));

        view.setFolder(folder);
        view.setFormClass(ScreenFormEvent.class);

        section.addChildrenAndView(view);
      }
      else if(nextStep == 7)
      {
        View view = new View()
        {

          @Override
          protected boolean onRowDisplay(Link link, Document document)
          {
            Expression value = new Expression();
            value.setEnglish("Note");
            value.setSlovak("Poznámka");
            
            link.setTitle(value.getValue());
            link.setDescription(((Note) document).name.getValue());
            link.setImageId(R.drawable.icon_script_text);
            link.setBackgroundColor("#d3d3d3");
            link.setTextColor("#105cb6");

            // Notes follow the same rule as events: hidden without the notes privilege.
            return hasAccessToNotes;
          }

          @Override
          public void loadingFinished()
          {
            // Last stage of the day: reset to stage 0 and move to the next day. Once actualDay
            // exceeds maxDay, the next call does nothing.
            nextStep = 0;

            actualDay++;
            
            nextStep();
          }
        };

        // Notes also match year, month and day exactly.
        Folder folder = ApplicationUniverozumApp.FOLDER_NOTES.getFolder();
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("day", actualDay));

        view.setFolder(folder);
        view.setFormClass(ScreenFormNote.class);

        section.addChildrenAndView(view);
      }
    }
  }

  @Override
  protected void defineContent()
  {
    // Reset the build position so that redefining the content starts again at day 1 and recomputes
    // maxDay.
    nextStep = 0;
    actualDay = 0;

    Expression screenTitle = new Expression();
    screenTitle.setEnglish("Month");
    screenTitle.setSlovak("Mesiac");

    setTitle(screenTitle.getValue());

    Expression screenSubTitle = new Expression();
    screenSubTitle.setEnglish("month report");
    screenSubTitle.setSlovak("mesačný prehľad");

    setSubTitle(screenSubTitle.getValue());

    setPictureId(R.drawable.icon_vacation);

    super.defineContent();

    Expression monthValue = new Expression();
    monthValue.setEnglish("month");                   
    monthValue.setSlovak("mesiac");                  

    // A new section is created here, and nextStep appends every row of the month to it.
    section = new Section();
    section.setName(monthValue.getValue());
    content.addChildren(section);
    
    Expression previousTitle = new Expression();
    previousTitle.setEnglish("Previous");
    previousTitle.setSlovak("Predchádzajúci");
    
    Expression previousMonthDescription = new Expression();
    previousMonthDescription.setEnglish("back...");
    previousMonthDescription.setSlovak("dozadu...");

    LinkButton previousMonth = new LinkButton();
    previousMonth.setImageId(R.drawable.icon_vacation);
    previousMonth.setTitle(previousTitle.getValue());
    previousMonth.setDescription(previousMonthDescription.getValue());
    previousMonth.setAction(new Action()
    {        
      @Override
      public void onExecute(android.view.View view)
      {
        Calendar actual = Calendar.getInstance();

        // Steps back one month from the anchor date. Calendar clamps the day, so day 31 in month 3
        // becomes the last day of February, and that smaller day is kept as the new anchor.
        actual.set(year, month - 1, day);
        actual.add(Calendar.MONTH, -1);
        
        // Calendar handles the year change: going back from month 1 gives month 12 of the previous
        // year.
        year = actual.get(Calendar.YEAR);
        month = actual.get(Calendar.MONTH) + 1;
        day = actual.get(Calendar.DAY_OF_MONTH);

        // Reset the build so that show() rebuilds the month from day 1.
        actualDay = 0;
        nextStep = 0;

        ScreenMonth.this.show();
      }
    });
    
    addActionToBottomToolbar(previousMonth);
    
    Expression nextTitle = new Expression();
    nextTitle.setEnglish("Next");
    nextTitle.setSlovak("Ďalší");
    
    Expression nextMonthDescription = new Expression();
    nextMonthDescription.setEnglish("ahead...");
    nextMonthDescription.setSlovak("dopredu...");

    LinkButton nextMonth = new LinkButton();
    nextMonth.setImageId(R.drawable.icon_vacation);
    nextMonth.setTitle(nextTitle.getValue());
    nextMonth.setDescription(nextMonthDescription.getValue());
    nextMonth.setAction(new Action()
    {        
      @Override
      public void onExecute(android.view.View view)
      {
        Calendar actual = Calendar.getInstance();

        actual.set(year, month - 1, day);
        // Moving ahead from month 12 gives month 1 of the next year, and a day past the new
        // month's length is clamped as it is for Previous.
        actual.add(Calendar.MONTH, 1);

        year = actual.get(Calendar.YEAR);
        month = actual.get(Calendar.MONTH) + 1;
        day = actual.get(Calendar.DAY_OF_MONTH);
        
        // Same reset as for Previous, so the new month is built from day 1.
        actualDay = 0;
        nextStep = 0;
        
        ScreenMonth.this.show();
      }
    });
    
    addActionToBottomToolbar(nextMonth);
    
    Link namesday = new Link();
    
    Expression namesdayTitle = new Expression();
    namesdayTitle.setEnglish("Namesday");
    namesdayTitle.setSlovak("Meniny");
    
    Expression namesdayDescription = new Expression();
    namesdayDescription.setEnglish("create new namesday...");
    namesdayDescription.setSlovak("vytvoriť nové meniny...");
    
    namesday.setTitle(namesdayTitle.getValue());
    namesday.setDescription(namesdayDescription.getValue());
    namesday.setImageId(R.drawable.icon_new);
    namesday.setAction(new Action()
    {        
      @Override
      public void onExecute(android.view.View view)
      {
        // Closes the open dialog, then shows an editable form for a new, empty namesday.
        Dialog.hide();
        
        Namesday document = new Namesday();
        
        ScreenFormNamesday form = new ScreenFormNamesday();
        form.getForm().setEditable(true);
        form.getForm().setDocument(document);

        form.showAndRemember();
      }
    });
    
    Link holiday = new Link();
    
    Expression holidayTitle = new Expression();
    holidayTitle.setEnglish("Holiday");
    holidayTitle.setSlovak("Sviatok");
    
    Expression holidayDescription = new Expression();
    holidayDescription.setEnglish("create new holiday...");
    holidayDescription.setSlovak("vytvoriť nový sviatok...");
    
    holiday.setTitle(holidayTitle.getValue());
    holiday.setDescription(holidayDescription.getValue());
    holiday.setImageId(R.drawable.icon_new);
    holiday.setAction(new Action()
    {        
      @Override
      public void onExecute(android.view.View view)
      {
        // Same pattern as the namesday link, with a new holiday document.
        Dialog.hide();
        
        Holiday document = new Holiday();
        
        ScreenFormHoliday form = new ScreenFormHoliday();
        form.getForm().setEditable(true);
        form.getForm().setDocument(document);

        form.showAndRemember();
      }
    });
    
    Link birthday = new Link();
    
    Expression birthdayTitle = new Expression();
    birthdayTitle.setEnglish("Birthday");
    birthdayTitle.setSlovak("Narodeniny");
    
    Expression birthdayDescription = new Expression();
    birthdayDescription.setEnglish("create new birthday...");
    birthdayDescription.setSlovak("vytvoriť nové narodeniny...");
    
    birthday.setTitle(birthdayTitle.getValue());
    birthday.setDescription(birthdayDescription.getValue());
    birthday.setImageId(R.drawable.icon_new);
    birthday.setAction(new Action()
    {        
      @Override
      public void onExecute(android.view.View view)
      {
        // Opens an editable form for a new birthday after closing the dialog.
        Dialog.hide();
        
        Birthday document = new Birthday();
        
        ScreenFormBirthday form = new ScreenFormBirthday();
        form.getForm().setEditable(true);
        form.getForm().setDocument(document);

        form.showAndRemember();
      }
    });
    
    Link redLetterDay = new Link();
    
    Expression redletterdayTitle = new Expression();
    redletterdayTitle.setEnglish("Red letter day");
    redletterdayTitle.setSlovak("Pamätný deň");
    
    Expression redletterdayDescription = new Expression();
    redletterdayDescription.setEnglish("create new red letter day...");
    redletterdayDescription.setSlovak("vytvoriť nový pamätný deň...");
    
    redLetterDay.setTitle(redletterdayTitle.getValue());
    redLetterDay.setDescription(redletterdayDescription.getValue());
    redLetterDay.setImageId(R.drawable.icon_new);
    redLetterDay.setAction(new Action()
    {        
      @Override
      public void onExecute(android.view.View view)
      {
        // Opens an editable form for a new red letter day after closing the dialog.
        Dialog.hide();
        
        Redletterday document = new Redletterday();
        
        ScreenFormRedletterday form = new ScreenFormRedletterday();
        form.getForm().setEditable(true);
        form.getForm().setDocument(document);

        form.showAndRemember();
      }
    });
    
    Link event = new Link();
    
    Expression eventTitle = new Expression();
    eventTitle.setEnglish("Event");
    eventTitle.setSlovak("Udalosť");
    
    Expression eventDescription = new Expression();
    eventDescription.setEnglish("create new event...");
    eventDescription.setSlovak("vytvoriť novú udalosť...");
    
    event.setTitle(eventTitle.getValue());
    event.setDescription(eventDescription.getValue());
    event.setImageId(R.drawable.icon_new);
    event.setAction(new Action()
    {        
      @Override
      public void onExecute(android.view.View view)
      {
        // Opens an editable form for a new event after closing the dialog.
        Dialog.hide();
        
        Event document = new Event();
        
        ScreenFormEvent form = new ScreenFormEvent();
        form.getForm().setEditable(true);
        form.getForm().setDocument(document);

        form.showAndRemember();
      }
    });
    
    Link vacation = new Link();
    
    Expression vacationTitle = new Expression();
    vacationTitle.setEnglish("Vacation");
    vacationTitle.setSlovak("Dovolenka");
    
    Expression vacationDescription = new Expression();
    vacationDescription.setEnglish("create new vacation...");
    vacationDescription.setSlovak("vytvoriť novú dovolenku...");
    
    vacation.setTitle(vacationTitle.getValue());
    vacation.setDescription(vacationDescription.getValue());
    vacation.setImageId(R.drawable.icon_new);
    vacation.setAction(new Action()
    {        
      @Override
      public void onExecute(android.view.View view)
      {
        // Opens an editable form for a new vacation after closing the dialog.
        Dialog.hide();
        
        Vacation document = new Vacation();
        
        ScreenFormVacation form = new ScreenFormVacation();
        form.getForm().setEditable(true);
        form.getForm().setDocument(document);

        form.showAndRemember();
      }
    });
    
    Link note = new Link();
    
    Expression noteTitle = new Expression();
    noteTitle.setEnglish("Note");
    noteTitle.setSlovak("Poznámka");
    
    Expression noteDescription = new Expression();
    noteDescription.setEnglish("create new note...");
    noteDescription.setSlovak("vytvoriť novú poznámku...");
    
    note.setTitle(noteTitle.getValue());
    note.setDescription(noteDescription.getValue());
    note.setImageId(R.drawable.icon_new);
    note.setAction(new Action()
    {        
      @Override
      public void onExecute(android.view.View view)
      {
        // Opens an editable form for a new note after closing the dialog.
        Dialog.hide();
        
        Note document = new Note();
        
        ScreenFormNote form = new ScreenFormNote();
        form.getForm().setEditable(true);
        form.getForm().setDocument(document);

        form.showAndRemember();
      }
    });
    
    Instance instance = Instance.getCurrentInstance();
    
    // Every create link is hidden when there is no current instance, or when the user is a reader
    // or has no access in it. The links are still added below but stay invisible.
    if(instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName()) || instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName()))
    {
      namesday.setVisible(false);
      holiday.setVisible(false);
      birthday.setVisible(false);
      redLetterDay.setVisible(false);
      event.setVisible(false);
      vacation.setVisible(false);
      note.setVisible(false);
    }
    
    // Vacation, birthday, event and note links are offered only with the matching privilege.
    if(hasAccessToVacations)
      addAction(vacation);
    
    if(hasAccessToBirthdays)
      addAction(birthday);
    
    if(hasAccessToEvents)
      addAction(event);

    if(hasAccessToNotes)
      addAction(note);
    
    // Namesdays, holidays and red letter days are loaded from the DZIO instance, so their create
    // links are added only when that instance is the current one.
    if(Instance.getCurrentInstanceId().equals(Instance.DZIO_INSTANCE))
    {
      addAction(namesday);
      addAction(holiday);
      addAction(redLetterDay);
    }
  }
  
  @Override
  public void draw()
  {
    super.draw();
    
    // Starts the day-by-day chain after the base drawing. Later stages continue from the views'
    // loadingFinished callbacks.
    nextStep();
  }
}
