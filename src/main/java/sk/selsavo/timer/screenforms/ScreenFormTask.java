/*
 * Builds the edit screen for a Task document and keeps that task's Work records in step with it.
 * After each save, the form reloads the task's child works from the shared works folder and copies
 * the task's customer, project, id and title onto each one. The screen shows links to the parent
 * project and customer, editable name, description and type fields, and, for saved tasks,
 * start/stop links, an activate/deactivate link chosen by the task state, and the task's works.
 * Every action that changes data ends with show(), which rebuilds the screen.
 */
package sk.selsavo.timer.screenforms;

import android.view.View;

import java.util.ArrayList;

import sk.selsavo.framework.ActivityUniverozum;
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
import sk.selsavo.framework.ui.components.Selector;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.timer.screenviews.ScreenViewCustomers;
import sk.selsavo.timer.views.ViewWorks;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenFormTask extends ScreenForm {

    /**
     * Constructor
     */
    public ScreenFormTask() {
        // The anonymous Form wraps a fresh Task and overrides afterSave, so each save of the task
        // also rewrites the denormalized customer, project and task fields held on its works.
        super(new Form(new Task()) {

            @Override
            public void afterSave() {
                super.afterSave();
                Folder folder = ApplicationUniverozumApp.FOLDER_WORKS.getFolder();
                // The works folder is shared, and its query settings carry over between uses. So
                // every use sets the parent id and instance again before loading; here it limits
                // the load to works whose parent is this task.
                folder.getFolderQuery().setParentId((document.id.getValue()));
                folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
                folder.loadDocuments(-1);
                // getDocuments() is cast through a raw ArrayList to reach ArrayList<Work>; the
                // cast is unchecked, so a non-Work entry would fail only when the loop reads it.
                for (Work w : (ArrayList<Work>) (ArrayList) folder.getDocuments()) {
                    w.customerId.setValue(((Task) document).customerId.getValue());
                    w.customerName.setValue(((Task) document).customerName.getValue());

                    w.projectId.setValue(((Task) document).projectId.getValue());
                    w.projectName.setValue(((Task) document).projectName.getValue());

                    w.taskId.setValue(document.id.getValue());
                    w.taskName.setValue(document.title.getValue());
                    
                    // The work's own title mirrors the task title, so renaming a task renames all
                    // of its works on the next save.
                    w.title.setValue(document.title.getValue());
                    
                    w.save(true);
                }
            }
        });
    }

    @Override
    protected void defineContent() {

        // Titulok
        if (form.isNewDocument()) {
            setTitle("Nová úloha");
        } else {
            setTitle("Úloha");
            setSubTitle(form.getDocument().title.getValue());
        }

        // Picture
        setPictureId(R.drawable.icon_task);

        super.defineContent();

        // Základné informácie
        Section sectionZakladneInformacie = new Section();
        sectionZakladneInformacie.setName("Základné informácie");
        content.addChildren(sectionZakladneInformacie);

        // Ak existuje zákazník alebo projekt, tak sa vypíšu
        Project project = (Project) Document.load(form.getDocument().parent.getValue(), Project.class, true);
        if (project != null) {
            Customer customer = (Customer) Document.load(project.parent.getValue(), Customer.class, true);
            if (customer != null) {

                Text text1 = new Text();
                text1.setText("Zákazník : ");
                sectionZakladneInformacie.addChildren(text1);

                LinkDocument customerLink = new LinkDocument();
                customerLink.setImageId(R.drawable.icon_customer);
                customerLink.setFormClass(null, ScreenFormCustomer.class);
                customerLink.setDocument(customer);
                sectionZakladneInformacie.addChildren(customerLink);

                Text text2 = new Text();
                text2.setText("Projekt : ");
                sectionZakladneInformacie.addChildren(text2);

                LinkDocument projectLink = new LinkDocument();
                projectLink.setImageId(R.drawable.icon_project);
                projectLink.setFormClass(null, ScreenFormProject.class);
                projectLink.setDocument(project);
                sectionZakladneInformacie.addChildren(projectLink);
            }
        }

        // Názov
        Field fieldName = new Field(form, form.getDocument().title, "Názov úlohy :", "Zadajte názov úlohy");
        sectionZakladneInformacie.addChildren(fieldName);

        // Popis
        Field fieldDescription = new Field(form, form.getDocument().description, "Popis úlohy :", "Zadajte popis úlohy");
        fieldDescription.setLowerCase(true);
        sectionZakladneInformacie.addChildren(fieldDescription);

        // Typ úlohy
        Text textType = new Text();
        textType.setText("Typ úlohy :");
        sectionZakladneInformacie.addChildren(textType);

        // The selector writes the chosen integer into type and is read-only when the form is not
        // editable.
        Selector selectorType = new Selector(((Task) form.getDocument()).type, form.isEditable());
        // Option values do not follow display order: 0 is listed first, 4 second, then 1 to 3, so
        // the stored number, not the position, identifies the type.
        selectorType.addOption(0, "Nešpecifikovaná", "", R.drawable.icon_task);
        selectorType.addOption(4, "Úloha", "", R.drawable.icon_task_task);
        selectorType.addOption(1, "Chyba", "", R.drawable.icon_bug);
        selectorType.addOption(2, "Vylepšenie", "", R.drawable.icon_task_improvement);
        selectorType.addOption(3, "Nová vlastnosť", "", R.drawable.icon_task_new_feature);
        sectionZakladneInformacie.addChildren(selectorType);

        // Možnosti
        final Link linkStartWork = new Link();
        final Link linkStopWork = new Link();
        // Options only make sense for a saved task, because start, stop and the works list all key
        // on its id.
        if (!form.isNewDocument()) {
            Title titleMoznosti = new Title();
            titleMoznosti.setText("Možnosti");
            content.addChildren(titleMoznosti);

            // Začať pracovať
            linkStartWork.setTitle("Začať pracovať");
            linkStartWork.setDescription("hurá do toho...");
            linkStartWork.setImageId(R.drawable.icon_start);
            linkStartWork.setVisible(true);
            linkStartWork.setAction(new Action() {

                @Override
                public void onExecute(View component) {
                    // Saving first gives a new or edited task its current id and title, and
                    // triggers afterSave, before a Work copies those values.
                    form.save();

                    Folder folder = ApplicationUniverozumApp.FOLDER_WORKS.getFolder();
                    // Clearing the parent id with the state = 0 filter loads every open work of
                    // this instance, whatever its task.
                    folder.getFolderQuery().setParentId(null);
                    folder.getFolderQuery().setCustomQuery("state = 0");
                    folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
                    folder.loadDocuments(-1);
                    // Each open work is closed with state 1 and an end time. Starting work here
                    // therefore stops any work running on another task, which keeps at most one
                    // open work per instance through this path.
                    for (Work w : (ArrayList<Work>) (ArrayList) folder.getDocuments()) {
                        w.state.setValue(1);
                        w.end.setValue(System.currentTimeMillis());
                        w.save(true);
                    }

                    Work work = new Work();
                    // The new work's parent is the task id; the stop action and the visibility
                    // check below find it by that parent.
                    work.parent.setValue(form.getDocument().id.getValue());
                    
                    work.customerId.setValue(((Task) form.getDocument()).customerId.getValue());
                    work.customerName.setValue(((Task) form.getDocument()).customerName.getValue());

                    work.projectId.setValue(((Task) form.getDocument()).projectId.getValue());
                    work.projectName.setValue(((Task) form.getDocument()).projectName.getValue());

                    work.taskId.setValue(form.getDocument().id.getValue());
                    work.taskName.setValue(form.getDocument().title.getValue());
                    
                    work.title.setValue(form.getDocument().title.getValue());
                    
                    work.instance.setValue(Instance.getCurrentInstanceId());
                    work.start.setValue(System.currentTimeMillis());
                    // Sort holds the start time divided by MILLISECONDS_PER_SECOND and narrowed to
                    // int.
                    work.sort.setValue((int) (System.currentTimeMillis() / ActivityUniverozum.MILLISECONDS_PER_SECOND));
                    work.save(true);

                    // Rebuilding the screen re-runs the open-work check, so the stop link replaces
                    // the start link.
                    show();
                }
            });
            content.addChildren(linkStartWork);

            // Zastaviť pracu
            linkStopWork.setTitle("Zastaviť prácu");
            linkStopWork.setDescription("dosť bolo...");
            linkStopWork.setImageId(R.drawable.icon_pause);
            // Stop starts hidden; the check after the two links decides which of the pair is
            // shown.
            linkStopWork.setVisible(false);
            linkStopWork.setAction(new Action() {

                @Override
                public void onExecute(View component) {

                    // Vypnem práce

                    Folder folder = ApplicationUniverozumApp.FOLDER_WORKS.getFolder();
                    folder.getFolderQuery().setParentId(null);
                    folder.getFolderQuery().setCustomQuery("state = 0");
                    folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
                    folder.loadDocuments(-1);
                    for (Work w : (ArrayList<Work>) (ArrayList) folder.getDocuments()) {
                        // Unlike the start action, this closes only open works whose parent is
                        // this task and leaves other tasks' running works alone.
                        if (w.parent.getValue().equals(form.getDocument().id.getValue())) {
                            w.state.setValue(1);
                            w.end.setValue(System.currentTimeMillis());
                            w.save(true);
                        }
                    }	

                    show();
                }
            });
            content.addChildren(linkStopWork);

            // Ak pracuje na úlohe, tak zobrazím možnosť zastaviť prácu.
            Folder folder = ApplicationUniverozumApp.FOLDER_WORKS.getFolder();
            folder.getFolderQuery().setParentId(null);
            folder.getFolderQuery().setCustomQuery("state = 0");
            folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
            folder.loadDocuments(-1);
            for (Work w : (ArrayList<Work>) (ArrayList) folder.getDocuments()) {
                if (w.parent.getValue().equals(form.getDocument().id.getValue())) {
                    linkStartWork.setVisible(false);
                    linkStopWork.setVisible(true);
                    break;
                }
            }



            // State 0 counts as active and offers deactivation; any other value offers activation.
            if (form.getDocument().state.getValue() == 0) {
                // Deaktivovať
                Link linkDeactivate = new Link();
                linkDeactivate.setTitle("Deaktivovať");
                linkDeactivate.setDescription("už sa na nej nepracuje...");
                linkDeactivate.setImageId(R.drawable.icon_cancel);
                linkDeactivate.setAction(new Action() {

                    @Override
                    public void onExecute(View component) {
                        // The message appears before setState runs; show() then rebuilds the
                        // screen, so the opposite link replaces this one.
                        Dialog.showMessage("Pracujem", "Prosím čakajte...");

                        ((Task) (form.getDocument())).setState(1);

                        show();
                    }
                });
                content.addChildren(linkDeactivate);
            } else {
                // Aktivovať
                Link linkActivate = new Link();
                linkActivate.setTitle("Aktivovať");
                linkActivate.setDescription("znova sa na nej pracuje...");
                linkActivate.setImageId(R.drawable.icon_accept);
                linkActivate.setAction(new Action() {

                    @Override
                    public void onExecute(View component) {
                        Dialog.showMessage("Pracujem", "Prosím čakajte...");

                        ((Task) (form.getDocument())).setState(0);

                        show();
                    }
                });
                content.addChildren(linkActivate);
            }


            // Práce
            if (!form.isNewDocument()) {
                Title title = new Title();
                title.setText("Práce");
                content.addChildren(title);

                // Lists the works that belong to this task id.
                ViewWorks viewWorks = new ViewWorks(form.getDocument().id.getValue(), 2, null, null, null);
                content.addChildren(viewWorks);
            }
            ScreenViewCustomers.addFilter(this);
        }

    }
}
