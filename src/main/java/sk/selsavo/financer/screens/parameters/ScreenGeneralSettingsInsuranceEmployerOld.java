/*
 * Lists each ParameterInsuranceEmployerOld entry returned by getOldInsurances() as a link row
 * under a fixed heading and cog icon; the row title is the text of the entry's validity start and
 * the row description is the entry's own text.
 */
package sk.selsavo.financer.screens.parameters;

import sk.selsavo.financer.parameters.ParameterInsuranceEmployerOld;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.univerozum.R;

public class ScreenGeneralSettingsInsuranceEmployerOld extends Screen {

	@Override
	protected void defineContent() {

		setTitle("Starobné poistenie zamestnávateľa");
		setPictureId(R.drawable.icon_cog);

		super.defineContent();

		for (ParameterInsuranceEmployerOld i : ParameterInsuranceEmployerOld.getOldInsurances()) {
			Link link = new Link();
			link.setImageId(getPictureId());
			link.setTitle(i.getValidFrom().getText());
			link.setDescription(i.getText());
			content.addChildren(link);
		}

	}
}
