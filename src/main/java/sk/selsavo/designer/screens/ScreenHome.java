package sk.selsavo.designer.screens;

import sk.selsavo.designer.screenviews.ScreenViewPackages;
import sk.selsavo.designer.screenviews.ScreenViewSpecifications;
import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkScreen;

/**
 * Start screen with two links, packages and specifications; entry points and images have no link
 * here and are reached through the sections of a package form.
 */
public class ScreenHome extends Screen {

	@Override
	protected void defineContent() {
		setTitle("Designer");
		setSubTitle("navrhovač systému...");
		super.defineContent();

		LinkScreen calendar = new LinkScreen();
		calendar.setTitle("Balíčky");
		calendar.setDescription("adresáre...");
		calendar.setImageId(R.drawable.icon_folder);
		calendar.setScreenClass(ScreenViewPackages.class);
		content.addChildren(calendar);

		LinkScreen groups = new LinkScreen();
		groups.setTitle("Špecifikácie");
		groups.setDescription("triedy...");
		groups.setImageId(R.drawable.icon_document);
		groups.setScreenClass(ScreenViewSpecifications.class);
		content.addChildren(groups);

	}

}
