package sk.selsavo.framework.helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Expression;

public class Helper {

    private static final String[] DAYS_EN = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final String[] DAYS_SK = {"Nedeľa", "Pondelok", "Utorok", "Streda", "Štvrtok", "Piatok", "Sobota"};
    private static final String[] MONTHS_EN = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    private static final String[] MONTHS_SK = {"Január", "Február", "Marec", "Apríl", "Máj", "Jún", "Júl",
            "August", "September", "Október", "November", "December"};

    /**
     * A duration as hours and minutes, for example "2:05 h".
     */
    public static String getTimeAsValue(long millis) {
        long minutes = millis / 60000;
        return (minutes / 60) + ":" + (minutes % 60 < 10 ? "0" : "") + (minutes % 60) + " h";
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * ApplicationUniverozum.getApplication().getResources().getDisplayMetrics().density);
    }

    /**
     * The name of a Calendar.DAY_OF_WEEK, 1 Sunday to 7 Saturday.
     */
    public static String getDayOfWeek(int dayOfWeek) {
        return getText(DAYS_EN[dayOfWeek - 1], DAYS_SK[dayOfWeek - 1]);
    }

    /**
     * The name of a month, 1 to 12; an empty text for any other number (the whole year's expense
     * report asks for month 0).
     */
    public static String getMonthDescription(int month) {
        if (month < 1 || month > 12) {
            return "";
        }
        return getText(MONTHS_EN[month - 1], MONTHS_SK[month - 1]);
    }

    /**
     * Rounded to two decimals.
     */
    public static double round(double value) {
        return Math.round(value * 100) / 100d;
    }

    /**
     * For example "17.12.2026 20:45:03".
     */
    public static String getFullDateAsText(long millis) {
        return new SimpleDateFormat("d.M.yyyy HH:mm:ss").format(new Date(millis));
    }

    /**
     * Today as "dd.MM.yyyy", the form of date fields.
     */
    public static String getToday() {
        return new SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().getTime());
    }

    /**
     * The text in the application's language.
     */
    public static String getText(String english, String slovak) {
        Expression expression = new Expression();
        expression.setEnglish(english);
        expression.setSlovak(slovak);
        return expression.getValue();
    }
}
