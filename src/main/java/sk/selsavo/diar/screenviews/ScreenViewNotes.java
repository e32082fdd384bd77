/*
 * Shows notes for a single year and lets the bottom toolbar step that year back or ahead. The year
 * field holds the current calendar year from construction time. defineContent reads it into the
 * title and passes it to ViewNotes. The Previous and Next actions change the field by one and call
 * show, and only then run their base onExecute.
 */
package sk.selsavo.diar.screenviews;

import android.view.View;

import java.util.Calendar;

import sk.selsavo.diar.views.ViewNotes;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.LinkButton;
import sk.selsavo.univerozum.R;

public class ScreenViewNotes extends ScreenView {
	
	/**
	 * This stays a field because the anonymous actions assign to it, and Java does not allow that
	 * for a captured local variable.
	 */
	private int year = Calendar.getInstance().get(Calendar.YEAR);
	
	
	@Override
	protected void defineContent() {
		final Expression title = new Expression();
		title.setEnglish("Notes");
		title.setSlovak("Poznámky");
		
		// With year Y, the title reads as the translated word for notes, a space, then Y.
		setTitle(title.getValue() + " " + year);
		
		setPictureId(R.drawable.icon_script_text);
		
		view = new ViewNotes(year);
		
		super.defineContent();  // call this AFTER current settings

		{
			// The two buttons live in separate blocks so that each can declare locals named
			// action, actionTitle and actionDescription.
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
					// No lower bound is checked; each press lowers the year by one, from Y to Y-1.
					year--;
					ScreenViewNotes.this.show();
					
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
					// Each press raises the year by one, from Y to Y+1, before show is called.
					year++;
					ScreenViewNotes.this.show();
					
					super.onExecute(v);
				}
			});
			
			addActionToBottomToolbar(action);
		}
		
		final Expression itemName = new Expression();
		itemName.setEnglish("Note");
		itemName.setSlovak("Poznámka");
		
		final Expression newItemText = new Expression();
		newItemText.setEnglish("create new note...");
		newItemText.setSlovak("vytvoriť novú poznámku...");
		
		addNewDocumentAction(itemName.getValue(), newItemText.getValue());
		
	}
	
	
}
