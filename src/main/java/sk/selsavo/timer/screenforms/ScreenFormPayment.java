/*
 * Shows an editing screen for a payment: the header title depends on whether the form holds a new
 * document, the section links to the owning customer when one loads, and four fields bind the
 * payment's year, month, day and amount.
 */
package sk.selsavo.timer.screenforms;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Payment;
import sk.selsavo.univerozum.R;

public class ScreenFormPayment extends ScreenForm {

    public ScreenFormPayment() {
        // The form starts with an empty Payment, which ScreenFormCustomer replaces with a payment
        // whose parent and customerId are that customer's id.
        super(new Form(new Payment()) {
        });
    }

    @Override
    protected void defineContent() {
        if (form.isNewDocument()) {
            setTitle("Nová platba");
        } else {
            setTitle("Platba");
            setSubTitle(form.getDocument().title.getValue());
        }
        setPictureId(R.drawable.icon_money);

        super.defineContent();

        Section section = new Section();
        section.setName("Základné informácie");
        content.addChildren(section);


        // The parent id is used as a customer id; if no customer loads, the customer label and
        // link are left out and only the fields appear.
        Customer customer = (Customer) Document.load(form.getDocument().parent.getValue(), Customer.class, true);
        if (customer != null) {
            Text t = new Text();
            t.setText("Zákazník : ");
            section.addChildren(t);

            LinkDocument link = new LinkDocument();
            link.setImageId(R.drawable.icon_customer);
            link.setFormClass(null, ScreenFormCustomer.class);
            link.setDocument(customer);
            section.addChildren(link);
        }

        // These casts require the form's document to be a Payment, as with the one built in the
        // constructor or passed in by ScreenFormCustomer.
        section.addChildren(new Field(form, ((Payment) form.getDocument()).year, "Rok :", "Zadaj rok"));
        section.addChildren(new Field(form, ((Payment) form.getDocument()).month, "Mesiac :", "Zadaj mesiac"));
        section.addChildren(new Field(form, ((Payment) form.getDocument()).day, "Deň :", "Zadaj deň"));
        section.addChildren(new Field(form, ((Payment) form.getDocument()).amount, "Suma :", "Zadaj sumu"));

    }

}
