package sk.selsavo.framework.helpers.settings;

import sk.selsavo.framework.basics.properties.PropertyLong;

/**
 * The replication state of one key: the server's change counter last received.
 */
public class SettingReplication extends Setting {

    public PropertyLong counter = add(new PropertyLong("counter", 0L));

    public SettingReplication(String instanceId) {
        super("replication_" + instanceId);
        load();
    }
}
