/*
 * Lists each ParameterInsuranceEmployerSick entry returned by getSickInsurances() as a link row
 * under a fixed heading and cog icon; the row title is the text of the entry's validity start and
 * the row description is the entry's own text.
 */
package sk.selsavo.financer.screens.parameters;

import sk.selsavo.financer.parameters.ParameterInsuranceEmployerSick;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.univerozum.R;

public class ScreenGeneralSettingsInsuranceEmployerSick extends Screen {

	@Override
	protected void defineContent() {

		setTitle("Nemocenské poistenie zamestnávateľa");
		setPictureId(R.drawable.icon_cog);

		super.defineContent();

		for (ParameterInsuranceEmployerSick i : ParameterInsuranceEmployerSick.getSickInsurances()) {
			Link link = new Link();
			link.setImageId(getPictureId());
			link.setTitle(i.getValidFrom().getText());
			link.setDescription(i.getText());
			content.addChildren(link);
		}

	}
}
