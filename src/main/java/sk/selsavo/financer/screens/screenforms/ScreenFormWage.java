/*
 * Builds an editable monthly wage form and, on each recalculation, works out the whole payroll
 * chain for the chosen year and month. Rates come from the period's wage decree, and vacation and
 * weekday-holiday counts come from two folders. From these it derives compensation amounts, gross
 * wage, employee and employer insurance, income tax, net wage and meal-voucher adjustments. Each
 * derived value is written back into the Wage document, and later steps read some of them back, so
 * the step order matters. defineContent lays out the fields and creates the static budget and
 * bilance properties, which recalculation then reads. Most amounts are kept to two decimals by
 * multiplying by 100, rounding or truncating, and dividing by 100.
 */
package sk.selsavo.financer.screens.screenforms;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.selsavo.diar.documents.Holiday;
import sk.selsavo.diar.documents.Vacation;
import sk.selsavo.financer.documents.Wage;
import sk.selsavo.financer.documents.WageDecree;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeHealth;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeInvalid;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeOld;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeSick;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeUnemployment;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerGarant;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerHealth;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerInjury;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerInvalid;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerOld;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerReserve;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerSick;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerUnemployment;
import sk.selsavo.financer.parameters.ParameterTaxFree;
import sk.selsavo.financer.views.ViewWages;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.Period;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * A screen that pairs a Form over a new Wage with the field layout; the anonymous Form subclass
 * holds all of the calculation logic.
 */
public class ScreenFormWage extends ScreenForm {

	/**
	 * These fields are static, so all instances share them and each defineContent call replaces
	 * them. recalculation reads both, so it relies on defineContent having assigned them first.
	 */
	private static PropertyDouble bilance, budget;

