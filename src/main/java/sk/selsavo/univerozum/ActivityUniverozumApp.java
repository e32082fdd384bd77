package sk.selsavo.univerozum;

import android.os.Bundle;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.SubTitle;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.replicator.ReplicatorUniverozum;
import sk.selsavo.univerozum.screens.ScreenHome;

/**
 * Application activity that installs the Univerozum replicator, opens the home screen and fills
 * the welcome screen with a list of modules and their features.
 */
public class ActivityUniverozumApp extends ActivityUniverozum {
	  
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Assigned before super.onCreate, so the replicator is already in place while the base
    	// class runs its creation step.
    	replicator = new ReplicatorUniverozum();
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void beforeReplication() {
    	super.beforeReplication();
        // Each replication gets a new replicator, created after the base class's own preparation
        // has run.
        replicator = new ReplicatorUniverozum();
    }

    /**
     * Create home screen and show it.
     */
	@Override
	public void showApplication() {
		super.showApplication();
		// The base application setup runs first, and only then is the home screen created and
		// shown.
		new ScreenHome().showAndRemember();
	}
	
	/**
	 * Define content of welcome screen.
	 */
	@Override
	public void defineWelcome(Screen screen) {
		// The base welcome content is added first. Everything below is appended after it, in the
		// order of the addChildren calls.
		super.defineWelcome(screen);
		
		// Each Expression holds an English and a Slovak text, and every component receives
		// whatever getValue returns.
		Expression expressionHeading = new Expression();
		expressionHeading.setEnglish("Welcome in application Univerozum");
		expressionHeading.setSlovak("Vitaj v aplikácii Univerozum");
		
		Title title = new Title();
		title.setText(expressionHeading.getValue());
		screen.content.addChildren(title);
		
		Expression expressionModuleInformations = new Expression();
		expressionModuleInformations.setEnglish("Informer");
		expressionModuleInformations.setSlovak("Informer");
		// Informer section: a heading, a one-line summary, then one line per feature.
		SubTitle document6 = new SubTitle();
		document6.setText(expressionModuleInformations.getValue());
		screen.content.addChildren(document6);

		Expression expression7 = new Expression();
		expression7.setEnglish("Module Informer offers evidences of personal informations.");
		expression7.setSlovak("Modul Informer ponúka evidenciu osobných informácií.");
		Text document7 = new Text();
		document7.setText(expression7.getValue());
		screen.content.addChildren(document7);
		
		Expression expression8 = new Expression();
		expression8.setEnglish("- personal profile and CV");
		expression8.setSlovak("- osobný profil a CV");
		Text document8 = new Text();
		document8.setText(expression8.getValue());
		screen.content.addChildren(document8);
		
		Expression expression9 = new Expression();
		expression9.setEnglish("- attendance");
		expression9.setSlovak("- dochádzka");
		Text document9 = new Text();
		document9.setText(expression9.getValue());
		screen.content.addChildren(document9);
		
		Expression expression10 = new Expression();
		expression10.setEnglish("- contacts");
		expression10.setSlovak("- kontakty");
		Text document10 = new Text();
		document10.setText(expression10.getValue());
		screen.content.addChildren(document10);
		
		Expression expression11 = new Expression();
		expression11.setEnglish("- passwords");
		expression11.setSlovak("- heslá");
		Text document11 = new Text();
		document11.setText(expression11.getValue());
		screen.content.addChildren(document11);
		
		Expression expression12 = new Expression();
		expression12.setEnglish("- bookmarks");
		expression12.setSlovak("- záložky");
		Text document12 = new Text();
		document12.setText(expression12.getValue());
		screen.content.addChildren(document12);
		
		// Diar section, built the same way: a heading, a summary, then one line per feature.
		Expression expressionTimer6 = new Expression();
		expressionTimer6.setEnglish("Diar");
		expressionTimer6.setSlovak("Diar");
		SubTitle documentTimer6 = new SubTitle();
		documentTimer6.setText(expressionTimer6.getValue());
		screen.content.addChildren(documentTimer6);

		Expression expressionTimer70 = new Expression();
		expressionTimer70.setEnglish("Module Diar offers evidences of calendar entries.");
		expressionTimer70.setSlovak("Modul Diar ponúka evidenciu kalendárnych položiek.");
		Text documentTimer70 = new Text();
		documentTimer70.setText(expressionTimer70.getValue());
		screen.content.addChildren(documentTimer70);
		
		Expression expressionTimer71 = new Expression();
		expressionTimer71.setEnglish("- vacations");
		expressionTimer71.setSlovak("- dovolenky");
		Text documentTimer71 = new Text();
		documentTimer71.setText(expressionTimer71.getValue());
		screen.content.addChildren(documentTimer71);
		
		Expression expressionTimer72 = new Expression();
		expressionTimer72.setEnglish("- birthdays");
		expressionTimer72.setSlovak("- narodeniny");
		Text documentTimer72 = new Text();
		documentTimer72.setText(expressionTimer72.getValue());
		screen.content.addChildren(documentTimer72);
		
		Expression expressionTimer73 = new Expression();
		expressionTimer73.setEnglish("- events");
		expressionTimer73.setSlovak("- udalosti");
		Text documentTimer73 = new Text();
		documentTimer73.setText(expressionTimer73.getValue());
		screen.content.addChildren(documentTimer73);
		
		Expression expressionTimer74 = new Expression();
		expressionTimer74.setEnglish("- notes");
		expressionTimer74.setSlovak("- poznámky");
		Text documentTimer74 = new Text();
		documentTimer74.setText(expressionTimer74.getValue());
		screen.content.addChildren(documentTimer74);
		
		Expression expressionTimer75 = new Expression();
		expressionTimer75.setEnglish("- goals");
		expressionTimer75.setSlovak("- ciele");
		Text documentTimer75 = new Text();
		documentTimer75.setText(expressionTimer75.getValue());
		screen.content.addChildren(documentTimer75);
		
		Expression expressionTimer76 = new Expression();
		expressionTimer76.setEnglish("- holidays");
		expressionTimer76.setSlovak("- sviatky");
		Text documentTimer76 = new Text();
		documentTimer76.setText(expressionTimer76.getValue());
		screen.content.addChildren(documentTimer76);
		
		Expression expressionTimer77 = new Expression();
		expressionTimer77.setEnglish("- namedays");
		expressionTimer77.setSlovak("- meniny");
		Text documentTimer77 = new Text();
		documentTimer77.setText(expressionTimer77.getValue());
		screen.content.addChildren(documentTimer77);
		
		Expression expressionTimer78 = new Expression();
		expressionTimer78.setEnglish("- red letter days");
		expressionTimer78.setSlovak("- pamätné dni");
		Text documentTimer78 = new Text();
		documentTimer78.setText(expressionTimer78.getValue());
		screen.content.addChildren(documentTimer78);

		// The Financer, Documentor and Timer headings are plain strings, so they read the same in
		// either language. Informer and Diar reach the same result through Expressions with
		// identical texts.
		SubTitle documentFinancer = new SubTitle();
		documentFinancer.setText("Financer");
		screen.content.addChildren(documentFinancer);

		Expression expressionFinancer00 = new Expression();
		expressionFinancer00.setEnglish("Module Financer offers evidences of financial informations.");
		expressionFinancer00.setSlovak("Modul Financer ponúka rôzne evidencie finančných informácií.");
		Text documentFinancer00 = new Text();
		documentFinancer00.setText(expressionFinancer00.getValue());
		screen.content.addChildren(documentFinancer00);
		
		Expression expressionFinancer01 = new Expression();
		expressionFinancer01.setEnglish("- accounts");
		expressionFinancer01.setSlovak("- kontá");
		Text documentFinancer01 = new Text();
		documentFinancer01.setText(expressionFinancer01.getValue());
		screen.content.addChildren(documentFinancer01);
		
		Expression expressionFinancer02 = new Expression();
		expressionFinancer02.setEnglish("- history of account states");
		expressionFinancer02.setSlovak("- história stavov kont");
		Text documentFinancer02 = new Text();
		documentFinancer02.setText(expressionFinancer02.getValue());
		screen.content.addChildren(documentFinancer02);
		
		Expression expressionFinancer03 = new Expression();
		expressionFinancer03.setEnglish("- report of account states");
		expressionFinancer03.setSlovak("- report stavov kont");
		Text documentFinancer03 = new Text();
		documentFinancer03.setText(expressionFinancer03.getValue());
		screen.content.addChildren(documentFinancer03);
		
		Expression expressionFinancer04 = new Expression();
		expressionFinancer04.setEnglish("- plans of accounts future");
		expressionFinancer04.setSlovak("- plány budúcnosti kont");
		Text documentFinancer04 = new Text();
		documentFinancer04.setText(expressionFinancer04.getValue());
		screen.content.addChildren(documentFinancer04);

		Expression expressionFinancer05 = new Expression();
		expressionFinancer05.setEnglish("- report of accounts future");
		expressionFinancer05.setSlovak("- report budúcnosti kont");
		Text documentFinancer05 = new Text();
		documentFinancer05.setText(expressionFinancer05.getValue());
		screen.content.addChildren(documentFinancer05);

		Expression expressionFinancer06 = new Expression();
		expressionFinancer06.setEnglish("- incomes");
		expressionFinancer06.setSlovak("- príjmy");
		Text documentFinancer06 = new Text();
		documentFinancer06.setText(expressionFinancer06.getValue());
		screen.content.addChildren(documentFinancer06);

		Expression expressionFinancer07 = new Expression();
		expressionFinancer07.setEnglish("- budget");
		expressionFinancer07.setSlovak("- rozpočet");
		Text documentFinancer07 = new Text();
		documentFinancer07.setText(expressionFinancer07.getValue());
		screen.content.addChildren(documentFinancer07);
		
		Expression expressionFinancer08 = new Expression();
		expressionFinancer08.setEnglish("- expenses");
		expressionFinancer08.setSlovak("- výdavky");
		Text documentFinancer08 = new Text();
		documentFinancer08.setText(expressionFinancer08.getValue());
		screen.content.addChildren(documentFinancer08);
		
		Expression expressionFinancer09 = new Expression();
		expressionFinancer09.setEnglish("- report of expenses");
		expressionFinancer09.setSlovak("- report výdavkov");
		Text documentFinancer09 = new Text();
		documentFinancer09.setText(expressionFinancer09.getValue());
		screen.content.addChildren(documentFinancer09);

		Expression expressionFinancer10 = new Expression();
		expressionFinancer10.setEnglish("- wage decrees");
		expressionFinancer10.setSlovak("- mzdové dekréty");
		Text documentFinancer10 = new Text();
		documentFinancer10.setText(expressionFinancer10.getValue());
		screen.content.addChildren(documentFinancer10);

		Expression expressionFinancer11 = new Expression();
		expressionFinancer11.setEnglish("- wages");
		expressionFinancer11.setSlovak("- mzdy");
		Text documentFinancer11 = new Text();
		documentFinancer11.setText(expressionFinancer11.getValue());
		screen.content.addChildren(documentFinancer11);

		Expression expressionFinancer12 = new Expression();
		expressionFinancer12.setEnglish("- wages report");
		expressionFinancer12.setSlovak("- report miezd");
		Text documentFinancer12 = new Text();
		documentFinancer12.setText(expressionFinancer12.getValue());
		screen.content.addChildren(documentFinancer12);
		
		Expression expressionFinancer13 = new Expression();
		expressionFinancer13.setEnglish("- settings for wage computation");
		expressionFinancer13.setSlovak("- nastavenia pre výpočet miezd");
		Text documentFinancer13 = new Text();
		documentFinancer13.setText(expressionFinancer13.getValue());
		screen.content.addChildren(documentFinancer13);

		// Documentor has only a summary line and no feature list.
		SubTitle document13 = new SubTitle();
		document13.setText("Documentor");
		screen.content.addChildren(document13);

		Expression expressionDocumentor71 = new Expression();
		expressionDocumentor71.setEnglish("Module Documentor offers evidences of informations in form of tree.");
		expressionDocumentor71.setSlovak("Modul Documentor ponúka rôzne evidencie informácií vo forme stromu.");
		Text documentDocumentor71 = new Text();
		documentDocumentor71.setText(expressionDocumentor71.getValue());
		screen.content.addChildren(documentDocumentor71);

		// Timer section, added last, so it closes the welcome screen.
		SubTitle document18 = new SubTitle();
		document18.setText("Timer");
		screen.content.addChildren(document18);

		Expression expressionTimer8 = new Expression();
		expressionTimer8.setEnglish("Module Timer offers evidences of work informations.");
		expressionTimer8.setSlovak("Modul Timer ponúka evidencie pracovných informácií.");
		Text documentTimer8 = new Text();
		documentTimer8.setText(expressionTimer8.getValue());
		screen.content.addChildren(documentTimer8);
		
		Expression expressionTimer10 = new Expression();
		expressionTimer10.setEnglish("- customers");
		expressionTimer10.setSlovak("- zákazníci");
		Text documentTimer10 = new Text();
		documentTimer10.setText(expressionTimer10.getValue());
		screen.content.addChildren(documentTimer10);

		Expression expressionTimer11 = new Expression();
		expressionTimer11.setEnglish("- projects");
		expressionTimer11.setSlovak("- projekty");
		Text documentTimer11 = new Text();
		documentTimer11.setText(expressionTimer11.getValue());
		screen.content.addChildren(documentTimer11);

		Expression expressionTimer12 = new Expression();
		expressionTimer12.setEnglish("- tasks");
		expressionTimer12.setSlovak("- úlohy");
		Text documentTimer12 = new Text();
		documentTimer12.setText(expressionTimer12.getValue());
		screen.content.addChildren(documentTimer12);

		Expression expressionTimer13 = new Expression();
		expressionTimer13.setEnglish("- works");
		expressionTimer13.setSlovak("- práce");
		Text documentTimer13 = new Text();
		documentTimer13.setText(expressionTimer13.getValue());
		screen.content.addChildren(documentTimer13);
		
	}

}
