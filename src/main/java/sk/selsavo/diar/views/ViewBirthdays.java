/*
 * Lists birthday documents from the birthdays folder, edited through ScreenFormBirthday, and
 * inserts a blue month header whenever a row's month differs from the previous row's; each row
 * shows the name and the day and month, with the year added only when it is not 0.
 */
package sk.selsavo.diar.views;

import sk.selsavo.diar.documents.Birthday;
import sk.selsavo.diar.screenforms.ScreenFormBirthday;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewBirthdays extends View {

	/**
	 * Month of the previously displayed row; it is never reset, and starting at 0 gives the first
	 * row with a month from 1 to 12 a header.
	 */
	private int lastMonth = 0;

	public ViewBirthdays() {
		setFolder(ApplicationUniverozumApp.FOLDER_BIRTHDAYS.getFolder());
		setFormClass(ScreenFormBirthday.class);
		setPictureId(R.drawable.icon_cake);
	}

	@Override
	protected boolean onRowDisplay(Link row, Document document) {
		Birthday birthday = (Birthday) document;

		// Headers follow row order, so months 3, 3, 5 give two headers while 3, 5, 3 would give
		// three.
		if (birthday.month.getValue() != lastMonth) {
			lastMonth = birthday.month.getValue();

			LinkBlue rowMonth = new LinkBlue();
			rowMonth.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowMonth.setTitle(((Helper.getMonthDescription(lastMonth) + "")));
			addChildrenAndView(rowMonth);
		}

		row.setTitle(birthday.name.getValue());
		// A year of 0 is dropped: day 5, month 11, year 0 gives "5.11".
		row.setValue(birthday.day.getValue() + "." + birthday.month.getValue()
				+ ((birthday.year.getValue() != 0) ? ("." + birthday.year.getValue())  : ("") ));

		return super.onRowDisplay(row, document);
	}
}
