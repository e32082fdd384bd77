package sk.selsavo.framework.basics.documents;

import java.util.UUID;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.properties.PropertyText;

/**
 * A workspace. Every document belongs to one; shares give users their roles in it. Its own
 * instance field holds its id, so it replicates with the documents it holds.
 */
public class Instance extends Document {

    /**
     * The shared instance of holidays, namesdays and red letter days, which every user reads.
     */
    public static final String DZIO_INSTANCE = "dzio";

    public Instance() {
        setFolder(ApplicationUniverozum.FOLDER_INSTANCES);
    }

    /**
     * Null while no instance is chosen or the chosen one is not stored.
     */
    public static Instance getCurrentInstance() {
        return (Instance) Document.load(getCurrentInstanceId(), Instance.class, true);
    }

    public static String getCurrentInstanceId() {
        return ApplicationUniverozum.getSettingApplication().currentInstanceId.getValue();
    }

    public static void setCurrentInstanceId(String instanceId) {
        ApplicationUniverozum.getSettingApplication().currentInstanceId.setValue(instanceId);
        ApplicationUniverozum.getSettingApplication().save();
    }

    /**
     * The user's share of this instance, or null.
     */
    public Share getShare(String userName) {
        Folder folder = ApplicationUniverozum.FOLDER_SHARES.getFolder();
        folder.getFolderQuery().setInstanceId(id.getValue());
        folder.getFolderQuery().addPropertyFilter(new PropertyText("user", userName));
        folder.loadDocuments(1);
        return folder.getDocuments().isEmpty() ? null : (Share) folder.getDocuments().get(0);
    }

    public boolean isOwner(String userName) {
        Share share = getShare(userName);
        return share != null && share.type.getValue() == Share.TYPE_OWNER;
    }

    /**
     * The shared instance is read only for everybody but the user who keeps it.
     */
    public boolean isReader(String userName) {
        Share share = getShare(userName);
        return share == null ? DZIO_INSTANCE.equals(id.getValue()) : share.type.getValue() == Share.TYPE_READER;
    }

    public boolean hasNoAccess(String userName) {
        Share share = getShare(userName);
        return share == null ? !DZIO_INSTANCE.equals(id.getValue()) : share.type.getValue() == Share.TYPE_NO_ACCESS;
    }

    @Override
    public void save(boolean withEvents) {
        if (id.getValue() == null) {
            id.setValue(UUID.randomUUID().toString());
        }
        instance.setValue(id.getValue());
        super.save(withEvents);
    }
}
