/*
 * Sets up the application's document folders and startup configuration. Static Folder constants
 * each pair a string key with the document class stored under it, covering profiles, contacts,
 * diary, finance, time tracking and designer data. onCreate then runs a fixed sequence: module
 * setup, re-keying the instance and share folders in the shared Folder registry, renumbering the
 * Share access-type constants, and attaching an English and Slovak description to each folder
 * declared here. The base class's own onCreate runs last. Every change lands in static state, so
 * it affects all code that reads these folders and constants afterwards.
 */
package sk.selsavo.univerozum;

import sk.selsavo.basics.ModuleUniverozum;
import sk.selsavo.designer.documents.Attribute;
import sk.selsavo.designer.documents.EntryPoint;
import sk.selsavo.designer.documents.Image;
import sk.selsavo.designer.documents.Method;
import sk.selsavo.designer.documents.Parametre;
import sk.selsavo.designer.documents.Required;
import sk.selsavo.designer.documents.Specification;
import sk.selsavo.diar.documents.Birthday;
import sk.selsavo.diar.documents.Event;
import sk.selsavo.diar.documents.Goal;
import sk.selsavo.diar.documents.Holiday;
import sk.selsavo.diar.documents.Namesday;
import sk.selsavo.diar.documents.Note;
import sk.selsavo.diar.documents.Redletterday;
import sk.selsavo.diar.documents.Vacation;
import sk.selsavo.diar.documents.VacationRight;
import sk.selsavo.documentor.documents.Information;
import sk.selsavo.financer.documents.Account;
import sk.selsavo.financer.documents.AccountHistory;
import sk.selsavo.financer.documents.Expense;
import sk.selsavo.financer.documents.Income;
import sk.selsavo.financer.documents.Plan;
import sk.selsavo.financer.documents.Shop;
import sk.selsavo.financer.documents.Transaction;
import sk.selsavo.financer.documents.TransactionHistory;
import sk.selsavo.financer.documents.Wage;
import sk.selsavo.financer.documents.WageDecree;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Share;
import sk.selsavo.informer.documents.Attendance;
import sk.selsavo.informer.documents.Bookmark;
import sk.selsavo.informer.documents.Company;
import sk.selsavo.informer.documents.Password;
import sk.selsavo.informer.documents.Person;
import sk.selsavo.informer.documents.Profile;
import sk.selsavo.informer.documents.ProfileAward;
import sk.selsavo.informer.documents.ProfileCertificate;
import sk.selsavo.informer.documents.ProfileCourse;
import sk.selsavo.informer.documents.ProfileEducation;
import sk.selsavo.informer.documents.ProfileExperience;
import sk.selsavo.informer.documents.ProfileInterest;
import sk.selsavo.informer.documents.ProfileLanguage;
import sk.selsavo.informer.documents.ProfileProject;
import sk.selsavo.informer.documents.ProfileSkill;
import sk.selsavo.timer.documents.Contract;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Payment;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.documents.Work;

/**
 * FOLDER_INSTANCES, FOLDER_SHARES, VERSION_NEW and onCreate come from ApplicationUniverozum, since
 * they are used unqualified with no static import. The fields below add the folders specific to
 * this application.
 */
public class ApplicationUniverozumApp extends ApplicationUniverozum {

    /**
     * These fields are static and final, so each Folder is built once, when the class is
     * initialised, before onCreate can run. onCreate only adds descriptions to these existing
     * objects. The profile key is "banner_profile" rather than "profile", so any lookup by key
     * must use that exact string.
     */
    public static final Folder FOLDER_PROFILES = new Folder("banner_profile", Profile.class);

    /**
     * There are nine sub-folders, one per profile section class. Their keys share the "profile_"
     * prefix, which the parent folder's key does not.
     */
    public static final Folder FOLDER_PROFILES_AWARDS = new Folder("profile_award", ProfileAward.class);
    public static final Folder FOLDER_PROFILES_CERTIFICATES = new Folder("profile_certificate", ProfileCertificate.class);
    public static final Folder FOLDER_PROFILES_COURSES = new Folder("profile_course", ProfileCourse.class);
    public static final Folder FOLDER_PROFILES_EDUCATIONS = new Folder("profile_education", ProfileEducation.class);
    public static final Folder FOLDER_PROFILES_EXPERIENCES = new Folder("profile_experience", ProfileExperience.class);
    public static final Folder FOLDER_PROFILES_INTERESTS = new Folder("profile_interest", ProfileInterest.class);
    public static final Folder FOLDER_PROFILES_LANGUAGES = new Folder("profile_language", ProfileLanguage.class);
    public static final Folder FOLDER_PROFILES_PROJECTS = new Folder("profile_project", ProfileProject.class);
    public static final Folder FOLDER_PROFILES_SKILLS = new Folder("profile_skill", ProfileSkill.class);

