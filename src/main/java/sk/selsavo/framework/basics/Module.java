package sk.selsavo.framework.basics;

import java.util.ArrayList;

/**
 * A part of the application with the privileges that a share can grant in it. The application
 * fills the list of modules at start.
 */
public class Module {

    protected static ArrayList<Module> modules = new ArrayList<Module>();

    private String id;
    private String name;
    private final ArrayList<Privilege> privileges = new ArrayList<Privilege>();

    public static ArrayList<Module> getModules() {
        return modules;
    }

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

    public void addPrivilege(Privilege privilege) {
        privileges.add(privilege);
    }

    public ArrayList<Privilege> getPrivileges() {
        return privileges;
    }
}
