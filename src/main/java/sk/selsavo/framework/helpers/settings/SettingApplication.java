/*
 * Holds the login name, password and chosen instance id in the "application" preferences. Each
 * starts as null until a stored value is loaded, and the constructor loads them after the fields
 * have been added.
 */
package sk.selsavo.framework.helpers.settings;

import sk.selsavo.framework.basics.properties.PropertyText;

/**
 * The logged-in user and the chosen instance.
 */
public class SettingApplication extends Setting {

    public PropertyText userName = add(new PropertyText("userName", null));
    public PropertyText password = add(new PropertyText("password", null));
    public PropertyText currentInstanceId = add(new PropertyText("currentInstanceId", null));

    public SettingApplication() {
        super("application");
        load();
    }
}
