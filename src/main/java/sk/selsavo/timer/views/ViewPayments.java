/*
 * Lists payments under a parent id and, once loading ends, fills three links owned by the caller.
 * These are the total paid and the difference between that total and the amount already shown in
 * the to-pay link. onRowDisplay adds each displayed row's amount to a running sum, and
 * loadingFinished reads that sum afterwards.
 */
package sk.selsavo.timer.views;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.documents.Payment;
import sk.selsavo.timer.screenforms.ScreenFormPayment;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewPayments extends View
{
	/**
	 * All three links come from the caller and must be non-null, because loadingFinished writes to
	 * or reads each of them.
	 */
	private Link linkPayed;
	
	private Link linkToPay;
	
	private Link linkDifference;
	
	private double sum = 0;
	
	public ViewPayments(String parentId, int defaultSortingDirection, Link linkPayed, Link linkToPay, Link linkDifference)
	{
		this.linkPayed = linkPayed;
		this.linkToPay = linkToPay;
		this.linkDifference = linkDifference;
		
		folder = ApplicationUniverozumApp.FOLDER_PAYMENTS.getFolder();
		folder.getFolderQuery().setSortingDirection(defaultSortingDirection);
		folder.getFolderQuery().setParentId(parentId);
		setFolder(folder);
		
		setFormClass(ScreenFormPayment.class);
		
		setPictureId(R.drawable.icon_money);
		
		sum = 0.0;
	}
	
	protected boolean onRowDisplay(Link link, Document document)
	{
		Payment payment = (Payment) document;
		link.setTitle(payment.day.getValue() + "." + payment.month.getValue() + "." + payment.year.getValue());
		link.setValue(Formatter.getValueAsMoney(payment.amount.getValue()));
		
		// sum starts at 0 in the constructor and only grows here, one amount per displayed row.
		sum += payment.amount.getValue();
		
		return true;
	}
	
	public void loadingFinished()
	{
		super.loadingFinished();
		
		linkPayed.setValue(Formatter.getValueAsMoney(sum));
		
		// The money texts are turned back into numbers by dropping the " €" suffix and replacing
		// the decimal comma with a dot, so "12,50 €" becomes "12.50". Any other leftover character
		// makes Double.valueOf throw NumberFormatException.
		String payed = linkPayed.getValue().replace(" \u20ac", "").replace(",", ".");
		String toPay = linkToPay.getValue().replace(" \u20ac", "").replace(",", ".");
		
		// For example, paid 100 and to pay 150 give -50, shown on a red bubble; zero or more is
		// shown on a green one.
		double difference = Double.valueOf(payed).doubleValue() - Double.valueOf(toPay).doubleValue();
		if(difference < 0)
		{
			linkDifference.setBackgroundImageId(Screen.getBubbleRedResourceId());
		}
		else
		{
			linkDifference.setBackgroundImageId(Screen.getBubbleGreenResourceId());
		}
		linkDifference.setValue(Formatter.getValueAsMoney(difference));
	}
}
