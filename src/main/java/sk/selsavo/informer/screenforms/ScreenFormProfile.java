/*
 * Builds the edit screen for a profile and its child records. defineContent sets the header, lets
 * ScreenFormContact add its content, and then appends components to the shared form in the order
 * written. First comes a section of the profile's own fields. Then, for nine child kinds
 * (education, experience, projects, courses, certificates, awards, skills, languages, interests),
 * a title and a list view bound to that kind's folder. Last comes one create action per kind. Each
 * action saves the profile form, builds a child document whose parent holds the profile's id, and
 * opens the matching child screen as editable.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.informer.documents.Profile;
import sk.selsavo.informer.documents.ProfileAward;
import sk.selsavo.informer.documents.ProfileCertificate;
import sk.selsavo.informer.documents.ProfileCourse;
import sk.selsavo.informer.documents.ProfileEducation;
import sk.selsavo.informer.documents.ProfileExperience;
import sk.selsavo.informer.documents.ProfileInterest;
import sk.selsavo.informer.documents.ProfileLanguage;
import sk.selsavo.informer.documents.ProfileProject;
import sk.selsavo.informer.documents.ProfileSkill;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * Gets form, addAction and the header setters from ScreenFormContact and its bases; all
 * profile-specific layout happens in defineContent.
 */
public class ScreenFormProfile extends ScreenFormContact {

	public ScreenFormProfile() {
		// The form starts with an empty Profile. defineContent casts the form's document to
		// Profile throughout, so whatever document is later placed on this form must be a Profile.
		super( new Form( new Profile() ) );
	}

