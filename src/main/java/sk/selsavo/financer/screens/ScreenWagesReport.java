/*
 * Draws a yearly wage report as thirteen columns of stacked bars: twelve months plus an average.
 * defineContent loads the year's Wage documents for the current instance into the wages array by
 * month. It also records in maxWage the largest monthly sum of insurance, tax and clean income.
 * draw inflates a theme-specific layout and posts drawWages, which needs measured view heights and
 * the data defineContent left behind; previousWageLayout carries the selected column across taps
 * and redraws.
 */
package sk.selsavo.financer.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import sk.selsavo.financer.documents.Wage;
import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.univerozum.ActivityUniverozumApp;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * define and draws report of wages
 * 
 *
 */
public class ScreenWagesReport extends Screen {
	/**
	 * count of months with wages
	 */
	private int count=0;;
	
	/**
	 * array with wages
	 */
	private Wage[] wages=new Wage[13];

	// VIEW VARIABLES
	/**
	 * last clicked wage
	 */
	private View previousWageLayout;
	
	/**
	 * highest sum of insurance, tax and clean income in one month
	 */
	private double maxWage = 0;

	// PROPERTIES
	/** 
	 * year of report
	 */
	private int year;
	
	/**
	 * initialize year
	 * @param year
	 */
	public ScreenWagesReport(int year) {
		this.year = year;
	}

	@Override
	protected void defineContent() {
		// set information
		setTitle("Prehľad miezd za rok");
		setSubTitle(year + "");
		setPictureId(R.drawable.icon_money);
		
		// draw header
		super.defineContent();

		// get all wages for year
		Folder folder = ApplicationUniverozumApp.FOLDER_WAGES.getFolder(); 
		// Both filters are set on the folder's query before loadDocuments, so only this year's
		// wages of the current instance come back.
		folder.getFolderQuery().addPropertyFilter(new PropertyInt("year",year));
		folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
		folder.loadDocuments(-1);

		// save wages to array with index by month
		for (Wage wage : (ArrayList<Wage>)(ArrayList)folder.getDocuments()) {
			// Month 1 lands at index 0 and month 12 at index 11. A month outside 1 to 12 throws
			// ArrayIndexOutOfBoundsException, and a second wage for the same month replaces the
			// first.
			wages[wage.month.getValue()-1]=wage;
			// Tax 200, insurance 300 and clean income 1000 give 1500. Only a strictly larger sum
			// replaces maxWage, which later divides the space for the bars.
			if (wage.insuranceEmployee.getValue()+wage.tax.getValue()+wage.cleanIncome.getValue()>maxWage) {
				maxWage=wage.insuranceEmployee.getValue()+wage.tax.getValue()+wage.cleanIncome.getValue();
			}
		}
	}
	
	@Override
	public void draw() {
		super.draw();
		
		// container - layout
		final LinearLayout layout = (LinearLayout) ActivityUniverozum.getActivity().findViewById(R.id.content);
		
		// get reference and create layout from xml
		LayoutInflater inflater = (LayoutInflater) ApplicationUniverozum.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(ApplicationUniverozum.getCurrentTheme()==ApplicationUniverozum.THEME_LIGHT ? R.layout.activity_wages : R.layout.activity_wages_dark, layout);
		
		// Posting defers drawWages past the pending layout pass. Before measurement getHeight
		// returns 0, and every bar would be sized from the wrong space.
		layout.post(new Runnable() {
			public void run() {
				// views
				drawWages();
			}
		});
	}
	
