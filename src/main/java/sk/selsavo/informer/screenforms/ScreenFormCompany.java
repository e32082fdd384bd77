/*
 * Builds the screen for a company document. It adds a header, a basic-information section with
 * name, IČO and DIČ, the shared address and contact sections from addContactInfo, and an employee
 * list keyed by the company's id. An action link saves the company, then opens an editable
 * ScreenFormPerson for a new person whose parent is this company. The link is hidden when there is
 * no current instance, or when the current user is only a reader or has no access.
 */
package sk.selsavo.informer.screenforms;

import android.view.View;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.informer.documents.Company;
import sk.selsavo.informer.documents.Person;
import sk.selsavo.informer.views.ViewCompanyEmployees;
import sk.selsavo.univerozum.R;

/**
 * ScreenForm pre spolocnosti.
 */
public class ScreenFormCompany extends ScreenFormContact {

	public ScreenFormCompany() {
		super(new Form(new Company()));
	}

	protected void defineContent() {
		if (getForm().isNewDocument()) {
			setTitle("Nová spoločnosť");
		} else {
			setTitle("Spoločnosť");
			setSubTitle(getForm().getDocument().title.getValue());
		}
		this.setPictureId(R.drawable.icon_group);

		super.defineContent();

		Section section = new Section();
		section.setName("Základné informácie");
		getForm().addChildren(section);
		section.addChildren(new Field(getForm(), ((Company) getForm()
				.getDocument()).companyName, "Názov spoločnosti :",
				"Zadajte názov spoločnosti"));
		section.addChildren(new Field(getForm(), ((Company) getForm()
				.getDocument()).ico, "IČO :", "Zadajte IČO spoločnosti"));
		section.addChildren(new Field(getForm(), ((Company) getForm()
				.getDocument()).dic, "DIČ :", "Zadajte DIČ spoločnosti"));
		addContactInfo();

		// zoznam zamestnancov
		Title title = new Title();
		title.setText("Zamestnanci");
		getForm().addChildren(title);
		// An unsaved company has a null id, so the string "none" is passed instead and the view
		// always gets a non-null key.
		ViewCompanyEmployees viewCompanyEmployees = new ViewCompanyEmployees(
				getForm().getDocument().id.getValue() == null ? "none"
						: getForm().getDocument().id.getValue());
		getForm().addChildren(viewCompanyEmployees);
		// pridanie zamestnanca
		Link link = new Link();
		link.setTitle("Zamestnanec");
		link.setDescription("pridať zamestnanca");
		link.setImageId(R.drawable.icon_new);
		link.setAction(new Action() {

			@Override
			public void onExecute(View view) {
				Dialog.hide();
				// The company is saved before its id is read below, so the new person's parent is
				// the id the company holds after saving.
				ScreenFormCompany.this.getForm().save();

				Person person = new Person();
				person.parent.setValue(ScreenFormCompany.this.getForm().getDocument().id.getValue());

				ScreenFormPerson screenForm = new ScreenFormPerson();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(person);
				screenForm.showAndRemember();
			}
		});
		Instance instance = Instance.getCurrentInstance();
		// In these three cases the link is still added through addAction but set invisible, so the
		// action cannot be triggered from the screen.
		if (instance == null
				|| instance.isReader(ApplicationUniverozum
						.getCurrentUserName()) || instance
						.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			link.setVisible(false);
		}
		addAction(link);

	}
}
