/*
 * List view of entry points backed by the designer entry-point folder. When a parent id is given,
 * it narrows the folder query to that parent; null leaves the query as is. ScreenFormEntryPoint is
 * registered as the form for its entries.
 */
package sk.selsavo.designer.views;

import sk.selsavo.designer.screenforms.ScreenFormEntryPoint;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewEntryPoints extends View {

	private String parentId;

	public ViewEntryPoints(String parent) {

		this.parentId = parent;

		Folder folderEntryPoints = ApplicationUniverozumApp.FOLDER_DESIGNER_ENTRY_POINTS.getFolder();

		if (parent != null) {
			folderEntryPoints.getFolderQuery().setParentId(parent);
		}

		setFolder(folderEntryPoints);

		setFormClass(ScreenFormEntryPoint.class);

		setPictureId(R.drawable.icon_document);

	}

}
