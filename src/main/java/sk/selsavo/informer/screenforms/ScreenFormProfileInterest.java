/*
 * Builds the edit screen for an interest entry around a Form wrapping a new ProfileInterest.
 * defineContent sets the header from the document's new-or-existing state, runs the parent's
 * content step, and then adds a section with the Slovak and English name fields and an ordering
 * field.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.ProfileInterest;
import sk.selsavo.univerozum.R;

public class ScreenFormProfileInterest extends ScreenFormContact {
	
	 public ScreenFormProfileInterest() {
	        super(new Form(new ProfileInterest()));
	    }	 
    
    @Override
	protected void defineContent() {    		
    	
    	if (form.isNewDocument()) {
    		setTitle("Nový záujem");
    	} else {
    		setTitle("Záujem");
    		setSubTitle(((ProfileInterest)form.getDocument()).name.getValue());
    	}
    	setPictureId(R.drawable.icon_user);
    	
		super.defineContent();
		
	    Section section = new Section();
	    section.setName("Základné informácie");
        form.addChildren(section);

        section.addChildren(new Field(form, ((ProfileInterest)form.getDocument()).name, "Názov záujmu (sk) :", "Zadajte názov záujmu v sk"));
        section.addChildren(new Field(form, ((ProfileInterest)form.getDocument()).name_en, "Názov záujmu (en) :", "Zadajte názov záujmu v en"));
        // The ordering property is read from form.getDocument() without a cast, because sort is
        // reachable on the form's document type itself.
        section.addChildren(new Field(form, form.getDocument().sort, "Poradie :", "Zadajte poradie"));
    }
}
