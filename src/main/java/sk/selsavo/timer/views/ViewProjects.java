/*
 * Lists projects under the given parent id and opens them in the project form. It shows all
 * projects or only those with state 0, depending on the saved showInactive setting, and marks
 * state 1 rows with a red bubble.
 */
package sk.selsavo.timer.views;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.helpers.SettingsTimer;
import sk.selsavo.timer.screenforms.ScreenFormProject;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewProjects extends View
{
	public ViewProjects(String parentId)
	{
		Folder folder = ApplicationUniverozumApp.FOLDER_PROJECTS.getFolder();
		folder.getFolderQuery().setParentId(parentId);
		
		// The setting is read once per construction, so toggling it affects only views constructed
		// afterwards.
		SettingsTimer settings = new SettingsTimer();
		
		// A null custom query removes the state filter from the folder query, so projects of every
		// state are loaded.
		if(settings.showInactive.getValue())
		{
			folder.getFolderQuery().setCustomQuery(null);
		}
		else
		{
			folder.getFolderQuery().setCustomQuery("state = 0");
		}
		
		setFolder(folder);
		
		setFormClass(ScreenFormProject.class);
		
		setPictureId(R.drawable.icon_project);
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
