package sk.selsavo.timer.helpers;

import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.helpers.settings.Setting;

/**
 * Timer's filter: whether the lists show inactive customers, projects and tasks too.
 */
public class SettingsTimer extends Setting {

    public PropertyBoolean showInactive = add(new PropertyBoolean("showInactive", false));

    public SettingsTimer() {
        super("timer");
        load();
    }
}
