/*
 * Builds the edit screen for a language entry around a Form wrapping a new ProfileLanguage.
 * defineContent sets the header from whether the document is new and runs the parent's content
 * step. It then appends one section of four fields bound to the language name and its level, each
 * in Slovak and English.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.ProfileLanguage;
import sk.selsavo.univerozum.R;

public class ScreenFormProfileLanguage extends ScreenFormContact {
	
	 public ScreenFormProfileLanguage() {
	        super(new Form(new ProfileLanguage()));
	    }	 
    
    @Override
	protected void defineContent() {    		
    	
    	// Only an existing document contributes its stored name as the subtitle.
    	if (form.isNewDocument()) {
    		setTitle("Nový jazyk");
    	} else {
    		setTitle("Jazyk");
    		setSubTitle(((ProfileLanguage)form.getDocument()).name.getValue());
    	}
    	setPictureId(R.drawable.icon_user);
    	
		super.defineContent();
		
	    Section section = new Section();
	    section.setName("Základné informácie");
        form.addChildren(section);

        section.addChildren(new Field(form, ((ProfileLanguage)form.getDocument()).name, "Názov jazyka (sk) :", "Zadajte názov jazyka v sk"));
        section.addChildren(new Field(form, ((ProfileLanguage)form.getDocument()).name_en, "Názov jazyka (en) :", "Zadajte názov jazyka v en"));        
        // The level is kept as a pair of properties, one per language, like the name, so each gets
        // its own field.
        section.addChildren(new Field(form, ((ProfileLanguage)form.getDocument()).level, "Stupeň jazyka (sk) :", "Zadajte stupeň jazyka v sk"));
        section.addChildren(new Field(form, ((ProfileLanguage)form.getDocument()).level_en, "Stupeň jazyka (en) :", "Zadajte stupeň jazyka v en"));
    }
}
