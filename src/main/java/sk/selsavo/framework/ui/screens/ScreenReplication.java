/*
 * Edits the global replication settings through fields bound straight to a
 * SettingReplicationGlobal owned by the screen: the interval in seconds, where 0 turns replication
 * off, and the server address. Save stores the settings, asks the activity to apply replication
 * again, then leaves the screen.
 */
package sk.selsavo.framework.ui.screens;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.helpers.settings.SettingReplicationGlobal;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkBlue;

/**
 * How often replication runs, in seconds (0 = off), and the server's address.
 */
public class ScreenReplication extends ScreenForm {

    /**
     * Both fields write into this object's properties, so typed values stay here until Save stores
     * them.
     */
    private final SettingReplicationGlobal settings = new SettingReplicationGlobal();

    public ScreenReplication() {
        super(new Form(new Document()));
        form.setEditable(true);
    }

    @Override
    protected void defineContent() {
        setTitle(Helper.getText("Replication settings", "Nastavenia replikácie"));
        setPictureId(R.drawable.icon_cog);
        super.defineContent();
        content.addChildren(new Field(form, settings.replicationFrequency,
                Helper.getText("Frequency in seconds (0 = off) :", "Frekvencia v sekundách (0 = vypnutá) :"), "300"));
        Field server = new Field(form, settings.serverAddress, Helper.getText("Server :", "Server :"), SettingReplicationGlobal.DEFAULT_SERVER);
        server.setType(Field.TYPE_URL);
        content.addChildren(server);

        LinkBlue link = new LinkBlue();
        link.setTitle(Helper.getText("Save", "Uložiť"));
        link.setImageId(R.drawable.icon_accept);
        link.setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                // The settings are saved first, then the activity's setReplication runs, and only
                // then does the screen close through the back path.
                settings.save();
                ActivityUniverozum.getActivity().setReplication();
                ActivityUniverozum.getActivity().onBackPressed();
            }
        });
        content.addChildren(link);
    }
}
