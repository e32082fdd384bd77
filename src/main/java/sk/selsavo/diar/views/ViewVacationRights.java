/*
 * Lists vacation right documents from their folder, with sorting direction 1 and
 * ScreenFormVacationRight as the edit form, and after loading adds a hint text when the folder
 * holds no documents.
 */
package sk.selsavo.diar.views;

import sk.selsavo.diar.screenforms.ScreenFormVacationRight;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewVacationRights extends View {

	public ViewVacationRights() {
		super();

		setFolder(ApplicationUniverozumApp.FOLDER_VACATION_RIGHTS.getFolder());
		getFolder().getFolderQuery().setSortingDirection(1);
		setFormClass(ScreenFormVacationRight.class);
	}

	@Override
	public void loadingFinished() {
		super.loadingFinished();

		// This check runs after super.loadingFinished, and the English and Slovak hint is added
		// only when the folder holds 0 documents.
		if (getFolder().getDocuments().size() == 0) {

			Expression emptyExp = new Expression();
			emptyExp.setEnglish("Vacation right needs to be entered once per year.");
			emptyExp.setSlovak("Nárok na dovolenku je potrebné zadať jednorázovo pre konkrétny rok.");

			Text emptyText = new Text();
			emptyText.setText(emptyExp.getValue());
			addChildrenAndView(emptyText);
		}

	}
}
