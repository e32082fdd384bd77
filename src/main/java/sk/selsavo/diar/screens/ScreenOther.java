/*
 * Builds a two-language menu screen whose only entry opens the vacation rights list. Title,
 * subtitle and cog icon are set first, then the base definition runs, and only after that is the
 * link appended to the inherited content container. Each label's value is read once, when
 * defineContent runs.
 */
package sk.selsavo.diar.screens;

import sk.selsavo.diar.screenviews.ScreenViewVacationRights;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.univerozum.R;

public class ScreenOther extends Screen {
	
	
	@Override
	protected void defineContent() {
		
		final Expression title = new Expression();
		title.setEnglish("Other");
		title.setSlovak("Ďalšie");
		setTitle(title.getValue());
		
		final Expression subTitle = new Expression();
		subTitle.setEnglish("vacation rights");
		subTitle.setSlovak("nároky na dovolenku");
		setSubTitle(subTitle.getValue());
		
		setPictureId(R.drawable.icon_cog);
		
		super.defineContent();  // call this AFTER current settings

		
		{
			final Expression linkTitle = new Expression();
			linkTitle.setEnglish("Vacation rights");
			linkTitle.setSlovak("Nároky na dovolenku");
			
			final Expression linkDescription = new Expression();
			linkDescription.setEnglish("vacation settings...");
			linkDescription.setSlovak("nastavenia pre dovolenky...");
			
			// The link stores the target's class rather than an instance. It uses the same cog
			// icon and title wording as ScreenViewVacationRights, so the menu entry and the screen
			// it opens read alike.
			final LinkScreen linkScreen = new LinkScreen();
			linkScreen.setTitle(linkTitle.getValue());
			linkScreen.setDescription(linkDescription.getValue());
			linkScreen.setImageId(R.drawable.icon_cog);
			linkScreen.setScreenClass(ScreenViewVacationRights.class);
		    
			content.addChildren(linkScreen);
		}
		

	}
	
	
}
