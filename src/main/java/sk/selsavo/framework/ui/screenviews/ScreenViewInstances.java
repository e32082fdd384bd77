/*
 * Lists the workspaces from the instances folder but shows only those where the current user holds
 * a share other than no access, and marks the current workspace with a green bubble. Tapping a row
 * makes that workspace current and opens the application. The Workspace action opens an editable,
 * blank ScreenFormInstance. When a current workspace exists, a second action opens it in the same
 * form with its shares. show first closes any open dialog, such as the replication wait.
 */
package sk.selsavo.framework.ui.screenviews;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.FolderQuery;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.documents.Share;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.framework.ui.screenforms.ScreenFormInstance;

/**
 * The workspaces in which the user holds a share. Picking one makes it
 * current and opens the application; the current one's form shows its shares.
 */
public class ScreenViewInstances extends ScreenView {

    /**
     * Closes the replication's wait dialog, so that its end does not open the list again.
     */
    @Override
    public void show() {
        Dialog.hide();
        super.show();
    }

    @Override
    protected void defineContent() {
        setTitle(Helper.getText("Workspaces", "Pracovné plochy"));
        setSubTitle(ApplicationUniverozum.getCurrentUserName());
        setPictureId(R.drawable.icon_group);

        Folder folder = ApplicationUniverozum.FOLDER_INSTANCES.getFolder();
        // ALL_INSTANCES removes the workspace filter, so onRowDisplay decides row by row which
        // workspaces appear.
        folder.getFolderQuery().setInstanceId(FolderQuery.ALL_INSTANCES);
        // The view is built and configured before super.defineContent runs.
        view = new View() {
            @Override
            protected boolean onRowDisplay(Link row, Document document) {
                final Instance instance = (Instance) document;
                Share share = instance.getShare(ApplicationUniverozum.getCurrentUserName());
                // Returning false hides the row: a workspace with no share for this user, or with
                // a TYPE_NO_ACCESS share, is not listed.
                if (share == null || share.type.getValue() == Share.TYPE_NO_ACCESS) {
                    return false;
                }
                // equals is called on the row's id, so a null current id matches no row and
                // nothing is highlighted.
                if (instance.id.getValue().equals(Instance.getCurrentInstanceId())) {
                    row.setBackgroundImageId(getBubbleGreenResourceId());
                }
                // Each row's action captures its own instance, so a tap stores that workspace's id
                // as current before the activity shows the application.
                row.setAction(new Action() {
                    @Override
                    public void onExecute(android.view.View view) {
                        Instance.setCurrentInstanceId(instance.id.getValue());
                        ActivityUniverozum.getActivity().showApplication();
                    }
                });
                return true;
            }
        };
        view.setFolder(folder);
        view.setFormClass(ScreenFormInstance.class);
        view.setPictureId(R.drawable.icon_group);

        super.defineContent();

        Link create = new Link();
        create.setTitle(Helper.getText("Workspace", "Pracovná plocha"));
        create.setDescription(Helper.getText("create a new workspace", "vytvoriť novú pracovnú plochu"));
        create.setImageId(R.drawable.icon_add);
        create.setAction(new Action() {
            @Override
            public void onExecute(android.view.View anchor) {
                ScreenFormInstance screen = new ScreenFormInstance();
                // Opens the form editable for immediate typing; saving it runs
                // ScreenFormInstance's afterSave, which gives the creator an owner share.
                screen.getForm().setEditable(true);
                screen.showAndRemember();
            }
        });
        addAction(create);

        // When getCurrentInstance returns null, the action for the current workspace and its
        // shares is left out.
        Instance current = Instance.getCurrentInstance();
        if (current != null) {
            LinkDocument shares = new LinkDocument();
            shares.setDocument(current);
            shares.setDescription(Helper.getText("the current workspace and its shares", "aktuálna pracovná plocha a jej zdieľania"));
            shares.setImageId(R.drawable.icon_cog);
            // Opens the current workspace in ScreenFormInstance, which lists its shares and shows
            // the add link only to an owner.
            shares.setFormClass(null, ScreenFormInstance.class);
            addAction(shares);
        }
    }
}
