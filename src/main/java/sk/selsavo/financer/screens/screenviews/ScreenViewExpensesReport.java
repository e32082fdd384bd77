/*
 * Builds an expense report for a year, or for one month when month is not 0, with one link per
 * transaction-folder document showing spent against budgeted amount and a percentage. The links go
 * into a map keyed by document id that is passed to ViewExpensesReport with a year link and a
 * month link, only one of which is added to content. The budget amounts are also totalled into the
 * static sumBudget.
 */
package sk.selsavo.financer.screens.screenviews;

import java.util.LinkedHashMap;

import sk.selsavo.financer.documents.Transaction;
import sk.selsavo.financer.views.ViewExpensesReport;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenViewExpensesReport extends ScreenView {
    private int month;
    private int year;
    private LinkBlue linkYear = null;
    private LinkGreen linkMonth = null;
    /**
     * Keeps insertion order, following the order of the loaded documents; the view receives this
     * same map before it is filled below.
     */
    private LinkedHashMap<String, CategoryLink> categories = new LinkedHashMap<String, ScreenViewExpensesReport.CategoryLink>();
    /**
     * Static, so it is shared by every report instance; each defineContent resets it to 0 and then
     * adds the amount of every category it lists.
     */
    public static double sumBudget;

    public ScreenViewExpensesReport(int year, int month) {
        this.year = year;
        this.month = month;
    }

    @Override
    protected void defineContent() {
        setTitle("Výdavky za " + year + ((month != 0) ? " / " + month : ""));
        setSubTitle("náklady na život...");
        setPictureId(R.drawable.icon_basket);

        linkYear = new LinkBlue();
        linkYear.setTitle(String.valueOf(year));

        linkMonth = new LinkGreen();
        linkMonth.setTitle(String.valueOf(year) + " / " + Helper.getMonthDescription(month));

        view = new ViewExpensesReport(year, month, linkYear, linkMonth, categories);

        super.defineContent();

        // month 0 means the whole year
        if (month == 0) {
            content.addChildren(linkYear);
        } else {
            content.addChildren(linkMonth);
        }
        sumBudget = 0;

        Folder folderTransactions = ApplicationUniverozumApp.FOLDER_TRANSACTIONS.getFolder();
        folderTransactions.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        folderTransactions.loadDocuments(-1);

        for (Document documentCategory : folderTransactions.getDocuments()) {
            CategoryLink categoryLink = new CategoryLink();
            categoryLink.link = new Link();
            categoryLink.sum = 0;
            // Each document in this folder is cast to Transaction, whose amount serves as the
            // category budget max; any other type would throw ClassCastException.
            Transaction trans = (Transaction) documentCategory;
            categoryLink.max = trans.amount.getValue();
            categoryLink.link.setTitle(documentCategory.title.getValue());

            if (month == 0) {
                categoryLink.link.setValue(Helper.round(categoryLink.sum) + " / " + Helper.round(categoryLink.max));
                // For a whole year the monthly budget is scaled by 12: a sum of 600 against a max
                // of 100 gives 600 * 100 / 1200 = 50%.
                categoryLink.link.setDescription(Helper.round((categoryLink.sum * 100) / (categoryLink.max * 12))
                        + "%"); // celkový priemer
            } else {
                categoryLink.link.setValue(Helper.round(categoryLink.sum) + " / " + Helper.round(categoryLink.max));
                // For one month the sum is divided by the rounded max: a sum of 50 against a max
                // of 200 gives 50 / 200 * 100 = 25%.
                categoryLink.link.setDescription(Helper.round(categoryLink.sum / Helper.round(categoryLink.max) * 100)
                        + "%");
            }

            content.addChildren(categoryLink.link);
            categories.put(documentCategory.id.getValue(), categoryLink);
            sumBudget += trans.amount.getValue();

        }
    }

    /**
     * Pairs a category's link with the spent sum and budget max that its value and percentage are
     * built from.
     */
    public class CategoryLink {
        public Link link;
        public double sum;
        public double max;
    }
}
