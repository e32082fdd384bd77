/*
 * Builds the screen opened from the home menu's Other link. It shows a localized title, a subtitle
 * and a cog picture. Below them come the inherited links for changing the workspace and password,
 * replication and about, then a yellow support note followed by its support link. Last is a
 * web-version link whose action is defined here and opens an external page through a view intent.
 */
package sk.selsavo.univerozum.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.univerozum.R;

public class ScreenOther extends Screen {

	@Override
	protected void defineContent() {
		// Title
		Expression expression1 = new Expression();
		expression1.setEnglish("Other");
		expression1.setSlovak("Ďalšie");
		this.setTitle(expression1.getValue());

		// Sub-Title
		Expression expression2 = new Expression();
		expression2.setEnglish("workspace change, password change, replication settings, about application, author support, web version...");
		expression2.setSlovak("zmena pracovnej plochy, zmena hesla, nastavenia replikácie, o aplikácii, podpora autora, web verzia...");
		this.setSubTitle(expression2.getValue());

		// Picture
		this.setPictureId(R.drawable.icon_cog);

		// Content
		super.defineContent();
		// The four inherited links appear in the order they are added here.
		this.content.addChildren(getChangeInstanceLink());
		this.content.addChildren(getChangePasswordLink());
		this.content.addChildren(getReplicationLink());
		this.content.addChildren(getAboutLink());

		// Donater description
		Text donaterDescription = new Text();
		// The yellow color sets the support note apart from the surrounding links.
		donaterDescription.setTextColorId(R.color.yellow);

		Expression donaterLabel = new Expression();
		donaterLabel.setEnglish("If you like this application, please install Donater and support author:");
		donaterLabel.setSlovak("Ak sa ti páči táto aplikácia, prosím nainštaluj Donater a podpor autora:");
		donaterDescription.setText(donaterLabel.getValue());
		this.content.addChildren(donaterDescription);

		// Donater link
		this.content.addChildren(getSupportMeLink());

		// Web-version link
		Expression externalLinkTitle = new Expression();
		externalLinkTitle.setEnglish("Web version");
		externalLinkTitle.setSlovak("Web verzia");
		LinkBlue externalLink = new LinkBlue();
		externalLink.setImageId(R.drawable.icon_link);
		externalLink.setTitle(externalLinkTitle.getValue());

		Expression externalDescription = new Expression();
		externalDescription.setEnglish("click to show");
		externalDescription.setSlovak("klikni pre zobrazenie");
		externalLink.setDescription(externalDescription.getValue());

		this.content.addChildren(externalLink);
		externalLink.setAction(new Action() {
			@Override
			public void onExecute(View view) {
				try {
					// ACTION_VIEW with an https URI lets the system choose an app that can show
					// the page. If no app can handle it, startActivity throws
					// ActivityNotFoundException, which the catch logs instead of crashing.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/univerozum"));
					ActivityUniverozum.getActivity().startActivity(intent);
				} catch (Exception ex) {
					// Failures are only printed, so a tap that opens nothing gives the user no
					// visible feedback.
					ex.printStackTrace();
				}
			}
		});
	}
}
