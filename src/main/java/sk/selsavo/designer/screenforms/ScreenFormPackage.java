/*
 * Builds the edit form for a Package and ties it into the package tree. After the title and
 * description fields, it loads the parent package by the document's parent id and, if one is
 * found, shows a link to it. For a saved package it then adds four sections that list child
 * packages, specifications, entry points and images, each view filtered by this package's id.
 */
package sk.selsavo.designer.screenforms;

import sk.selsavo.designer.views.ViewEntryPoints;
import sk.selsavo.designer.views.ViewImages;
import sk.selsavo.designer.views.ViewPackages;
import sk.selsavo.designer.views.ViewSpecifications;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Section;

public class ScreenFormPackage extends ScreenForm {

	public ScreenFormPackage() {
		super(new Form(new sk.selsavo.designer.documents.Package()) {
		});
	}

	@Override
	protected void defineContent() {
		if (form.isNewDocument()) {
			setTitle("Nový balíček");
		} else {
			setTitle("Balíček");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_folder);

		super.defineContent();

		Section inform = new Section();

		inform.setName("Základné informácie");

		content.addChildren(inform);

		inform.addChildren(
				new Field(form
						, form.getDocument().title
						, "Názov balíčka :"
						, "Zadajte názov balíčka")
		);

		Field description = new Field(form
				, form.getDocument().description
				, "Popis balíčka :"
				, "Zadajte popis balíčka");
		description.setLowerCase(true);
		inform.addChildren(
				description
		);


		// The third argument to Document.load is passed as true; a null result skips the whole
		// parent section.
		sk.selsavo.designer.documents.Package parent = (sk.selsavo.designer.documents.Package) Document.load(form.getDocument().parent.getValue(), sk.selsavo.designer.documents.Package.class, true);

		if (parent != null) {

			Section section = new Section();

			section.setName("Nadradený balíček");

			content.addChildren(section);

			LinkDocument linkPackage = new LinkDocument();
			linkPackage.setImageId(R.drawable.icon_folder);
			// The parent link opens in ScreenFormPackage again, so the tree can be walked upward
			// one package at a time.
			linkPackage.setFormClass(null, ScreenFormPackage.class);
			linkPackage.setDocument(parent);
			section.addChildren(linkPackage);

		}

		// Child lists are built only for a saved document, since every view below filters on this
		// document's id.
		if (!form.isNewDocument()) {

			Section packages = new Section();

			packages.setName("Podradené balíčky");

			content.addChildren(packages);

			// All four views receive the same id as their parent filter. ViewPackages applies it
			// unconditionally; the other three apply it only when it is non-null.
			packages.addChildren(
					new ViewPackages(getForm().getDocument().id.getValue())
			);

			Section specifications = new Section();

			specifications.setName("Špecifikácie");

			content.addChildren(specifications);

			specifications.addChildren(
					new ViewSpecifications(getForm().getDocument().id.getValue())
			);
			Section entryPoints = new Section();

			entryPoints.setName("Stránky");

			content.addChildren(entryPoints);

			entryPoints.addChildren(
					new ViewEntryPoints(getForm().getDocument().id.getValue())
			);
			Section images = new Section();

			images.setName("Obrázky");

			content.addChildren(images);

			images.addChildren(
					new ViewImages(getForm().getDocument().id.getValue())
			);


		}
	}

}
