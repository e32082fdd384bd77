/*
 * Shows goals for a single year, with bottom-toolbar actions that move the year back or forward by
 * one. The year field is taken from the calendar when the object is constructed. defineContent
 * uses it for the title and for the ViewGoals view. The two anonymous actions change the field and
 * then call show on the enclosing screen, followed by their base handling.
 */
package sk.selsavo.diar.screenviews;

import android.view.View;

import java.util.Calendar;

import sk.selsavo.diar.views.ViewGoals;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.LinkButton;
import sk.selsavo.univerozum.R;

public class ScreenViewGoals extends ScreenView {
	
	/**
	 * The inner Action classes assign to this value, which Java allows for a field but not for a
	 * captured local variable.
	 */
	private int year = Calendar.getInstance().get(Calendar.YEAR);
	
	
	@Override
	protected void defineContent() {
		final Expression title = new Expression();
		title.setEnglish("Goals");
		title.setSlovak("Ciele");
		// With year Y, the title becomes the translated word for goals followed by a space and Y.
		setTitle(title.getValue() + " " + year);
		
		setPictureId(R.drawable.icon_star);
		
		view = new ViewGoals(year);
		
		super.defineContent();  // call this AFTER current settings

		{
			// Both buttons are placed in separate blocks, so their local names do not clash.
			final LinkButton action = new LinkButton();
			action.setImageId(R.drawable.icon_vacation);
			
			final Expression actionTitle = new Expression();
			actionTitle.setEnglish("Previous");
			actionTitle.setSlovak("Predchádzajúci");
			action.setTitle(actionTitle.getValue());
			
			final Expression actionDescription = new Expression();
			actionDescription.setEnglish("back...");
			actionDescription.setSlovak("dozadu...");
			action.setDescription(actionDescription.getValue());
			
			action.setAction(new Action() {
				@Override
				public void onExecute(View v) {
					// The year is decremented before show is called, with no lower limit. The base
					// onExecute runs last.
					year--;
					ScreenViewGoals.this.show();
					
					super.onExecute(v);
				}
			});
			
			addActionToBottomToolbar(action);
		}
		
		{
			final LinkButton action = new LinkButton();
			action.setImageId(R.drawable.icon_vacation);
			
			final Expression actionTitle = new Expression();
			actionTitle.setEnglish("Next");
			actionTitle.setSlovak("Ďalší");
			action.setTitle(actionTitle.getValue());
			
			final Expression actionDescription = new Expression();
			actionDescription.setEnglish("ahead...");
			actionDescription.setSlovak("dopredu...");
			action.setDescription(actionDescription.getValue());
			
			action.setAction(new Action() {
				@Override
				public void onExecute(View v) {
					// The year is incremented before show is called, with no upper limit checked.
					year++;
					ScreenViewGoals.this.show();
					
					super.onExecute(v);
				}
			});
			
			addActionToBottomToolbar(action);
		}
		
		final Expression itemName = new Expression();
		itemName.setEnglish("Goal");
		itemName.setSlovak("Cieľ");
		
		final Expression newItemText = new Expression();
		newItemText.setEnglish("create new goal...");
		newItemText.setSlovak("vytvoriť nový cieľ...");
		
		addNewDocumentAction(itemName.getValue(), newItemText.getValue());
		
	}
	
	
}
