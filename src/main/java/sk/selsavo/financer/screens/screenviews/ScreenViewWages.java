/*
 * Sets up the wages screen's title, subtitle and icon, installs a ViewWages list, runs the base
 * content setup, then adds a create-wage action.
 */
package sk.selsavo.financer.screens.screenviews;

import sk.selsavo.financer.views.ViewWages;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewWages extends ScreenView {

	@Override
	protected void defineContent() {
		setTitle("Mzdy");
		setSubTitle("Evidencia výplatných pások");
		setPictureId(R.drawable.icon_money);

		view = new ViewWages();

		super.defineContent();

		addNewDocumentAction("Mzda", "vytvoriť novú mzdu");
	}

}