	@Override
	protected void defineContent() {
		// A new profile has no name yet, so only the generic title is shown; an existing one also
		// gets its name as the subtitle.
		if ( form.isNewDocument() ) {

			setTitle( "Nový profil" );

		} else {

			setTitle( "Profil" );
			// The cast succeeds only while the form holds a Profile; any other document type here
			// would throw ClassCastException before any component is built.
			setSubTitle( ( (Profile)form.getDocument() ).name.getValue() );
		}

		setPictureId( R.drawable.icon_user );

		// Called after the title, subtitle and picture are set and before any profile component is
		// added, so anything the superclass appends to form sits ahead of the profile section.
		super.defineContent();

		// Only the profile's own attributes go into this section; every title and list view that
		// follows is added to form directly, not nested in the section.
		Section section = new Section();
		section.setName( "Základné informácie" );
		form.addChildren( section );

		// Each Field ties the form to one attribute of the profile document, with a label and an
		// input hint. The repeated cast again depends on the form's document being a Profile.
		section.addChildren( new Field( form, ( (Profile)form.getDocument() ).name, "Meno a priezvisko :", "Zadajte meno a priezvisko" ) );
		section.addChildren( new Field( form, ( (Profile)form.getDocument() ).address, "Adresa :", "Zadajte adresu" ) );
		section.addChildren( new Field( form, ( (Profile)form.getDocument() ).nationality, "Národnosť :", "Zadajte národnosť" ) );
		section.addChildren( new Field( form, ( (Profile)form.getDocument() ).birthday, "Dátum narodenia :", "Zadajte dátum narodenia" ) );
		section.addChildren( new Field( form, ( (Profile)form.getDocument() ).telephone, "Telefón :", "Zadajte telefón" ) );
		section.addChildren( new Field( form, ( (Profile)form.getDocument() ).email, "Email :", "Zadajte email" ) );
		section.addChildren( new Field( form, ( (Profile)form.getDocument() ).drivingLicense, "Vodičské oprávnenia :", "Zadajte vodičské oprávnenia" ) );
		Field fieldHomepage = new Field( form, ( (Profile)form.getDocument() ).homepage, "Stránka :", "Zadajte stránku" );
		// Homepage and photo are the only two fields given an explicit type, URL and image; every
		// other field keeps Field's default type.
		fieldHomepage.setType( Field.TYPE_URL );
		section.addChildren( fieldHomepage );
		section.addChildren( new Field( form, ( (Profile)form.getDocument() ).about, "O mne (sk) :", "Zadajte informácie o osobe (sk)" ) );
		section.addChildren( new Field( form, ( (Profile)form.getDocument() ).aboutEn, "O mne (en) :", "Zadajte informácie o osobe (en)" ) );
		// The photo field is kept in a variable only so its type can be set to image before it is
		// added.
		Field fieldPhoto = new Field( form, ( (Profile)form.getDocument() ).photo, "Fotka :", "Vložte fotku" );
		fieldPhoto.setType( Field.TYPE_IMAGE );
		section.addChildren( fieldPhoto );

		Title titleEducation = new Title();
		titleEducation.setText( "Vzdelanie" );
		form.addChildren( titleEducation );

		// The folder comes from a constant on ApplicationUniverozumApp. Its query gets sorting
		// direction 1 before the view is bound to it; the same call is made for the experience,
		// project, course, certificate and award folders, but not for skills, languages or
		// interests, which keep their query's existing direction.
		Folder folderEducations = ApplicationUniverozumApp.FOLDER_PROFILES_EDUCATIONS.getFolder();
		folderEducations.getFolderQuery().setSortingDirection( 1 );

		// The anonymous View overrides onRowDisplay to fill each row's link from the education
		// document passed in, then hands the same link and document to the base implementation and
		// returns its result.
		View viewEducation = new View() {

			@Override
			protected boolean onRowDisplay( Link link, Document document ) {

				ProfileEducation education = (ProfileEducation)document;

				link.setTitle( education.name.getValue() );
				String description = education.yearStart.getValue();
				// The end year is appended only when it is not the empty string. For example,
				// start "2010" and end "2014" give "2010 - 2014", while start "2010" with end ""
				// gives just "2010".
				link.setDescription( !education.yearEnd.getValue().equals( "" ) ? description + " - " + education.yearEnd.getValue() : description );

				// Delegating to super after setting title and description keeps the base row
				// handling, and its boolean result is passed through unchanged.
				return super.onRowDisplay( link, document );
			}
		};
		viewEducation.setPictureId( R.drawable.icon_user );
		// Each list is paired with the child screen class matching the document type its folder
		// holds and that its row callback casts to.
		viewEducation.setFormClass( ScreenFormProfileEducation.class );
		viewEducation.setFolder( folderEducations );
		form.addChildren( viewEducation );

		Title titleExperiences = new Title();
		titleExperiences.setText( "Prax" );
		form.addChildren( titleExperiences );

		Folder folderExperiences = ApplicationUniverozumApp.FOLDER_PROFILES_EXPERIENCES.getFolder();
		folderExperiences.getFolderQuery().setSortingDirection( 1 );

		View viewExperiences = new View() {

			@Override
			protected boolean onRowDisplay( Link link, Document document ) {

				ProfileExperience experience = (ProfileExperience)document;

				link.setTitle( experience.name.getValue() );
				// Details and the start year are split by a newline, so the description has two
				// lines.
				String description = experience.details.getValue() + "\n" + experience.yearStart.getValue();
				// Unlike education and projects, an empty end year yields an open range: details
				// "Developer", start "2015", end "" give "Developer\n2015 - dnes".
				link.setDescription( !experience.yearEnd.getValue().equals( "" ) ? description + " - " + experience.yearEnd.getValue() : description + " - dnes" );

				return super.onRowDisplay( link, document );
			}
		};
		viewExperiences.setPictureId( R.drawable.icon_user );
		viewExperiences.setFormClass( ScreenFormProfileExperience.class );
		viewExperiences.setFolder( folderExperiences );
		form.addChildren( viewExperiences );

		Title titleProjects = new Title();
		titleProjects.setText( "Projekty" );
		form.addChildren( titleProjects );

		Folder folderProjects = ApplicationUniverozumApp.FOLDER_PROFILES_PROJECTS.getFolder();
		folderProjects.getFolderQuery().setSortingDirection( 1 );

		View viewProjects = new View() {

			@Override
			protected boolean onRowDisplay( Link link, Document document ) {

				ProfileProject project = (ProfileProject)document;

				link.setTitle( project.name.getValue() );
				// Project rows put the company on the first description line and the start year on
				// the second.
				String description = project.company.getValue() + "\n" + project.yearStart.getValue();
				// With an empty end year only the start year is shown, with no dash; otherwise
				// start and end are joined by " - ".
				link.setDescription( !project.yearEnd.getValue().equals( "" ) ? description + " - " + project.yearEnd.getValue() : description );

				return super.onRowDisplay( link, document );
			}
		};
		viewProjects.setPictureId( R.drawable.icon_user );
		viewProjects.setFormClass( ScreenFormProfileProject.class );
		viewProjects.setFolder( folderProjects );
		form.addChildren( viewProjects );

		Title titleCourses = new Title();
		titleCourses.setText( "Školenia" );
		form.addChildren( titleCourses );

		Folder folderCourses = ApplicationUniverozumApp.FOLDER_PROFILES_COURSES.getFolder();
		folderCourses.getFolderQuery().setSortingDirection( 1 );

		View viewCourses = new View() {

			@Override
			protected boolean onRowDisplay( Link link, Document document ) {

				ProfileCourse course = (ProfileCourse)document;

				link.setTitle( course.name.getValue() );
				// Courses, certificates and awards show a single year as the description, with no
				// range.
				link.setDescription( course.year.getValue() );

				return super.onRowDisplay( link, document );
			}
		};
		viewCourses.setPictureId( R.drawable.icon_user );
		viewCourses.setFormClass( ScreenFormProfileCourse.class );
		viewCourses.setFolder( folderCourses );
		form.addChildren( viewCourses );

		Title titleCertificates = new Title();
		titleCertificates.setText( "Certifikáty" );
		form.addChildren( titleCertificates );

		Folder folderCertificates = ApplicationUniverozumApp.FOLDER_PROFILES_CERTIFICATES.getFolder();
		folderCertificates.getFolderQuery().setSortingDirection( 1 );

		View viewCertificates = new View() {

			@Override
			protected boolean onRowDisplay( Link link, Document document ) {

				ProfileCertificate certificate = (ProfileCertificate)document;

				link.setTitle( certificate.name.getValue() );
				link.setDescription( certificate.year.getValue() );

				return super.onRowDisplay( link, document );
			}
		};
		viewCertificates.setPictureId( R.drawable.icon_user );
		viewCertificates.setFormClass( ScreenFormProfileCertificate.class );
		viewCertificates.setFolder( folderCertificates );
		form.addChildren( viewCertificates );

		Title titleAwards = new Title();
		titleAwards.setText( "Ocenenia" );
		form.addChildren( titleAwards );

		Folder folderAwards = ApplicationUniverozumApp.FOLDER_PROFILES_AWARDS.getFolder();
		folderAwards.getFolderQuery().setSortingDirection( 1 );

		View viewAwards = new View() {

			@Override
			protected boolean onRowDisplay( Link link, Document document ) {

				ProfileAward award = (ProfileAward)document;

				link.setTitle( award.name.getValue() );
				link.setDescription( award.year.getValue() );

				return super.onRowDisplay( link, document );
			}
		};
		viewAwards.setPictureId( R.drawable.icon_user );
		viewAwards.setFormClass( ScreenFormProfileAward.class );
		viewAwards.setFolder( folderAwards );
		form.addChildren( viewAwards );

		Title titleSkills = new Title();
		titleSkills.setText( "Schopnosti" );
		form.addChildren( titleSkills );

		// No sorting direction is set here, unlike the dated lists above.
		Folder folderSkills = ApplicationUniverozumApp.FOLDER_PROFILES_SKILLS.getFolder();

		View viewSkills = new View() {

			@Override
			protected boolean onRowDisplay( Link link, Document document ) {

				ProfileSkill skill = (ProfileSkill)document;

				// The sort value is prefixed to the name, so sort "3" and name "Java" give the
				// title "3. Java"; no description is set for skill rows.
				link.setTitle( skill.sort.getValue() + ". " + skill.name.getValue() );

				return super.onRowDisplay( link, document );
			}
		};
		viewSkills.setPictureId( R.drawable.icon_user );
		viewSkills.setFormClass( ScreenFormProfileSkill.class );
		viewSkills.setFolder( folderSkills );
		form.addChildren( viewSkills );

		Title titleLanguages = new Title();
		titleLanguages.setText( "Jazyky" );
		form.addChildren( titleLanguages );

		Folder folderLanguages = ApplicationUniverozumApp.FOLDER_PROFILES_LANGUAGES.getFolder();

		View viewLanguages = new View() {

			@Override
			protected boolean onRowDisplay( Link link, Document document ) {

				ProfileLanguage language = (ProfileLanguage)document;

				link.setTitle( language.name.getValue() );
				// Language rows use the level value as the description under the language name.
				link.setDescription( language.level.getValue() );

				return super.onRowDisplay( link, document );
			}
		};
		viewLanguages.setPictureId( R.drawable.icon_user );
		viewLanguages.setFormClass( ScreenFormProfileLanguage.class );
		viewLanguages.setFolder( folderLanguages );
		form.addChildren( viewLanguages );

		Title titleInterests = new Title();
		titleInterests.setText( "Záujmy" );
		form.addChildren( titleInterests );

		Folder folderInterests = ApplicationUniverozumApp.FOLDER_PROFILES_INTERESTS.getFolder();

		View viewInterests = new View() {

			@Override
			protected boolean onRowDisplay( Link link, Document document ) {

				ProfileInterest interest = (ProfileInterest)document;

				// Interests use the same "sort. name" title as skills and also set no description.
				link.setTitle( interest.sort.getValue() + ". " + interest.name.getValue() );

				return super.onRowDisplay( link, document );
			}
		};
		viewInterests.setPictureId( R.drawable.icon_user );
		viewInterests.setFormClass( ScreenFormProfileInterest.class );
		viewInterests.setFolder( folderInterests );
		form.addChildren( viewInterests );

		// Create actions are added in the same order as the lists above, each with the new-item
		// icon and a short description.
		Link linkEducation = new Link();
		linkEducation.setTitle( "Vzdelanie" );
		linkEducation.setDescription( "vytvoriť nové vzdelanie" );
		linkEducation.setImageId( R.drawable.icon_new );
		// On execute, the action closes any dialog, saves the profile form, creates a child
		// document linked to the profile, and opens the child screen with it. The other eight
		// actions follow the same sequence with their own document and screen types.
		linkEducation.setAction( new Action() {

			@Override
			public void onExecute( android.view.View view ) {

				// The dialog is hidden first, so it is gone before the save and the screen switch.
				Dialog.hide();

				// Saving happens before the id is read on the next lines and before the child
				// screen is shown. Moving it later would read the id before the save has run.
				form.save();

				ProfileEducation document = new ProfileEducation();
				// The child's parent attribute receives the profile document's id value, which is
				// the only link between a child record and its profile in this code.
				document.parent.setValue( form.getDocument().id.getValue() );

				ScreenFormProfileEducation screenFormProfileEducation = new ScreenFormProfileEducation();
				// The child screen is constructed with its own empty document. It is then made
				// editable, and the prepared child replaces that document before showAndRemember
				// displays the screen.
				screenFormProfileEducation.getForm().setEditable( true );
				screenFormProfileEducation.getForm().setDocument( document );
				screenFormProfileEducation.showAndRemember();
			}
		} );
		// hide the action without an instance, for readers and for users without access
		Instance instanceEducation = Instance.getCurrentInstance();
		// The null check comes first, so isReader and hasNoAccess are only called on a real
		// instance; the same user name is fetched for each call.
		if ( instanceEducation == null || instanceEducation.isReader( ApplicationUniverozum.getCurrentUserName() ) || instanceEducation.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) ) {
			linkEducation.setVisible( false );
		}
		// The link is added even when it has been made invisible, so every one of the nine actions
		// is registered in every case.
		addAction( linkEducation );

