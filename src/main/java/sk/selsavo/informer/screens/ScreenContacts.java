/*
 * Defines the contacts menu screen. It sets the title, subtitle and picture, runs the base
 * definition, and then adds two links that open the company list screen and the person list screen
 * by class.
 */
package sk.selsavo.informer.screens;

import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.informer.screenviews.ScreenViewCompanies;
import sk.selsavo.informer.screenviews.ScreenViewPeople;
import sk.selsavo.univerozum.R;

public class ScreenContacts extends Screen {

	@Override
	protected void defineContent() {
		setTitle("Kontakty");
		setSubTitle("spoločnosti, osoby...");
		setPictureId(R.drawable.icon_book);
		super.defineContent();
        // Each LinkScreen names the screen class to open. Title, description and image only change
        // how the entry looks.
        LinkScreen linkScreen = new LinkScreen();
        linkScreen.setTitle("Spoločnosti");
        linkScreen.setDescription("kontakty firemného charakteru...");
        linkScreen.setImageId(R.drawable.icon_group);
        linkScreen.setScreenClass(ScreenViewCompanies.class);
        content.addChildren(linkScreen);
        linkScreen = new LinkScreen();
        linkScreen.setTitle("Osoby");
        linkScreen.setDescription("kontakty osobného charakteru...");
        linkScreen.setImageId(R.drawable.icon_user);
        linkScreen.setScreenClass(ScreenViewPeople.class);
        content.addChildren(linkScreen);
	}

}
