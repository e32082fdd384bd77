/*
 * Builds the customer screen and keeps customer data copied into its projects. Saving the form
 * runs afterSave, which writes the customer's id and title into every project filed under it. The
 * content shows name and description fields. Once the customer is saved, it also shows a state
 * toggle, lists of projects, contracts, payments and works, and three money summary links. Three
 * actions save the customer and open a new project, contract or payment form prefilled with the
 * customer as parent. They are hidden when no instance is current or the user is a reader or has
 * no access.
 */
package sk.selsavo.timer.screenforms;

import android.view.View;

import java.util.ArrayList;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.documents.Contract;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Payment;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.screenviews.ScreenViewCustomers;
import sk.selsavo.timer.views.ViewContracts;
import sk.selsavo.timer.views.ViewPayments;
import sk.selsavo.timer.views.ViewProjects;
import sk.selsavo.timer.views.ViewWorks;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenFormCustomer extends ScreenForm {

	public ScreenFormCustomer() {
		super(new Form(new Customer()) {

			// Projects keep their own copy of the customer's name, so without this pass a renamed
			// customer would still appear under its old name in its projects.
			@Override
			public void afterSave() {
				super.afterSave();

				// reload all projects for this customer and update customer name in these projects
				Folder folder = ApplicationUniverozumApp.FOLDER_PROJECTS.getFolder();
				// The filter is set on the query of the folder from FOLDER_PROJECTS before
				// loading, so only projects whose parent is this customer in the current instance
				// are returned.
				folder.getFolderQuery().setParentId(document.id.getValue());
				folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
				folder.loadDocuments(-1);

				// The double cast through the raw ArrayList yields a Project list. It holds only
				// if the folder returns Project objects; otherwise the loop throws
				// ClassCastException on the first other element.
				for (Project p : (ArrayList<Project>) (ArrayList) folder.getDocuments()) {
					p.customerId.setValue(document.id.getValue());
					p.customerName.setValue(document.title.getValue());
					p.save(true);
				}
			}

		});
	}

	@Override
	protected void defineContent() {
		if (form.isNewDocument()) {
			setTitle("Nový zákazník");
		} else {
			setTitle("Zákazník");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_customer);

		super.defineContent();

		Section section = new Section();
		section.setName("Základné informácie");
		content.addChildren(section);

		section.addChildren(new Field(
				form,
				form.getDocument().title,
				"Názov zákazníka :",
				"Zadajte názov zákazníka"
		));

		Field field = new Field(
				form,
				form.getDocument().description,
				"Popis zákazníka :",
				"Zadajte popis zákazníka"
		);
		field.setLowerCase(true);
		section.addChildren(field);

		// if document was already saved
		if (!form.isNewDocument()) {
			Title title = new Title();
			title.setText("Možnosti");
			content.addChildren(title);

			// Only STATE_ACTIVE is tested, so any other state value gets the activate link.
			if (form.getDocument().state.getValue() == Customer.STATE_ACTIVE) {
				Link link = new Link();
				link.setTitle("Deaktivovať");
				link.setDescription("už sa na ňom nepracuje...");
				link.setImageId(R.drawable.icon_cancel);
				link.setAction(new Action() {
					@Override
					public void onExecute(View view) {
						// The wait message comes before setState, and show() is called afterwards
						// so the screen is displayed again with the changed state.
						Dialog.showMessage("Pracujem", "Prosím čakajte...");
						((Customer) form.getDocument()).setState(Customer.STATE_INACTIVE);
						ScreenFormCustomer.this.show();
					}
				});
				content.addChildren(link);
			} else {
				Link link = new Link();
				link.setTitle("Aktivovať");
				link.setDescription("znova sa na ňom pracuje...");
				link.setImageId(R.drawable.icon_accept);
				link.setAction(new Action() {
					@Override
					public void onExecute(View view) {
						Dialog.showMessage("Pracujem", "Prosím čakajte...");
						((Customer) form.getDocument()).setState(Customer.STATE_ACTIVE);
						ScreenFormCustomer.this.show();
					}
				});
				content.addChildren(link);
			}

			Title title1 = new Title();
			title1.setText("Projekty");
			content.addChildren(title1);

			ViewProjects viewProjects = new ViewProjects(form.getDocument().id.getValue());
			content.addChildren(viewProjects);

			Title title2 = new Title();
			title2.setText("Kontrakty");
			content.addChildren(title2);

			ViewContracts viewContracts = new ViewContracts(form.getDocument().id.getValue());
			content.addChildren(viewContracts);

			Title title3 = new Title();
			title3.setText("Platby");
			content.addChildren(title3);

			// The three summary links start at zero formatted as money. The same objects are
			// handed to both ViewPayments and ViewWorks, so those views can set their values, and
			// they are placed between the payment and work lists.
			Link link1 = new Link();
			link1.setTitle("Zaplatené");
			link1.setBackgroundImageId(Screen.getBubbleBlueResourceId());
			link1.setValue(Formatter.getValueAsMoney(0.0));
			link1.setImageId(R.drawable.icon_money);


			Link link2 = new Link();
			link2.setTitle("Zaplatiť");
			link2.setBackgroundImageId(Screen.getBubbleBlueResourceId());
			link2.setValue(Formatter.getValueAsMoney(0.0));
			link2.setImageId(R.drawable.icon_money);

			Link link3 = new Link();
			link3.setTitle("Rozdiel");
			link3.setValue(Formatter.getValueAsMoney(0.0));
			link3.setBackgroundImageId(Screen.getBubbleRedResourceId());
			link3.setImageId(R.drawable.icon_money);

			// The second argument is 0 here, while ScreenFormProject passes 1 to ViewWorks with no
			// summary links.
			ViewPayments viewPayments = new ViewPayments(form.getDocument().id.getValue(), 0, link1, link2, link3);
			content.addChildren(viewPayments);

			content.addChildren(link1);
			content.addChildren(link2);
			content.addChildren(link3);

			Title title4 = new Title();
			title4.setText("Práce");
			content.addChildren(title4);

			ViewWorks works = new ViewWorks(form.getDocument().id.getValue(), 0, link1, link2, link3);
			content.addChildren(works);

		}

		// These action links are added for new and saved customers alike. The new project takes
		// the customer's id as both parent and customerId, and that parent is what
		// ScreenFormProject later loads as its customer.
		Link link = new Link();
		link.setTitle("Projekt");
		link.setDescription("vytvoriť nový projekt");
		link.setImageId(R.drawable.icon_new);
		link.setAction(new Action() {
			@Override
			public void onExecute(View view) {
				// first save current document as future parent
				form.save();

				Project project = new Project();
				project.parent.setValue(form.getDocument().id.getValue());
				project.customerId.setValue(form.getDocument().id.getValue());
				project.customerName.setValue(form.getDocument().title.getValue());

				ScreenFormProject screenForm = new ScreenFormProject();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(project);
				screenForm.showAndRemember();
			}
		});
		// The instance is read once and reused for all three actions. The null test comes first,
		// so the short-circuit never calls isReader or hasNoAccess on null, and a hidden link is
		// still registered with addAction.
		Instance instance = Instance.getCurrentInstance();
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName()) || instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			link.setVisible(false);
		}
		addAction(link);

		// Same prefill as the project action: the contract's parent and customerId are the
		// customer's id, which ScreenFormContract loads as its customer.
		Link link1 = new Link();
		link1.setTitle("Kontrakt");
		link1.setDescription("vytvoriť nový kontrakt");
		link1.setImageId(R.drawable.icon_new);
		link1.setAction(new Action() {
			@Override
			public void onExecute(View view) {
				// first save current document as future parent
				form.save();

				Contract doc = new Contract();
				doc.parent.setValue(form.getDocument().id.getValue());
				doc.customerId.setValue(form.getDocument().id.getValue());
				doc.customerName.setValue(form.getDocument().title.getValue());

				ScreenFormContract screenForm = new ScreenFormContract();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(doc);
				screenForm.showAndRemember();
			}
		});
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName()) || instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			link1.setVisible(false);
		}
		addAction(link1);

		// Payments get the same prefill, so ScreenFormPayment finds this customer through the
		// payment's parent.
		Link link2 = new Link();
		link2.setTitle("Platba");
		link2.setDescription("vytvoriť novú platbu");
		link2.setImageId(R.drawable.icon_new);
		link2.setAction(new Action() {
			@Override
			public void onExecute(View view) {
				// first save current document as future parent
				form.save();

				Payment document = new Payment();
				document.parent.setValue(form.getDocument().id.getValue());
				document.customerId.setValue(form.getDocument().id.getValue());
				document.customerName.setValue(form.getDocument().title.getValue());

				ScreenFormPayment screenForm = new ScreenFormPayment();
				screenForm.getForm().setEditable(true);
				screenForm.getForm().setDocument(document);
				screenForm.showAndRemember();
			}
		});
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName()) || instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			link2.setVisible(false);
		}
		addAction(link2);

		// The ScreenViewCustomers filter is hooked to this screen only after all content and
		// actions are built.
		ScreenViewCustomers.addFilter(this);
	}

}
