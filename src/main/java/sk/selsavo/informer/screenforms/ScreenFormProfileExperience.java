/*
 * Builds the edit screen for a work-experience entry in the same way as the other profile screens.
 * The constructor hands the parent a Form around a new ProfileExperience. defineContent picks the
 * header from the document's new-or-existing state and runs the parent's content step. It then
 * appends a single section of five fields bound to the position name in both languages, the
 * company, and the start and end years.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.ProfileExperience;
import sk.selsavo.univerozum.R;

public class ScreenFormProfileExperience extends ScreenFormContact {    
	
	 public ScreenFormProfileExperience() {
	        super(new Form(new ProfileExperience()));
	    }	 
    
    @Override
	protected void defineContent() {    		
    	
    	// An existing entry adds its stored position name as the subtitle, while a new one shows
    	// only the title.
    	if (form.isNewDocument()) {
    		setTitle("Nová prax");
    	} else {
    		setTitle("Prax");
    		setSubTitle(((ProfileExperience)form.getDocument()).name.getValue());
    	}
    	setPictureId(R.drawable.icon_user);    	
    	
		super.defineContent();
		
	    Section section = new Section();
	    section.setName("Základné informácie");
        form.addChildren(section);

        section.addChildren(new Field(form, ((ProfileExperience)form.getDocument()).name, "Názov pozície (sk) :", "Zadajte názov pozície v sk"));
        section.addChildren(new Field(form, ((ProfileExperience)form.getDocument()).name_en, "Názov pozície (en) :", "Zadajte názov pozície v en"));        
        // Here the details property is bound under a company label, with a single field and no
        // English variant.
        section.addChildren(new Field(form, ((ProfileExperience)form.getDocument()).details, "Spoločnosť :", "Zadajte spoločnosť"));
        section.addChildren(new Field(form, ((ProfileExperience)form.getDocument()).yearStart, "Začiatočný rok :", "Zadajte začiatočný rok"));
        section.addChildren(new Field(form, ((ProfileExperience)form.getDocument()).yearEnd, "Koncový rok :", "Zadajte koncový rok"));
    }
}
