/*
 * Shows an editing screen for a contract: the header title depends on whether the form holds a new
 * document, the section offers a link to the owning customer when one loads, and four fields bind
 * the contract's year, month, day and amount.
 */
package sk.selsavo.timer.screenforms;

import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.timer.documents.Contract;
import sk.selsavo.timer.documents.Customer;

public class ScreenFormContract extends ScreenForm {

    public ScreenFormContract() {
        // The form starts with an empty Contract, which ScreenFormCustomer replaces through
        // setDocument with a contract whose parent and customerId are already that customer's id.
        super(new Form(new Contract()) {
        });
    }

    @Override
    protected void defineContent() {
        if (form.isNewDocument()) {
            setTitle("Nový kontrakt");
        } else {
            setTitle("Kontrakt");
            setSubTitle(form.getDocument().title.getValue());
        }
        setPictureId(R.drawable.icon_document);

        super.defineContent();

        Section section = new Section();
        section.setName("Základné informácie");
        content.addChildren(section);

        // The parent id is treated as a customer id; when no customer loads, the label and link
        // are skipped and only the fields are shown.
        Customer customer = (Customer) Document.load(form.getDocument().parent.getValue(), Customer.class, true);
        if (customer != null) {
            Text t = new Text();
            t.setText("Zákazník : ");
            section.addChildren(t);

            LinkDocument link = new LinkDocument();
            link.setImageId(sk.selsavo.univerozum.R.drawable.icon_customer);
            link.setFormClass(null, ScreenFormCustomer.class);
            link.setDocument(customer);
            section.addChildren(link);
        }

        // These casts require the form's document to be a Contract, which holds for the form built
        // in the constructor and for the contract ScreenFormCustomer passes in.
        section.addChildren(new Field(form, ((Contract) form.getDocument()).year, "Rok :", "Zadaj rok"));
        section.addChildren(new Field(form, ((Contract) form.getDocument()).month, "Mesiac :", "Zadaj mesiac"));
        section.addChildren(new Field(form, ((Contract) form.getDocument()).day, "Deň :", "Zadaj deň"));
        section.addChildren(new Field(form, ((Contract) form.getDocument()).amount, "Suma :", "Zadaj sumu"));

    }

}
