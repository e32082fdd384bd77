/*
 * Builds the application's home menu: it sets a localized title and subtitle, lets the base screen
 * run its own content setup, then appends one module link per privilege group the current user
 * holds. After the module links it always adds an Other link and a privacy-policy link. Each link
 * pairs a title, a bilingual description taken from an Expression, an icon and a target screen
 * class. Links appear in the order the blocks run, so reordering the blocks reorders the menu.
 */
package sk.selsavo.univerozum.screens;

import sk.selsavo.documentor.screens.screenviews.ScreenViewInformations;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Privilege;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.univerozum.R;

public class ScreenHome extends Screen {

	@Override
	protected void defineContent() {
		// Title
		this.setTitle("Univerozum");

		// Sub-Title
		Expression expression = new Expression();
		expression.setEnglish("application for everyday use");
		expression.setSlovak("aplikácia každodennej potreby");
		// The value is read once here, so the subtitle keeps whatever value the Expression returns
		// while the screen is being built.
		this.setSubTitle(expression.getValue());

		// Called after the title and subtitle are set and before any link is added to
		// this.content.
		super.defineContent();

		// Informer: BOOKMARKS, PASSWORDS, PERSONAL_PROFILE, PRIVATE_CONTACTS, PUBLIC_CONTACTS
		if (Privilege.hasPrivilege("BOOKMARKS") || Privilege.hasPrivilege("PASSWORDS") || Privilege.hasPrivilege("PERSONAL_PROFILE") || Privilege.hasPrivilege("PRIVATE_CONTACTS") || Privilege.hasPrivilege("PUBLIC_CONTACTS")) {
			// The Informer link is added if the user holds at least one of the five listed
			// privileges. With none of them, this whole block is skipped.
			Expression linkDescription = new Expression();
			linkDescription.setEnglish("personal informations...");
			linkDescription.setSlovak("osobné informácie...");

			LinkScreen linkInformer = new LinkScreen();
			linkInformer.setTitle("Informer");
			linkInformer.setDescription(linkDescription.getValue());
			linkInformer.setImageId(R.drawable.icon_informer);
			// The class name is fully qualified because it has the same simple name as this
			// ScreenHome.
			linkInformer.setScreenClass(sk.selsavo.informer.screens.ScreenHome.class);
			this.content.addChildren(linkInformer);
		}

		// Diar: DIAR_BIRTHDAYS, DIAR_EVENTS, DIAR_GOALS, DIAR_NOTES, DIAR_VACATIONS
		if (Privilege.hasPrivilege("DIAR_BIRTHDAYS") || Privilege.hasPrivilege("DIAR_EVENTS") || Privilege.hasPrivilege("DIAR_GOALS") || Privilege.hasPrivilege("DIAR_NOTES") || Privilege.hasPrivilege("DIAR_VACATIONS")) {
			// The Diar link needs any one of the five DIAR_ privileges.
			Expression linkDescription = new Expression();
			linkDescription.setEnglish("calendar entries...");
			linkDescription.setSlovak("kalendárové záznamy...");

			LinkScreen linkDiar = new LinkScreen();
			linkDiar.setTitle("Diar");
			linkDiar.setDescription(linkDescription.getValue());
			linkDiar.setImageId(R.drawable.icon_diar);
			linkDiar.setScreenClass(sk.selsavo.diar.screens.ScreenHome.class);
			this.content.addChildren(linkDiar);
		}

		// Financer: FINANCES
		if (Privilege.hasPrivilege("FINANCES")) {
			// The Financer link depends on the single FINANCES privilege.
			Expression linkDescription = new Expression();
			linkDescription.setEnglish("finance informations...");
			linkDescription.setSlovak("finančné informácie...");

			LinkScreen linkFinancer = new LinkScreen();
			linkFinancer.setTitle("Financer");
			linkFinancer.setDescription(linkDescription.getValue());
			linkFinancer.setImageId(R.drawable.icon_financer);
			linkFinancer.setScreenClass(sk.selsavo.financer.screens.ScreenHome.class);
			this.content.addChildren(linkFinancer);
		}

		// Documentor: INFORMATIONS
		if (Privilege.hasPrivilege("INFORMATIONS")) {
			Expression linkDescription = new Expression();
			linkDescription.setEnglish("personal documentation...");
			linkDescription.setSlovak("osobná dokumentácia...");

			LinkScreen linkDocumentor = new LinkScreen();
			linkDocumentor.setTitle("Documentor");
			linkDocumentor.setDescription(linkDescription.getValue());
			linkDocumentor.setImageId(R.drawable.icon_documentor);
			// Unlike the other modules, the Documentor link targets a view screen directly rather
			// than a module ScreenHome.
			linkDocumentor.setScreenClass(ScreenViewInformations.class);
			this.content.addChildren(linkDocumentor);
		}

		// Timer: TIMER
		if (Privilege.hasPrivilege("TIMER")) {
			Expression linkDescription = new Expression();
			linkDescription.setEnglish("work informations...");
			linkDescription.setSlovak("pracovné informácie...");

			LinkScreen linkTimer = new LinkScreen();
			linkTimer.setTitle("Timer");
			linkTimer.setDescription(linkDescription.getValue());
			linkTimer.setImageId(R.drawable.icon_timer);
			linkTimer.setScreenClass(sk.selsavo.timer.screens.ScreenHome.class);
			this.content.addChildren(linkTimer);
		}

		// Designer
		if (ApplicationUniverozum.getCurrentUserName().equals("developer@mail.example")) {
			// The Designer link is controlled by an exact, case-sensitive match of the current
			// user name against one fixed account name, not by a privilege. Because equals is
			// called on the returned name, a null user name would throw a NullPointerException.
			Expression linkDescription = new Expression();
			linkDescription.setEnglish("design informations...");
			linkDescription.setSlovak("dizajn informácie...");

			LinkScreen linkDesigner = new LinkScreen();
			linkDesigner.setTitle("Designer");
			linkDesigner.setDescription(linkDescription.getValue());
			linkDesigner.setImageId(R.drawable.icon_designer);
			linkDesigner.setScreenClass(sk.selsavo.designer.screens.ScreenHome.class);
			this.content.addChildren(linkDesigner);
		}

		// Other
		Expression linkOtherTitle = new Expression();
		// The Other link is added unconditionally, so every user sees at least this link and the
		// privacy-policy link.
		linkOtherTitle.setEnglish("Other");
		linkOtherTitle.setSlovak("Ďalšie");

		Expression linkOtherDescription = new Expression();
		// This text is the same as the ScreenOther subtitle. Change both together to keep them in
		// sync.
		linkOtherDescription.setEnglish("workspace change, password change, replication settings, about application, author support, web version...");
		linkOtherDescription.setSlovak("zmena pracovnej plochy, zmena hesla, nastavenia replikácie, o aplikácii, podpora autora, web verzia...");

		LinkScreen linkOther = new LinkScreen();
		linkOther.setTitle(linkOtherTitle.getValue());
		linkOther.setDescription(linkOtherDescription.getValue());
		linkOther.setImageId(R.drawable.icon_cog);
		linkOther.setScreenClass(ScreenOther.class);
		// Other is appended before the privacy-policy link, so it always shows second to last.
		this.content.addChildren(linkOther);

		// Privacy-Policy
		this.content.addChildren(getPrivacyPolicyLink());
	}
}
