/*
 * Lists tasks under the given parent id and opens them in the task form. It shows all tasks or
 * only those with state 0, depending on the saved showInactive setting. Each row is marked red
 * when its state is 1 and gets an icon chosen by its task type.
 */
package sk.selsavo.timer.views;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.helpers.SettingsTimer;
import sk.selsavo.timer.screenforms.ScreenFormTask;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewTasks extends View
{
	public ViewTasks(String parentId)
	{
		Folder folder = ApplicationUniverozumApp.FOLDER_TASKS.getFolder();
		folder.getFolderQuery().setParentId(parentId);
		
		SettingsTimer settings = new SettingsTimer();
		
		// When showInactive is true the custom query is cleared, so tasks of every state load;
		// otherwise only state 0 tasks are loaded.
		if(settings.showInactive.getValue())
		{
			folder.getFolderQuery().setCustomQuery(null);
		}
		else
		{
			folder.getFolderQuery().setCustomQuery("state = 0");
		}
		
		setFolder(folder);
		
		setFormClass(ScreenFormTask.class);
		
		setPictureId(R.drawable.icon_task);
	}
	
	protected boolean onRowDisplay(Link link, Document document)
	{
		// Inactive (state 1) rows get the red bubble; every row gets its type's icon.
		if(document.state.getValue() == 1)
		{
			link.setBackgroundImageId(Screen.getBubbleRedResourceId());
		}
		
		// The cast requires the tasks folder to yield Task documents; any other document throws
		// ClassCastException here.
		Task task = (Task) document;
		
		// Types 0 to 4 each map to one icon, and type 0 uses the same icon the view sets as its
		// picture. Any other type leaves the link's image unchanged.
		if(task.type.getValue() == 0)
		{
			link.setImageId(R.drawable.icon_task);
		}
		else if(task.type.getValue() == 1)
		{
			link.setImageId(R.drawable.icon_bug);
		}
		else if(task.type.getValue() == 2)
		{
			link.setImageId(R.drawable.icon_task_improvement);
		}
		else if(task.type.getValue() == 3)
		{
			link.setImageId(R.drawable.icon_task_new_feature);
		}
		else if(task.type.getValue() == 4)
		{
			link.setImageId(R.drawable.icon_task_task);
		}
		
		return true;
	}
}
