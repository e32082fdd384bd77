/*
 * Lists nameday documents from the namedays folder, limited to the Instance.DZIO_INSTANCE instance
 * and edited through ScreenFormNamesday, inserting a blue month header whenever a row's month
 * differs from the previous row's. Each row shows the name and day.month with no year.
 */
package sk.selsavo.diar.views;

import sk.selsavo.diar.documents.Namesday;
import sk.selsavo.diar.screenforms.ScreenFormNamesday;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewNamesdays extends View {

	/**
	 * Month of the previously displayed row; starting at 0 gives the first row with a month from 1
	 * to 12 a header.
	 */
	private int lastMonth = 0;

	public ViewNamesdays() {
		super();

		setFolder(ApplicationUniverozumApp.FOLDER_NAMESDAYS.getFolder());
		// No sorting direction is set here, so grouping relies on the folder's default order
		// keeping equal months together.
		getFolder().getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
		setFormClass(ScreenFormNamesday.class);
		setPictureId(R.drawable.icon_cake);
	}

	@Override
	protected boolean onRowDisplay(Link row, Document document) {
		Namesday namesday = (Namesday) document;

		if (namesday.month.getValue() != lastMonth) {
			lastMonth = namesday.month.getValue();

			LinkBlue rowMonth = new LinkBlue();
			rowMonth.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowMonth.setTitle(String.valueOf(Helper.getMonthDescription(lastMonth)));
			addChildrenAndView(rowMonth);
		}

		row.setTitle(namesday.name.getValue());
		// Day 5 and month 11 give "5.11".
		row.setValue(namesday.day.getValue() + "." + namesday.month.getValue());

		return super.onRowDisplay(row, document);
	}

}
