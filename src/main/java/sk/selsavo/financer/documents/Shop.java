/*
 * Names a shop in the shops folder; Expense copies its title into shopName.
 */
package sk.selsavo.financer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Shop extends Document {

	public Shop() {		
		setFolder(ApplicationUniverozumApp.FOLDER_SHOPS);
	}
	
}
