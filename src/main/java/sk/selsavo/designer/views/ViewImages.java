/*
 * List view of images backed by the designer image folder. A non-null parent id narrows the folder
 * query to that parent, and ScreenFormImage is registered as the form for its entries.
 */
package sk.selsavo.designer.views;

import sk.selsavo.designer.screenforms.ScreenFormImage;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewImages extends View {

	private String parentId;

	public ViewImages(String parent) {

		this.parentId = parent;

		Folder folderImages = ApplicationUniverozumApp.FOLDER_DESIGNER_IMAGES.getFolder();

		if (parent != null) {
			folderImages.getFolderQuery().setParentId(parent);
		}

		setFolder(folderImages);

		setFormClass(ScreenFormImage.class);

		setPictureId(R.drawable.icon_image);

	}

}
