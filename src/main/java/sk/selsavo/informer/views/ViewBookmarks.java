/*
 * Lists bookmarks grouped by category. Each row shows the bookmark name and its URL. When a row's
 * category differs from the last one seen, a blue folder header is inserted first. The grouping is
 * only correct if rows arrive ordered by category.
 */
package sk.selsavo.informer.views;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.informer.documents.Bookmark;
import sk.selsavo.informer.screenforms.ScreenFormBookmark;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * Zobrazenie zoznamu zaloziek zoskupenych podla kategorie
 * 
 */
public class ViewBookmarks extends View {

	/**
	 * The last category that got a header; it starts as "", so bookmarks with an empty category at
	 * the start of the list get no header.
	 */
	private String category;
	
	public ViewBookmarks() 
	{
		super();

		this.category = "";
		
		this.setFolder(ApplicationUniverozumApp.FOLDER_BOOKMARKS.getFolder());
		this.setFormClass(ScreenFormBookmark.class);
		this.setPictureId(R.drawable.icon_link);
	}

	@Override
	protected boolean onRowDisplay(Link dataView, Document document) 
	{
		Bookmark bookmark = (Bookmark) document;
		// For example, categories A, A, B produce a header before the first A and another before
		// B.
		if (!bookmark.category.getValue().equals(category)) 
		{
			category = bookmark.category.getValue();
			
			LinkBlue group = new LinkBlue();
			group.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
			group.setTitle(String.valueOf(category));
			
			addChildrenAndView(group);
		}
		
		dataView.setTitle(bookmark.name.getValue());
		dataView.setDescription(bookmark.url.getValue());
		
		return super.onRowDisplay(dataView, document);
	}
	
}
