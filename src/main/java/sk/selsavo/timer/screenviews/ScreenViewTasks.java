/*
 * Shows the searchable list of tasks, built with a null parent id, and adds the shared active/all
 * filter actions from ScreenViewCustomers.addFilter.
 */
package sk.selsavo.timer.screenviews;

import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.timer.views.ViewTasks;
import sk.selsavo.univerozum.R;

public class ScreenViewTasks extends ScreenView
{
	protected void defineContent()
	{
		setTitle("\u00dalohy");
		setSubTitle("konkr\u00e9tne zadania...");
		setPictureId(R.drawable.icon_task);
		
		// view is assigned before super.defineContent() runs; the search field is changed only
		// after that call.
		view = new ViewTasks(null);
		
		super.defineContent();
		
		searchField.setVisible(true);
		
		ScreenViewCustomers.addFilter(this);
	}
}