		Link linkExperience = new Link();
		linkExperience.setTitle( "Prax" );
		linkExperience.setDescription( "vytvoriť novú prax" );
		linkExperience.setImageId( R.drawable.icon_new );
		linkExperience.setAction( new Action() {

			@Override
			public void onExecute( android.view.View view ) {

				Dialog.hide();

				form.save();

				ProfileExperience document = new ProfileExperience();
				// Same parent linking as the education action, here for a new experience record.
				document.parent.setValue( form.getDocument().id.getValue() );

				ScreenFormProfileExperience screenFormProfileExperience = new ScreenFormProfileExperience();
				screenFormProfileExperience.getForm().setEditable( true );
				screenFormProfileExperience.getForm().setDocument( document );
				screenFormProfileExperience.showAndRemember();
			}
		} );
		// Each action fetches the current instance again and repeats the same visibility rule as
		// the education link.
		Instance instanceExperience = Instance.getCurrentInstance();
		if ( instanceExperience == null || instanceExperience.isReader( ApplicationUniverozum.getCurrentUserName() ) || instanceExperience.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) ) {
			linkExperience.setVisible( false );
		}
		addAction( linkExperience );

		Link linkProject = new Link();
		linkProject.setTitle( "Projekt" );
		linkProject.setDescription( "vytvoriť nový projekt" );
		linkProject.setImageId( R.drawable.icon_new );
		linkProject.setAction( new Action() {

			@Override
			public void onExecute( android.view.View view ) {

				Dialog.hide();

				form.save();

				ProfileProject document = new ProfileProject();
				// The project's parent is set to the id read from the form after the save just
				// above.
				document.parent.setValue( form.getDocument().id.getValue() );

				ScreenFormProfileProject screenFormProfileProject = new ScreenFormProfileProject();
				screenFormProfileProject.getForm().setEditable( true );
				screenFormProfileProject.getForm().setDocument( document );
				screenFormProfileProject.showAndRemember();
			}
		} );
		// The project link is hidden under the same three conditions: no instance, a reader, or no
		// access.
		Instance instanceProject = Instance.getCurrentInstance();
		if ( instanceProject == null || instanceProject.isReader( ApplicationUniverozum.getCurrentUserName() ) || instanceProject.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) ) {
			linkProject.setVisible( false );
		}
		addAction( linkProject );

		Link linkCourse = new Link();
		linkCourse.setTitle( "Kurz" );
		linkCourse.setDescription( "vytvoriť nový kurz" );
		linkCourse.setImageId( R.drawable.icon_new );
		linkCourse.setAction( new Action() {

			@Override
			public void onExecute( android.view.View view ) {

				Dialog.hide();

				form.save();

				ProfileCourse document = new ProfileCourse();
				// A course child gets the profile id as its parent in the same way.
				document.parent.setValue( form.getDocument().id.getValue() );

				ScreenFormProfileCourse screenFormProfileCourse = new ScreenFormProfileCourse();
				screenFormProfileCourse.getForm().setEditable( true );
				screenFormProfileCourse.getForm().setDocument( document );
				screenFormProfileCourse.showAndRemember();
			}
		} );
		// Same visibility check, now for the course link.
		Instance instanceCourse = Instance.getCurrentInstance();
		if ( instanceCourse == null || instanceCourse.isReader( ApplicationUniverozum.getCurrentUserName() ) || instanceCourse.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) ) {
			linkCourse.setVisible( false );
		}
		addAction( linkCourse );

		Link linkCertificate = new Link();
		linkCertificate.setTitle( "Certifikát" );
		linkCertificate.setDescription( "vytvoriť nový certifikát" );
		linkCertificate.setImageId( R.drawable.icon_new );
		linkCertificate.setAction( new Action() {

			@Override
			public void onExecute( android.view.View view ) {

				Dialog.hide();

				form.save();

				ProfileCertificate document = new ProfileCertificate();
				// The certificate child is linked to the profile through its parent attribute.
				document.parent.setValue( form.getDocument().id.getValue() );

				ScreenFormProfileCertificate screenFormProfileCertificate = new ScreenFormProfileCertificate();
				screenFormProfileCertificate.getForm().setEditable( true );
				screenFormProfileCertificate.getForm().setDocument( document );
				screenFormProfileCertificate.showAndRemember();
			}
		} );
		Instance instanceCertificate = Instance.getCurrentInstance();
		if ( instanceCertificate == null || instanceCertificate.isReader( ApplicationUniverozum.getCurrentUserName() ) || instanceCertificate.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) ) {
			linkCertificate.setVisible( false );
		}
		addAction( linkCertificate );

		Link linkAward = new Link();
		linkAward.setTitle( "Ocenenie" );
		linkAward.setDescription( "vytvoriť nové ocenenie" );
		linkAward.setImageId( R.drawable.icon_new );
		linkAward.setAction( new Action() {

			@Override
			public void onExecute( android.view.View view ) {

				Dialog.hide();

				form.save();

				ProfileAward document = new ProfileAward();
				// The award child is linked to the profile through its parent attribute.
				document.parent.setValue( form.getDocument().id.getValue() );

				ScreenFormProfileAward screenFormProfileAward = new ScreenFormProfileAward();
				screenFormProfileAward.getForm().setEditable( true );
				screenFormProfileAward.getForm().setDocument( document );
				screenFormProfileAward.showAndRemember();
			}
		} );
		Instance instanceAward = Instance.getCurrentInstance();
		if ( instanceAward == null || instanceAward.isReader( ApplicationUniverozum.getCurrentUserName() ) || instanceAward.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) ) {
			linkAward.setVisible( false );
		}
		addAction( linkAward );

		Link linkSkill = new Link();
		linkSkill.setTitle( "Schopnosť" );
		linkSkill.setDescription( "vytvoriť novú schopnosť" );
		linkSkill.setImageId( R.drawable.icon_new );
		linkSkill.setAction( new Action() {

			@Override
			public void onExecute( android.view.View view ) {

				Dialog.hide();

				form.save();

				ProfileSkill document = new ProfileSkill();
				// The skill child gets the profile id as its parent; its sort value is left for
				// the user to enter on the skill screen.
				document.parent.setValue( form.getDocument().id.getValue() );

				ScreenFormProfileSkill screenFormProfileSkill = new ScreenFormProfileSkill();
				screenFormProfileSkill.getForm().setEditable( true );
				screenFormProfileSkill.getForm().setDocument( document );
				screenFormProfileSkill.showAndRemember();
			}
		} );
		Instance instanceSkill = Instance.getCurrentInstance();
		if ( instanceSkill == null || instanceSkill.isReader( ApplicationUniverozum.getCurrentUserName() ) || instanceSkill.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) ) {
			linkSkill.setVisible( false );
		}
		addAction( linkSkill );

		Link linkLanguage = new Link();
		linkLanguage.setTitle( "Jazyk" );
		linkLanguage.setDescription( "vytvoriť nový jazyk" );
		linkLanguage.setImageId( R.drawable.icon_new );
		linkLanguage.setAction( new Action() {

			@Override
			public void onExecute( android.view.View view ) {

				Dialog.hide();

				form.save();

				ProfileLanguage document = new ProfileLanguage();
				// The language child is linked to the profile the same way before its screen
				// opens.
				document.parent.setValue( form.getDocument().id.getValue() );

				ScreenFormProfileLanguage screenFormProfileLanguage = new ScreenFormProfileLanguage();
				screenFormProfileLanguage.getForm().setEditable( true );
				screenFormProfileLanguage.getForm().setDocument( document );
				screenFormProfileLanguage.showAndRemember();
			}
		} );
		Instance instanceLanguage = Instance.getCurrentInstance();
		if ( instanceLanguage == null || instanceLanguage.isReader( ApplicationUniverozum.getCurrentUserName() ) || instanceLanguage.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) ) {
			linkLanguage.setVisible( false );
		}
		addAction( linkLanguage );

		Link linkInterest = new Link();
		linkInterest.setTitle( "Záujem" );
		linkInterest.setDescription( "vytvoriť nový záujem" );
		linkInterest.setImageId( R.drawable.icon_new );
		linkInterest.setAction( new Action() {

			@Override
			public void onExecute( android.view.View view ) {

				Dialog.hide();

				form.save();

				ProfileInterest document = new ProfileInterest();
				// The interest child, the last kind, is linked to the profile the same way.
				document.parent.setValue( form.getDocument().id.getValue() );

				ScreenFormProfileInterest screenFormProfileInterest = new ScreenFormProfileInterest();
				screenFormProfileInterest.getForm().setEditable( true );
				screenFormProfileInterest.getForm().setDocument( document );
				screenFormProfileInterest.showAndRemember();
			}
		} );
		// The final visibility check, again fetching the current instance and user name afresh.
		Instance instanceInterest = Instance.getCurrentInstance();
		if ( instanceInterest == null || instanceInterest.isReader( ApplicationUniverozum.getCurrentUserName() ) || instanceInterest.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) ) {
			linkInterest.setVisible( false );
		}
		// The interest action is added last, matching the position of its list as the final view
		// on the form.
		addAction( linkInterest );
	}
}
