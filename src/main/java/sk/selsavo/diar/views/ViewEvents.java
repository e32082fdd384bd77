/*
 * Lists event documents from the events folder, edited through ScreenFormEvent, with a blue year
 * header and a green month header inserted whenever that value changes from the previous row.
 * Before any row is shown, the constructor sets sorting direction 1 and adds a filter on the
 * "year" property with the given value. Each row shows the event name and its day.month.year.
 */
package sk.selsavo.diar.views;

import sk.selsavo.diar.documents.Event;
import sk.selsavo.diar.screenforms.ScreenFormEvent;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewEvents extends View {

	/**
	 * Values of the previously displayed row; starting at 0 means a first row with a non-zero year
	 * and month gets both headers.
	 */
	private int lastYear = 0;
	private int lastMonth = 0;

	public ViewEvents(int year) {
		super();

		setFolder(ApplicationUniverozumApp.FOLDER_EVENTS.getFolder());
		getFolder().getFolderQuery().setSortingDirection(1);
		getFolder().getFolderQuery().addPropertyFilter(
				new PropertyInt("year", year));
		setFormClass(ScreenFormEvent.class);
		setPictureId(R.drawable.icon_ruby);
	}

	@Override
	protected boolean onRowDisplay(Link row, Document document) {
		Event event = (Event) document;

		// Headers are driven only by consecutive rows, so equal years and months must arrive
		// together or a header repeats.
		if (event.year.getValue() != lastYear) {
			lastYear = event.year.getValue();

			LinkBlue rowYear = new LinkBlue();
			rowYear.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowYear.setTitle("" + lastYear);
			addChildrenAndView(rowYear);
		}

		// lastMonth is kept across year changes, so a month header appears only when the month
		// differs from the previous row's month.
		if (event.month.getValue() != lastMonth) {
			lastMonth = event.month.getValue();

			LinkGreen rowMonth = new LinkGreen();
			rowMonth.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowMonth.setTitle(String.valueOf(Helper.getMonthDescription(lastMonth)));
			addChildrenAndView(rowMonth);
		}

		row.setTitle(event.name.getValue());
		row.setValue(event.day.getValue() + "." + event.month.getValue() + "."
				+ event.year.getValue());

		return super.onRowDisplay(row, document);
	}

}
