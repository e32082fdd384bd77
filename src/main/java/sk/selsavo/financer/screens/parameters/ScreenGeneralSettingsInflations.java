/*
 * Lists every ParameterInflation from getInflations as a plain Link row, titled with its validFrom
 * text. No row is given a target screen.
 */
package sk.selsavo.financer.screens.parameters;

import java.util.ArrayList;

import sk.selsavo.financer.parameters.ParameterInflation;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.univerozum.R;

/**
 * define screen for settings values of parameters
 *  
 */
public class ScreenGeneralSettingsInflations extends Screen {

	@Override
	protected void defineContent() {
		// set information
		setTitle("Inflácia");
		setPictureId(R.drawable.icon_cog);

		// draw header
		super.defineContent();
		
		ArrayList<ParameterInflation> parameters = ParameterInflation.getInflations();
		for (ParameterInflation parameterInflation: parameters) {
			Link linkProperty = new Link();
			linkProperty.setImageId(getPictureId());
			linkProperty.setTitle(parameterInflation.getValidFrom().getText());
			// The description is the percent with " %" appended. An empty list leaves only the
			// header.
			linkProperty.setDescription(parameterInflation.getPercent()+" %");
			content.addChildren(linkProperty);
		}

	}
}
