package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.helpers.AES;
import sk.selsavo.framework.helpers.Logger;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.Password;
import sk.selsavo.univerozum.R;

/**
 * ScreenForm pre hesla.
 */
public class ScreenFormPassword extends ScreenForm {

	public ScreenFormPassword() {
		super(new Form(new Password()) {
			public void beforeSave() {
				super.beforeSave();
				// sifrovanie pred ulozenim
				try {
					((Password) getDocument()).login.setValue(AES
							.encrypt(((Password) getDocument()).login.getValue()));
				} catch (Exception exx) {
					exx.printStackTrace();
				}
				try {
					((Password) getDocument()).password.setValue(AES
							.encrypt(((Password) getDocument()).password
									.getValue()));
				} catch (Exception exx) {
					exx.printStackTrace();
				}
				try {
					((Password) getDocument()).note.setValue(AES
							.encrypt(((Password) getDocument()).note.getValue()));
				} catch (Exception exx) {
					exx.printStackTrace();
				}
			}
		});
	}

	protected void defineContent() {
		if (getForm().isNewDocument()) {
			setTitle("Nové heslo");
			super.defineContent();
		} else {
			setTitle("Heslo");
			setSubTitle(getForm().getDocument().title.getValue());
			setPictureId(R.drawable.icon_lock);

			super.defineContent();
			// desifrovanie ulozenych hodnot
			try {
				Logger.log("Descrypting login...");
				((Password) getForm().getDocument()).login.setValue(AES
						.decrypt(((Password) getForm().getDocument()).login
								.getValue()));
				((Password) getForm().getDocument()).login
						.setValue(((Password) getForm().getDocument()).login
								.getValue().replace("\u0000", ""));
			} catch (Exception exx) {
				exx.printStackTrace();
			}
			try {
				Logger.log("Descrypting password...");
				((Password) getForm().getDocument()).password
						.setValue(AES
								.decrypt(((Password) getForm().getDocument()).password
										.getValue()));
				((Password) getForm().getDocument()).password
						.setValue(((Password) getForm().getDocument()).password
								.getValue().replace("\u0000", ""));
			} catch (Exception exx) {
				exx.printStackTrace();
			}
			try {
				Logger.log("Descrypting note...");
				((Password) getForm().getDocument()).note
						.setValue(AES
								.decrypt(((Password) getForm().getDocument()).note
										.getValue()));
				((Password) getForm().getDocument()).note
						.setValue(((Password) getForm().getDocument()).note
								.getValue().replace("\u0000", ""));
			} catch (Exception exx) {
				exx.printStackTrace();
			}
		}

		Section section = new Section();
		section.setName("Základné informácie");
		getForm().addChildren(section);

		section.addChildren(new Field(getForm(), getForm().getDocument().title,
				"Názov hesla", "Zadajte názov hesla"));
		Field urlField = new Field(getForm(), getForm().getDocument().description,
				"Url", "Zadajte umiestnenie hesla");
		// typ URL
		urlField.setType(Field.TYPE_URL);
		section.addChildren(urlField);
		section.addChildren(new Field(getForm(),
				((Password) getForm().getDocument()).login, "Login",
				"Zadajte login"));
		section.addChildren(new Field(getForm(),
				((Password) getForm().getDocument()).password, "Heslo",
				"Zadajte heslo"));
		section.addChildren(new Field(getForm(),
				((Password) getForm().getDocument()).note, "Poznámka",
				"Zadajte poznámku"));
	}

}
