/*
 * Builds the edit screen for a skill entry around a Form wrapping a new ProfileSkill.
 * defineContent chooses the header from whether the document is new and runs the parent's content
 * step. It then appends one section with the skill name and level in Slovak and English, followed
 * by an ordering field.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.ProfileSkill;
import sk.selsavo.univerozum.R;

public class ScreenFormProfileSkill extends ScreenFormContact {
	
	 public ScreenFormProfileSkill() {
	        super(new Form(new ProfileSkill()));
	    }	 
    
    @Override
	protected void defineContent() {    		
    	
    	// An existing skill adds its stored name as the subtitle, while a new one shows only the
    	// title.
    	if (form.isNewDocument()) {
    		setTitle("Nová schopnosť");
    	} else {
    		setTitle("Schopnosť");
    		setSubTitle(((ProfileSkill)form.getDocument()).name.getValue());
    	}
    	setPictureId(R.drawable.icon_user);    	
    	
		super.defineContent();
		
	    Section section = new Section();
	    section.setName("Základné informácie");
        form.addChildren(section);

        section.addChildren(new Field(form, ((ProfileSkill)form.getDocument()).name, "Názov schopnosti (sk) :", "Zadajte názov schopnosti v sk"));
        section.addChildren(new Field(form, ((ProfileSkill)form.getDocument()).name_en, "Názov schopnosti (en) :", "Zadajte názov schopnosti v en"));        
        section.addChildren(new Field(form, ((ProfileSkill)form.getDocument()).level, "Stupeň schopnosti (sk) :", "Zadajte stupeň schopnosti v sk"));
        section.addChildren(new Field(form, ((ProfileSkill)form.getDocument()).level_en, "Stupeň schopnosti (en) :", "Zadajte stupeň schopnosti v en"));
        // The ordering field reads sort directly from the form's document with no cast, as the
        // interest screen does, and it is placed last in the section.
        section.addChildren(new Field(form, form.getDocument().sort, "Poradie :", "Zadajte poradie"));
        
    }
}
