/*
 * Lists note documents from the notes folder, edited through ScreenFormNote, with a blue year
 * header and a green month header inserted whenever that value changes from the previous row. The
 * constructor filters the query on the "year" property with the given value and sets sorting
 * direction 1. Each row shows the note name and day.month.year.
 */
package sk.selsavo.diar.views;

import sk.selsavo.diar.documents.Note;
import sk.selsavo.diar.screenforms.ScreenFormNote;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewNotes extends View {

	/**
	 * Values of the previously displayed row; 0 means no row yet, so the first row with a non-zero
	 * year and month gets both headers.
	 */
	private int lastYear = 0;
	private int lastMonth = 0;

	public ViewNotes(int year) {
		super();

		setFolder(ApplicationUniverozumApp.FOLDER_NOTES.getFolder());
		getFolder().getFolderQuery().setSortingDirection(1);
		getFolder().getFolderQuery().addPropertyFilter(
				new PropertyInt("year", year));
		setFormClass(ScreenFormNote.class);
		setPictureId(R.drawable.icon_script_text);
	}

	@Override
	protected boolean onRowDisplay(Link row, Document document) {
		Note note = (Note) document;

		// Headers compare only with the previous row, so equal years must arrive together or the
		// header repeats.
		if (note.year.getValue() != lastYear) {
			lastYear = note.year.getValue();

			LinkBlue rowYear = new LinkBlue();
			rowYear.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowYear.setTitle("" + lastYear);
			addChildrenAndView(rowYear);
		}

		// lastMonth is kept across year changes, so a month header appears only when the month
		// itself differs from the previous row's.
		if (note.month.getValue() != lastMonth) {
			lastMonth = note.month.getValue();

			LinkGreen rowMonth = new LinkGreen();
			rowMonth.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			rowMonth.setTitle(String.valueOf(Helper.getMonthDescription(lastMonth)));
			addChildrenAndView(rowMonth);
		}

		row.setTitle(note.name.getValue());
		row.setValue(note.day.getValue() + "." + note.month.getValue() + "."
				+ note.year.getValue());

		return super.onRowDisplay(row, document);
	}

}
