/*
 * Builds the edit screen for a project entry, the largest of the profile screens. The constructor
 * gives the parent a Form around a new ProfileProject. defineContent sets the header from the
 * document's new-or-existing state, runs the parent's content step, and then fills one section
 * with ten fields. These cover the project name, description and technologies in both languages,
 * plus the company, the start and end years, and the project URL.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.ProfileProject;
import sk.selsavo.univerozum.R;

public class ScreenFormProfileProject extends ScreenFormContact {
	
	 public ScreenFormProfileProject() {
	        super(new Form(new ProfileProject()));
	    }	 
    
    @Override
	protected void defineContent() {    		
    	
    	// A new project shows a generic title, while an existing one also shows its stored name as
    	// the subtitle.
    	if (form.isNewDocument()) {
    		setTitle("Nový projekt");
    	} else {
    		setTitle("Projekt");
    		setSubTitle(((ProfileProject)form.getDocument()).name.getValue());
    	}
    	setPictureId(R.drawable.icon_user);
    	
		super.defineContent();
		
	    Section section = new Section();
	    section.setName("Základné informácie");
        form.addChildren(section);

        section.addChildren(new Field(form, ((ProfileProject)form.getDocument()).name, "Názov projektu (sk) :", "Zadajte názov projektu v sk"));
        section.addChildren(new Field(form, ((ProfileProject)form.getDocument()).name_en, "Názov projektu (en) :", "Zadajte názov projektu v en"));
        section.addChildren(new Field(form, ((ProfileProject)form.getDocument()).details, "Popis projektu (sk) :", "Zadajte popis projektu v sk"));
        section.addChildren(new Field(form, ((ProfileProject)form.getDocument()).details_en, "Popis projektu (en) :", "Zadajte popis projektu v en"));
        // Unlike the experience screen, the company has its own property here, separate from
        // details.
        section.addChildren(new Field(form, ((ProfileProject)form.getDocument()).company, "Spoločnosť :", "Zadajte spoločnosť"));
        section.addChildren(new Field(form, ((ProfileProject)form.getDocument()).usedTechnologies, "Použité technológie (sk) :", "Zadajte použité technológie (sk)"));
        section.addChildren(new Field(form, ((ProfileProject)form.getDocument()).usedTechnologiesEn, "Použité technológie (en) :", "Zadajte použité technológie (en)"));
        section.addChildren(new Field(form, ((ProfileProject)form.getDocument()).yearStart, "Začiatočný rok :", "Zadajte začiatočný rok"));
        section.addChildren(new Field(form, ((ProfileProject)form.getDocument()).yearEnd, "Koncový rok :", "Zadajte koncový rok"));
        
        // The URL field is built on its own instead of inline so that its type can be switched to
        // the URL type before it is added to the section.
        Field urlField = new Field(form, ((ProfileProject)form.getDocument()).url, "Url projektu :", 
        "Zadajte url projektu");
        urlField.setType(Field.TYPE_URL);
        section.addChildren(urlField);
    }
}
