/*
 * Builds the edit screen for a single Work record. Start and end are stored as epoch milliseconds
 * but edited as separate day and time text fields. defineContent formats the timestamps into
 * startDate, startTime, endDate and endTime. beforeSave parses the text back with the pattern
 * dd.MM.yyyy HH:mm before the form stores the work.
 */
package sk.selsavo.timer.screenforms;

import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.univerozum.R;

public class ScreenFormWork extends ScreenForm {
	
	public ScreenFormWork() {
		super(new Form(new Work()) {
			
			@Override
			public void beforeSave() {
				super.beforeSave();
				
				// Parse errors are swallowed, so unparseable text leaves the stored timestamp
				// unchanged instead of blocking the save.
				try {
					DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
					// Day and time are joined with a space, for example day 5, month 3 and 9:07
					// give "5.3.yyyy 9:07". Parsing accepts the unpadded day, month and hour that
					// defineContent writes.
					Date date = dateFormat.parse(((Work) getDocument()).startDate.getValue() + " " + ((Work) getDocument()).startTime.getValue());
					((Work) getDocument()).start.setValue(date.getTime());
				} catch (Exception x) {
					
				}
				
				try {
					DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
					// When endDate and endTime are blank, as for an unfinished work, parsing fails
					// and end keeps its old value.
					Date date = dateFormat.parse(((Work) getDocument()).endDate.getValue() + " " + ((Work) getDocument()).endTime.getValue());
					((Work) getDocument()).end.setValue(date.getTime());
				} catch (Exception x) {
					
				}
				
			}
		});
	}			
	
	@Override
	protected void defineContent() {
		
		// Titulok
		if (form.isNewDocument()) {
			setTitle("Nová práca");
		} else {
			setTitle("Práca");
			setSubTitle(form.getDocument().title.getValue());
		}		
		
		// Picture
		setPictureId(R.drawable.icon_work);
		
		super.defineContent();

		// Základné informácie
		Section sectionZakladneInformacie = new Section();
		sectionZakladneInformacie.setName("Základné informácie");
		content.addChildren(sectionZakladneInformacie);
		
		// The chain runs work, task, project, customer through parent ids; the three links appear
		// only when all three documents load.
		Task task = (Task) Document.load(form.getDocument().parent.getValue(), Task.class, true);
		if (task != null) {
			Project project = (Project) Document.load(task.parent.getValue(), Project.class, true);
			if (project != null) {
				Customer customer = (Customer) Document.load(project.parent.getValue(), Customer.class, true);
				if (customer != null) {
					
					Text text1 = new Text();
					text1.setText("Zákazník : ");
					sectionZakladneInformacie.addChildren(text1);

					LinkDocument customerLink = new LinkDocument();
					customerLink.setImageId(R.drawable.icon_customer);
					customerLink.setFormClass(null, ScreenFormCustomer.class);
					customerLink.setDocument(customer);
					sectionZakladneInformacie.addChildren(customerLink);
					
					Text text2 = new Text();
					text2.setText("Projekt : ");
					sectionZakladneInformacie.addChildren(text2);

					LinkDocument projectLink = new LinkDocument();
					projectLink.setImageId(R.drawable.icon_project);
					projectLink.setFormClass(null, ScreenFormProject.class);
					projectLink.setDocument(project);
					sectionZakladneInformacie.addChildren(projectLink);
					
					Text text3 = new Text();
					text3.setText("Úloha : ");
					sectionZakladneInformacie.addChildren(text3);

					LinkDocument taskLink = new LinkDocument();
					taskLink.setImageId(R.drawable.icon_task);
					taskLink.setFormClass(null, ScreenFormTask.class);
					taskLink.setDocument(task);
					sectionZakladneInformacie.addChildren(taskLink);					
				}
			}
		}			
		
		// Možnosti
		final Link linkPause = new Link();
		if (!form.isNewDocument()) {
			Title titleMoznosti = new Title();
			titleMoznosti.setText("Možnosti");
			content.addChildren(titleMoznosti);
			
			// Zastaviť pracu
			linkPause.setTitle("Zastaviť prácu");
			linkPause.setDescription("dosť bolo...");
			linkPause.setImageId(R.drawable.icon_cancel);
			// Stop is shown only while the work is open (state 0). For a finished work the
			// "Možnosti" title is hidden too, so no empty heading remains.
			linkPause.setVisible(false);
			linkPause.setAction(new Action() {
				
				@Override
				public void onExecute(View component) {
					((Work) (form.getDocument())).state.setValue(1);
					((Work) (form.getDocument())).end.setValue(System.currentTimeMillis());
					((Work) (form.getDocument())).save(true);
					
					// Rebuilding the screen reformats the new end time into the end fields and
					// hides the stop link.
					show();
				}
			});
			content.addChildren(linkPause);
			
			if (form.getDocument().state.getValue() == 0) {
				linkPause.setVisible(true);
			} else {
				titleMoznosti.setVisible(false);
			}
		}		
		
		// Formatting uses the default Calendar time zone, the same zone the default
		// SimpleDateFormat in beforeSave parses with, so the text converts back to the same time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(((Work) form.getDocument()).start.getValue());
		
		// Only minutes are zero-padded: 9 hours and 7 minutes give "9:07". Day, month and hour are
		// written without padding.
		int minutes = calendar.get(Calendar.MINUTE);		
		((Work) form.getDocument()).startDate.setValue(calendar.get(Calendar.DAY_OF_MONTH) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.YEAR));
		((Work) form.getDocument()).startTime.setValue(calendar.get(Calendar.HOUR_OF_DAY) + ":" + (minutes < 10 ? "0" : "") + minutes);
		