    public static final Folder FOLDER_ATTENDANCES = new Folder("attendance", Attendance.class);

    /**
     * People and companies are kept under separate keys with separate document classes, and both
     * are described as contacts in onCreate.
     */
    public static final Folder FOLDER_CONTACTS_PEOPLE = new Folder("person", Person.class);
    public static final Folder FOLDER_CONTACTS_COMPANIES = new Folder("company", Company.class);

    public static final Folder FOLDER_PASSWORDS = new Folder("password", Password.class);
    public static final Folder FOLDER_BOOKMARKS = new Folder("bookmark", Bookmark.class);

    /**
     * Vacation rights and vacations are separate folders, each with its own document class.
     */
    public static final Folder FOLDER_VACATION_RIGHTS = new Folder("vacation_right", VacationRight.class);
    public static final Folder FOLDER_VACATIONS = new Folder("vacation", Vacation.class);

    public static final Folder FOLDER_BIRTHDAYS = new Folder("birthday", Birthday.class);
    public static final Folder FOLDER_EVENTS = new Folder("event", Event.class);
    public static final Folder FOLDER_NOTES = new Folder("note", Note.class);
    public static final Folder FOLDER_GOALS = new Folder("goal", Goal.class);
    public static final Folder FOLDER_NAMESDAYS = new Folder("namesday", Namesday.class);
    public static final Folder FOLDER_HOLIDAYS = new Folder("holiday", Holiday.class);
    public static final Folder FOLDER_REDLETTERDAYS = new Folder("redletterday", Redletterday.class);

    /**
     * Accounts and transactions each have a companion "_history" folder with its own document
     * class. onCreate labels these as states of the accounts and of the budget items.
     */
    public static final Folder FOLDER_ACCOUNTS = new Folder("account", Account.class);
    public static final Folder FOLDER_ACCOUNTS_HISTORY = new Folder("account_history", AccountHistory.class);

    public static final Folder FOLDER_PLANS = new Folder("plan", Plan.class);

    public static final Folder FOLDER_TRANSACTIONS = new Folder("transaction", Transaction.class);
    public static final Folder FOLDER_TRANSACTIONS_HISTORY = new Folder("transaction_history", TransactionHistory.class);

    public static final Folder FOLDER_INCOMES = new Folder("income", Income.class);
    public static final Folder FOLDER_SHOPS = new Folder("shop", Shop.class);
    public static final Folder FOLDER_EXPENSES = new Folder("expense", Expense.class);

    /**
     * Wage decrees and wages are separate folders, each with its own key and class.
     */
    public static final Folder FOLDER_WAGE_DECREES = new Folder("wage_decree", WageDecree.class);
    public static final Folder FOLDER_WAGES = new Folder("wage", Wage.class);

    public static final Folder FOLDER_INFORMATIONS = new Folder("information", Information.class);

    /**
     * The time-tracking data is split into six folders: customers, projects, tasks, works,
     * payments and contracts, each with its own key and class.
     */
    public static final Folder FOLDER_CUSTOMERS = new Folder("customer", Customer.class);
    public static final Folder FOLDER_PROJECTS = new Folder("project", Project.class);
    public static final Folder FOLDER_TASKS = new Folder("task", Task.class);
    public static final Folder FOLDER_WORKS = new Folder("work", Work.class);
    public static final Folder FOLDER_PAYMENTS = new Folder("payment", Payment.class);
    public static final Folder FOLDER_CONTRACTS = new Folder("contract", Contract.class);

    /**
     * Package is fully qualified because the simple name would resolve to java.lang.Package, which
     * every Java file imports implicitly.
     */
    public static final Folder FOLDER_DESIGNER_PACKAGES = new Folder("designer_package", sk.selsavo.designer.documents.Package.class);
    public static final Folder FOLDER_DESIGNER_SPECIFICATIONS = new Folder("designer_specification", Specification.class);
    public static final Folder FOLDER_DESIGNER_SPECIFICATION_ATTRIBUTES = new Folder("designer_specification_attribute", Attribute.class);
    public static final Folder FOLDER_DESIGNER_SPECIFICATION_METHODS = new Folder("designer_specification_method", Method.class);
    /**
     * The designer keys are not uniform. Some end in a plural ("designer_method_parametres",
     * "designer_entry_points", "designer_images") while the others are singular, so lookups must
     * use each key exactly as written here.
     */
    public static final Folder FOLDER_DESIGNER_METHOD_PARAMETRES = new Folder("designer_method_parametres", Parametre.class);
    public static final Folder FOLDER_DESIGNER_ENTRY_POINTS = new Folder("designer_entry_points", EntryPoint.class);
    public static final Folder FOLDER_DESIGNER_REQUIREDS = new Folder("designer_required", Required.class);
    public static final Folder FOLDER_DESIGNER_IMAGES = new Folder("designer_images", Image.class);

