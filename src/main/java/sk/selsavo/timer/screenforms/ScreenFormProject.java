/*
 * Builds the project screen and keeps project data copied into its tasks. After a save, afterSave
 * writes the project's customer id and name, plus its own id and title, into every task filed
 * under it. The content resolves the customer from the project's parent and shows name and
 * description fields. A saved project also gets a state toggle and lists of tasks and works. One
 * action saves the project and opens a task form prefilled from it. It is hidden when no instance
 * is current or the user is a reader or has no access.
 */
package sk.selsavo.timer.screenforms;

import android.view.View;

import java.util.ArrayList;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.screenviews.ScreenViewCustomers;
import sk.selsavo.timer.views.ViewTasks;
import sk.selsavo.timer.views.ViewWorks;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenFormProject extends ScreenForm {

	public ScreenFormProject() {
		super(new Form(new Project()) {

			// Tasks copy both the customer and the project values, so this loop carries a project
			// rename, or a change to its copied customer fields, into each task.
			@Override
			public void afterSave() {
				super.afterSave();

				// reload all tasks for this project and update project name in these tasks
				Folder folder = ApplicationUniverozumApp.FOLDER_TASKS.getFolder();
				// Only tasks whose parent is this project within the current instance are loaded.
				folder.getFolderQuery().setParentId(document.id.getValue());
				folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
				folder.loadDocuments(-1);

				// The raw ArrayList cast relies on the tasks folder returning Task objects; each
				// task is then saved individually with save(true).
				for (Task t : (ArrayList<Task>) (ArrayList) folder.getDocuments()) {
					t.customerId.setValue(((Project) document).customerId.getValue());
					t.customerName.setValue(((Project) document).customerName.getValue());
					t.projectId.setValue(document.id.getValue());
					t.projectName.setValue(document.title.getValue());
					t.save(true);
				}
			}

		});
	}

	@Override
	protected void defineContent() {
		if (form.isNewDocument()) {
			setTitle("Nový projekt");
		} else {
			setTitle("Projekt");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_project);

		super.defineContent();

		Section section = new Section();
		section.setName("Základné informácie");
		content.addChildren(section);

		// A project created from ScreenFormCustomer has its parent set to the customer's id, so
		// this loads that customer; when none loads, the customer row is skipped.
		Customer customer = (Customer) Document.load(form.getDocument().parent.getValue(), Customer.class, true);
		if (customer != null) {
			Text t = new Text();
			t.setText("Zákazník : ");
			section.addChildren(t);

			LinkDocument link = new LinkDocument();
			link.setImageId(R.drawable.icon_customer);
			link.setFormClass(null, ScreenFormCustomer.class);
			link.setDocument(customer);
			section.addChildren(link);
		}

		section.addChildren(new Field(
				form,
				form.getDocument().title,
				"Názov projektu :",
				"Zadajte názov projektu"
		));

		Field field = new Field(
				form,
				form.getDocument().description,
				"Popis projektu :",
				"Zadajte popis projektu"
		);
		field.setLowerCase(true);
		section.addChildren(field);

		// if document was already saved
		if (!form.isNewDocument()) {
			Title title = new Title();
			title.setText("Možnosti");
			content.addChildren(title);

			// States are raw numbers here: 0 shows the deactivate link, which sets 1, and any
			// other value shows the activate link, which sets 0.
			if (form.getDocument().state.getValue() == 0) {
				Link link = new Link();
				link.setTitle("Deaktivovať");
				link.setDescription("už sa na ňom nepracuje...");
				link.setImageId(R.drawable.icon_cancel);
				link.setAction(new Action() {
					@Override
					public void onExecute(View view) {
						Dialog.showMessage("Pracujem", "Prosím čakajte...");
						((Project) form.getDocument()).setState(1);
						ScreenFormProject.this.show();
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
						((Project) form.getDocument()).setState(0);
						ScreenFormProject.this.show();
					}
				});
				content.addChildren(link);
			}

			Title title1 = new Title();
            title1.setText("Úlohy");
            content.addChildren(title1);

            ViewTasks viewTasks = new ViewTasks(form.getDocument().id.getValue());
            content.addChildren(viewTasks);

			Title title2 = new Title();
			title2.setText("Práce");
			content.addChildren(title2);

			// Works are listed by project id with 1 as the second argument and no summary links,
			// unlike the customer screen, which passes 0 and its three money links.
			ViewWorks works = new ViewWorks(form.getDocument().id.getValue(), 1, null, null, null);
			content.addChildren(works);

        }

        Link link = new Link();
        link.setTitle("Úloha");
        link.setDescription("vytvoriť novú úlohu");
        link.setImageId(R.drawable.icon_new);
        link.setAction(new Action() {
            @Override
            public void onExecute(View view) {
                // first save current document as future parent
                form.save();

                Task task = new Task();
                task.parent.setValue(form.getDocument().id.getValue());
                // Customer values come from the project's own copied fields rather than a fresh
                // load, so the task gets whatever the project currently holds; the project's id
                // serves as both parent and projectId.
                task.customerId.setValue(((Project) form.getDocument()).customerId.getValue());
                task.customerName.setValue(((Project) form.getDocument()).customerName.getValue());
                task.projectId.setValue(form.getDocument().id.getValue());
                task.projectName.setValue(form.getDocument().title.getValue());

                ScreenFormTask screenForm = new ScreenFormTask();
                screenForm.getForm().setEditable(true);
                screenForm.getForm().setDocument(task);
                screenForm.showAndRemember();
            }
        });
		// Null is tested first, so isReader and hasNoAccess are never called on a null instance;
		// the hidden link is still added.
		Instance instance = Instance.getCurrentInstance();
        if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName()) || instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
            link.setVisible(false);
        }
        addAction(link);

		// The ScreenViewCustomers filter is applied once the content and the action exist.
		ScreenViewCustomers.addFilter(this);
	}

}
