/*
 * Holds one stored information record: an image, English title and description, a build number and
 * a major/minor version. updateVersion() raises the build and minor numbers, rolls the minor
 * number over into the major one, stamps the modified time and puts the text from getValueText()
 * into value, so the version shown always follows the last bump.
 */
package sk.selsavo.documentor.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Information extends Document {
	public PropertyText image = new PropertyText(this, "image", "");
	public PropertyText title_en = new PropertyText(this, "title_en", "");
	public PropertyText description_en = new PropertyText(this, "description_en", "");
	public PropertyInt buildNumber = new PropertyInt(this, "buildNumber", 0);
	public PropertyInt versionMajor = new PropertyInt(this, "versionMajor", 1);
	public PropertyInt versionMinor = new PropertyInt(this, "versionMinor", 0);

	public Information() {
		setFolder(ApplicationUniverozumApp.FOLDER_INFORMATIONS.getFolder());
	}

	public void updateVersion() {
		buildNumber.setValue(buildNumber.getValue() + 1);
		versionMinor.setValue(versionMinor.getValue() + 1);
		// Minor counts 0..99 only; from v1.99 the bump gives minor 100, which resets to 0 and
		// raises major, giving v2.00.
		if (versionMinor.getValue() >= 100) {
			versionMinor.setValue(0);
			versionMajor.setValue(versionMajor.getValue() + 1);
		}
		modified.setValue(System.currentTimeMillis());
		value.setValue(getValueText());
	}

	public String getValueText() {
		// A minor number below 10 is padded, so major 1, minor 5 gives "v1.05"; spaces in the date
		// text become line breaks.
		return "v" + versionMajor.getValue() + "." + (versionMinor.getValue() < 10 ? ("0" + versionMinor.getValue()) : versionMinor.getValue()) + "\n" + Helper.getFullDateAsText(modified.getValue()).replace(" ", "\n");
	}
}
