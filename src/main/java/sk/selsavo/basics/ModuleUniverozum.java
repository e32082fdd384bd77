/*
 * Builds the fixed catalogue of application modules and the access privileges each one grants. One
 * static call, setModules, replaces the shared modules list with five ModuleUniverozum instances
 * (informer, diar, financer, documentor, timer). It then attaches to each module privileges whose
 * ids come from PrivilegeUniverozum constants. Each privilege name is taken from a two-language
 * Expression, so the label stored is whatever Expression.getValue returns while the catalogue is
 * being built. Nothing else is read or kept, so the result depends only on the order of the
 * statements below.
 */
package sk.selsavo.basics;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Module;

/**
 * The ModuleUniverozum class represents the module with modules.
 */
public class ModuleUniverozum extends Module {
    /**
     * Assigns a new list rather than clearing the old one, so calling this again discards every
     * module and privilege built earlier, while anything still holding the previous list keeps
     * those older objects. The informer and diar modules get five privileges each and the other
     * three get one each, 13 in total, added in the order written.
     */
    public static void setModules() {
        // INFORMER
        ModuleUniverozum module = null;
        // The three locals are reused for every module and privilege; only the reference is
        // overwritten, so objects already added to the list or to a module are left untouched.
        PrivilegeUniverozum privilege = null;
        Expression expression = null;

        modules = new ArrayList<Module>();

        // The module is added to the list before its privileges; this works because the list holds
        // the same object that addPrivilege fills in afterwards.
        module = new ModuleUniverozum();
        module.setId("informer");
        module.setName("Informer");
        modules.add(module);

        // A fresh Expression is made for each privilege, and only its getValue result is handed to
        // setName, so the privilege never receives the Expression itself.
        expression = new Expression();
        expression.setEnglish("Access to personal profile");
        expression.setSlovak("Prístup k osobnému profilu");

        privilege = new PrivilegeUniverozum();
        // The id stored is the constant's string value, for example "PERSONAL_PROFILE", not the
        // constant's name.
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_INFORMER_PERSONAL_PROFILE);
        privilege.setName(expression.getValue());
        // addPrivilege attaches to whichever module the local currently holds, so each privilege
        // block must stay below the setId of the module it belongs to.
        module.addPrivilege(privilege);

        expression = new Expression();
        expression.setEnglish("Access to public contacts");
        expression.setSlovak("Prístup k verejným kontaktom");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_INFORMER_PUBLIC_CONTACTS);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        expression = new Expression();
        expression.setEnglish("Access to private contacts");
        expression.setSlovak("Prístup k súkromným kontaktom");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_INFORMER_PRIVATE_CONTACTS);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        expression = new Expression();
        expression.setEnglish("Access to passwords");
        expression.setSlovak("Prístup k heslám");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_INFORMER_PASSWORDS);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        expression = new Expression();
        expression.setEnglish("Access to bookmarks");
        expression.setSlovak("Prístup k záložkám");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_INFORMER_BOOKMARKS);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        // DIAR
        module = new ModuleUniverozum();
        // The module id is a lowercase literal while its name is capitalised; diar privilege ids
        // carry a DIAR_ prefix in their values, such as "DIAR_BIRTHDAYS".
        module.setId("diar");
        module.setName("Diar");
        modules.add(module);

        expression = new Expression();
        expression.setEnglish("Access to birthdays");
        expression.setSlovak("Prístup k narodeninám");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_DIAR_BIRTHDAYS);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        expression = new Expression();
        expression.setEnglish("Access to events");
        expression.setSlovak("Prístup k udalostiam");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_DIAR_EVENTS);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        expression = new Expression();
        expression.setEnglish("Access to notes");
        expression.setSlovak("Prístup k poznámkam");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_DIAR_NOTES);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        expression = new Expression();
        expression.setEnglish("Access to goals");
        expression.setSlovak("Prístup k cieľom");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_DIAR_GOALS);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        expression = new Expression();
        expression.setEnglish("Access to vacations");
        expression.setSlovak("Prístup k dovolenkám");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_DIAR_VACATIONS);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        // FINANCER
        module = new ModuleUniverozum();
        module.setId("financer");
        module.setName("Financer");
        modules.add(module);

        expression = new Expression();
        expression.setEnglish("Access to finances");
        expression.setSlovak("Prístup k financiám");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_FINANCER_FINANCES);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        // DOCUMENTOR
        module = new ModuleUniverozum();
        module.setId("documentor");
        module.setName("Documentor");
        modules.add(module);

        expression = new Expression();
        expression.setEnglish("Access to informations");
        expression.setSlovak("Prístup k informáciám");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_DOCUMENTOR_INFORMATIONS);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);

        // TIMER
        module = new ModuleUniverozum();
        // Last module added, so it is the fifth entry of the list; its only privilege uses the id
        // "TIMER".
        module.setId("timer");
        module.setName("Timer");
        modules.add(module);

        expression = new Expression();
        expression.setEnglish("Access to work informations");
        expression.setSlovak("Prístup k pracovným informáciám");

        privilege = new PrivilegeUniverozum();
        privilege.setId(PrivilegeUniverozum.PRIVILEGE_TIMER);
        privilege.setName(expression.getValue());
        module.addPrivilege(privilege);
    }
}
