/*
 * Builds the screen for a wage decree with its year, month, rates, hour deduction and meal-voucher
 * amounts, plus four checkboxes for the decree's flags. Each Field is bound through the form to
 * one document property, together with a label and a hint. The checkboxes take the document
 * property directly and receive the form's editable state as an argument.
 */
package sk.selsavo.financer.screens.screenforms;

import sk.selsavo.financer.documents.WageDecree;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.CheckBox;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.R;

public class ScreenFormWageDecree extends ScreenForm {

	public ScreenFormWageDecree() {
		super(new Form(new WageDecree()));
	}

	@Override
	protected void defineContent() {
		if (form.isNewDocument())
			setTitle("Nový mzdový dekrét");
		else {
			setTitle("Mzdový dekrét");
			// For an existing decree, the subtitle joins the decree's year and month with " / ".
			setSubTitle(((WageDecree) form.getDocument()).year.getValue()
					+ " / " + ((WageDecree) form.getDocument()).month.getValue());
		}
		setPictureId(R.drawable.icon_cog);
		super.defineContent();

		Title title = new Title();
		title.setText("Základné informácie");
		form.addChildren(title);

		Field year = new Field(form,((WageDecree) form.getDocument()).year, "Rok mzdového dekrétu :", "Zadajte rok mzdového dekrétu");
		form.addChildren(year);

		Field month = new Field(form,((WageDecree) form.getDocument()).month,"Mesiac mzdového dekrétu :", "Zadajte mesiac mzdového dekrétu");
		form.addChildren(month);

		Field basicRate = new Field(form,((WageDecree) form.getDocument()).basicRate, "Základná mzda :","Zadajte základnú mzdu");
		form.addChildren(basicRate);

		Field hourRate = new Field(form,((WageDecree) form.getDocument()).hourRate,"Hodinová mzda :", "Zadajte hodinovú mzdu");
		form.addChildren(hourRate);

		Field minHours = new Field(form,((WageDecree) form.getDocument()).minHours,"Odpočet hodín :", "Zadajte počet hodín odpočítaných od zadaných hodín");
		form.addChildren(minHours);

		Field priceVoucher = new Field(form,((WageDecree) form.getDocument()).priceVoucher, "Suma stravného lístku :", "Zadajte sumu stravného lístku");
		form.addChildren(priceVoucher);

		Field minusVoucher = new Field(form,((WageDecree) form.getDocument()).minusVoucher,"Odpočet stravného lístku :",	"Zadajte odpočet za stravný lístok");
		form.addChildren(minusVoucher);

		// A plain text label separates the numeric fields from the flag checkboxes below it.
		Text text = new Text();
		text.setText("Ďalšie :");
		form.addChildren(text);

		// The editable state is read once when each checkbox is built and is passed in explicitly,
		// because the checkbox is not given the form.
		CheckBox check = new CheckBox(((WageDecree) form.getDocument()).agreement,
				getForm().isEditable());
		check.title = "dohoda";
		check.imageId = R.drawable.icon_money;
		form.addChildren(check);

		// Reassigning the variable does not remove the previous checkbox; each one was already
		// added to the form as its own child.
		check = new CheckBox(((WageDecree) form.getDocument()).invalid,
				getForm().isEditable());
		check.title = "invalid";
		// The agreement box uses the money icon, while the three remaining flags share the user
		// icon.
		check.imageId = R.drawable.icon_user;
		form.addChildren(check);

		check = new CheckBox(((WageDecree) form.getDocument()).halfInvalid,
				getForm().isEditable());
		check.title = "polovičný invalid";
		check.imageId = R.drawable.icon_user;
		form.addChildren(check);

		check = new CheckBox(((WageDecree) form.getDocument()).taxFree,
				getForm().isEditable());
		check.title = "nezdaniteľná čiastka";
		check.imageId = R.drawable.icon_user;
		form.addChildren(check);
	}
}
