/*
 * Lists goal documents from the goals folder, edited through ScreenFormGoal, with a blue year
 * header and a green month header inserted whenever that value changes from the previous row. The
 * constructor filters the query on the "year" property with the given value and sets sorting
 * direction 1. Each row shows the goal name and day.month.year, and completed goals get the accept
 * icon.
 */
package sk.selsavo.diar.views;

import sk.selsavo.diar.documents.Goal;
import sk.selsavo.diar.screenforms.ScreenFormGoal;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewGoals extends View {

	/**
	 * Values of the previously displayed row; starting at 0 means a first row with a non-zero year
	 * and month gets both headers.
	 */
	private int lastYear = 0;
	private int lastMonth = 0;

	public ViewGoals(int year) {
		super();

		setFolder(ApplicationUniverozumApp.FOLDER_GOALS.getFolder());
		getFolder().getFolderQuery().setSortingDirection(1);
		getFolder().getFolderQuery().addPropertyFilter(
				new PropertyInt("year", year));
		setFormClass(ScreenFormGoal.class);
		setPictureId(R.drawable.icon_star);
	}

	@Override
	protected boolean onRowDisplay(Link row, Document document) {
		Goal goal = (Goal) document;

		if (goal.year.getValue() != lastYear) {
			lastYear = goal.year.getValue();

			LinkBlue rowYear = new LinkBlue();
			rowYear.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowYear.setTitle("" + lastYear);
			addChildrenAndView(rowYear);
		}

		// Months are compared only with the previous row, so months 2, 2, 7 yield two headers and
		// 2, 7, 2 yield three.
		if (goal.month.getValue() != lastMonth) {
			lastMonth = goal.month.getValue();

			LinkGreen rowMonth = new LinkGreen();
			rowMonth.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowMonth.setTitle(String.valueOf(Helper.getMonthDescription(lastMonth)));
			addChildrenAndView(rowMonth);
		}

		row.setTitle(goal.name.getValue());
		row.setValue(goal.day.getValue() + "." + goal.month.getValue() + "."
				+ goal.year.getValue());

		// Only completed goals change the row image; other rows keep whatever image the row
		// already had.
		if (goal.completed.getValue()) {
			row.setImageId(R.drawable.icon_accept);
		}

		return super.onRowDisplay(row, document);
	}

}
