/*
 * Lists works whose state is 0, with a null parent id, and opens each one in the work form. Rows
 * whose state is 1 get a red bubble background.
 */
package sk.selsavo.timer.views;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.screenforms.ScreenFormWork;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewActiveWorks extends View
{
	public ViewActiveWorks()
	{
		Folder folder = ApplicationUniverozumApp.FOLDER_WORKS.getFolder();
		// Only the parent and state filters are set here. Unlike ScreenHome, this view sets no
		// instance id on the query.
		folder.getFolderQuery().setParentId(null);
		folder.getFolderQuery().setCustomQuery("state = 0");
		setFolder(folder);
		
		setFormClass(ScreenFormWork.class);
		
		setPictureId(R.drawable.icon_work);
	}
	
	protected boolean onRowDisplay(Link link, Document document)
	{
		if(document.state.getValue() == 1)
		{
			link.setBackgroundImageId(Screen.getBubbleRedResourceId());
		}
		
		return true;
	}
}