	private void drawWages() {
		// container - layout
		LinearLayout layout = (LinearLayout) ActivityUniverozum.getActivity().findViewById(R.id.content);
		
		// count
		count = 0;
		
		// get report layout
		LinearLayout reportLayout = ((LinearLayout) layout.getChildAt(layout.getChildCount()-1));  
		View report = reportLayout.findViewById(R.id.report);
		
		// ratio between wage value and bar height
		double maxHeight = content.getView().getHeight()-layout.getPaddingBottom()-layout.getPaddingTop()-report.getHeight()-50;
		// With 600 pixels left after the paddings, the report panel and a 50-pixel margin, and a
		// maxWage of 1500, the ratio is 0.4.
		double ratio = maxHeight/maxWage;
		
		// With no wages the division yields infinity or NaN, so the ratio is forced to 0 and all
		// bars collapse.
		if (maxWage==0) ratio=0;
		
		// 0 layout
		LinearLayout columnsLayout = (LinearLayout)reportLayout.getChildAt(0);  
		
		// layout of selected month
		LinearLayout monthLayout;
		
		// YEAR
		wages[12] = new Wage();
		// Year 0 marks the average entry, which the texts check for, and month 0 the column a
		// redraw restores it to. It is recreated on every draw, so the sums start again from zero.
		wages[12].year.setValue(0);
		wages[12].month.setValue(0);
		
		// Columns 0 to 11 are the months and column 12 is the average, so the first child of
		// reportLayout must hold at least thirteen columns in this order.
		for (int month = 0; month<=12; month++) {
			// container of row layout -columns
			LinearLayout monthColumn = (LinearLayout) columnsLayout.getChildAt(month);
			
			// Until something is selected the first column becomes the selection, so
			// previousWageLayout is never null after this loop.
			if (previousWageLayout==null) {
				previousWageLayout=monthColumn;
			}
			
			// A tap clears the previous column's background, borders the tapped column, shows the
			// Wage kept in its tag and records the column for the next tap and redraw.
			monthColumn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// change background
					if (previousWageLayout!=null) {
						previousWageLayout.setBackgroundResource(0);
					}
					
					// get new wage
					Wage newWage =(Wage)v.getTag();
					
					// set background
					v.setBackgroundResource(ApplicationUniverozum.getCurrentTheme()==ApplicationUniverozum.THEME_LIGHT?R.drawable.border:R.drawable.border_dark);
					// wage of month, otherwise year average
					if (newWage.year.getValue()!=0) {
						((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.month)).setText(
								"Mzda : "+newWage.year.getValue()+" / "+newWage.month.getValue());
					}else {
						((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.month)).setText(
								"Priemerná mzda");
					}
					((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.grossWage)).setText(
							"Hrubá mzda : "+newWage.grossWage.getValue());
					((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.insurances)).setText(
							"Poistenie : "+newWage.insuranceEmployee.getValue());
					((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.tax)).setText(
							"Daň : "+newWage.tax.getValue());
					((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.cleanIncome)).setText(
							"Čistý príjem : "+newWage.cleanIncome.getValue());
					
					previousWageLayout=v;
				}
			});
			
			Wage wage = wages[month];
			
			// get wages or add new -empty wage
			if (wage==null) {
				// A month without a document shows a new Wage for this year and month, and it
				// stays out of the average.
				wage = new Wage(year,month+1);
			}else 
				// compute year average wage
				if (month<12) {
					// Slot 12 is never null here and also reaches this branch, but the month check
					// keeps it out of its own sums.
					count++;
					wages[12].cleanIncome.setValue(wages[12].cleanIncome.getValue()+wage.cleanIncome.getValue());
					wages[12].grossWage.setValue(wages[12].grossWage.getValue()+wage.grossWage.getValue());
					wages[12].tax.setValue(wages[12].tax.getValue()+wage.tax.getValue());
					wages[12].insuranceEmployee.setValue(wages[12].insuranceEmployee.getValue()+wage.insuranceEmployee.getValue());
			}
			
			if (month==12) {
				// The sums become means rounded to two decimals: 3000.10 over 2 months is 150005
				// after Math.round, so 1500.05. With count 0 the sum is 0, 0.0 / 0 is NaN and
				// Math.round gives 0.
				wages[12].cleanIncome.setValue((double)Math.round(wages[12].cleanIncome.getValue()*100/count)/100);
				wages[12].grossWage.setValue((double)Math.round(wages[12].grossWage.getValue()*100/count)/100);
				wages[12].tax.setValue((double)Math.round(wages[12].tax.getValue()*100/count)/100);
				wages[12].insuranceEmployee.setValue((double)Math.round(wages[12].insuranceEmployee.getValue()*100/count)/100);
			}
			
			// tag of layout
			monthColumn.setTag(wage);
			
			// bar information
			LinearLayout bar = (LinearLayout)monthColumn.getChildAt(0); 
			ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
			// Children 0, 1 and 2 of a column are the tax, insurance and clean income bars. With a
			// ratio of 0.4, a tax of 200 gives a bar 80 pixels tall, truncated to whole pixels.
			layoutParams.height = (int)(wage.tax.getValue()*ratio);
			bar.setLayoutParams(layoutParams);

			bar = (LinearLayout)monthColumn.getChildAt(1); 
			layoutParams = bar.getLayoutParams();
			layoutParams.height = (int)(wage.insuranceEmployee.getValue()*ratio);
			bar.setLayoutParams(layoutParams);

			bar = (LinearLayout)monthColumn.getChildAt(2); 
			layoutParams = bar.getLayoutParams();
			layoutParams.height = (int)(wage.cleanIncome.getValue()*ratio);
			bar.setLayoutParams(layoutParams);

		}
		

		// if any wage is choosen, draw
		if (previousWageLayout!=null) {
			Wage currentWage = (Wage) previousWageLayout.getTag();
			// Months 1 to 12 map back to columns 0 to 11. The average's month 0 gives -1, which
			// maps to column 12.
			int month = currentWage.month.getValue()-1;
			if (month==-1) {
				month=12;
			}
			monthLayout = (LinearLayout) columnsLayout.getChildAt(month); 
			// Rebinding to the column of the current layout lets the next tap clear the border
			// that is drawn just below.
			previousWageLayout=monthLayout;
			monthLayout.setBackgroundResource(ApplicationUniverozum.getCurrentTheme()==ApplicationUniverozum.THEME_LIGHT?R.drawable.border:R.drawable.border_dark);
			// These texts mirror the click listener, so both places must change together.
			if (currentWage.year.getValue()!=0) {
				((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.month)).setText(
						"Mzda : "+currentWage.year.getValue()+" / "+currentWage.month.getValue());
			}else {
				((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.month)).setText(
						"Priemerná mzda");
			}
			((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.grossWage)).setText(
					"Hrubá mzda : "+currentWage.grossWage.getValue());
			((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.insurances)).setText(
					"Poistenie : "+currentWage.insuranceEmployee.getValue());
			((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.tax)).setText(
					"Daň : "+currentWage.tax.getValue());
			((TextView)ActivityUniverozumApp.getActivity().findViewById(R.id.cleanIncome)).setText(
					"Čistý príjem : "+currentWage.cleanIncome.getValue());
		}
		

	}
}
