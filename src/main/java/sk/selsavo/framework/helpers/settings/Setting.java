/*
 * Binds a list of properties to one SharedPreferences file named after the setting. Subclasses
 * register each property with add in field initializers, which run before the subclass constructor
 * body calls load. save writes every property back as a string, so each property type converts
 * through its own text form.
 */
package sk.selsavo.framework.helpers.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.properties.Property;

/**
 * Settings kept in SharedPreferences under the setting's name: a subclass makes its properties,
 * then calls load; save writes them all.
 */
public abstract class Setting {

    private final String name;
    private final List<Property> properties = new ArrayList<Property>();

    protected Setting(String name) {
        this.name = name;
    }

    /**
     * Returns its argument, so a field can be declared and registered in one expression.
     */
    protected <T extends Property> T add(T property) {
        properties.add(property);
        return property;
    }

    protected void load() {
        SharedPreferences preferences = getPreferences();
        for (Property property : properties) {
            // A missing key leaves the property's initial value, so defaults hold until the first
            // save.
            if (preferences.contains(property.getName())) {
                property.setValueAsText(preferences.getString(property.getName(), null));
            }
        }
    }

    public void save() {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (Property property : properties) {
            editor.putString(property.getName(), property.getValueAsText());
        }
        // commit writes synchronously before returning.
        editor.commit();
    }

    private SharedPreferences getPreferences() {
        return ApplicationUniverozum.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
