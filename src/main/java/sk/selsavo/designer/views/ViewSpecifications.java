/*
 * List view of specifications from the designer specification folder. A non-null parent id narrows
 * the folder query; null, which ScreenViewSpecifications passes, leaves the parent id unset.
 * ScreenFormSpecification is registered as the form for its entries.
 */
package sk.selsavo.designer.views;

import sk.selsavo.designer.screenforms.ScreenFormSpecification;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewSpecifications extends View {

	private String parentId;

	public ViewSpecifications(String parent) {

		this.parentId = parent;

		Folder folder = ApplicationUniverozumApp.FOLDER_DESIGNER_SPECIFICATIONS.getFolder();

		if (parent != null) {
			folder.getFolderQuery().setParentId(parent);
		}

		setFolder(folder);

		setFormClass(ScreenFormSpecification.class);

		setPictureId(R.drawable.icon_document);

	}

}
