/*
 * Shows the searchable list of works. It adds none of the filter actions that the customer,
 * project and task screens add.
 */
package sk.selsavo.timer.screenviews;

import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.timer.views.ViewWorks;
import sk.selsavo.univerozum.R;

public class ScreenViewWorks extends ScreenView
{
	protected void defineContent()
	{
		setTitle("Pr\u00e1ce");
		setSubTitle("odpracovan\u00fd \u010das...");
		setPictureId(R.drawable.icon_work);
		
		view = new ViewWorks(null, 4, null, null, null);
		
		super.defineContent();
		
		searchField.setVisible(true);
	}
}
