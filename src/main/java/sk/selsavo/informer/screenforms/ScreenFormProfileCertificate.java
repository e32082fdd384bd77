/*
 * Edit screen for one certificate entry. The header shows a generic new title or the certificate's
 * Slovak name. After the superclass content, a section with Slovak name, English name and year
 * fields is appended. The profile screen hands it a ProfileCertificate with the parent already set
 * before showing it.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.ProfileCertificate;
import sk.selsavo.univerozum.R;

public class ScreenFormProfileCertificate extends ScreenFormContact {

	public ScreenFormProfileCertificate() {
		super( new Form( new ProfileCertificate() ) );
	}

	@Override
	protected void defineContent() {
		if ( form.isNewDocument() ) {

			setTitle( "Nový certifikát" );

		} else {

			setTitle( "Certifikát" );
			// The cast relies on the form holding a ProfileCertificate, which the constructor and
			// the profile screen both ensure.
			setSubTitle( ( (ProfileCertificate)form.getDocument() ).name.getValue() );
		}

		setPictureId( R.drawable.icon_user );

		super.defineContent();

		Section section = new Section();
		section.setName( "Základné informácie" );
		form.addChildren( section );

		section.addChildren( new Field( form, ( (ProfileCertificate)form.getDocument() ).name, "Názov certifikátu (sk) :", "Zadajte názov certifikátu v sk" ) );
		section.addChildren( new Field( form, ( (ProfileCertificate)form.getDocument() ).name_en, "Názov certifikátu (en) :", "Zadajte názov certifikátu v en" ) );
		section.addChildren( new Field( form, ( (ProfileCertificate)form.getDocument() ).year, "Rok :", "Zadajte rok" ) );
	}
}
