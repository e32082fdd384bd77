/*
 * Lists red-letter-day documents from their folder, limited to the Instance.DZIO_INSTANCE instance
 * and edited through ScreenFormRedletterday, inserting a blue month header whenever a row's month
 * differs from the previous row's. Each row shows the name and day.month with no year.
 */
package sk.selsavo.diar.views;

import sk.selsavo.diar.documents.Redletterday;
import sk.selsavo.diar.screenforms.ScreenFormRedletterday;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewRedletterdays extends View {

	/**
	 * Month of the previously displayed row; starting at 0 gives the first row with a month from 1
	 * to 12 a header.
	 */
	private int lastMonth = 0;

	public ViewRedletterdays() {
		super();

		setFolder(ApplicationUniverozumApp.FOLDER_REDLETTERDAYS.getFolder());
		// No sorting direction is set, so equal months must already arrive next to each other for
		// one header per month.
		getFolder().getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
		setFormClass(ScreenFormRedletterday.class);
		setPictureId(R.drawable.icon_ribbon);
	}

	@Override
	protected boolean onRowDisplay(Link row, Document document) {
		Redletterday redletterday = (Redletterday) document;

		if (redletterday.month.getValue() != lastMonth) {
			lastMonth = redletterday.month.getValue();

			LinkBlue rowMonth = new LinkBlue();
			rowMonth.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowMonth.setTitle(String.valueOf(Helper.getMonthDescription(lastMonth)));
			addChildrenAndView(rowMonth);
		}

		row.setTitle(redletterday.name.getValue());
		// Day 1 and month 5 give "1.5"; the year is never shown.
		row.setValue(redletterday.day.getValue() + "."
				+ redletterday.month.getValue());

		return super.onRowDisplay(row, document);
	}

}
