/*
 * Edit screen for one award entry. The header shows a generic new title or the award's name. After
 * ScreenFormContact's own content, a section with the Slovak name, English name and year is
 * appended. The profile screen opens it after replacing its document with a ProfileAward whose
 * parent holds the profile id.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.ProfileAward;
import sk.selsavo.univerozum.R;

public class ScreenFormProfileAward extends ScreenFormContact {

	public ScreenFormProfileAward() {
		super( new Form( new ProfileAward() ) );
	}

	@Override
	protected void defineContent() {
		if ( form.isNewDocument() ) {

			setTitle( "Nové ocenenie" );

		} else {

			setTitle( "Ocenenie" );
			// Only the Slovak name appears in the subtitle; the English name is shown solely as a
			// field below.
			setSubTitle( ( (ProfileAward)form.getDocument() ).name.getValue() );
		}

		setPictureId( R.drawable.icon_user );

		super.defineContent();

		Section section = new Section();
		section.setName( "Základné informácie" );
		form.addChildren( section );

		section.addChildren( new Field( form, ( (ProfileAward)form.getDocument() ).name, "Názov ocenenia (sk) :", "Zadajte názov ocenenia v sk" ) );
		section.addChildren( new Field( form, ( (ProfileAward)form.getDocument() ).name_en, "Názov ocenenia (en) :", "Zadajte názov ocenenia v en" ) );
		section.addChildren( new Field( form, ( (ProfileAward)form.getDocument() ).year, "Rok :", "Zadajte rok" ) );
	}
}
