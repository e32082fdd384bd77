/*
 * Lists each ParameterTaxFree entry returned by ParameterTaxFree.getHealthInsurances() as a link
 * titled with the text of its validity start. Unlike the insurance screens, the description is not
 * the entry's text but its getPercent() value.
 */
package sk.selsavo.financer.screens.parameters;

import sk.selsavo.financer.parameters.ParameterTaxFree;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.univerozum.R;

public class ScreenGeneralSettingsTaxFrees extends Screen {

	@Override
	protected void defineContent() {

		setTitle("Nezdaniteľná čiastka");
		setPictureId(R.drawable.icon_cog);

		super.defineContent();

		for (ParameterTaxFree i : ParameterTaxFree.getHealthInsurances()) {
			Link link = new Link();
			link.setImageId(getPictureId());
			link.setTitle(i.getValidFrom().getText());
			// String concatenation turns the getPercent() value into text and appends a space and
			// the euro sign.
			link.setDescription(i.getPercent() + " \u20AC");
			content.addChildren(link);
		}

	}
}
