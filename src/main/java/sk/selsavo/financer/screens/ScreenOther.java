/*
 * Shows an intermediate menu of three LinkScreen entries leading to the shops list, wage decrees
 * and general settings; it loads no data of its own.
 */
package sk.selsavo.financer.screens;

import sk.selsavo.financer.screens.parameters.ScreenGeneralSettings;
import sk.selsavo.financer.screens.screenviews.ScreenViewShops;
import sk.selsavo.financer.screens.screenviews.ScreenViewWageDecrees;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.univerozum.R;

/**
 * Screen - medzivrstva pre iné obrazovky
 *
 */
public class ScreenOther extends Screen {	
		
	@Override
	protected void defineContent() {
		setTitle("Ďalšie");
		setSubTitle("mzdové dekréty, všeobecné nastavenia...");
		setPictureId(R.drawable.icon_cog);
		
		// Title, subtitle and picture are set before calling super.defineContent(), and links are
		// added to content only after it; the other screens here use the same order.
		super.defineContent();					
		
		// link na obchody
		LinkScreen linkShops = new LinkScreen();
		linkShops.setTitle("Obchody");
		linkShops.setDescription("zoznam obchodov");
		linkShops.setImageId(R.drawable.icon_basket);
		linkShops.setScreenClass(ScreenViewShops.class);
		content.addChildren(linkShops);		
				
		// link na mzdové dekréty
		LinkScreen linkWageDecrees = new LinkScreen();
		linkWageDecrees.setTitle("Mzdové dekréty");
		linkWageDecrees.setDescription("nastavenia pre výpočet mzdy");
		linkWageDecrees.setImageId(R.drawable.icon_cog);
		linkWageDecrees.setScreenClass(ScreenViewWageDecrees.class);
		content.addChildren(linkWageDecrees);										
				
		// link na všeobecné nastavenia
		LinkScreen linkSettings = new LinkScreen();
		linkSettings.setTitle("Všeobecné nastavenia");
		linkSettings.setDescription("nastavenia pre výpočet mzdy");
		linkSettings.setImageId(R.drawable.icon_cog);
		linkSettings.setScreenClass(ScreenGeneralSettings.class);
		content.addChildren(linkSettings);		
	}
}
