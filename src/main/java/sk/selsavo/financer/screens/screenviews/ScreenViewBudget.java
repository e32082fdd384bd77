/*
 * Shows the monthly budget for a year and month, starting at the current month, with toolbar
 * buttons that step one month back or forward. The two fields are the only state: defineContent
 * reads them for the title and the ViewBudget, and each button changes them before calling show().
 */
package sk.selsavo.financer.screens.screenviews;

import android.view.View;

import java.util.Calendar;

import sk.selsavo.financer.views.ViewBudget;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.LinkButton;
import sk.selsavo.univerozum.R;

public class ScreenViewBudget extends ScreenView {
	private int year;
	private int month;

	public ScreenViewBudget() {
		Calendar calendar = Calendar.getInstance();

		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding one gives the 1 to 12 range that the wrap checks
		// below expect; January becomes 1.
		month = calendar.get(Calendar.MONTH) + 1;

	}

	@Override
	protected void defineContent() {
		setTitle("Rozpočet " + year + " / " + month);
		setSubTitle("mesačné výdavky");
		setPictureId(R.drawable.icon_transaction);

		view = new ViewBudget(year, month);

		super.defineContent();

		addNewDocumentAction("Položka rozpočtu", "vytvoriť novú položku rozpočtu...");

		LinkButton actionPreviousMonth = new LinkButton();
		actionPreviousMonth.setImageId(R.drawable.icon_vacation);
		actionPreviousMonth.setTitle("Predchádzajúci");
		actionPreviousMonth.setDescription("dozadu");
		actionPreviousMonth.setAction(new Action() {
			@Override
			public void onExecute(View linkView) {
				month--;

				// Rolls back across the year boundary: from 2024 / 1 the decrement gives 0, which
				// becomes 12 of 2023.
				if (month == 0) {
					month = 12;
					year--;
				}

				show();
				super.onExecute(linkView);
			}
		});
		addActionToBottomToolbar(actionPreviousMonth);

		LinkButton actionNextMonth = new LinkButton();
		actionNextMonth.setImageId(R.drawable.icon_vacation);
		actionNextMonth.setTitle("Ďalší");
		actionNextMonth.setDescription("dopredu");
		actionNextMonth.setAction(new Action() {
			@Override
			public void onExecute(View linkView) {
				month++;

				// Rolls forward across the year boundary: from 2024 / 12 the increment gives 13,
				// which becomes 1 of 2025.
				if (month == 13) {
					month = 1;
					year++;
				}

				show();
				super.onExecute(linkView);
			}
		});
		addActionToBottomToolbar(actionNextMonth);
	}

}
