/*
 * Lists the employee ParameterInsuranceEmployeeUnemployment records from
 * getUnemploymentInsurances, one Link row per record, under the cog picture.
 */
package sk.selsavo.financer.screens.parameters;

import java.util.ArrayList;

import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeUnemployment;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.univerozum.R;

/**
 * define screen for settings values of parameters
 *  
 */
public class ScreenGeneralSettingsInsuranceEmployeeUnemployment extends Screen {

	@Override
	protected void defineContent() {
		// set information
		setTitle("Poistenie v nezamestnanosti zamestnanca");
		setPictureId(R.drawable.icon_cog);

		// draw header
		super.defineContent();
		
		ArrayList<ParameterInsuranceEmployeeUnemployment> parameters = ParameterInsuranceEmployeeUnemployment.getUnemploymentInsurances();
		for (ParameterInsuranceEmployeeUnemployment parameterInsuranceEmployeeUnemployment: parameters) {
			Link linkProperty = new Link();
			linkProperty.setImageId(getPictureId());
			// Each row is titled with the validFrom text and described by getText. The rows are
			// neither filtered nor sorted here, so they appear in list order.
			linkProperty.setTitle(parameterInsuranceEmployeeUnemployment.getValidFrom().getText());
			linkProperty.setDescription(parameterInsuranceEmployeeUnemployment.getText());
			content.addChildren(linkProperty);
		}

	}
}
