/*
 * Builds the home screen on top of the framework's base content. It loads the works folder
 * filtered to state 0 and the current instance, and adds one link per work that opens the work
 * form and shows the time spent so far. It then adds four fixed links to the customer, project,
 * task and work list screens. The headings around the work links appear only when at least one
 * such work exists, while the four list links are always added.
 */
package sk.selsavo.timer.screens;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.timer.screenforms.ScreenFormWork;
import sk.selsavo.timer.screenviews.ScreenViewCustomers;
import sk.selsavo.timer.screenviews.ScreenViewProjects;
import sk.selsavo.timer.screenviews.ScreenViewTasks;
import sk.selsavo.timer.screenviews.ScreenViewWorks;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenHome extends Screen
{
	protected void defineContent()
	{
		setTitle("Timer");
		setSubTitle("mera\u010d \u010dasu...");
		
		super.defineContent();
		
		// Parent id, state filter and instance id are all set on the folder query before
		// loadDocuments, so the loaded list reflects exactly these three conditions.
		Folder folder = ApplicationUniverozumApp.FOLDER_WORKS.getFolder();
		folder.getFolderQuery().setParentId(null);
		folder.getFolderQuery().setCustomQuery("state = 0");
		folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
		folder.loadDocuments(-1);
		
		LinkDocument linkActiveWork = null;
		// The double cast is unchecked, so a document that is not a Work fails with
		// ClassCastException only when the loop reads it.
		for(Work work : (ArrayList<Work>) (ArrayList) folder.getDocuments())
		{
			// linkActiveWork is still null only on the first pass, so this heading is added once,
			// above the first work link.
			if(linkActiveWork == null)
			{
				Title title = new Title();
				title.setText("Akt\u00edvna \u00faloha");
				content.addChildren(title);
			}
			
			linkActiveWork = new LinkDocument();
			linkActiveWork.setDocument(work);
			linkActiveWork.setFormClass(null, ScreenFormWork.class);
			linkActiveWork.setTitle(work.taskName.getValue());
			linkActiveWork.setDescription(work.customerName.getValue() + "\n" + work.projectName.getValue());
			linkActiveWork.setBackgroundImageId(getBubbleGreenResourceId());
			linkActiveWork.setImageId(R.drawable.icon_work_actual);
			
			
			// An end of 0 marks a work that is still running, so its duration is measured up to
			// now. For example, start 1000 and now 61000 give 60000 ms.
			long end = work.end.getValue();
			if(end == 0)
			{
				end = System.currentTimeMillis();
			}
			
			// A start later than the end would give a negative span, so the value is clamped to 0
			// before formatting.
			long time = end - work.start.getValue();
			if(time < 0)
			{
				time = 0;
			}
			linkActiveWork.setValue(Helper.getTimeAsValue(time));
			
			content.addChildren(linkActiveWork);
		}
		
		// After the loop linkActiveWork is non-null only if at least one work was listed, so this
		// heading appears only when there are works to separate from the list links.
		if(linkActiveWork != null)
		{
			Title title = new Title();
			title.setText("Mo\u017enosti");
			content.addChildren(title);
		}
		
		LinkScreen linkScreen = new LinkScreen();
		linkScreen.setTitle("Z\u00e1kazn\u00edci");
		linkScreen.setDescription("pre koho sa pracuje...");
		linkScreen.setImageId(R.drawable.icon_customer);
		linkScreen.setScreenClass(ScreenViewCustomers.class);
		content.addChildren(linkScreen);
		
		linkScreen = new LinkScreen();
		linkScreen.setTitle("Projekty");
		linkScreen.setDescription("na \u010dom sa pracuje...");
		linkScreen.setImageId(R.drawable.icon_project);
		linkScreen.setScreenClass(ScreenViewProjects.class);
		content.addChildren(linkScreen);
		
		linkScreen = new LinkScreen();
		linkScreen.setTitle("\u00dalohy");
		linkScreen.setDescription("konkr\u00e9tne zadania...");
		linkScreen.setImageId(R.drawable.icon_task);
		linkScreen.setScreenClass(ScreenViewTasks.class);
		content.addChildren(linkScreen);
		
		linkScreen = new LinkScreen();
		linkScreen.setTitle("Pr\u00e1ce");
		linkScreen.setDescription("odpracovan\u00fd \u010das...");
		linkScreen.setImageId(R.drawable.icon_work);
		linkScreen.setScreenClass(ScreenViewWorks.class);
		content.addChildren(linkScreen);
	}
	
}
