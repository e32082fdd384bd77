/*
 * Builds the home menu of the informer app, adding each entry only when the user holds the
 * matching privilege. The profile and attendance entries both depend on PERSONAL_PROFILE, and
 * contacts appear with either contacts privilege. Passwords and bookmarks each need their own
 * privilege. Most entries open their screen by class through LinkScreen. The profile entry instead
 * runs an action that loads the current instance's profile when tapped and opens the profile form.
 */
package sk.selsavo.informer.screens;

import android.view.View;

import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.Privilege;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.informer.documents.Profile;
import sk.selsavo.informer.screenforms.ScreenFormProfile;
import sk.selsavo.informer.screenviews.ScreenViewBookmarks;
import sk.selsavo.informer.screenviews.ScreenViewPasswords;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenHome extends Screen {

    @Override
    protected void defineContent() {
        setTitle("Informer");
        setSubTitle("osobné informácie...");
        setPictureId(R.drawable.icon_informer);
        super.defineContent();
        // The profile entry and the attendance entry appear together or not at all.
        if (Privilege.hasPrivilege("PERSONAL_PROFILE")) {
            Link link = new Link();
            link.setTitle("Profil");
            link.setDescription("vzdelanie, prax, projekty, školenia, certifikáty, ocenenia, schopnosti, jazyky, záujmy...");
            link.setImageId(R.drawable.icon_user);
            link.setAction(new Action() {
                @Override
                public void onExecute(View view) {
                    // The lookup runs at tap time, so the form gets the profile as currently
                    // stored. Only the first document of the current instance is used.
                    Folder profileFolder = ApplicationUniverozumApp.FOLDER_PROFILES.getFolder();
                    profileFolder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
                    profileFolder.loadDocuments(-1);
                    if (profileFolder.getDocuments().size() > 0) {
                        Profile profile = (Profile)profileFolder.getDocuments().get(0);
                        ScreenFormProfile screen = new ScreenFormProfile();
                        screen.getForm().setDocument(profile);
                        screen.showAndRemember();
                    } else {
                        ScreenFormProfile screen = new ScreenFormProfile();
                        screen.showAndRemember();
                    }
                }
            });
            content.addChildren(link);
            LinkScreen linkScreen = new LinkScreen();
            linkScreen.setTitle("Dochádzka");
            linkScreen.setDescription("plán práce...");
            linkScreen.setImageId(R.drawable.icon_vacation);
            // ScreenAttendance opened this way starts at the current month, assuming its
            // no-argument constructor is the one used.
            linkScreen.setScreenClass(ScreenAttendance.class);
            content.addChildren(linkScreen);
        }
        // Contacts appear once, even if the user holds both privileges.
        if (Privilege.hasPrivilege("PRIVATE_CONTACTS") ||
            Privilege.hasPrivilege("PUBLIC_CONTACTS")) {
            LinkScreen linkScreen = new LinkScreen();
            linkScreen.setTitle("Kontakty");
            linkScreen.setDescription("firmy, osoby...");
            linkScreen.setImageId(R.drawable.icon_book);
            linkScreen.setScreenClass(ScreenContacts.class);
            content.addChildren(linkScreen);
        }
        // Passwords and bookmarks each depend on their own single privilege.
        if (Privilege.hasPrivilege("PASSWORDS")) {
            LinkScreen linkScreen = new LinkScreen();
            linkScreen.setTitle("Heslá");
            linkScreen.setDescription("prihlasovacie údaje...");
            linkScreen.setImageId(R.drawable.icon_lock);
            linkScreen.setScreenClass(ScreenViewPasswords.class);
            content.addChildren(linkScreen);
        }
        if (Privilege.hasPrivilege("BOOKMARKS")) {
            LinkScreen linkScreen = new LinkScreen();
            linkScreen.setTitle("Záložky");
            linkScreen.setDescription("webové adresy...");
            linkScreen.setImageId(R.drawable.icon_link);
            linkScreen.setScreenClass(ScreenViewBookmarks.class);
            content.addChildren(linkScreen);
        }
    }

}
