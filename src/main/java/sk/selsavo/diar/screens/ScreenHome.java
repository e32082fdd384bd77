/*
 * Builds the diary section's home menu. It sets the screen's title, subtitle and picture, then
 * calls the base Screen's defineContent, then appends a sequence of LinkScreen entries to content.
 * Each link pairs an English/Slovak title and description with an icon and the screen class it
 * opens. Day, Month, Calendar and Other are appended unconditionally. Five more links depend on
 * separate privilege checks, and three reference-day links depend on which instance is current.
 */
package sk.selsavo.diar.screens;

import sk.selsavo.diar.screenviews.ScreenViewBirthdays;
import sk.selsavo.diar.screenviews.ScreenViewEvents;
import sk.selsavo.diar.screenviews.ScreenViewGoals;
import sk.selsavo.diar.screenviews.ScreenViewHolidays;
import sk.selsavo.diar.screenviews.ScreenViewNamesdays;
import sk.selsavo.diar.screenviews.ScreenViewNotes;
import sk.selsavo.diar.screenviews.ScreenViewRedletterdays;
import sk.selsavo.diar.screenviews.ScreenViewVacations;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Privilege;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.univerozum.R;

/**
 * Home screen whose menu entries vary with the current user's privileges and with the running
 * instance.
 */
public class ScreenHome extends Screen {

