/*
 * Shows the searchable list of projects, built with a null parent id, and adds the shared
 * active/all filter actions from ScreenViewCustomers.addFilter.
 */
package sk.selsavo.timer.screenviews;

import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.timer.views.ViewProjects;
import sk.selsavo.univerozum.R;

public class ScreenViewProjects extends ScreenView
{
	protected void defineContent()
	{
		setTitle("Projekty");
		setSubTitle("na \u010dom sa pracuje");
		setPictureId(R.drawable.icon_project);
		
		// view is assigned before super.defineContent() runs; the search field is changed only
		// after that call.
		view = new ViewProjects(null);
		
		super.defineContent();
		
		searchField.setVisible(true);
		
		ScreenViewCustomers.addFilter(this);
	}
}
