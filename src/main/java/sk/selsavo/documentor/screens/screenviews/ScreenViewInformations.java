/*
 * Lists Information documents whose parent id matches the one given to the constructor, with an
 * empty id for the root level, and offers an action to create a new one. importScreen() turns an
 * existing screen tree into Information documents: it stores one document per screen, recurses
 * into each linked screen with the stored document as parent, and attaches numbered content
 * properties for text and image fragments.
 */
package sk.selsavo.documentor.screens.screenviews;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import sk.selsavo.documentor.documents.Information;
import sk.selsavo.documentor.screens.screenforms.ScreenFormInformation;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Logger;
import sk.selsavo.framework.ui.Component;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.Fragment;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ScreenViewInformations extends ScreenView {
	/**
	 * Parent filter for the list; the no-argument constructor passes an empty string, the root
	 * level.
	 */
	String parentId;

	public ScreenViewInformations() {
		this("");
	}

	public ScreenViewInformations(String parentId) {
		this.parentId = parentId;
		// defineContent() is called here, after parentId is set, because the list query reads
		// parentId.
		defineContent();
	}

	@Override
	protected void defineContent() {
		setTitle("Documentor");
		Expression title = new Expression();
		title.setEnglish("root informations");
		title.setSlovak("koreňové informácie");
		setSubTitle(title.getValue());
		setPictureId(R.drawable.icon_document);

		// The list view and its parent filter are set before super.defineContent() is called.
		view = new View() {
			@Override
			protected boolean onRowDisplay(Link row, Document document) {
				row.setValue("");
				row.setTitle(document.sort.getValue() + ". " + document.title.getValue());
				row.setDescription(document.description.getValue() + "\n\n" + document.value.getValue().replace("\r\n", " ").replace("\n", " "));
				return super.onRowDisplay(row, document);
			}
		};
		view.setFolder(ApplicationUniverozumApp.FOLDER_INFORMATIONS.getFolder());
		view.getFolder().getFolderQuery().setParentId(parentId);
		view.setFormClass(ScreenFormInformation.class);
		super.defineContent();
		Expression title_ = new Expression();
		title_.setEnglish("Information");
		title_.setSlovak("Informácia");
		Expression description = new Expression();
		description.setEnglish("create new information...");
		description.setSlovak("vytvoriť novú informáciu...");
		addNewDocumentAction(title_.getValue(), description.getValue());
	}

	public void importScreen(Screen screen, int sort, Information parent) {
		// The screen's content is built first so its title, subtitle and children can be read
		// below.
		screen.dc();

		Logger.log("Order: " + sort);
		Logger.log("Title: " + screen.getTitle());
		Logger.log("Subtitle: " + screen.getSubTitle());
		Information information = new Information();
		information.title.setValue(screen.getTitle());
		information.description.setValue(screen.getSubTitle());
		information.instance.setValue(Instance.getCurrentInstanceId());
		information.sort.setValue(sort);
		if (parent != null)
			information.parent.setValue(parent.id.getValue());
		// First save, before the children are read, so the child screens imported below can take
		// information.id as their parent.
		information.save(true);
		int i = 0, u = 0;
		for (Component component : screen.content.getChildren()) {
			// Exact class checks, so subclasses of LinkScreen or Fragment are skipped.
			if (component.getClass() == LinkScreen.class) {
				// i numbers the linked children 1, 2, 3 … as their sort order; it rises before the
				// try, so a child whose screen cannot be created still uses up its number.
				i++;
				LinkScreen linkScreen = (LinkScreen) component;
				try {
					importScreen((Screen) linkScreen.getScreenClass().newInstance(), i, information);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (component.getClass() == Fragment.class) {
				// u numbers the fragments, giving properties content_1, content_1_type, content_2,
				// and so on, with content_counter set to u.
				u++;
				Fragment fragment = (Fragment) component;
				Logger.log(fragment.getType() + " : " + fragment.getContent());
				new PropertyInt(information, "content_counter", u);
				new PropertyText(information, "content_" + u, fragment.getContent());
				if (fragment.getType() == Fragment.TYPE_IMAGE) {
					// An image fragment is loaded from app resources, written as JPEG at quality
					// 100 and stored as Base64 text without line breaks.
					Bitmap bitmap = BitmapFactory.decodeResource(ApplicationUniverozumApp.getApplication().getResources(), fragment.getImageId());
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
					// The bitmap is recycled once its bytes are in the stream, as they are all
					// that is needed afterwards.
					bitmap.recycle();
					byte[] byteArray = byteArrayOutputStream.toByteArray();
					String encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);
					new PropertyText(information, "content_" + u, encoded);
				} else {
					new PropertyText(information, "content_" + u, fragment.getContent());
				}
				new PropertyText(information, "content_" + u + "_type", sk.selsavo.framework.ui.components.Information.setPropertyType(fragment.getType()));
			}
		}
		// Second save stores the content properties attached after the first save.
		information.save(true);
	}
}
