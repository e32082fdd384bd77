/*
 * Lists vacation documents from the vacations folder, edited through ScreenFormVacation, under
 * year and month headers that carry running day totals. On the first displayed row, a red
 * "Vacations left" link is created from the sum of days over all vacation rights of the current
 * instance. Each row after that adds its days to the year and month totals and subtracts them from
 * that balance. The shared fields hold this state across onRowDisplay calls, so the rows must
 * arrive with equal years and months together.
 */
package sk.selsavo.diar.views;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.selsavo.diar.documents.Vacation;
import sk.selsavo.diar.documents.VacationRight;
import sk.selsavo.diar.screenforms.ScreenFormVacation;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.LinkRed;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewVacations extends View {

	/**
	 * -1000 is a sentinel no real year or month equals, so the first row always opens both groups.
	 */
	private int lastVacationYear = -1000;
	private int lastVacationMonth = -1000;
	/**
	 * Running totals: sumYear and sumMonth restart at each new header, and right is the remaining
	 * balance.
	 */
	double sumYear = 0;
	double sumMonth = 0;
	double right = 0;

	/**
	 * Header links are kept so that later rows can overwrite their values after they were added.
	 */
	private LinkRed linkRight = null;
	private LinkBlue linkYear = null;
	private LinkGreen linkMonth = null;

	public ViewVacations() {
		super();

		lastVacationYear = -1000;
		lastVacationMonth = -1000;
		linkRight = null;
		right = 0;

		setFolder(ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder());
		getFolder().getFolderQuery().setSortingDirection(1);
		setFormClass(ScreenFormVacation.class);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected boolean onRowDisplay(Link row, Document document) {

		// A null linkRight marks the first row, so the vacation rights are loaded and summed only
		// once per view.
		if (linkRight == null) {
			// Sum all vacation rights of the current instance (-1 loads all)
			Folder folderVacationRights = ApplicationUniverozumApp.FOLDER_VACATION_RIGHTS
					.getFolder();

			folderVacationRights.getFolderQuery().setInstanceId(
					Instance.getCurrentInstanceId());
			folderVacationRights.getFolderQuery().setSortingDirection(1);

			folderVacationRights.loadDocuments(-1);

			for (VacationRight vacationRight : (ArrayList<VacationRight>) (ArrayList) folderVacationRights
					.getDocuments()) {

				right += vacationRight.days.getValue();
			}

			Expression expression = new Expression();
			expression.setEnglish("Vacations left");
			expression.setSlovak("Zostatok dovolenky");

			linkRight = new LinkRed();
			linkRight.setTitle(expression.getValue());
			// With rights of 20 and 5 days, the link first shows "25.0", because right is a
			// double.
			linkRight.setValue(right + "");
			addChildrenAndView(linkRight);
		}

		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy",
				Locale.getDefault());

		try {
			Date date = sdf.parse(((Vacation) document).dateFrom.getValue());
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			calendar.setTime(date);

			if (lastVacationYear != ((Vacation) document).year.getValue()) {
				lastVacationYear = ((Vacation) document).year.getValue();
				sumYear = 0;
				// A new year always starts a new month group
				lastVacationMonth = -1000;

				linkYear = new LinkBlue();
				linkYear.setTitle(lastVacationYear + "");
				linkYear.setImageId(R.drawable.icon_folder);
				addChildrenAndView(linkYear);
			}

			if (lastVacationMonth != ((Vacation) document).month.getValue()) {
				lastVacationMonth = ((Vacation) document).month.getValue();
				sumMonth = 0;

				linkMonth = new LinkGreen();
				linkMonth.setTitle(Helper.getMonthDescription(lastVacationMonth));
				linkMonth.setImageId(R.drawable.icon_folder);
				addChildrenAndView(linkMonth);
			}

			// Example: rows of 2 and 1.5 days in one month leave the month header at "3.5", and a
			// balance of 25.0 drops to 21.5.
			sumYear += ((Vacation) document).days.getValue();
			sumMonth += ((Vacation) document).days.getValue();
			right -= ((Vacation) document).days.getValue();

			linkYear.setValue(sumYear + "");
			linkMonth.setValue(sumMonth + "");
			linkRight.setValue(right + "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		Vacation vacation = (Vacation) document;
		row.setTitle(vacation.dateFrom.getValue() + " - "
				+ vacation.dateTo.getValue());
		// Returns true directly and does not delegate to super.onRowDisplay as the other views do.
		return true;
	}
}
