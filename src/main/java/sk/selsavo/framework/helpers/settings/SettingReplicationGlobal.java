package sk.selsavo.framework.helpers.settings;

import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;

/**
 * How often replication runs, in seconds (0 = off), and the server it talks to.
 */
public class SettingReplicationGlobal extends Setting {

    public static final String DEFAULT_SERVER = "http://localhost:8765";

    public PropertyInt replicationFrequency = add(new PropertyInt("replicationFrequency", 300));
    public PropertyText serverAddress = add(new PropertyText("serverAddress", DEFAULT_SERVER));

    public SettingReplicationGlobal() {
        super("replication");
        load();
    }
}
