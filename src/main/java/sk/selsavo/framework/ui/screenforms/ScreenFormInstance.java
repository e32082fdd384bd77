/*
 * Edits a workspace document (an Instance) and, once that workspace is saved, lists its shares and
 * lets an owner add more. The form's afterSave hook checks whether the current user already has a
 * share and, if not, saves an owner share holding every privilege of every module. defineContent
 * always builds the name and description fields. It adds the shares title, the filtered shares
 * view and the add-share link only for a document that is not new, because the view's query and
 * each new share both need the workspace id.
 */
package sk.selsavo.framework.ui.screenforms;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.Module;
import sk.selsavo.framework.basics.Privilege;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.documents.Share;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.framework.ui.components.View;

/**
 * A workspace with its shares. The user who creates it gets the owner's share; its owner adds the
 * shares of other users.
 */
public class ScreenFormInstance extends ScreenForm {

    public ScreenFormInstance() {
        super(new Form(new Instance()) {
            @Override
            public void afterSave() {
                // The null check makes a save that finds any share for the current user, of any
                // type, add nothing, so repeated saves do not stack owner shares.
                if (((Instance) document).getShare(ApplicationUniverozum.getCurrentUserName()) == null) {
                    Share share = new Share();
                    share.instance.setValue(document.id.getValue());
                    share.user.setValue(ApplicationUniverozum.getCurrentUserName());
                    share.type.setValue(Share.TYPE_OWNER);
                    // Grants each privilege of each module that Module.getModules returns; with no
                    // modules the share keeps the owner type and has no privileges set.
                    for (Module module : Module.getModules()) {
                        for (Privilege privilege : module.getPrivileges()) {
                            share.setPrivilege(privilege.getId(), true);
                        }
                    }
                    share.save(true);
                }
            }
        });
    }

    @Override
    protected void defineContent() {
        // The title depends on isNewDocument; the subtitle shows the stored title, which is empty
        // for a workspace not yet named.
        setTitle(form.isNewDocument() ? Helper.getText("New workspace", "Nová pracovná plocha") : Helper.getText("Workspace", "Pracovná plocha"));
        setSubTitle(form.getDocument().title.getValue());
        setPictureId(R.drawable.icon_group);
        super.defineContent();
        // Name and description go into the form, so they follow its editing; the shares title,
        // view and link below go into content instead.
        form.addChildren(new Field(form, form.getDocument().title, Helper.getText("Name :", "Názov :"), ""));
        Field description = new Field(form, form.getDocument().description, Helper.getText("Description :", "Popis :"), "");
        description.setLowerCase(true);
        form.addChildren(description);

        // Only a saved workspace gets the shares section, because the query and each new share are
        // keyed by its id.
        if (!form.isNewDocument()) {
            Title title = new Title();
            title.setText(Helper.getText("Shares", "Zdieľania"));
            content.addChildren(title);
            Folder folder = ApplicationUniverozum.FOLDER_SHARES.getFolder();
            // The shared shares folder is pointed at this workspace's id, so the view lists only
            // this workspace's shares and opens them in ScreenFormShare.
            folder.getFolderQuery().setInstanceId(form.getDocument().id.getValue());
            View view = new View();
            view.setFolder(folder);
            view.setFormClass(ScreenFormShare.class);
            view.setPictureId(R.drawable.icon_user);
            content.addChildren(view);

            Link link = new Link();
            link.setTitle(Helper.getText("Share", "Zdieľanie"));
            link.setDescription(Helper.getText("share the workspace with a user", "zdieľať pracovnú plochu s používateľom"));
            link.setImageId(R.drawable.icon_add);
            link.setAction(new Action() {
                @Override
                public void onExecute(android.view.View anchor) {
                    // A new share starts as a reader of this workspace with no user; the owner
                    // picks the user and may change the role in the editable share form.
                    Share share = new Share();
                    share.instance.setValue(form.getDocument().id.getValue());
                    share.type.setValue(Share.TYPE_READER);
                    ScreenFormShare screen = new ScreenFormShare();
                    screen.getForm().setDocument(share);
                    screen.getForm().setEditable(true);
                    screen.showAndRemember();
                }
            });
            // The add link is hidden unless the current user is an owner of this workspace, so
            // other users can see shares but not add them.
            link.setVisible(((Instance) form.getDocument()).isOwner(ApplicationUniverozum.getCurrentUserName()));
            addAction(link);
        }
    }
}