		// Začiatok prace - deň
		Field fieldStartDate = new Field(form, ((Work) form.getDocument()).startDate, "Začiatok práce - deň :", "Zadajte začiatok práce - deň");
		sectionZakladneInformacie.addChildren(fieldStartDate);
		
		// Začiatok prace - čas
		Field fieldStartTime = new Field(form, ((Work) form.getDocument()).startTime, "Začiatok práce - čas :", "Zadajte začiatok práce - čas");
		sectionZakladneInformacie.addChildren(fieldStartTime);
		
		// An end of 0 marks a work with no end yet; its fields are blanked so beforeSave does not
		// write a parsed end.
		if (((Work) form.getDocument()).end.getValue() != 0) {
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTimeInMillis(((Work) form.getDocument()).end.getValue());			
			
			int minutes2 = calendar2.get(Calendar.MINUTE);	
			((Work) form.getDocument()).endDate.setValue(calendar2.get(Calendar.DAY_OF_MONTH) + "." + (calendar2.get(Calendar.MONTH) + 1) + "." + calendar2.get(Calendar.YEAR));
			((Work) form.getDocument()).endTime.setValue(calendar2.get(Calendar.HOUR_OF_DAY) + ":" + (minutes2 < 10 ? "0" : "") + minutes2);		
		} else {
			((Work) form.getDocument()).endDate.setValue("");
			((Work) form.getDocument()).endTime.setValue("");
		}
		
		// Koniec prace - deň
		Field fieldEndDate = new Field(form, ((Work) form.getDocument()).endDate, "Koniec práce - deň :", "Zadajte koniec práce - deň");
		sectionZakladneInformacie.addChildren(fieldEndDate);
		
		// Koniec prace - čas
		Field fieldEndTime = new Field(form, ((Work) form.getDocument()).endTime, "Koniec práce - čas :", "Zadajte koniec práce - čas");
		sectionZakladneInformacie.addChildren(fieldEndTime);
		
		// Poznamka
		Field fieldNote = new Field(form, ((Work) form.getDocument()).note, "Poznámka :", "Zadajte poznámku");
		fieldNote.setLowerCase(true);
		sectionZakladneInformacie.addChildren(fieldNote);
	}
}
