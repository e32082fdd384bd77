/*
 * List screen for specifications with search shown and a create action. Passing null to
 * ViewSpecifications means no parent id is set on its folder query. The view is assigned before
 * the superclass call, and searchField is used after it.
 */
package sk.selsavo.designer.screenviews;

import sk.selsavo.designer.views.ViewSpecifications;
import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.ScreenView;

public class ScreenViewSpecifications extends ScreenView {

	@Override
	protected void defineContent() {
		setTitle("Špecifikácie");
		setSubTitle("triedy...");
		setPictureId(R.drawable.icon_document);
		view = new ViewSpecifications(null);
		super.defineContent();
		searchField.setVisible(true);
		addNewDocumentAction("Špecifikácia", "vytvoriť novú špecifikáciu");

	}

}