    /**
     * Header fields are set before the base call, and every link is added to this.content after
     * it, so moving the addChildren calls above super.defineContent() would run them before the
     * base class has done its own content setup.
     */
    @Override
    protected void defineContent() {
        // Each label is an Expression holding both an English and a Slovak text; only the single
        // String returned by getValue() is handed to the screen or link, so the choice between the
        // two texts is made at the moment getValue() is called.
        final Expression title = new Expression();
        title.setEnglish("Diar");
        title.setSlovak("Diar");
        this.setTitle(title.getValue());

        final Expression subTitle = new Expression();
        subTitle.setEnglish("calendar records");
        subTitle.setSlovak("kalendárne záznamy");
        this.setSubTitle(subTitle.getValue());

        // The picture comes from the R resources of the sk.selsavo.univerozum package rather than
        // a diar package, so the icon must exist in that resource set.
        this.setPictureId(R.drawable.icon_diar);

        // Runs the base content definition after the title, subtitle and picture are in place, so
        // the base class can already see those values.
        super.defineContent();

        final Expression calendarTitle = new Expression();
        calendarTitle.setEnglish("Calendar");
        calendarTitle.setSlovak("Kalendár");
        final Expression calendarDescription = new Expression();
        // Calendar and Month carry the same description text in both languages, so the two links
        // differ only by title and target screen.
        calendarDescription.setEnglish("month report...");
        calendarDescription.setSlovak("mesačný prehľad...");
        // The Calendar link is fully configured here but is appended after Month further down, so
        // declaring it early does not affect its position in content.
        final LinkScreen calendarLinkScreen = new LinkScreen();
        calendarLinkScreen.setTitle(calendarTitle.getValue());
        calendarLinkScreen.setDescription(calendarDescription.getValue());
        // Day, Month and Calendar all use icon_vacation, so these three links can only be told
        // apart by their titles.
        calendarLinkScreen.setImageId(R.drawable.icon_vacation);
        calendarLinkScreen.setScreenClass(ScreenCalendar.class);

        final Expression dayTitle = new Expression();
        dayTitle.setEnglish("Day");
        dayTitle.setSlovak("Deň");
        final Expression dayDescription = new Expression();
        dayDescription.setEnglish("day report...");
        dayDescription.setSlovak("denný prehľad...");
        final LinkScreen dayLinkScreen = new LinkScreen();
        dayLinkScreen.setTitle(dayTitle.getValue());
        dayLinkScreen.setDescription(dayDescription.getValue());
        dayLinkScreen.setImageId(R.drawable.icon_vacation);
        dayLinkScreen.setScreenClass(ScreenDay.class);
        // Day and Month are added here, and the Calendar link configured above follows them.
        this.content.addChildren(dayLinkScreen);

        final Expression monthTitle = new Expression();
        monthTitle.setEnglish("Month");
        monthTitle.setSlovak("Mesiac");
        final Expression monthDescription = new Expression();
        monthDescription.setEnglish("month report...");
        monthDescription.setSlovak("mesačný prehľad...");
        final LinkScreen monthLinkScreen = new LinkScreen();
        monthLinkScreen.setTitle(monthTitle.getValue());
        monthLinkScreen.setDescription(monthDescription.getValue());
        monthLinkScreen.setImageId(R.drawable.icon_vacation);
        monthLinkScreen.setScreenClass(ScreenMonth.class);
        // Month is appended second, and Calendar is appended directly after it, third. Together
        // with the Day link this makes three unconditional links that open content before any
        // privilege-gated entry.
        this.content.addChildren(monthLinkScreen);
        this.content.addChildren(calendarLinkScreen);

        // Each privilege check below is independent, so any subset of Vacations, Birthdays,
        // Events, Notes and Goals may appear, always in that relative order. For example, a user
        // holding only DIAR_NOTES on another instance gets Day, Month, Calendar, Notes and Other:
        // five links.
        if (Privilege.hasPrivilege("DIAR_VACATIONS")) {
            final Expression vacationsTitle = new Expression();
            vacationsTitle.setEnglish("Vacations");
            vacationsTitle.setSlovak("Dovolenky");
            final Expression vacationsDescription = new Expression();
            vacationsDescription.setEnglish("list of vacations...");
            vacationsDescription.setSlovak("zoznam dovoleniek...");
            final LinkScreen vacationsLinkScreen = new LinkScreen();
            vacationsLinkScreen.setTitle(vacationsTitle.getValue());
            vacationsLinkScreen.setDescription(vacationsDescription.getValue());
            vacationsLinkScreen.setImageId(R.drawable.icon_umbrella);
            vacationsLinkScreen.setScreenClass(ScreenViewVacations.class);
            this.content.addChildren(vacationsLinkScreen);
        }

        // The privilege key is matched as a literal string, so it must match the name held by
        // Privilege exactly; if it does not, the Birthdays link is simply not added.
        if (Privilege.hasPrivilege("DIAR_BIRTHDAYS")) {
            final Expression birthdaysTitle = new Expression();
            birthdaysTitle.setEnglish("Birthdays");
            birthdaysTitle.setSlovak("Narodeniny");
            final Expression birthdaysDescription = new Expression();
            birthdaysDescription.setEnglish("list of birthdays...");
            birthdaysDescription.setSlovak("zoznam narodenín...");
            final LinkScreen birthdaysLinkScreen = new LinkScreen();
            birthdaysLinkScreen.setTitle(birthdaysTitle.getValue());
            birthdaysLinkScreen.setDescription(birthdaysDescription.getValue());
            // Birthdays shares icon_cake with the Namesdays link added in the instance-specific
            // block below.
            birthdaysLinkScreen.setImageId(R.drawable.icon_cake);
            birthdaysLinkScreen.setScreenClass(ScreenViewBirthdays.class);
            this.content.addChildren(birthdaysLinkScreen);
        }

        // Gated by its own privilege, independently of the checks above and below it.
        if (Privilege.hasPrivilege("DIAR_EVENTS")) {
            final Expression eventsTitle = new Expression();
            eventsTitle.setEnglish("Events");
            eventsTitle.setSlovak("Udalosti");
            final Expression eventsDescription = new Expression();
            eventsDescription.setEnglish("list of events...");
            eventsDescription.setSlovak("zoznam udalostí...");
            final LinkScreen eventsLinkScreen = new LinkScreen();
            eventsLinkScreen.setTitle(eventsTitle.getValue());
            eventsLinkScreen.setDescription(eventsDescription.getValue());
            eventsLinkScreen.setImageId(R.drawable.icon_ruby);
            eventsLinkScreen.setScreenClass(ScreenViewEvents.class);
            this.content.addChildren(eventsLinkScreen);
        }

        // If this privilege is held, Notes is appended after any of the Vacations, Birthdays or
        // Events links that were added.
        if (Privilege.hasPrivilege("DIAR_NOTES")) {
            final Expression notesTitle = new Expression();
            notesTitle.setEnglish("Notes");
            notesTitle.setSlovak("Poznámky");
            final Expression notesDescription = new Expression();
            notesDescription.setEnglish("list of notes...");
            notesDescription.setSlovak("zoznam poznámok...");
            final LinkScreen notesLinkScreen = new LinkScreen();
            notesLinkScreen.setTitle(notesTitle.getValue());
            notesLinkScreen.setDescription(notesDescription.getValue());
            notesLinkScreen.setImageId(R.drawable.icon_script_text);
            notesLinkScreen.setScreenClass(ScreenViewNotes.class);
            this.content.addChildren(notesLinkScreen);
        }

        // Goals is the last privilege-gated entry, so when this privilege is held it sits directly
        // before any instance-specific links.
        if (Privilege.hasPrivilege("DIAR_GOALS")) {
            final Expression goalsTitle = new Expression();
            goalsTitle.setEnglish("Goals");
            goalsTitle.setSlovak("Ciele");
            final Expression goalsDescription = new Expression();
            goalsDescription.setEnglish("list of goals...");
            goalsDescription.setSlovak("zoznam cieľov...");
            final LinkScreen goalsLinkScreen = new LinkScreen();
            goalsLinkScreen.setTitle(goalsTitle.getValue());
            goalsLinkScreen.setDescription(goalsDescription.getValue());
            goalsLinkScreen.setImageId(R.drawable.icon_star);
            goalsLinkScreen.setScreenClass(ScreenViewGoals.class);
            this.content.addChildren(goalsLinkScreen);
        }

        // equals is called on the value returned by getCurrentInstanceId(), so that value must not
        // be null here or a NullPointerException is thrown. No privilege is checked, so on a
        // matching instance all three links below are added together, or none of them is added.
        if (Instance.getCurrentInstanceId().equals(Instance.DZIO_INSTANCE)) {
            final Expression namesdaysTitle = new Expression();
            namesdaysTitle.setEnglish("Namesdays");
            namesdaysTitle.setSlovak("Meniny");
            final Expression namesdaysDescription = new Expression();
            namesdaysDescription.setEnglish("list of namesdays...");
            namesdaysDescription.setSlovak("zoznam menín...");
            final LinkScreen namesdaysLinkScreen = new LinkScreen();
            namesdaysLinkScreen.setTitle(namesdaysTitle.getValue());
            namesdaysLinkScreen.setDescription(namesdaysDescription.getValue());
            namesdaysLinkScreen.setImageId(R.drawable.icon_cake);
            namesdaysLinkScreen.setScreenClass(ScreenViewNamesdays.class);
            // Namesdays is appended first in this block, then Holidays, then Red letter days.
            this.content.addChildren(namesdaysLinkScreen);

            final Expression holidaysTitle = new Expression();
            holidaysTitle.setEnglish("Holidays");
            holidaysTitle.setSlovak("Sviatky");
            final Expression holidaysDescription = new Expression();
            holidaysDescription.setEnglish("list of holidays...");
            holidaysDescription.setSlovak("zoznam sviatkov...");
            final LinkScreen holidaysLinkScreen = new LinkScreen();
            holidaysLinkScreen.setTitle(holidaysTitle.getValue());
            holidaysLinkScreen.setDescription(holidaysDescription.getValue());
            holidaysLinkScreen.setImageId(R.drawable.icon_christmas_tree);
            holidaysLinkScreen.setScreenClass(ScreenViewHolidays.class);
            // Holidays uses its own icon, icon_christmas_tree, unlike Namesdays, which reuses
            // icon_cake.
            this.content.addChildren(holidaysLinkScreen);

            final Expression redLetterDaysTitle = new Expression();
            redLetterDaysTitle.setEnglish("Red letter days");
            redLetterDaysTitle.setSlovak("Pamätné dni");
            final Expression redLetterDaysDescription = new Expression();
            redLetterDaysDescription.setEnglish("list of red letter days...");
            redLetterDaysDescription.setSlovak("zoznam pamätných dní...");
            final LinkScreen redLetterDaysLinkScreen = new LinkScreen();
            redLetterDaysLinkScreen.setTitle(redLetterDaysTitle.getValue());
            redLetterDaysLinkScreen.setDescription(redLetterDaysDescription.getValue());
            redLetterDaysLinkScreen.setImageId(R.drawable.icon_ribbon);
            redLetterDaysLinkScreen.setScreenClass(ScreenViewRedletterdays.class);
            // On a matching instance with all five privileges, content holds twelve links: three
            // unconditional, five gated, three instance-specific and Other.
            this.content.addChildren(redLetterDaysLinkScreen);
        }

        // Other is added outside every condition, so it is the final link in every case, even when
        // no privilege is held and the instance does not match.
        final Expression otherTitle = new Expression();
        otherTitle.setEnglish("Other");
        otherTitle.setSlovak("Ďalšie");
        final Expression otherDescription = new Expression();
        otherDescription.setEnglish("vacation rights...");
        otherDescription.setSlovak("nároky na dovolenku...");
        final LinkScreen otherLinkScreen = new LinkScreen();
        otherLinkScreen.setTitle(otherTitle.getValue());
        otherLinkScreen.setDescription(otherDescription.getValue());
        otherLinkScreen.setImageId(R.drawable.icon_cog);
        otherLinkScreen.setScreenClass(ScreenOther.class);
        // Appending Other last guarantees the minimum menu of four links: Day, Month, Calendar and
        // Other.
        this.content.addChildren(otherLinkScreen);

    }

}
