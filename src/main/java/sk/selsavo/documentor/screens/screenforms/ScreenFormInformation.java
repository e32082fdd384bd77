/*
 * Screen for viewing and editing one Information document and its place in a tree of such
 * documents. The form behind it bumps the version of the document before every save and afterwards
 * walks up the parent chain, bumping and saving each ancestor. defineContent() builds the title,
 * an optional decoded image, editable fields, a parent picker or link, the content block, a list
 * of child documents and an action that saves the current document and opens a new child under it.
 */
package sk.selsavo.documentor.screens.screenforms;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import sk.selsavo.documentor.documents.Information;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Fragment;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Picker;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ScreenFormInformation extends ScreenForm {
	public ScreenFormInformation() {
		// The form starts with an empty new Information; beforeSave() bumps its version so the
		// stored record carries the new build number, minor version and modified time.
		super(new Form(new Information()) {
			@Override
			public void beforeSave() {
				super.beforeSave();
				((Information) document).updateVersion();
			}

			@Override
			public void afterSave() {
				// bump the version of every ancestor up to the root
				Information parent = (Information) Document.load(document.parent.getValue(), Information.class, true);
				// The walk ends when a parent id loads nothing (the root has been passed) or when
				// a loaded ancestor turns out to be the saved document itself, so a chain leading
				// back to it is not bumped again.
				for (; parent != null && !parent.id.getValue().equals(document.id.getValue());) {
					parent.updateVersion();
					parent.save(true);
					parent = (Information) Document.load(parent.parent.getValue(), Information.class, true);
				}
			}
		});
	}

	@Override
	protected void defineContent() {
		// A new document gets a "New information" title; an existing one is titled "Information"
		// and shows its own stored title as subtitle.
		if (form.isNewDocument()) {
			Expression title = new Expression();
			title.setEnglish("New information");
			title.setSlovak("Nová informácia");
			setTitle(title.getValue());
		} else {
			Expression title = new Expression();
			title.setEnglish("Information");
			title.setSlovak("Informácia");
			setTitle(title.getValue());
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_document);

		super.defineContent();

		// Decodes the Base64 text of the image property, when there is one, into a bitmap shown
		// above the sections.
		if (form.getDocument().getProperty("image") != null && !((Information) form.getDocument()).image.getValue().equals("")) {
			byte[] decodedBytes = Base64.decode(((PropertyText) form.getDocument().getProperty("image")).getValue(), Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
			Fragment fragment = new Fragment(bitmap);
			form.addChildren(fragment);
		}

		Expression name = new Expression();
		name.setEnglish("Basic informations");
		name.setSlovak("Základné informácie");
		Section section = new Section();
		section.setName(name.getValue());
		// The fields section appears only in edit mode; read-only viewers see just the image,
		// parent, content and children.
		section.setVisible(form.isEditable());
		form.addChildren(section);

		name = new Expression();
		name.setEnglish("Name of information (sk) :");
		name.setSlovak("Názov informácie (sk) :");
		Expression hint = new Expression();
		hint.setEnglish("Enter name of information in slovak");
		hint.setSlovak("Zadaj názov informácie v slovenčine");
		Field field = new Field(form, form.getDocument().title, name.getValue(), hint.getValue());
		section.addChildren(field);

		name = new Expression();
		name.setEnglish("Name of information (en) :");
		name.setSlovak("Názov informácie (en) :");
		hint = new Expression();
		hint.setEnglish("Enter name of information in english");
		hint.setSlovak("Zadaj názov informácie v angličtine");
		field = new Field(form, ((Information) form.getDocument()).title_en, name.getValue(), hint.getValue());
		section.addChildren(field);

		name = new Expression();
		name.setEnglish("Description of information (sk) :");
		name.setSlovak("Popis informácie (sk) :");
		hint = new Expression();
		hint.setEnglish("Enter description of information in slovak");
		hint.setSlovak("Zadaj popis informácie v slovenčine");
		field = new Field(form, form.getDocument().description, name.getValue(), hint.getValue());
		field.setLowerCase(true);
		section.addChildren(field);

		name = new Expression();
		name.setEnglish("Description of information (en) :");
		name.setSlovak("Popis informácie (en) :");
		hint = new Expression();
		hint.setEnglish("Enter description of information in english");
		hint.setSlovak("Zadaj popis informácie v angličtine");
		field = new Field(form, ((Information) form.getDocument()).description_en, name.getValue(), hint.getValue());
		field.setLowerCase(true);
		section.addChildren(field);

		name = new Expression();
		name.setEnglish("Order of information :");
		name.setSlovak("Poradie informácie :");
		hint = new Expression();
		hint.setEnglish("Enter order of information");
		hint.setSlovak("Zadaj poradie informácie");
		field = new Field(form, form.getDocument().sort, name.getValue(), hint.getValue());
		section.addChildren(field);

		name = new Expression();
		name.setEnglish("Parent information :");
		name.setSlovak("Nadradená informácie :");
		section = new Section();
		section.setName(name.getValue());
		// The parent section shows while editing or when a parent id is set, so a root document
		// viewed read-only has no empty parent block.
		section.setVisible(form.isEditable() || !form.getDocument().parent.getValue().isEmpty());
		form.addChildren(section);
		// Loaded once and used either to scope the picker or to build the read-only link; it is
		// null when the document has no parent.
		Information parent = (Information) Document.load(form.getDocument().parent.getValue(), Information.class, true);
		if (form.isEditable()) {
			Picker picker = new Picker();
			picker.setDocumentId(form.getDocument().parent);
			// The document's own id is excluded so it cannot be picked as its own parent.
			picker.setIgnoreDocumentId(form.getDocument().id);
			picker.setImageId(R.drawable.icon_document);
			Folder folder = ApplicationUniverozumApp.FOLDER_INFORMATIONS.getFolder();

			// The picker lists documents under the same parent as the current one, its siblings;
			// without a parent it lists documents with an empty parent id, the roots.
			if (parent != null) {
				folder.getFolderQuery().setParentId(parent.id.getValue());
			} else {
				folder.getFolderQuery().setParentId("");
			}

			picker.setFolder(folder);
			section.addChildren(picker);
		} else {
			if (parent != null) {
				LinkDocument link = new LinkDocument();
				link.setDocument(parent);
				// In read-only mode the parent is a link that opens it in this same screen class.
				link.setFormClass(null, ScreenFormInformation.class);
				link.setImageId(R.drawable.icon_document);
				section.addChildren(link);
			}
		}

		name = new Expression();
		name.setEnglish("Content of information :");
		name.setSlovak("Obsah informácie :");
		// The content block is bound to the form under the "content" name and edited in several
		// languages.
		sk.selsavo.framework.ui.components.Information contentInformation = new sk.selsavo.framework.ui.components.Information(name.getValue(), form, "content", true);
		contentInformation.setMultiLanguage(true);
		form.addChildren(contentInformation);

		name = new Expression();
		name.setEnglish("Children informations :");
		name.setSlovak("Podradené informácie :");
		Title title = new Title();
		title.setText(name.getValue());
		title.setVisible(form.isEditable());
		form.addChildren(title);
		View view = new View() {
			@Override
			protected boolean onRowDisplay(Link row, Document document) {
				// The row value is cleared, and the document's value (its version text) goes into
				// the description with line breaks turned into spaces, e.g. "2. Setup" above
				// "short note" and "v1.05 ...".
				row.setValue("");
				row.setTitle(document.sort.getValue() + ". " + document.title.getValue());
				row.setDescription(document.description.getValue() + "\n\n" + document.value.getValue().replace("\r\n", " ").replace("\n", " "));
				return super.onRowDisplay(row, document);
			}

			@Override
			public void loadingFinished() {
			}
		};
		view.setFolder(ApplicationUniverozumApp.FOLDER_INFORMATIONS.getFolder());
		// An unsaved document has a null id, so the children query filters on the text "none"
		// instead of passing null.
		view.getFolder().getFolderQuery().setParentId(form.getDocument().id.getValue() == null ? "none" : form.getDocument().id.getValue());
		view.setPictureId(R.drawable.icon_document);
		view.setFormClass(ScreenFormInformation.class);
		form.addChildren(view);

		Expression title_ = new Expression();
		title_.setEnglish("Information");
		title_.setSlovak("Informácia");
		Expression description = new Expression();
		description.setEnglish("add information under this information...");
		description.setSlovak("pridať informáciu pod túto informáciu...");
		Link link = new Link();
		link.setTitle(title_.getValue());
		link.setDescription(description.getValue());
		link.setImageId(sk.selsavo.univerozum.R.drawable.icon_new);
		link.setAction(new Action() {
			@Override
			public void onExecute(android.view.View view) {
				// The current document is saved first so it is stored, with its version bumped,
				// before the new child takes its id as parent.
				Dialog.hide();
				form.save();
				Information documentNew = new Information();
				documentNew.parent.setValue(form.getDocument().id.getValue());
				// The child opens in a fresh editable instance of this screen and is remembered
				// for navigation back.
				ScreenFormInformation screen = new ScreenFormInformation();
				screen.getForm().setEditable(true);
				screen.getForm().setDocument(documentNew);
				screen.showAndRemember();
			}
		});
		Instance instance = Instance.getCurrentInstance();
		// The add-child link is hidden when there is no current instance or the current user is
		// only a reader or has no access.
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName()) || instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName()))
			link.setVisible(false);
		addAction(link);
	}
}
