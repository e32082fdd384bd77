/*
 * Lists contracts under the given parent id, showing each row's date and its amount formatted as
 * money, and opens them in the contract form.
 */
package sk.selsavo.timer.views;

import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.documents.Contract;
import sk.selsavo.timer.screenforms.ScreenFormContract;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewContracts extends View
{
	public ViewContracts(String parentId)
	{
		Folder folder = ApplicationUniverozumApp.FOLDER_CONTRACTS.getFolder();
		folder.getFolderQuery().setSortingDirection(1);
		folder.getFolderQuery().setParentId(parentId);
		setFolder(folder);
		
		setFormClass(ScreenFormContract.class);
		
		// icon_document comes from the framework's R class, which is imported here instead of the
		// app's.
		setPictureId(R.drawable.icon_document);
	}
	
	protected boolean onRowDisplay(Link link, Document document)
	{
		Contract contract = (Contract) document;
		// The date is joined with dots from the raw day, month and year numbers, with no zero
		// padding, and replaces the row title.
		link.setTitle(contract.day.getValue() + "." + contract.month.getValue() + "." + contract.year.getValue());
		link.setValue(Formatter.getValueAsMoney(contract.amount.getValue()));
		
		return true;
	}
}
