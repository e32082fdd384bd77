/*
 * Lists holiday documents from the holidays folder, limited to the Instance.DZIO_INSTANCE instance
 * and given sorting direction 1, edited through ScreenFormHoliday. While rows are displayed, a
 * blue year header and a green month header are inserted whenever the value changes from the
 * previous row. Each row shows the holiday name and day.month.year.
 */
package sk.selsavo.diar.views;

import sk.selsavo.diar.documents.Holiday;
import sk.selsavo.diar.screenforms.ScreenFormHoliday;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewHolidays extends View {

	/**
	 * Values of the previously displayed row; 0 means no row yet, so the first row with a real
	 * year and month gets both headers.
	 */
	private int lastYear = 0;
	private int lastMonth = 0;

	public ViewHolidays() {
		super();

		setFolder(ApplicationUniverozumApp.FOLDER_HOLIDAYS.getFolder());
		getFolder().getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
		getFolder().getFolderQuery().setSortingDirection(1);
		setFormClass(ScreenFormHoliday.class);
		setPictureId(R.drawable.icon_christmas_tree);
	}

	@Override
	protected boolean onRowDisplay(Link row, Document document) {
		Holiday holiday = (Holiday) document;

		// No year filter is set here, so several year headers can appear in one listing.
		if (holiday.year.getValue() != lastYear) {
			lastYear = holiday.year.getValue();
			// A new year always starts a new month group
			lastMonth = 0;

			LinkBlue rowYear = new LinkBlue();
			rowYear.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowYear.setTitle("" + lastYear);
			addChildrenAndView(rowYear);
		}

		if (holiday.month.getValue() != lastMonth) {
			lastMonth = holiday.month.getValue();

			LinkGreen rowMonth = new LinkGreen();
			rowMonth.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowMonth.setTitle(String.valueOf(Helper.getMonthDescription(lastMonth)));
			addChildrenAndView(rowMonth);
		}

		row.setTitle(holiday.name.getValue());
		row.setValue(holiday.day.getValue() + "." + holiday.month.getValue()
				+ "." + holiday.year.getValue());

		return super.onRowDisplay(row, document);
	}

}
