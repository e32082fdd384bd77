/*
 * Edit screen for one course entry. The header shows a generic new title or the course's Slovak
 * name. After the superclass content, a section is appended with Slovak and English names, the
 * details attribute labelled as company, and the year. The profile screen passes in a
 * ProfileCourse whose parent already holds the profile id.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.ProfileCourse;
import sk.selsavo.univerozum.R;

public class ScreenFormProfileCourse extends ScreenFormContact {

	public ScreenFormProfileCourse() {
		super( new Form( new ProfileCourse() ) );
	}

	@Override
	protected void defineContent() {
		if ( form.isNewDocument() ) {

			setTitle( "Nové školenie" );

		} else {

			setTitle( "Školenie" );
			setSubTitle( ( (ProfileCourse)form.getDocument() ).name.getValue() );
		}

		setPictureId( R.drawable.icon_user );

		super.defineContent();

		Section section = new Section();
		section.setName( "Základné informácie" );
		form.addChildren( section );

		section.addChildren( new Field( form, ( (ProfileCourse)form.getDocument() ).name, "Názov školenia (sk) :", "Zadajte názov školenia v sk" ) );
		section.addChildren( new Field( form, ( (ProfileCourse)form.getDocument() ).name_en, "Názov školenia (en) :", "Zadajte názov školenia v en" ) );
		// The details attribute is edited under a company label; the profile's course list shows
		// only name and year, not this value.
		section.addChildren( new Field( form, ( (ProfileCourse)form.getDocument() ).details, "Spoločnosť :", "Zadajte spoločnosť" ) );
		section.addChildren( new Field( form, ( (ProfileCourse)form.getDocument() ).year, "Rok :", "Zadajte rok" ) );
	}
}
