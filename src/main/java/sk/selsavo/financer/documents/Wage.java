/*
 * Stores one month's payroll breakdown as a document in the wages folder, keyed by year and month.
 * It holds the input rates, hours, days and wage parts, the insurance amounts, the tax figures and
 * the net income parts. No code in this class derives one field from another, so every amount
 * stays as its callers set it. beforeSave builds the title from year and zero-padded month, sets a
 * fixed description, and fills value from cleanIncome formatted as money.
 */
package sk.selsavo.financer.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Wage extends Document {

	// input
	public PropertyInt year;
	public PropertyInt month;
	public PropertyDouble basicRate;
	public PropertyDouble hourRate;
	public PropertyDouble hours;
	public PropertyDouble wage;
	public PropertyDouble averageRefund;
	public PropertyDouble averageRefundHoliday;
	/**
	 * Day counts such as daysWork, daysVacation and daysHoliday are whole numbers held as
	 * PropertyInt, while hours and hoursDoctor are PropertyDouble, so fractional hours fit.
	 */
	public PropertyInt daysWork;
	public PropertyInt daysVacation;
	public PropertyDouble wageVacation;
	public PropertyInt daysHoliday;
	public PropertyDouble wageHoliday;
	public PropertyDouble hoursDoctor;
	public PropertyDouble wageDoctor;
	public PropertyDouble wageReward;
	public PropertyDouble grossWage;
	
	// insurance
	public PropertyDouble superGrossWage;
	public PropertyDouble insuranceEmployer;
	public PropertyDouble insuranceEmployeeHealth;
	public PropertyDouble insuranceEmployeeSick;
	public PropertyDouble insuranceEmployeeOld;
	public PropertyDouble insuranceEmployeeInvalid;
	public PropertyDouble insuranceEmployeeUnemployment;
	public PropertyDouble insuranceEmployee;

	// taxes
	public PropertyDouble taxBase;
	public PropertyDouble taxFree;
	public PropertyDouble tax;
	public PropertyDouble taxReduction;

	// clean income
	public PropertyDouble cleanWage;
	public PropertyDouble cleanWageReduction;
	public PropertyDouble cleanWageReductionVoucher;
	public PropertyDouble cleanWageBonus;
	public PropertyDouble cleanWageVouchers;
	public PropertyDouble cleanIncomeWithoutVoucher;
	public PropertyDouble cleanIncome;

	/**
	 * Properties are created in the constructor rather than at declaration so that year and month
	 * can take the given y and m as their defaults; every other field starts at 0.
	 */
	public Wage(int y, int m) {
		year = new PropertyInt(this, "year", y);
		month = new PropertyInt(this, "month", m);

		basicRate = new PropertyDouble(this, "basicRate", 0);
		hourRate = new PropertyDouble(this, "hourRate", 0);
		hours = new PropertyDouble(this, "hours", 0);
		wage = new PropertyDouble(this, "wage", 0);
		averageRefund = new PropertyDouble(this, "averageRefund", 0);
		averageRefundHoliday = new PropertyDouble(this, "averageRefundHoliday", 0);
		daysWork = new PropertyInt(this, "daysWork", 0);
		daysVacation = new PropertyInt(this, "daysVacation", 0);
		wageVacation = new PropertyDouble(this, "wageVacation", 0);
		daysHoliday = new PropertyInt(this, "daysHoliday", 0);
		wageHoliday = new PropertyDouble(this, "wageHoliday", 0);
		hoursDoctor = new PropertyDouble(this, "hoursDoctor", 0);
		wageDoctor = new PropertyDouble(this, "wageDoctor", 0);
		wageReward = new PropertyDouble(this, "wageReward", 0);
		grossWage = new PropertyDouble(this, "grossWage", 0);

		// insurance
		superGrossWage = new PropertyDouble(this, "superGrossWage", 0);
		insuranceEmployer = new PropertyDouble(this, "insuranceEmployer", 0);
		insuranceEmployeeHealth = new PropertyDouble(this, "insuranceEmployeeHealth", 0);
		insuranceEmployeeSick = new PropertyDouble(this, "insuranceEmployeeSick", 0);
		insuranceEmployeeOld = new PropertyDouble(this, "insuranceEmployeeOld", 0);
		insuranceEmployeeInvalid = new PropertyDouble(this, "insuranceEmployeeInvalid", 0);
		insuranceEmployeeUnemployment = new PropertyDouble(this, "insuranceEmployeeUnemployment", 0);
		insuranceEmployee = new PropertyDouble(this, "insuranceEmployee", 0);

		// taxes
		taxBase = new PropertyDouble(this, "taxBase", 0);
		taxFree = new PropertyDouble(this, "taxFree", 0);
		tax = new PropertyDouble(this, "tax", 0);
		taxReduction = new PropertyDouble(this, "taxReduction", 0);

		// clean income
		cleanWage = new PropertyDouble(this, "cleanWage", 0);
		cleanWageReduction = new PropertyDouble(this, "cleanWageReduction", 0);
		cleanWageReductionVoucher = new PropertyDouble(this, "cleanWageReductionVoucher", 0);
		cleanWageBonus = new PropertyDouble(this, "cleanWageBonus", 0);
		cleanWageVouchers = new PropertyDouble(this, "cleanWageVouchers", 0);
		cleanIncomeWithoutVoucher = new PropertyDouble(this, "cleanIncomeWithoutVoucher", 0);
		cleanIncome = new PropertyDouble(this, "cleanIncome", 0);

		setFolder(ApplicationUniverozumApp.FOLDER_WAGES);
	}

	/**
	 * Defaults to the current year and month; Calendar.MONTH counts from zero, so one is added,
	 * e.g. the raw value 0 becomes month 1.
	 */
	public Wage() {
		this(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
	}

	@Override
	public void beforeSave() {
		// Months below 10 get a leading zero, e.g. year Y with month 4 gives "Y / 04".
		title.setValue(year.getValue() + " / " + ((month.getValue() < 10) ? ("0" + month.getValue()) : month.getValue()));
		description.setValue("mzda");
		// The list value shows cleanIncome, not cleanIncomeWithoutVoucher or cleanWage.
		value.setValue(Formatter.getValueAsMoney(cleanIncome.getValue()));
	}

}
