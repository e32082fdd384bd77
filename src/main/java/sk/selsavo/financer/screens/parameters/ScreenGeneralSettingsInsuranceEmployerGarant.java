/*
 * Lists the employer ParameterInsuranceEmployerGarant records returned by getGarantInsurances as
 * Link rows. Of the screens shown here, only ScreenGeneralSettings opens it.
 */
package sk.selsavo.financer.screens.parameters;

import java.util.ArrayList;

import sk.selsavo.financer.parameters.ParameterInsuranceEmployerGarant;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.univerozum.R;

/**
 * define screen for settings values of parameters
 *  
 */
public class ScreenGeneralSettingsInsuranceEmployerGarant extends Screen {

	@Override
	protected void defineContent() {
		// set information
		setTitle("Garančné poistenie zamestnávateľa");
		setPictureId(R.drawable.icon_cog);

		// draw header
		super.defineContent();
		
		ArrayList<ParameterInsuranceEmployerGarant> parameters = ParameterInsuranceEmployerGarant.getGarantInsurances();
		for (ParameterInsuranceEmployerGarant parameterInsuranceEmployerGarant: parameters) {
			Link linkProperty = new Link();
			linkProperty.setImageId(getPictureId());
			// Each row takes the validFrom text as its title and getText as its description. An
			// empty list leaves only the header.
			linkProperty.setTitle(parameterInsuranceEmployerGarant.getValidFrom().getText());
			linkProperty.setDescription(parameterInsuranceEmployerGarant.getText());
			content.addChildren(linkProperty);
		}

	}
}