	/**
	 * Passes the parent a Form whose recalculation override does the payroll math.
	 */
	public ScreenFormWage() {
		super(new Form(new Wage()) {

			// Recomputes derived fields only when the form is editable, but always refreshes
			// bilance. It calls the parent recalculation last, so that logic sees the updated
			// values.
			@Override
			public void recalculation() {
				if (isEditable()) {

					// defaults when no wage decree exists for the period
					double pricePerHour = 0.0;
					// With no decree, hourLimit 0 makes every hour count as over-limit, but
					// basicRate and hourRate are also set to 0, so the wage comes out 0.
					double hourLimit = 0;
					double minusVoucher = 0.0;
					double priceVoucher = 0.0;
					// isTaxFree defaults to true, so without a decree the tax-free amount from the
					// tax parameter still applies.
					boolean isTaxFree = true;
					boolean isInvalid = false;
					boolean isHalfInvalid = false;
					boolean isAgreement = false;

					// fill
					WageDecree _wd = WageDecree.getWageParameterForPeriod(new Period(((Wage) document).year
							.getValue(), ((Wage) document).month.getValue()));
					// A found decree supplies both rates, the overtime threshold and the voucher
					// amounts. It also supplies the agreement, invalid and half-invalid flags that
					// later zero or halve some employee contributions.
					if (_wd != null) {
						pricePerHour = _wd.hourRate.getValue();
						((Wage) document).basicRate.setValue(_wd.basicRate.getValue());

						((Wage) document).hourRate.setValue(pricePerHour);
						isTaxFree = _wd.taxFree.getValue();
						hourLimit = _wd.minHours.getValue();
						minusVoucher = _wd.minusVoucher.getValue();
						priceVoucher = _wd.priceVoucher.getValue();
						isAgreement = _wd.agreement.getValue();
						isInvalid = _wd.invalid.getValue();
						isHalfInvalid = _wd.halfInvalid.getValue();

					} else {

						((Wage) document).hourRate.setValue(0.0);
						((Wage) document).basicRate.setValue(0.0);
					}

					// vacations
					Folder _folder = ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder();
					// Loads the vacation documents of the current instance whose year and month
					// properties match the wage period.
					_folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
					_folder.getFolderQuery().addPropertyFilter(
							new PropertyInt("year", ((Wage) getDocument()).year.getValue()));
					_folder.getFolderQuery().addPropertyFilter(
							new PropertyInt("month", ((Wage) getDocument()).month.getValue()));
					_folder.loadDocuments(-1);

					int vacationDays = 0;
					// The raw-list cast treats every loaded document as a Vacation.
					for (Vacation _vacation : (ArrayList<Vacation>) (ArrayList) _folder.getDocuments()) {

						// dateFrom is expected in day.month.year form with four-digit years.
						SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
						try {

							// A dateFrom that fails to parse throws; the exception is printed and
							// that vacation adds no days.
							Date date = format.parse(_vacation.dateFrom.getValue());

							Calendar calendar = Calendar.getInstance(Locale.getDefault());
							calendar.setTime(date);

							// Calendar.MONTH is zero-based, hence the +1. All days of a vacation
							// starting in the wage month are counted, e.g. one starting on the
							// 28th with 5 days adds 5 even if it runs past month end.
							if (((Wage) document).year.getValue() == calendar.get(Calendar.YEAR)
									&& ((Wage) document).month.getValue() == calendar.get(Calendar.MONTH) + 1) {

								vacationDays += _vacation.days.getValue();
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
					((Wage) document).daysVacation.setValue(vacationDays);

					// sviatky
					_folder = ApplicationUniverozumApp.FOLDER_HOLIDAYS.getFolder();
					// Holidays are read from the instance named DZIO_INSTANCE, not the current
					// one, filtered on the same year and month.
					_folder.getFolderQuery().setInstanceId(Instance.DZIO_INSTANCE);
					_folder.getFolderQuery().addPropertyFilter(
							new PropertyInt("year", ((Wage) getDocument()).year.getValue()));
					_folder.getFolderQuery().addPropertyFilter(
							new PropertyInt("month", ((Wage) getDocument()).month.getValue()));
					_folder.loadDocuments(-1);

					int holidayDays = 0;
					for (Holiday _holiday : (ArrayList<Holiday>) (ArrayList) _folder.getDocuments()) {

						Calendar calendar = Calendar.getInstance(Locale.getDefault());
						// Builds the holiday's date in the wage month; month - 1 converts to
						// Calendar's zero-based month, and the day of month comes from the
						// holiday.
						calendar.set(((Wage) getDocument()).year.getValue(),
								((Wage) getDocument()).month.getValue() - 1, _holiday.day.getValue());

						// Only holidays on Monday to Friday count; a holiday falling on a Saturday
						// adds nothing.
						if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY
								&& calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {

							holidayDays++;
						}
					}
					((Wage) document).daysHoliday.setValue(holidayDays);

					// nahrady

					double vacationDaysHours = ((Wage) document).daysHoliday.getValue() * 8.0;
					double refunds = ((Wage) document).averageRefund.getValue();

					// Holiday compensation is holiday days × 8 hours × averageRefund, rounded to
					// cents. For example, 2 days at 6.25 gives 16 × 6.25 = 100.00.
					double wageHoliday = Math.round(vacationDaysHours * refunds * 100);

					// The hours variable is reused for vacation with the same 8-hour-day rule,
					// e.g. 3 days at 6.25 gives 150.00.
					vacationDaysHours = ((Wage) document).daysVacation.getValue() * 8.0;
					refunds = ((Wage) document).averageRefund.getValue();

					double wageVacation = Math.round(vacationDaysHours * refunds * 100);

					// Doctor compensation is hoursDoctor × averageRefund directly, with no 8-hour
					// factor.
					refunds = ((Wage) document).hoursDoctor.getValue();
					refunds *= ((Wage) document).averageRefund.getValue();

					double wageDoctor = Math.round(refunds * 100);

					((Wage) document).wageHoliday.setValue(wageHoliday / 100);
					((Wage) document).wageVacation.setValue(wageVacation / 100);
					((Wage) document).wageDoctor.setValue(wageDoctor / 100);

					// mzda
					double daysWork = ((Wage) document).daysWork.getValue();
					double hours = ((Wage) document).hours.getValue();
					double hoursOverLimit;

					// Only hours above the decree's minHours are paid at hourRate, on top of the
					// basic rate. For example, limit 160, hours 170, basic 800 and rate 5 give 800
					// + 10 × 5 = 850.00.
					if (hourLimit < hours) {

						hoursOverLimit = hours - hourLimit;
					} else {

						hoursOverLimit = 0;
					}

					double wage = Math.round((((Wage) document).basicRate.getValue() + hoursOverLimit
							* ((Wage) document).hourRate.getValue()) * 100);
					wage = wage / 100;
					((Wage) document).wage.setValue(wage);

					// Gross wage is wage plus vacation, holiday and doctor compensation plus
					// rewards, read back from the document just after being set.
					double grossWage = Math.round((wage + ((Wage) document).wageVacation.getValue()
							+ ((Wage) document).wageHoliday.getValue() + ((Wage) document).wageDoctor
							.getValue() + ((Wage) document).wageReward.getValue()) * 100);
					grossWage = grossWage / 100;
					((Wage) document).grossWage.setValue(grossWage);

					// poistne zamestnanec
					double healthInsuranceEmployee = 0;
					ParameterInsuranceEmployeeHealth _healthInsurance = ParameterInsuranceEmployeeHealth
							.getHealthInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					// When no health parameter exists for the period, the document field keeps its
					// previous value while 0 enters the employee total.
					if (_healthInsurance != null) {
						// The base is floored at getMinValue, multiplied by percent/100, and
						// truncated (not rounded) to cents by the int cast. For example, gross
						// 1000 at 4 % gives 40.00; gross 300 with minimum 500 uses 500 and gives
						// 20.00.
						healthInsuranceEmployee = ((int) (Math.max(grossWage,
								_healthInsurance.getMinValue()) * (_healthInsurance.getPercent() / 100) * 100));
						// A max value of -1 means the health contribution has no upper cap. When a
						// cap is set, the result is recomputed from the floored base capped at
						// max.
						if (_healthInsurance.getMaxValue() != -1) {
							healthInsuranceEmployee = ((int) (Math.min(Math.max(grossWage, _healthInsurance.getMinValue()),
									_healthInsurance.getMaxValue()) * (_healthInsurance.getPercent() / 100) * 100));
						}
						// The value stays in cents until this division.
						healthInsuranceEmployee /= 100;
						// The invalid flag zeroes the employee health contribution; half-invalid
						// halves it after the conversion to whole units.
						if (isInvalid) {

							healthInsuranceEmployee = 0;
						} else if (isHalfInvalid) {

							healthInsuranceEmployee /= 2;
						}
						((Wage) document).insuranceEmployeeHealth.setValue(healthInsuranceEmployee);
					}

					ParameterInsuranceEmployeeSick _sickInsurance = ParameterInsuranceEmployeeSick
							.getHealthInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					double sickInsuranceEmployee = 0;
					if (_sickInsurance != null) {
						sickInsuranceEmployee = ((int) (Math.max(grossWage,
								_sickInsurance.getMinValue()) * (_sickInsurance.getPercent() / 100) * 100));
						// This capped result replaces the floored-only value above, so the base is
						// min(max(gross, min), max). For example, gross 5000 with min 500 and max
						// 3000 uses 3000.
						sickInsuranceEmployee = ((int) (Math.min(Math.max(grossWage, _sickInsurance.getMinValue()),
								_sickInsurance.getMaxValue()) * (_sickInsurance.getPercent() / 100) * 100));
						sickInsuranceEmployee /= 100;
						// Either invalid flag zeroes the employee sick contribution.
						if (isInvalid || isHalfInvalid) {

							sickInsuranceEmployee = 0;
						}
						((Wage) document).insuranceEmployeeSick.setValue(sickInsuranceEmployee);
					}

					ParameterInsuranceEmployeeOld _oldInsurance = ParameterInsuranceEmployeeOld
							.getOldInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					double oldInsuranceEmployee = 0;
					if (_oldInsurance != null) {
						// Old-age and invalidity contributions have no flag-based exception; they
						// use the same floor, cap, truncate pattern.
						oldInsuranceEmployee = ((int) (Math.max(grossWage, _oldInsurance.getMinValue())
								* (_oldInsurance.getPercent() / 100) * 100));
						oldInsuranceEmployee = ((int) (Math.min(Math.max(grossWage, _oldInsurance.getMinValue()), _oldInsurance.getMaxValue())
								* (_oldInsurance.getPercent() / 100) * 100));
						oldInsuranceEmployee /= 100;
						((Wage) document).insuranceEmployeeOld.setValue(oldInsuranceEmployee);
					}

					ParameterInsuranceEmployeeInvalid _invalidInsurance = ParameterInsuranceEmployeeInvalid
							.getInvalidInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					double invalidInsuranceEmployee = 0;
					if (_invalidInsurance != null) {
						invalidInsuranceEmployee = ((int) (Math.max(grossWage, _invalidInsurance
								.getMinValue()) * (_invalidInsurance.getPercent() / 100) * 100));
						invalidInsuranceEmployee = ((int) (Math.min(Math.max(grossWage, _invalidInsurance
								.getMinValue()), _invalidInsurance.getMaxValue()) * (_invalidInsurance.getPercent() / 100) * 100));
						invalidInsuranceEmployee /= 100;
						((Wage) document).insuranceEmployeeInvalid.setValue(invalidInsuranceEmployee);
					}

					ParameterInsuranceEmployeeUnemployment _unemploymentInsurance = ParameterInsuranceEmployeeUnemployment
							.getUnemploymentInsuranceForPeriod(new Period(
									((Wage) document).year.getValue(), ((Wage) document).month.getValue()));
					double unemploymentInsuranceEmployee = 0;
					if (_unemploymentInsurance != null) {
						unemploymentInsuranceEmployee = ((int) (Math.max(grossWage,
								_unemploymentInsurance.getMinValue()) * (_unemploymentInsurance.getPercent() / 100) * 100));
						unemploymentInsuranceEmployee = ((int) (Math.min(Math.max(grossWage, _unemploymentInsurance.getMinValue()),
								_unemploymentInsurance.getMaxValue()) * (_unemploymentInsurance.getPercent() / 100) * 100));
						unemploymentInsuranceEmployee /= 100;
						// The agreement flag zeroes the employee unemployment contribution.
						if (isAgreement) {

							unemploymentInsuranceEmployee = 0;
						}
						((Wage) document).insuranceEmployeeUnemployment.setValue(unemploymentInsuranceEmployee);
					}

					// The total sums the local values, so a component whose parameter is missing
					// contributes 0.
					double insuranceEmployee = Math.round((healthInsuranceEmployee + sickInsuranceEmployee
							+ oldInsuranceEmployee + invalidInsuranceEmployee + unemploymentInsuranceEmployee) * 100);
					insuranceEmployee /= 100;
					((Wage) document).insuranceEmployee.setValue(insuranceEmployee);

					// poistne zamestnavatel
					double healthInsuranceEmployer = 0;
					// Employer components stay in locals; only their rounded sum is stored in the
					// document.
					ParameterInsuranceEmployerHealth _hEmployerInsurance = ParameterInsuranceEmployerHealth
							.getHealthInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					if (_hEmployerInsurance != null) {
						healthInsuranceEmployer = ((int) (Math.max(grossWage,
								_hEmployerInsurance.getMinValue())
								* (_hEmployerInsurance.getPercent() / 100) * 100));

						// As on the employee side, a max of -1 leaves employer health uncapped;
						// there is no invalid or half-invalid adjustment here.
						if (_hEmployerInsurance.getMaxValue() != -1) {
							healthInsuranceEmployer = ((int) (Math.min(Math.max(grossWage, _hEmployerInsurance.getMinValue()),
									_hEmployerInsurance.getMaxValue()) * (_hEmployerInsurance.getPercent() / 100) * 100));
						}
						healthInsuranceEmployer /= 100;
					}

					ParameterInsuranceEmployerSick _sEmployerInsurance = ParameterInsuranceEmployerSick
							.getSickInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					double sickInsuranceEmployer = 0;
					if (_sEmployerInsurance != null) {
						sickInsuranceEmployer = ((int) (Math.max(grossWage,
								_sEmployerInsurance.getMinValue())
								* (_sEmployerInsurance.getPercent() / 100) * 100));
						sickInsuranceEmployer = ((int) (Math.min(Math.max(grossWage, _sEmployerInsurance.getMinValue()),
								_sEmployerInsurance.getMaxValue()) * (_sEmployerInsurance.getPercent() / 100) * 100));
						sickInsuranceEmployer /= 100;
					}

					ParameterInsuranceEmployerOld _oEmployerInsurance = ParameterInsuranceEmployerOld
							.getOldInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					double oldInsuranceEmployer = 0;
					if (_oEmployerInsurance != null) {
						oldInsuranceEmployer = ((int) (Math.max(grossWage,
								_oEmployerInsurance.getMinValue())
								* (_oEmployerInsurance.getPercent() / 100) * 100));
						oldInsuranceEmployer = ((int) (Math.min(Math.max(grossWage, _oEmployerInsurance.getMinValue()),
								_oEmployerInsurance.getMaxValue()) * (_oEmployerInsurance.getPercent() / 100) * 100));
						oldInsuranceEmployer /= 100;
					}

					ParameterInsuranceEmployerInvalid _iEmployerInsurance = ParameterInsuranceEmployerInvalid
							.getInvalidInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					double invalidInsuranceEmployer = 0;
					if (_iEmployerInsurance != null) {
						invalidInsuranceEmployer = ((int) (Math.max(grossWage,
								_iEmployerInsurance.getMinValue())
								* (_iEmployerInsurance.getPercent() / 100) * 100));
						invalidInsuranceEmployer = ((int) (Math.min(Math.max(grossWage, _iEmployerInsurance.getMinValue()),
								_iEmployerInsurance.getMaxValue()) * (_iEmployerInsurance.getPercent() / 100) * 100));
						invalidInsuranceEmployer /= 100;
					}

					ParameterInsuranceEmployerUnemployment _uEmployerInsurance = ParameterInsuranceEmployerUnemployment
							.getUnemploymentInsuranceForPeriod(new Period(
									((Wage) document).year.getValue(), ((Wage) document).month.getValue()));
					double unemploymentInsuranceEmployer = 0;
					if (_uEmployerInsurance != null) {
						unemploymentInsuranceEmployer = ((int) (Math.max(grossWage,
								_uEmployerInsurance.getMinValue())
								* (_uEmployerInsurance.getPercent() / 100) * 100));
						unemploymentInsuranceEmployer = ((int) (Math.min(Math.max(grossWage, _uEmployerInsurance.getMinValue()),
								_uEmployerInsurance.getMaxValue()) * (_uEmployerInsurance.getPercent() / 100) * 100));
						unemploymentInsuranceEmployer /= 100;
					}

					ParameterInsuranceEmployerGarant _gEmployerInsurance = ParameterInsuranceEmployerGarant
							.getGarantInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					double garantInsuranceEmployer = 0;
					if (_gEmployerInsurance != null) {
						garantInsuranceEmployer = ((int) (Math.max(grossWage,
								_gEmployerInsurance.getMinValue())
								* (_gEmployerInsurance.getPercent() / 100) * 100));
						garantInsuranceEmployer = ((int) (Math.min(Math.max(grossWage, _gEmployerInsurance.getMinValue()),
								_gEmployerInsurance.getMaxValue()) * (_gEmployerInsurance.getPercent() / 100) * 100));
						garantInsuranceEmployer /= 100;
					}

					ParameterInsuranceEmployerInjury _injEmployerInsurance = ParameterInsuranceEmployerInjury
							.getInjuryInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					double injuryInsuranceEmployer = 0;
					if (_injEmployerInsurance != null) {
						// Injury insurance is floored at its minimum but has no cap step.
						injuryInsuranceEmployer = ((int) (Math.max(grossWage,
								_injEmployerInsurance.getMinValue())
								* (_injEmployerInsurance.getPercent() / 100) * 100));
						injuryInsuranceEmployer /= 100;
					}

					ParameterInsuranceEmployerReserve _rEmployerInsurance = ParameterInsuranceEmployerReserve
							.getReserveInsuranceForPeriod(new Period(((Wage) document).year.getValue(),
									((Wage) document).month.getValue()));
					double reserveInsuranceEmployer = 0;
					if (_rEmployerInsurance != null) {
						reserveInsuranceEmployer = ((int) (Math.max(grossWage,
								_rEmployerInsurance.getMinValue())
								* (_rEmployerInsurance.getPercent() / 100) * 100));
						reserveInsuranceEmployer = ((int) (Math.min(Math.max(grossWage, _rEmployerInsurance.getMinValue()),
								_rEmployerInsurance.getMaxValue()) * (_rEmployerInsurance.getPercent() / 100) * 100));
						reserveInsuranceEmployer /= 100;
					}

					double insuranceEmployer = Math.round((healthInsuranceEmployer + sickInsuranceEmployer
							+ oldInsuranceEmployer + invalidInsuranceEmployer + unemploymentInsuranceEmployer
							+ garantInsuranceEmployer + injuryInsuranceEmployer + reserveInsuranceEmployer) * 100);
					insuranceEmployer /= 100;

					((Wage) document).insuranceEmployer.setValue(insuranceEmployer);

					// super hruba mzda
					double superGrossWage = Math.round((insuranceEmployer + grossWage) * 100);
					superGrossWage /= 100;
					((Wage) document).superGrossWage.setValue(superGrossWage);

					// dane
					double taxBase = Math.round((grossWage - insuranceEmployee) * 100);
					taxBase /= 100;
					((Wage) document).taxBase.setValue(taxBase);

					double taxFree = 0;
					ParameterTaxFree _taxFree = ParameterTaxFree.getTaxFreeForPeriod(new Period(
							((Wage) document).year.getValue(), ((Wage) document).month.getValue()));
					// The parameter's getPercent value is subtracted from the tax base as an
					// amount. A decree with taxFree false forces it to 0; without the parameter, 0
					// is used and the document field is left untouched.
					if (_taxFree != null) {
						taxFree = _taxFree.getPercent();
						if (!isTaxFree) {
							taxFree = 0;
						}

						((Wage) document).taxFree.setValue(taxFree);
					}

					// A taxable amount below zero is clamped to 0.
					double tax = Math.round(Math.max(0, taxBase - taxFree) * 100);
					tax /= 100;

					double superTax = 0, normalTax = 0;
					// Up to 2939 is taxed at 19 % and the remainder at 25 %, each truncated to
					// cents. For example, taxable 3000 gives 2939 × 0.19 = 558.41 plus 61 × 0.25 =
					// 15.25, so 573.66.
					if (tax > 2939) {
						superTax = tax - 2939;
					}
					if (tax <= 2939) {

						normalTax = tax;
					} else {

						normalTax = 2939;
					}

					normalTax = ((int) (0.19 * normalTax * 100));
					normalTax /= 100;
					superTax = ((int) (0.25 * superTax * 100));
					superTax /= 100;

					// taxReduction is subtracted after the rates are applied, and nothing clamps
					// the result at zero.
					tax = Math.round((normalTax + superTax - ((Wage) document).taxReduction.getValue()) * 100);
					tax /= 100;
					((Wage) document).tax.setValue(tax);

					// cista mzda
					double cleanWage = Math.round((grossWage - insuranceEmployee - tax) * 100);
					cleanWage /= 100;
					((Wage) document).cleanWage.setValue(cleanWage);

					// The voucher deduction is daysWork × the decree's minusVoucher, e.g. 20 days
					// × 1.50 = 30.00; without a decree it is 0.
					double vouchers = Math.round(daysWork * minusVoucher * 100);
					vouchers /= 100;
					((Wage) document).cleanWageReductionVoucher.setValue(vouchers);

					// The voucher value is daysWork × priceVoucher, added back only in
					// cleanIncome.
					vouchers = Math.round(daysWork * priceVoucher * 100);
					vouchers /= 100;
					((Wage) document).cleanWageVouchers.setValue(vouchers);

					// Net income without vouchers is cleanWage minus the manual reduction and the
					// voucher deduction, plus the bonus.
					double cleanIncomeWithoutVoucher = Math
							.round((((Wage) document).cleanWage.getValue()
									- ((Wage) document).cleanWageReduction.getValue()
									- ((Wage) document).cleanWageReductionVoucher.getValue() + ((Wage) document).cleanWageBonus
									.getValue()) * 100);
					cleanIncomeWithoutVoucher /= 100;
					((Wage) document).cleanIncomeWithoutVoucher.setValue(cleanIncomeWithoutVoucher);

					double cleanIncome = Math.round((cleanIncomeWithoutVoucher + ((Wage) document).cleanWageVouchers
							.getValue()) * 100);
					cleanIncome /= 100;

					((Wage) document).cleanIncome.setValue(cleanIncome);

				}

				// This runs even for non-editable forms, using the stored cleanIncome. For
				// example, cleanIncome 900 with budget 1000 gives bilance -100.00.
				double _bilance = Math.round((((Wage) document).cleanIncome.getValue() - budget.getValue()) * 100.0);
				_bilance /= 100;
				bilance.setValue(_bilance);

				super.recalculation();
			}
		});
	}

	/**
	 * Sets the header and calls the parent before adding sections, so the fields follow whatever
	 * the parent adds. Fields marked computed receive values from recalculation; unmarked ones
	 * such as daysWork, hours and taxReduction take input. Finally it loads next month's budget
	 * and creates the budget and bilance properties.
	 */
	@Override
	protected void defineContent() {

		// header
		if (form.isNewDocument()) {

			setTitle("Nová mzda");
		} else {

			setTitle("Mzda");
			setSubTitle(((Wage) form.getDocument()).year.getValue() + " / "
					+ ((Wage) form.getDocument()).month.getValue());
		}
		setPictureId(R.drawable.icon_money);

		super.defineContent();

		Title title;
		Field field;

		// main info
		title = new Title();
		title.setText("Základné informácie");
		form.addChildren(title);

		// Year and month select the period used for the decree, insurance and tax parameters,
		// vacations, holidays and the budget.
		field = new Field(form, ((Wage) form.getDocument()).year, "Rok mzdy :", "Zadajte rok mzdy");
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).month, "Mesiac mzdy :", "Zadajte mesiac mzdy");
		form.addChildren(field);

		// calculation
		title = new Title();
		title.setText("Výpočet mzdy");
		form.addChildren(title);

		field = new Field(form, ((Wage) form.getDocument()).basicRate, "Základná mzda :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).hourRate, "Hodinová mzda :", "");
		field.setComputed(true);
		form.addChildren(field);

		// daysWork feeds only the two voucher amounts; hours drives the over-limit wage.
		field = new Field(form, ((Wage) form.getDocument()).daysWork, "Dni :", "Zadajte počet odpracovaných dní");
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).hours, "Hodiny :",
				"Zadajte počet odpracovaných hodín");
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).wage, "Vypočítaná mzda :", "");
		field.setComputed(true);
		form.addChildren(field);

		// refunds and rewards
		title = new Title();
		title.setText("Náhrady a odmeny");
		form.addChildren(title);

		field = new Field(form, ((Wage) form.getDocument()).averageRefund, "Priemerná náhrada :",
				"Zadajte priemernú náhradu");
		form.addChildren(field);

		// Vacation and holiday day counts are overwritten by recalculation from the folders
		// whenever the form is editable.
		field = new Field(form, ((Wage) form.getDocument()).daysVacation, "Počet dní dovolenky :",
				"Zadajte počet dní dovolenky");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).wageVacation, "Náhrada za dovolenku :",
				"Zadajte náhradu za dovolenku");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).daysHoliday, "Počet dní sviatkov :",
				"Zadajte počet dní sviatkov");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).wageHoliday, "Náhrada za sviatky :",
				"Zadajte náhradu za sviatky");
		field.setComputed(true);
		form.addChildren(field);

		// hoursDoctor is input and drives doctor compensation without the 8-hour factor.
		field = new Field(form, ((Wage) form.getDocument()).hoursDoctor, "Počet hodín u doktora :",
				"Zadajte počet hodín u doktora");
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).wageDoctor, "Náhrada za doktora :",
				"Zadajte náhradu za doktora");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).wageReward, "Odmeny :", "Zadajte výšku odmien");
		form.addChildren(field);

		// total
		title = new Title();
		title.setText("Mzda celkom");
		form.addChildren(title);

		field = new Field(form, ((Wage) form.getDocument()).grossWage, "Hrubá mzda :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).insuranceEmployer, "Odvody zamestnávateľa :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).superGrossWage, "Super hrubá mzda :", "");
		field.setComputed(true);
		form.addChildren(field);

		// insurance
		title = new Title();
		title.setText("Poistné odvody");
		form.addChildren(title);

		field = new Field(form, ((Wage) form.getDocument()).insuranceEmployeeHealth,
				"Zdravotné poistné zamestnanca :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).insuranceEmployeeSick,
				"Nemocenské poistné zamestnanca :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).insuranceEmployeeOld,
				"Starobné poistné zamestnanca :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).insuranceEmployeeInvalid,
				"Invalidné poistné zamestnanca :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).insuranceEmployeeUnemployment,
				"Poistné v nezamestnanosti zamestnanca :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).insuranceEmployee, "Poistné zamestnanca celkom :",
				"");
		field.setComputed(true);
		form.addChildren(field);

		// tax
		title = new Title();
		title.setText("Dane");
		form.addChildren(title);

		field = new Field(form, ((Wage) form.getDocument()).taxBase, "Základ dane :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).taxFree, "Nezdaniteľná čiastka :", "");
		field.setComputed(true);
		form.addChildren(field);

		// taxReduction is subtracted from the computed tax and may push it below zero.
		field = new Field(form, ((Wage) form.getDocument()).taxReduction, "Odpočet dane :",
				"Zadajte odpočet dane");
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).tax, "Daň :", "");
		field.setComputed(true);
		form.addChildren(field);

		// result
		title = new Title();
		title.setText("Výsledok");
		form.addChildren(title);

		field = new Field(form, ((Wage) form.getDocument()).cleanWage, "Čistá mzda :", "");
		field.setComputed(true);
		form.addChildren(field);

		// cleanWageReduction is a manual amount subtracted from net wage before vouchers.
		field = new Field(form, ((Wage) form.getDocument()).cleanWageReduction, "Odpočet čistej mzdy :",
				"Zadajte odpočet čistej mzdy");
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).cleanWageReductionVoucher,
				"Odpočet čistej mzdy za stravné lístky :", "Zadajte odpočet čistej mzdy za stravné lístky");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).cleanWageBonus, "Bonus k čistej mzde :",
				"Zadajte bonus k čistej mzde");
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).cleanWageVouchers, "Stravné lístky :",
				"Zadajte sumu stravných lístkov");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).cleanIncomeWithoutVoucher, "Čistý príjem :", "");
		field.setComputed(true);
		form.addChildren(field);

		field = new Field(form, ((Wage) form.getDocument()).cleanIncome,
				"Čistý príjem spolu so stravnými lístkami :", "");
		field.setComputed(true);
		form.addChildren(field);

		// budget of the following month
		int subYear = ((Wage) form.getDocument()).year.getValue();
		// The budget compared is the following month's; month 12 rolls over to month 1 of the next
		// year.
		int subMonth = ((Wage) form.getDocument()).month.getValue() + 1;
		if (subMonth == 13) {

			subYear++;
			subMonth = 1;
		}
		// Transaction histories are loaded before getBudget, and the budget is then read from the
		// static ViewWages.budget and rounded to cents.
		ViewWages.loadTransactionHistories();
		ViewWages.getBudget(subYear, subMonth);

		double _budget = Math.round(ViewWages.budget * 100.0);
		_budget /= 100;

		// A new property is created on each call, replacing the shared static one that
		// recalculation reads.
		budget = new PropertyDouble("budget", _budget);

		// evaluate
		title = new Title();
		title.setText("Vyhodnotenie");
		form.addChildren(title);

		field = new Field(form, budget, "Rozpočet :", "");
		field.setComputed(true);
		form.addChildren(field);

		// bilance starts at 0.0 and is filled on the next recalculation.
		bilance = new PropertyDouble("bilance", 0.0);
		field = new Field(form, bilance, "Bilancia :", "");
		field.setComputed(true);
		form.addChildren(field);
	}
}
