/*
 * Lists the employee ParameterInsuranceEmployeeSick records returned by getSickInsurances, each as
 * a Link row without a target screen.
 */
package sk.selsavo.financer.screens.parameters;

import java.util.ArrayList;

import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeSick;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.univerozum.R;

/**
 * define screen for settings values of parameters
 *  
 */
public class ScreenGeneralSettingsInsuranceEmployeeSick extends Screen {

	@Override
	protected void defineContent() {
		// set information
		setTitle("Nemocenské poistenie zamestnanca");
		setPictureId(R.drawable.icon_cog);

		// draw header
		super.defineContent();
		
		ArrayList<ParameterInsuranceEmployeeSick> parameters = ParameterInsuranceEmployeeSick.getSickInsurances();
		for (ParameterInsuranceEmployeeSick parameterInsuranceEmployeeSick: parameters) {
			Link linkProperty = new Link();
			linkProperty.setImageId(getPictureId());
			// The row title is the validFrom text and the description is whatever getText returns.
			// With no records only the header remains.
			linkProperty.setTitle(parameterInsuranceEmployeeSick.getValidFrom().getText());
			linkProperty.setDescription(parameterInsuranceEmployeeSick.getText());
			content.addChildren(linkProperty);
		}

	}
}
