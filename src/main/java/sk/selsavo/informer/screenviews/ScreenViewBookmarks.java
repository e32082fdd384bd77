/*
 * Sets up the bookmarks list screen. It sets the title, subtitle and link icon, then installs a
 * ViewBookmarks on the bookmarks folder with ScreenFormBookmark as its form. After the superclass
 * content is built, it adds a bubble-menu action for creating a new bookmark.
 */
package sk.selsavo.informer.screenviews;

import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.informer.screenforms.ScreenFormBookmark;
import sk.selsavo.informer.views.ViewBookmarks;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * Zobrazenie zoznamu oblibenych webovych adries
 * 
 */
public class ScreenViewBookmarks extends ScreenView {

	@Override
	protected void defineContent() 
	{
		setTitle("Záložky");
		setSubTitle("webové adresy...");
		setPictureId(R.drawable.icon_link);
		
		this.view = new ViewBookmarks();
		// The ViewBookmarks constructor already sets this same folder and form class, so these two
		// lines set them again.
		this.view.setFolder(ApplicationUniverozumApp.FOLDER_BOOKMARKS.getFolder());
		this.view.setFormClass(ScreenFormBookmark.class);

		super.defineContent();
		
		// akcie pre bublinkove menu
		addNewDocumentAction("Záložka", "vytvoriť novú záložku...");
	}

}
