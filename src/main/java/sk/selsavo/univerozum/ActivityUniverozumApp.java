/*
 * Starts the Univerozum application: it installs a ReplicatorUniverozum before the base activity
 * is created and a new one before each replication. Once the base class shows the application, it
 * opens the home screen. For the welcome screen, it appends to the screen content a title, then
 * for each module a subtitle, a sentence about it and a list of item lines.
 */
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

public class ActivityUniverozumApp extends ActivityUniverozum {
	  
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The replicator is assigned before super.onCreate runs, so anything the base creation
    	// does with it finds this instance.
    	replicator = new ReplicatorUniverozum();
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void beforeReplication() {
    	super.beforeReplication();
        // The replicator is replaced after the base preparation, so each replication gets its own
        // new ReplicatorUniverozum instance.
        replicator = new ReplicatorUniverozum();
    }

    /**
     * Create home screen and show it.
     */
	@Override
	public void showApplication() {
		super.showApplication();
		// The home screen is opened only after the base showApplication has run.
		new ScreenHome().showAndRemember();
	}
	
	/**
	 * Define content of welcome screen.
	 */
	@Override
	public void defineWelcome(Screen screen) {
		// Children are appended to screen.content in call order, so the order of the blocks below
		// is the order shown on the welcome screen, after whatever the base class adds.
		super.defineWelcome(screen);
		
		// Each Expression holds an English and a Slovak text, and the Title gets whatever getValue
		// returns from them.
		Expression expressionHeading = new Expression();
		expressionHeading.setEnglish("Welcome in application Univerozum");
		expressionHeading.setSlovak("Vitaj v aplikácii Univerozum");
		
		Title title = new Title();
		title.setText(expressionHeading.getValue());
		screen.content.addChildren(title);
		
		// The Informer block: a subtitle, one sentence about the module, and five item lines.
		Expression expressionModuleInformations = new Expression();
		expressionModuleInformations.setEnglish("Informer");
		expressionModuleInformations.setSlovak("Informer");
		SubTitle subTitleInformer = new SubTitle();
		subTitleInformer.setText(expressionModuleInformations.getValue());
		screen.content.addChildren(subTitleInformer);

		Expression expression7 = new Expression();
		expression7.setEnglish("Module Informer offers evidences of personal informations.");
		expression7.setSlovak("Modul Informer ponúka evidenciu osobných informácií.");
		Text text7 = new Text();
		text7.setText(expression7.getValue());
		screen.content.addChildren(text7);
		
		Expression expression8 = new Expression();
		expression8.setEnglish("- personal profile and CV");
		expression8.setSlovak("- osobný profil a CV");
		Text text8 = new Text();
		text8.setText(expression8.getValue());
		screen.content.addChildren(text8);
		
		Expression expression9 = new Expression();
		expression9.setEnglish("- attendance");
		expression9.setSlovak("- dochádzka");
		Text text9 = new Text();
		text9.setText(expression9.getValue());
		screen.content.addChildren(text9);
		
		Expression expression10 = new Expression();
		expression10.setEnglish("- contacts");
		expression10.setSlovak("- kontakty");
		Text text10 = new Text();
		text10.setText(expression10.getValue());
		screen.content.addChildren(text10);
		
		Expression expression11 = new Expression();
		expression11.setEnglish("- passwords");
		expression11.setSlovak("- heslá");
		Text text11 = new Text();
		text11.setText(expression11.getValue());
		screen.content.addChildren(text11);
		
		Expression expression12 = new Expression();
		expression12.setEnglish("- bookmarks");
		expression12.setSlovak("- záložky");
		Text text12 = new Text();
		text12.setText(expression12.getValue());
		screen.content.addChildren(text12);
		
		// The Diar block: a subtitle, one sentence about the module, and eight item lines.
		Expression expressionDiar = new Expression();
		expressionDiar.setEnglish("Diar");
		expressionDiar.setSlovak("Diar");
		SubTitle subTitleDiar = new SubTitle();
		subTitleDiar.setText(expressionDiar.getValue());
		screen.content.addChildren(subTitleDiar);

		Expression expressionDiar70 = new Expression();
		expressionDiar70.setEnglish("Module Diar offers evidences of calendar entries.");
		expressionDiar70.setSlovak("Modul Diar ponúka evidenciu kalendárnych položiek.");
		Text textDiar70 = new Text();
		textDiar70.setText(expressionDiar70.getValue());
		screen.content.addChildren(textDiar70);
		
		Expression expressionDiar71 = new Expression();
		expressionDiar71.setEnglish("- vacations");
		expressionDiar71.setSlovak("- dovolenky");
		Text textDiar71 = new Text();
		textDiar71.setText(expressionDiar71.getValue());
		screen.content.addChildren(textDiar71);
		
		Expression expressionDiar72 = new Expression();
		expressionDiar72.setEnglish("- birthdays");
		expressionDiar72.setSlovak("- narodeniny");
		Text textDiar72 = new Text();
		textDiar72.setText(expressionDiar72.getValue());
		screen.content.addChildren(textDiar72);
		
		Expression expressionDiar73 = new Expression();
		expressionDiar73.setEnglish("- events");
		expressionDiar73.setSlovak("- udalosti");
		Text textDiar73 = new Text();
		textDiar73.setText(expressionDiar73.getValue());
		screen.content.addChildren(textDiar73);
		
		Expression expressionDiar74 = new Expression();
		expressionDiar74.setEnglish("- notes");
		expressionDiar74.setSlovak("- poznámky");
		Text textDiar74 = new Text();
		textDiar74.setText(expressionDiar74.getValue());
		screen.content.addChildren(textDiar74);
		
		Expression expressionDiar75 = new Expression();
		expressionDiar75.setEnglish("- goals");
		expressionDiar75.setSlovak("- ciele");
		Text textDiar75 = new Text();
		textDiar75.setText(expressionDiar75.getValue());
		screen.content.addChildren(textDiar75);
		
		Expression expressionDiar76 = new Expression();
		expressionDiar76.setEnglish("- holidays");
		expressionDiar76.setSlovak("- sviatky");
		Text textDiar76 = new Text();
		textDiar76.setText(expressionDiar76.getValue());
		screen.content.addChildren(textDiar76);
		
		Expression expressionDiar77 = new Expression();
		expressionDiar77.setEnglish("- namedays");
		expressionDiar77.setSlovak("- meniny");
		Text textDiar77 = new Text();
		textDiar77.setText(expressionDiar77.getValue());
		screen.content.addChildren(textDiar77);
		
		Expression expressionDiar78 = new Expression();
		expressionDiar78.setEnglish("- red letter days");
		expressionDiar78.setSlovak("- pamätné dni");
		Text textDiar78 = new Text();
		textDiar78.setText(expressionDiar78.getValue());
		screen.content.addChildren(textDiar78);

		// This subtitle gets a plain string instead of an Expression, so its text is the same
		// whichever language getValue would pick.
		SubTitle subTitleFinancer = new SubTitle();
		subTitleFinancer.setText("Financer");
		screen.content.addChildren(subTitleFinancer);

		// The Financer block continues with one sentence about the module and thirteen item lines.
		Expression expressionFinancer00 = new Expression();
		expressionFinancer00.setEnglish("Module Financer offers evidences of financial informations.");
		expressionFinancer00.setSlovak("Modul Financer ponúka rôzne evidencie finančných informácií.");
		Text textFinancer00 = new Text();
		textFinancer00.setText(expressionFinancer00.getValue());
		screen.content.addChildren(textFinancer00);
		
		Expression expressionFinancer01 = new Expression();
		expressionFinancer01.setEnglish("- accounts");
		expressionFinancer01.setSlovak("- kontá");
		Text textFinancer01 = new Text();
		textFinancer01.setText(expressionFinancer01.getValue());
		screen.content.addChildren(textFinancer01);
		
		Expression expressionFinancer02 = new Expression();
		expressionFinancer02.setEnglish("- history of account states");
		expressionFinancer02.setSlovak("- história stavov kont");
		Text textFinancer02 = new Text();
		textFinancer02.setText(expressionFinancer02.getValue());
		screen.content.addChildren(textFinancer02);
		
		Expression expressionFinancer03 = new Expression();
		expressionFinancer03.setEnglish("- report of account states");
		expressionFinancer03.setSlovak("- report stavov kont");
		Text textFinancer03 = new Text();
		textFinancer03.setText(expressionFinancer03.getValue());
		screen.content.addChildren(textFinancer03);
		
		Expression expressionFinancer04 = new Expression();
		expressionFinancer04.setEnglish("- plans of accounts future");
		expressionFinancer04.setSlovak("- plány budúcnosti kont");
		Text textFinancer04 = new Text();
		textFinancer04.setText(expressionFinancer04.getValue());
		screen.content.addChildren(textFinancer04);

		Expression expressionFinancer05 = new Expression();
		expressionFinancer05.setEnglish("- report of accounts future");
		expressionFinancer05.setSlovak("- report budúcnosti kont");
		Text textFinancer05 = new Text();
		textFinancer05.setText(expressionFinancer05.getValue());
		screen.content.addChildren(textFinancer05);

		Expression expressionFinancer06 = new Expression();
		expressionFinancer06.setEnglish("- incomes");
		expressionFinancer06.setSlovak("- príjmy");
		Text textFinancer06 = new Text();
		textFinancer06.setText(expressionFinancer06.getValue());
		screen.content.addChildren(textFinancer06);

		Expression expressionFinancer07 = new Expression();
		expressionFinancer07.setEnglish("- budget");
		expressionFinancer07.setSlovak("- rozpočet");
		Text textFinancer07 = new Text();
		textFinancer07.setText(expressionFinancer07.getValue());
		screen.content.addChildren(textFinancer07);
		
		Expression expressionFinancer08 = new Expression();
		expressionFinancer08.setEnglish("- expenses");
		expressionFinancer08.setSlovak("- výdavky");
		Text textFinancer08 = new Text();
		textFinancer08.setText(expressionFinancer08.getValue());
		screen.content.addChildren(textFinancer08);
		
		Expression expressionFinancer09 = new Expression();
		expressionFinancer09.setEnglish("- report of expenses");
		expressionFinancer09.setSlovak("- report výdavkov");
		Text textFinancer09 = new Text();
		textFinancer09.setText(expressionFinancer09.getValue());
		screen.content.addChildren(textFinancer09);

		Expression expressionFinancer10 = new Expression();
		expressionFinancer10.setEnglish("- wage decrees");
		expressionFinancer10.setSlovak("- mzdové dekréty");
		Text textFinancer10 = new Text();
		textFinancer10.setText(expressionFinancer10.getValue());
		screen.content.addChildren(textFinancer10);

		Expression expressionFinancer11 = new Expression();
		expressionFinancer11.setEnglish("- wages");
		expressionFinancer11.setSlovak("- mzdy");
		Text textFinancer11 = new Text();
		textFinancer11.setText(expressionFinancer11.getValue());
		screen.content.addChildren(textFinancer11);

		Expression expressionFinancer12 = new Expression();
		expressionFinancer12.setEnglish("- wages report");
		expressionFinancer12.setSlovak("- report miezd");
		Text textFinancer12 = new Text();
		textFinancer12.setText(expressionFinancer12.getValue());
		screen.content.addChildren(textFinancer12);
		
		Expression expressionFinancer13 = new Expression();
		expressionFinancer13.setEnglish("- settings for wage computation");
		expressionFinancer13.setSlovak("- nastavenia pre výpočet miezd");
		Text textFinancer13 = new Text();
		textFinancer13.setText(expressionFinancer13.getValue());
		screen.content.addChildren(textFinancer13);

		// The Documentor block has a subtitle from a plain string and a single sentence, with no
		// item lines.
		SubTitle subTitleDocumentor = new SubTitle();
		subTitleDocumentor.setText("Documentor");
		screen.content.addChildren(subTitleDocumentor);

		Expression expressionDocumentor71 = new Expression();
		expressionDocumentor71.setEnglish("Module Documentor offers evidences of informations in form of tree.");
		expressionDocumentor71.setSlovak("Modul Documentor ponúka rôzne evidencie informácií vo forme stromu.");
		Text textDocumentor71 = new Text();
		textDocumentor71.setText(expressionDocumentor71.getValue());
		screen.content.addChildren(textDocumentor71);

		// The Timer block has a subtitle from a plain string, one sentence about the module and
		// four item lines, and it closes the welcome content.
		SubTitle subTitleTimer = new SubTitle();
		subTitleTimer.setText("Timer");
		screen.content.addChildren(subTitleTimer);

		Expression expressionTimer8 = new Expression();
		expressionTimer8.setEnglish("Module Timer offers evidences of work informations.");
		expressionTimer8.setSlovak("Modul Timer ponúka evidencie pracovných informácií.");
		Text textTimer8 = new Text();
		textTimer8.setText(expressionTimer8.getValue());
		screen.content.addChildren(textTimer8);
		
		Expression expressionTimer10 = new Expression();
		expressionTimer10.setEnglish("- customers");
		expressionTimer10.setSlovak("- zákazníci");
		Text textTimer10 = new Text();
		textTimer10.setText(expressionTimer10.getValue());
		screen.content.addChildren(textTimer10);

		Expression expressionTimer11 = new Expression();
		expressionTimer11.setEnglish("- projects");
		expressionTimer11.setSlovak("- projekty");
		Text textTimer11 = new Text();
		textTimer11.setText(expressionTimer11.getValue());
		screen.content.addChildren(textTimer11);

		Expression expressionTimer12 = new Expression();
		expressionTimer12.setEnglish("- tasks");
		expressionTimer12.setSlovak("- úlohy");
		Text textTimer12 = new Text();
		textTimer12.setText(expressionTimer12.getValue());
		screen.content.addChildren(textTimer12);

		Expression expressionTimer13 = new Expression();
		expressionTimer13.setEnglish("- works");
		expressionTimer13.setSlovak("- práce");
		Text textTimer13 = new Text();
		textTimer13.setText(expressionTimer13.getValue());
		screen.content.addChildren(textTimer13);
		
	}

}
