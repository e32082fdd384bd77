/*
 * Builds a list of work records grouped under year, month and day header rows, each header showing
 * the time summed over the rows below it, and ends the list with an overall time row. The
 * constructor loads contract amounts by date and sets up the work query, which is filtered by
 * customer, project or parent depending on the level. As each row is displayed, its duration is
 * added to the header totals and to a money total priced by the contract in force on the work's
 * day. When that money total is kept, it also drives the to-pay and difference links handed in by
 * the caller.
 */
package sk.selsavo.timer.views;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkRed;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.documents.Contract;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.timer.screenforms.ScreenFormWork;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewWorks extends View {

	private Link linkYear;
	private Link linkMonth;
	private Link linkDay;
	/**
	 * Each of the three sentinels starts at -1000, a value no Calendar year, month or day field
	 * returns, so the first displayed row always opens new year, month and day headers.
	 */
	private int lastYear = -1000;
	private long lastYearTime = 0;
	private int lastMonth = -1000;
	private long lastMonthTime = 0;
	private int lastDay = -1000;
	private long lastDayTime = 0;
	/**
	 * Money earned so far, in contract amount per hour, summed over the rows displayed since the
	 * last reset.
	 */
	private double contract = 0;
	private double sum = 0;
	/**
	 * Total work time in milliseconds over the rows displayed since the last reset; it is shown in
	 * the closing total row.
	 */
	private long all = 0;

	// contract amounts keyed by date "yyyy.MM.dd", in ascending order
	LinkedHashMap<String, Double> contracts = new LinkedHashMap<String, Double>();
	private Link linkToPay;
	private Link linkPayed;
	private Link linkDifference;

	public ViewWorks(String parentGid, int level, Link linkPayed, Link linkToPay, Link linkDifference) {
	
		// Contracts are only loaded at level 0, so at other levels the map stays empty, getMoney
		// returns 0 and the money total stays 0.
		if (level == 0) {
			Folder folderContracts = ApplicationUniverozumApp.FOLDER_CONTRACTS.getFolder();
			folderContracts.getFolderQuery().setSortingDirection(0);
			folderContracts.getFolderQuery().setParentId(parentGid);
			folderContracts.loadDocuments(0);
			for (Contract c : (ArrayList<Contract>) (ArrayList) folderContracts.getDocuments()) {
				// Month and day are zero-padded so the keys compare correctly as strings: without
				// padding, a day 9 key would sort after a day 10 key.
				contracts.put(c.year.getValue()+"."+(c.month.getValue() < 10 ? "0" : "")+c.month.getValue()+"."+(c.day.getValue() < 10 ? "0" : "")+c.day.getValue(), c.amount.getValue());	
			}	
		}
		
		this.linkPayed = linkPayed;
		this.linkToPay = linkToPay;
		this.linkDifference = linkDifference;

		this.contract = contract;
		
		this.sum = 0;
		this.all = 0;
		Folder folderWorks = ApplicationUniverozumApp.FOLDER_WORKS.getFolder();
		folderWorks.getFolderQuery().setSortingDirection(1);
		// Level selects the filter: 0 matches works by customerId, 1 by projectId, and any other
		// level by the parent of the work document.
		if (level == 0) {
			folderWorks.getFolderQuery().addPropertyFilter(new PropertyText("customerId", parentGid));
		} else if (level == 1) {
			folderWorks.getFolderQuery().addPropertyFilter(new PropertyText("projectId", parentGid));
		} else {
			folderWorks.getFolderQuery().setParentId(parentGid);	
		}
		setFolder(folderWorks);
		setFormClass(ScreenFormWork.class);
		setPictureId(R.drawable.icon_work);
		lastYear = -1000;
		lastMonth = -1000;
		lastDay = -1000;
		lastYearTime = 0;
		lastMonthTime = 0;
		lastDayTime = 0;
	}

	@Override
	protected boolean onRowDisplay(Link link, Document document) {
		// Header detection assumes rows arrive ordered by start time, so all rows of one day
		// follow each other; otherwise the same day would get several headers.
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		Work documentWork = (Work) document;
		cal.setTimeInMillis(documentWork.start.getValue());
		// A new year resets lastMonth to the sentinel so a new month header opens even when the
		// month number matches the previous year's last month; a new month resets the day the same
		// way.
		if (cal.get(Calendar.YEAR) != lastYear) {
			lastYear = cal.get(Calendar.YEAR);
			lastYearTime = 0;
			lastMonth = -1000;
			linkYear = new Link();
			linkYear.setTitle(lastYear+"");
			linkYear.setBackgroundImageId(Screen.getBubbleRedResourceId());
			addChildrenAndView(linkYear);
		}
		if (cal.get(Calendar.MONTH) != lastMonth) {
			lastMonth = cal.get(Calendar.MONTH);
			lastMonthTime = 0;
			lastDay = -1000;
			linkMonth = new Link();
			linkMonth.setTitle(lastYear + " / " + (lastMonth + 1));
			linkMonth.setBackgroundImageId(Screen.getBubbleGreenResourceId());
			addChildrenAndView(linkMonth);
		}
		if (cal.get(Calendar.DATE) != lastDay) {
			lastDay = cal.get(Calendar.DATE);
			lastDayTime = 0;
			linkDay = new Link();
			linkDay.setTitle(lastDay + "." + (lastMonth + 1) + "." + lastYear);
			linkDay.setBackgroundImageId(Screen.getBubbleBlueResourceId());
			addChildrenAndView(linkDay);
		}
		link.setTitle(documentWork.taskName.getValue());
		link.setDescription(documentWork.customerName.getValue() + "\n" + documentWork.projectName.getValue() + (document.description.getValue().equals("") ? "" : ("\n\n" + document.description.getValue())));
		// A work with end 0 is treated as still running and measured up to the current time; a
		// negative result, from an end before the start, is counted as zero.
		long workDuration = documentWork.end.getValue() == 0 ? System.currentTimeMillis() - documentWork.start.getValue() : documentWork.end.getValue() - documentWork.start.getValue();
		if (workDuration < 0) {
			workDuration = 0;
		}
		all = all + workDuration;
		// Durations are in milliseconds, so dividing by 3600000 gives hours: a 90-minute work at
		// an amount of 20 adds 20 × 5400000 / 3600000 = 30.
		sum = sum + (getMoney(documentWork) * workDuration / 3600000d);
		
		lastDayTime = lastDayTime + workDuration;
		lastMonthTime = lastMonthTime + workDuration;
		lastYearTime = lastYearTime + workDuration;
		link.setValue(Helper.getTimeAsValue(workDuration));
		// Header values are rewritten on every row, so each header shows the running total of its
		// group; the header links are never null here because the first row always creates them.
		linkYear.setValue(Helper.getTimeAsValue(lastYearTime));
		linkMonth.setValue(Helper.getTimeAsValue(lastMonthTime));
		linkDay.setValue(Helper.getTimeAsValue(lastDayTime));

		if (document.state.getValue() == 0) {
			link.setBackgroundImageId(Screen.getBubbleGreenResourceId());
		}
		
		if (linkToPay != null) {
			linkToPay.setValue(Formatter.getValueAsMoney(sum));
			// The payed and to-pay values are read back from their displayed money texts by
			// stripping " €" and turning a decimal comma into a point; Double.valueOf throws if
			// what remains is not a number.
			double difference = Double.valueOf(linkPayed.getValue().replace(" €", "").replace(",", ".")) - Double.valueOf(linkToPay.getValue().replace(" €", "").replace(",", "."));
			if (difference < 0) {
				linkDifference.setBackgroundImageId(Screen.getBubbleRedResourceId());
			} else {
				linkDifference.setBackgroundImageId(Screen.getBubbleGreenResourceId());
			}
			linkDifference.setValue(Formatter.getValueAsMoney(difference));
		}
		return true;
	}
	
	@Override
	public void loadingFinished() {
		// After the base class finishes loading, a closing row titled "Spolu" is appended with the
		// total time of all rows displayed.
		super.loadingFinished();
		LinkRed linkRed = new LinkRed();
		linkRed.setTitle("Spolu");
		linkRed.setValue(Helper.getTimeAsValue(all));
		addChildrenAndView(linkRed);
	}

	@Override
	public void newSearch() {
		// Resets the grouping so the first row of the new search opens fresh year, month and day
		// headers, and the totals so they count the rows of the new search only.
		sum = 0;
		all = 0;
		lastYear = -1000;
		lastMonth = -1000;
		lastDay = -1000;
		lastYearTime = 0;
		lastMonthTime = 0;
		lastDayTime = 0;
		super.newSearch();
	}

	/**
	 * Returns the amount of the latest contract dated on or before the day of the work.
	 */
	private double getMoney(Work work) {
		double money = 0;
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		cal.setTimeInMillis(work.start.getValue());
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		month = month + 1;
		int day = cal.get(Calendar.DATE);
		String workDate = year+"."+(month < 10 ? "0" : "")+month+"."+(day < 10 ? "0" : "")+day;
		for (Map.Entry<String, Double> entry : contracts.entrySet()) {
			String contractDate = entry.getKey();
			// Keys are visited in insertion order, so the loop keeps the amount of the last key
			// not after the work's date and stops at the first later one; with no such key the
			// amount stays 0.
			if (workDate.compareTo(contractDate) < 0) {
				break;
			}
		  money = entry.getValue();
		}
		return money;
	}
	
}
