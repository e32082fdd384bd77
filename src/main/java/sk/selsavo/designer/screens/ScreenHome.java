/*
 * Start screen of the designer with two links, one to the package list screen and one to the
 * specification list screen. Each LinkScreen carries a title, description and icon for display,
 * plus the screen class it opens. Title and subtitle are set before super.defineContent(), and the
 * links are added to content after it.
 */
package sk.selsavo.designer.screens;

import sk.selsavo.designer.screenviews.ScreenViewPackages;
import sk.selsavo.designer.screenviews.ScreenViewSpecifications;
import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkScreen;

public class ScreenHome extends Screen {

	@Override
	protected void defineContent() {
		setTitle("Designer");
		setSubTitle("navrhovač systému...");
		super.defineContent();

		LinkScreen packages = new LinkScreen();
		packages.setTitle("Balíčky");
		packages.setDescription("adresáre...");
		packages.setImageId(R.drawable.icon_folder);
		packages.setScreenClass(ScreenViewPackages.class);
		content.addChildren(packages);

		LinkScreen specifications = new LinkScreen();
		specifications.setTitle("Špecifikácie");
		specifications.setDescription("triedy...");
		specifications.setImageId(R.drawable.icon_document);
		specifications.setScreenClass(ScreenViewSpecifications.class);
		content.addChildren(specifications);

	}

}
