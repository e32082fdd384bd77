/*
 * List screen for packages with the search field shown and an action to create a new package. The
 * view is assigned before super.defineContent(), and searchField is used only after that call.
 */
package sk.selsavo.designer.screenviews;

import sk.selsavo.designer.views.ViewPackages;
import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.ScreenView;

public class ScreenViewPackages extends ScreenView {

	@Override
	protected void defineContent() {
		setTitle("Balíčky");
		setSubTitle("adresáre...");
		setPictureId(R.drawable.icon_folder);
		view = new ViewPackages("");
		super.defineContent();
		searchField.setVisible(true);
		addNewDocumentAction("Balíček", "vytvoriť nový balíček");
	}

}
