/*
 * Shows the searchable customer list with an action that creates a new customer. It also provides
 * addFilter, which the project and task list screens call too. addFilter adds two actions that
 * save the showInactive setting and show the screen again. The list views read that setting in
 * their constructors.
 */
package sk.selsavo.timer.screenviews;

import android.view.View;

import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.timer.helpers.SettingsTimer;
import sk.selsavo.timer.views.ViewCustomers;
import sk.selsavo.univerozum.R;

public class ScreenViewCustomers extends ScreenView
{
	protected void defineContent()
	{
		setTitle("Z\u00e1kazn\u00edci");
		setSubTitle("u koho sa pracuje");
		setPictureId(R.drawable.icon_customer);
		
		view = new ViewCustomers();
		
		super.defineContent();
		
		searchField.setVisible(true);
		
		addNewDocumentAction("Z\u00e1kazn\u00edk", "vytvori\u0165 nov\u00e9ho z\u00e1kazn\u00edka");
		
		addFilter(this);
	}
	
	/**
	 * Adds two opposite actions, and exactly one is visible: the one that would flip the current
	 * showInactive value.
	 */
	public static void addFilter(final Screen screen)
	{
		// This settings instance is read once, while the actions are built, only to decide which
		// of the two links is visible.
		final SettingsTimer settings = new SettingsTimer();
		Link linkShowActive = new Link();
		linkShowActive.setTitle("Akt\u00edvne dokumenty");
		linkShowActive.setDescription("Odfiltrova\u0165 neakt\u00edvne dokumenty");
		linkShowActive.setImageId(R.drawable.icon_filter);
		linkShowActive.setAction(new Action() {
			public void onExecute(View anchorView)
			{
				// Each action loads its own settings, writes the new value and saves it before
				// calling screen.show(). This way the saved value is in place when list views are
				// constructed again.
				SettingsTimer settings = new SettingsTimer();
				settings.showInactive.setValue(false);
				settings.save();
				
				screen.show();
			}
		});
		
		if(settings.showInactive.getValue())
		{
			linkShowActive.setVisible(true);
		}
		else
		{
			linkShowActive.setVisible(false);
		}
		
		screen.addAction(linkShowActive);
		
		Link linkShowInactive = new Link();
		linkShowInactive.setTitle("V\u0161etky dokumenty");
		linkShowInactive.setDescription("Nefiltrova\u0165 neat\u00edvne dokumenty");
		linkShowInactive.setImageId(R.drawable.icon_filter);
		linkShowInactive.setAction(new Action() {
			public void onExecute(View anchorView)
			{
				SettingsTimer settings = new SettingsTimer();
				settings.showInactive.setValue(true);
				settings.save();
				
				screen.show();
			}
		});
		
		if(!settings.showInactive.getValue())
		{
			linkShowInactive.setVisible(true);
		}
		else
		{
			linkShowInactive.setVisible(false);
		}
		
		screen.addAction(linkShowInactive);
	}
}
