/*
 * Lists each ParameterInsuranceEmployerUnemployment entry returned by getUnemploymentInsurances()
 * as a link row under a fixed heading and cog icon; the row title is the text of the entry's
 * validity start and the row description is the entry's own text, one row per entry.
 */
package sk.selsavo.financer.screens.parameters;

import sk.selsavo.financer.parameters.ParameterInsuranceEmployerUnemployment;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.univerozum.R;

public class ScreenGeneralSettingsInsuranceEmployerUnemployment extends Screen {

	@Override
	protected void defineContent() {

		setTitle("Poistenie v nezamestnanosti zamestnávateľa");
		setPictureId(R.drawable.icon_cog);

		super.defineContent();

		for (ParameterInsuranceEmployerUnemployment i : ParameterInsuranceEmployerUnemployment
				.getUnemploymentInsurances()) {
			Link link = new Link();
			link.setImageId(getPictureId());
			link.setTitle(i.getValidFrom().getText());
			link.setDescription(i.getText());
			content.addChildren(link);
		}

	}
}
