/*
 * Holds the string ids that tag privileges, grouped by the module that grants them in
 * ModuleUniverozum.setModules.
 */
package sk.selsavo.basics;

import sk.selsavo.framework.basics.Privilege;

/**
 * The PrivilegeUniverozum class represents the privilege.
 */
public class PrivilegeUniverozum extends Privilege {
    /**
     * Informer ids carry no module prefix, so PRIVILEGE_INFORMER_PASSWORDS is stored as plain
     * "PASSWORDS"; any check against a stored id must compare with these values.
     */
    public static final String PRIVILEGE_INFORMER_PERSONAL_PROFILE = "PERSONAL_PROFILE";
    public static final String PRIVILEGE_INFORMER_PUBLIC_CONTACTS = "PUBLIC_CONTACTS";
    public static final String PRIVILEGE_INFORMER_PRIVATE_CONTACTS = "PRIVATE_CONTACTS";
    public static final String PRIVILEGE_INFORMER_PASSWORDS = "PASSWORDS";
    public static final String PRIVILEGE_INFORMER_BOOKMARKS = "BOOKMARKS";

    /**
     * Diar ids keep the DIAR_ prefix in the value itself.
     */
    public static final String PRIVILEGE_DIAR_BIRTHDAYS = "DIAR_BIRTHDAYS";
    public static final String PRIVILEGE_DIAR_EVENTS = "DIAR_EVENTS";
    public static final String PRIVILEGE_DIAR_NOTES = "DIAR_NOTES";
    public static final String PRIVILEGE_DIAR_GOALS = "DIAR_GOALS";
    public static final String PRIVILEGE_DIAR_VACATIONS = "DIAR_VACATIONS";

    /**
     * Financer, documentor and timer each grant one privilege.
     */
    public static final String PRIVILEGE_FINANCER_FINANCES = "FINANCES";

    public static final String PRIVILEGE_DOCUMENTOR_INFORMATIONS = "INFORMATIONS";

    public static final String PRIVILEGE_TIMER = "TIMER";
}
