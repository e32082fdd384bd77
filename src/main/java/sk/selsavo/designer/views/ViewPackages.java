/*
 * List view of packages from the designer package folder. Unlike the other views, it passes the
 * parent id to the folder query unconditionally, including null or empty values, and registers
 * ScreenFormPackage as the form for its entries.
 */
package sk.selsavo.designer.views;

import sk.selsavo.designer.screenforms.ScreenFormPackage;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewPackages extends View {

	private String parentId = "";

	public ViewPackages(String parent) {

		this.parentId = parent;

		Folder folderPackages = ApplicationUniverozumApp.FOLDER_DESIGNER_PACKAGES.getFolder();

		folderPackages.getFolderQuery().setParentId(parent);

		setFolder(folderPackages);

		setFormClass(ScreenFormPackage.class);

		setPictureId(R.drawable.icon_folder);

	}

}
