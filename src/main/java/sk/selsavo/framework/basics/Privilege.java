package sk.selsavo.framework.basics;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.documents.Share;

/**
 * A right within a module, granted by a share of the current instance.
 */
public class Privilege {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * True for the owner of the current instance and for a share of it that grants the privilege.
     */
    public static boolean hasPrivilege(String privilegeId) {
        Instance instance = Instance.getCurrentInstance();
        if (instance == null) {
            return false;
        }
        Share share = instance.getShare(ApplicationUniverozum.getCurrentUserName());
        return share != null && (share.type.getValue() == Share.TYPE_OWNER || share.hasPrivilege(privilegeId));
    }
}