    /**
     * Runs when the application is created. Its steps happen in a set order, and the base class's
     * onCreate is held back until every folder and constant below has been adjusted.
     */
    @Override
    public void onCreate() {
        // Module setup runs first, before any folder, registry entry or Share constant is touched.
        ModuleUniverozum.setModules();
        // VERSION_NEW is set before the registry changes and before super.onCreate, so it already
        // holds true when the base class's creation logic runs.
        VERSION_NEW = true;
        // The instance folder is renamed and re-keyed in three steps. setName changes the folder's
        // own name, remove drops the old "instances" key, and put registers the same object under
        // "instance". Without the remove, the folder would be reachable under both keys. Without
        // the put, it would be reachable under neither. As with a standard map, if "instances" is
        // already absent, the remove changes nothing and the put still registers the folder.
        FOLDER_INSTANCES.setName("instance");
        Folder.getFolders().remove("instances");
        Folder.getFolders().put("instance", FOLDER_INSTANCES);

        // The share folder gets the same three-step rename, from "shares" to "share", in the same
        // order and for the same reasons.
        FOLDER_SHARES.setName("share");
        Folder.getFolders().remove("shares");
        Folder.getFolders().put("share", FOLDER_SHARES);

        // The Share access types are reassigned as consecutive integers, each one more than the
        // one before: owner 0, editor 1, author 2, depositor 3, reader 4, no access 5. Because
        // each value comes from the previous one, inserting a new type into the chain shifts every
        // type after it up by one. The numbering is set before super.onCreate, so the base class
        // runs with these values.
        Share.TYPE_OWNER = 0;
        Share.TYPE_EDITOR = Share.TYPE_OWNER + 1;
        Share.TYPE_AUTHOR = Share.TYPE_EDITOR + 1;
        Share.TYPE_DEPOSITOR = Share.TYPE_AUTHOR + 1;
        Share.TYPE_READER = Share.TYPE_DEPOSITOR + 1;
        Share.TYPE_NO_ACCESS = Share.TYPE_READER + 1;

        // One local variable is reused, but a fresh Expression is created before each folder's
        // labels are set. This way no two folders are handed the same object. If one instance were
        // reused and setDescription keeps the reference, later setEnglish and setSlovak calls
        // would rewrite labels already given to earlier folders.
        Expression expresssion;

        // Every block follows the same pattern: a new Expression, the English text, the Slovak
        // text, then setDescription on one folder. A new folder needs its own block of this shape
        // to get a description.
        expresssion = new Expression();
        expresssion.setEnglish("Profiles");
        expresssion.setSlovak("Profily");
        FOLDER_PROFILES.setDescription(expresssion);

        // Each profile section description starts with "Profiles - " in English and "Profily - "
        // in Slovak, which ties it to the parent profiles folder.
        expresssion = new Expression();
        expresssion.setEnglish("Profiles - awards");
        expresssion.setSlovak("Profily - ocenenia");
        FOLDER_PROFILES_AWARDS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Profiles - certificates");
        expresssion.setSlovak("Profily - certifikáty");
        FOLDER_PROFILES_CERTIFICATES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Profiles - courses");
        expresssion.setSlovak("Profily - kurzy");
        FOLDER_PROFILES_COURSES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Profiles - educations");
        expresssion.setSlovak("Profily - vzdelanie");
        FOLDER_PROFILES_EDUCATIONS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Profiles - experiences");
        expresssion.setSlovak("Profily - prax");
        FOLDER_PROFILES_EXPERIENCES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Profiles - interests");
        expresssion.setSlovak("Profily - záujmy");
        FOLDER_PROFILES_INTERESTS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Profiles - languages");
        expresssion.setSlovak("Profily - jazyky");
        FOLDER_PROFILES_LANGUAGES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Profiles - projects");
        expresssion.setSlovak("Profily - projekty");
        FOLDER_PROFILES_PROJECTS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Profiles - skills");
        expresssion.setSlovak("Profily - schopnosti");
        FOLDER_PROFILES_SKILLS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Attendaces");
        expresssion.setSlovak("Dochádzka");
        FOLDER_ATTENDANCES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Contacts - people");
        expresssion.setSlovak("Kontakty - osoby");
        FOLDER_CONTACTS_PEOPLE.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Contacts - companies");
        expresssion.setSlovak("Kontakty - spoločnosti");
        FOLDER_CONTACTS_COMPANIES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Passwords");
        expresssion.setSlovak("Heslá");
        FOLDER_PASSWORDS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Bookmarks");
        expresssion.setSlovak("Záložky");
        FOLDER_BOOKMARKS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Vacations rights");
        expresssion.setSlovak("Nároky na dovolenku");
        FOLDER_VACATION_RIGHTS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Vacations");
        expresssion.setSlovak("Dovolenky");
        FOLDER_VACATIONS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Birthdays");
        expresssion.setSlovak("Narodeniny");
        FOLDER_BIRTHDAYS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Events");
        expresssion.setSlovak("Udalosti");
        FOLDER_EVENTS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Notes");
        expresssion.setSlovak("Poznámky");
        FOLDER_NOTES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Goals");
        expresssion.setSlovak("Ciele");
        FOLDER_GOALS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Namesdays");
        expresssion.setSlovak("Meniny");
        FOLDER_NAMESDAYS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Holidays");
        expresssion.setSlovak("Sviatky");
        FOLDER_HOLIDAYS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Red letter days");
        expresssion.setSlovak("Pamätné dni");
        FOLDER_REDLETTERDAYS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Accounts");
        expresssion.setSlovak("Kontá");
        FOLDER_ACCOUNTS.setDescription(expresssion);

        // The history folders are presented to the user as "states", so the visible text does not
        // match the field or key names.
        expresssion = new Expression();
        expresssion.setEnglish("Accounts states");
        expresssion.setSlovak("Stavy kont");
        FOLDER_ACCOUNTS_HISTORY.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Plans");
        expresssion.setSlovak("Plány");
        FOLDER_PLANS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Incomes");
        expresssion.setSlovak("Príjmy");
        FOLDER_INCOMES.setDescription(expresssion);

        // The transaction folders are labelled as budget items in both languages, not as
        // transactions. Searching the UI text for "transaction" will not find them.
        expresssion = new Expression();
        expresssion.setEnglish("Budget items");
        expresssion.setSlovak("Položky rozpočtu");
        FOLDER_TRANSACTIONS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Budget items states");
        expresssion.setSlovak("Stavy položiek rozpočtu");
        FOLDER_TRANSACTIONS_HISTORY.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Shops");
        expresssion.setSlovak("Obchody");
        FOLDER_SHOPS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Expenses");
        expresssion.setSlovak("Výdavky");
        FOLDER_EXPENSES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Wages decress");
        expresssion.setSlovak("Mzdové dekréty");
        FOLDER_WAGE_DECREES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Wages");
        expresssion.setSlovak("Mzdy");
        FOLDER_WAGES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Informations");
        expresssion.setSlovak("Informácie");
        FOLDER_INFORMATIONS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Customers");
        expresssion.setSlovak("Zákazníci");
        FOLDER_CUSTOMERS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Projects");
        expresssion.setSlovak("Projekty");
        FOLDER_PROJECTS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Tasks");
        expresssion.setSlovak("Úlohy");
        FOLDER_TASKS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Works");
        expresssion.setSlovak("Práce");
        FOLDER_WORKS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Payments");
        expresssion.setSlovak("Platby");
        FOLDER_PAYMENTS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Contracts");
        expresssion.setSlovak("Kontrakty");
        FOLDER_CONTRACTS.setDescription(expresssion);

        // Every designer description starts with "Designer - " in both languages, and the Slovak
        // text keeps the English word Designer.
        expresssion = new Expression();
        expresssion.setEnglish("Designer - packages");
        expresssion.setSlovak("Designer - balíčky");
        FOLDER_DESIGNER_PACKAGES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Designer - specifications");
        expresssion.setSlovak("Designer - špecifikácie");
        FOLDER_DESIGNER_SPECIFICATIONS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Designer - specification attributes");
        expresssion.setSlovak("Designer - atribúty špecifikácie");
        FOLDER_DESIGNER_SPECIFICATION_ATTRIBUTES.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Designer - specification methods");
        expresssion.setSlovak("Designer - metódy špecifikácie");
        FOLDER_DESIGNER_SPECIFICATION_METHODS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Designer - method parametres");
        expresssion.setSlovak("Designer - parametre metódy");
        FOLDER_DESIGNER_METHOD_PARAMETRES.setDescription(expresssion);

        // Entry points are labelled as pages, so the user-visible "pages" folder is
        // FOLDER_DESIGNER_ENTRY_POINTS under the key "designer_entry_points".
        expresssion = new Expression();
        expresssion.setEnglish("Designer - pages");
        expresssion.setSlovak("Designer - stránky");
        FOLDER_DESIGNER_ENTRY_POINTS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Designer - requireds");
        expresssion.setSlovak("Designer - potrebné");
        FOLDER_DESIGNER_REQUIREDS.setDescription(expresssion);

        expresssion = new Expression();
        expresssion.setEnglish("Designer - images");
        expresssion.setSlovak("Designer - obrázky");
        FOLDER_DESIGNER_IMAGES.setDescription(expresssion);

        // The base class's creation logic runs last. By then the module setup, the re-keyed
        // instance and share folders, the Share numbering and all descriptions are already in
        // place.
        super.onCreate();
    }

}
