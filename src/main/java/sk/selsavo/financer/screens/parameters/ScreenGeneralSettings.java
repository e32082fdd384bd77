/*
 * Builds the settings menu for wage calculation as three groups, employee insurance, employer
 * insurance and other, each opened by a title-only LinkGreen. The groups hold fifteen LinkScreen
 * entries: five for the employee, eight for the employer and two others. Each LinkScreen gets a
 * title, usually a description, the cog icon and the Screen class to open. Every target screen
 * shown here lists stored parameter records as rows titled by their validFrom text.
 */
package sk.selsavo.financer.screens.parameters;

import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.univerozum.R;

/**
 * define screen for settings values of parameters
 *  
 */
public class ScreenGeneralSettings extends Screen {

	/**
	 * Title, subtitle and picture are set before super.defineContent is called, and all links are
	 * added only after it returns.
	 */
	@Override
	protected void defineContent() {
		// set information
		setTitle("Všeobecné nastavenia");
		setSubTitle("Nastavenia pre výpočet mzdy");
		setPictureId(R.drawable.icon_cog);
		
		// draw header
		super.defineContent();

		// employee
		LinkGreen linkEmployee = new LinkGreen();
		// A LinkGreen gets only a title and no screen class, unlike the LinkScreen entries that
		// follow it.
		linkEmployee.setTitle("Poistenie zamestnanca");
		content.addChildren(linkEmployee);

		// Title and description read as one phrase: the title names the kind of insurance and the
		// description says whose insurance it is. The employer group repeats the same titles with
		// a different description.
		LinkScreen linkInsuranceEmployeeHealth = new LinkScreen();
		linkInsuranceEmployeeHealth.setTitle("Zdravotné");
		linkInsuranceEmployeeHealth.setDescription("poistenie zamestnanca");
		linkInsuranceEmployeeHealth.setImageId(R.drawable.icon_cog);
		// The target screen lists every ParameterInsuranceEmployeeHealth record from
		// getHealthInsurances, one row per record.
		linkInsuranceEmployeeHealth.setScreenClass(ScreenGeneralSettingsInsuranceEmployeeHealth.class);
		content.addChildren(linkInsuranceEmployeeHealth);

		LinkScreen linkInsuranceEmployeeSick = new LinkScreen();
		linkInsuranceEmployeeSick.setTitle("Nemocenské");
		linkInsuranceEmployeeSick.setDescription("poistenie zamestnanca");
		linkInsuranceEmployeeSick.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployeeSick.setScreenClass(ScreenGeneralSettingsInsuranceEmployeeSick.class);
		content.addChildren(linkInsuranceEmployeeSick);

		LinkScreen linkInsuranceEmployeeOld = new LinkScreen();
		linkInsuranceEmployeeOld.setTitle("Starobné");
		linkInsuranceEmployeeOld.setDescription("poistenie zamestnanca");
		linkInsuranceEmployeeOld.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployeeOld.setScreenClass(ScreenGeneralSettingsInsuranceEmployeeOld.class);
		content.addChildren(linkInsuranceEmployeeOld);

		LinkScreen linkInsuranceEmployeeInvalid = new LinkScreen();
		linkInsuranceEmployeeInvalid.setTitle("Invalidné");
		linkInsuranceEmployeeInvalid.setDescription("poistenie zamestnanca");
		linkInsuranceEmployeeInvalid.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployeeInvalid.setScreenClass(ScreenGeneralSettingsInsuranceEmployeeInvalid.class);
		content.addChildren(linkInsuranceEmployeeInvalid);

		// Here the title is the generic word and the description carries the kind, so this pair is
		// built the other way round from its neighbours.
		LinkScreen linkInsuranceEmployeeUnemployment = new LinkScreen();
		linkInsuranceEmployeeUnemployment.setTitle("Poistenie");
		linkInsuranceEmployeeUnemployment.setDescription("v nezamestnanosti zamestnanca");
		linkInsuranceEmployeeUnemployment.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployeeUnemployment.setScreenClass(ScreenGeneralSettingsInsuranceEmployeeUnemployment.class);
		content.addChildren(linkInsuranceEmployeeUnemployment);

		
		// employer
		LinkGreen linkEmployer = new LinkGreen();
		// The employer group repeats the employee group's five kinds, then adds three that have no
		// employee counterpart.
		linkEmployer.setTitle("Poistenie zamestnávateľa");
		content.addChildren(linkEmployer);

		LinkScreen linkInsuranceEmployerHealth = new LinkScreen();
		linkInsuranceEmployerHealth.setTitle("Zdravotné");
		linkInsuranceEmployerHealth.setDescription("poistenie zamestnávateľa");
		linkInsuranceEmployerHealth.setImageId(R.drawable.icon_cog);
		// setScreenClass takes a Class literal, so a renamed or moved target screen breaks
		// compilation here rather than failing when the link is tapped.
		linkInsuranceEmployerHealth.setScreenClass(ScreenGeneralSettingsInsuranceEmployerHealth.class);
		content.addChildren(linkInsuranceEmployerHealth);

		LinkScreen linkInsuranceEmployerSick = new LinkScreen();
		linkInsuranceEmployerSick.setTitle("Nemocenské");
		linkInsuranceEmployerSick.setDescription("poistenie zamestnávateľa");
		linkInsuranceEmployerSick.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployerSick.setScreenClass(ScreenGeneralSettingsInsuranceEmployerSick.class);
		content.addChildren(linkInsuranceEmployerSick);

		LinkScreen linkInsuranceEmployerOld = new LinkScreen();
		linkInsuranceEmployerOld.setTitle("Starobné");
		linkInsuranceEmployerOld.setDescription("poistenie zamestnávateľa");
		linkInsuranceEmployerOld.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployerOld.setScreenClass(ScreenGeneralSettingsInsuranceEmployerOld.class);
		content.addChildren(linkInsuranceEmployerOld);

		LinkScreen linkInsuranceEmployerInvalid = new LinkScreen();
		linkInsuranceEmployerInvalid.setTitle("Invalidné");
		linkInsuranceEmployerInvalid.setDescription("poistenie zamestnávateľa");
		linkInsuranceEmployerInvalid.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployerInvalid.setScreenClass(ScreenGeneralSettingsInsuranceEmployerInvalid.class);
		content.addChildren(linkInsuranceEmployerInvalid);

		LinkScreen linkInsuranceEmployerUnemployment = new LinkScreen();
		linkInsuranceEmployerUnemployment.setTitle("Poistenie");
		linkInsuranceEmployerUnemployment.setDescription("v nezamestnanosti zamestnávateľa");
		linkInsuranceEmployerUnemployment.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployerUnemployment.setScreenClass(ScreenGeneralSettingsInsuranceEmployerUnemployment.class);
		content.addChildren(linkInsuranceEmployerUnemployment);

		// The guarantee link opens ScreenGeneralSettingsInsuranceEmployerGarant, which lists
		// ParameterInsuranceEmployerGarant records.
		LinkScreen linkInsuranceEmployerGarant = new LinkScreen();
		linkInsuranceEmployerGarant.setTitle("Garančné");
		linkInsuranceEmployerGarant.setDescription("poistenie zamestnávateľa");
		linkInsuranceEmployerGarant.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployerGarant.setScreenClass(ScreenGeneralSettingsInsuranceEmployerGarant.class);
		content.addChildren(linkInsuranceEmployerGarant);

		LinkScreen linkInsuranceEmployerInjury = new LinkScreen();
		linkInsuranceEmployerInjury.setTitle("Úrazové");
		linkInsuranceEmployerInjury.setDescription("poistenie zamestnávateľa");
		linkInsuranceEmployerInjury.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployerInjury.setScreenClass(ScreenGeneralSettingsInsuranceEmployerInjury.class);
		content.addChildren(linkInsuranceEmployerInjury);

		// The reserve fund link describes only whose fund it is, so its title alone carries the
		// kind.
		LinkScreen linkInsuranceEmployerReserve = new LinkScreen();
		linkInsuranceEmployerReserve.setTitle("Rezervný fond");
		linkInsuranceEmployerReserve.setDescription("zamestnávateľa");
		linkInsuranceEmployerReserve.setImageId(R.drawable.icon_cog);
		linkInsuranceEmployerReserve.setScreenClass(ScreenGeneralSettingsInsuranceEmployerReserve.class);
		content.addChildren(linkInsuranceEmployerReserve);

		// other
		LinkGreen linkOther = new LinkGreen();
		// The last heading groups the entries that belong to neither insurance group.
		linkOther.setTitle("Iné");
		content.addChildren(linkOther);

		LinkScreen taxFrees = new LinkScreen();
		// The tax-free amount is again split across title and description, which read together as
		// one phrase.
		taxFrees.setTitle("Nezdaniteľná");
		taxFrees.setDescription("čiastka");
		taxFrees.setImageId(R.drawable.icon_cog);
		taxFrees.setScreenClass(ScreenGeneralSettingsTaxFrees.class);
		content.addChildren(taxFrees);

		// This is the only LinkScreen here without a description. Its target screen shows each
		// inflation rate with a percent sign.
		LinkScreen inflation = new LinkScreen();
		inflation.setTitle("Inflácia");
		inflation.setImageId(R.drawable.icon_cog);
		inflation.setScreenClass(ScreenGeneralSettingsInflations.class);
		content.addChildren(inflation);
	}
}
