package sk.selsavo.framework.basics;

/**
 * A month of a year, month 1 to 12.
 */
public class Period implements Comparable<Period> {

    private int year;
    private int month;

    public Period(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    @Override
    public int compareTo(Period period) {
        return Integer.compare(year * 100 + month, period.year * 100 + period.month);
    }

    /**
     * January goes back to December of the year before.
     */
    public void previousMonth() {
        month--;
        if (month == 0) {
            month = 12;
            year--;
        }
    }

    /**
     * For example "2024 / 03".
     */
    public String getText() {
        return year + " / " + (month < 10 ? "0" + month : "" + month);
    }
}
