/*
 * Builds the edit screen for an education entry on top of the contact screen. The constructor
 * wraps a newly built ProfileEducation in a Form and passes it to the parent. defineContent then
 * sets the header according to whether the form's document is new, runs the parent's content step,
 * and appends one section. That section holds six fields, each bound to a property of the
 * document, with Slovak and English variants for the name and the details.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.ProfileEducation;
import sk.selsavo.univerozum.R;

public class ScreenFormProfileEducation extends ScreenFormContact {
	
	 public ScreenFormProfileEducation() {
	        super(new Form(new ProfileEducation()));
	    }	 
    
    @Override
	protected void defineContent() {    		
    	
    	// A new document gets only a generic title, while an existing one also shows its stored
    	// institution name as the subtitle.
    	if (form.isNewDocument()) {
    		setTitle("Nové vzdelanie");
    	} else {
    		setTitle("Vzdelanie");
    		setSubTitle(((ProfileEducation)form.getDocument()).name.getValue());
    	}
    	setPictureId(R.drawable.icon_user);
    	
		// The parent step runs after the header is set and before this section is attached to the
		// form.
		super.defineContent();
		
	    Section section = new Section();
	    section.setName("Základné informácie");
        form.addChildren(section);

        // The document is cast to ProfileEducation for each field because these properties are
        // reached through that type, and each Field takes the form, the bound property, a label
        // and a hint.
        section.addChildren(new Field(form, ((ProfileEducation)form.getDocument()).name, "Názov inštitúcie (sk) :", "Zadajte názov inštitúcie v sk"));
        section.addChildren(new Field(form, ((ProfileEducation)form.getDocument()).name_en, "Názov inštitúcie (en) :", "Zadajte názov inštitúcie v en"));      
        section.addChildren(new Field(form, ((ProfileEducation)form.getDocument()).details, "Detaily (sk) :", "Zadajte detaily v sk"));
        section.addChildren(new Field(form, ((ProfileEducation)form.getDocument()).details_en, "Detaily (en) :", "Zadajte detaily v en"));        
        section.addChildren(new Field(form, ((ProfileEducation)form.getDocument()).yearStart, "Začiatočný rok :", "Zadajte začiatočný rok"));
        section.addChildren(new Field(form, ((ProfileEducation)form.getDocument()).yearEnd, "Koncový rok :", "Zadajte koncový rok"));
    }
}
