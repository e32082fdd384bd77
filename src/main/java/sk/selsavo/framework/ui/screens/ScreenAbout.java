/*
 * Shows a fixed about screen: a version line built from the build configuration and an author
 * line, each added as a plain text component below the base screen content.
 */
package sk.selsavo.framework.ui.screens;

import sk.selsavo.framework.R;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.univerozum.BuildConfig;

/**
 * About the application: its version.
 */
public class ScreenAbout extends Screen {

    @Override
    protected void defineContent() {
        setTitle(Helper.getText("About application", "O aplikácii"));
        setSubTitle("Univerozum");
        setPictureId(R.drawable.icon_book);
        super.defineContent();
        Text version = new Text();
        // The version name is followed by the version code in parentheses, both taken from
        // BuildConfig at build time.
        version.setText(Helper.getText("Version : ", "Verzia : ") + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");
        content.addChildren(version);
        Text author = new Text();
        author.setText(Helper.getText("Author : Selsavo", "Autor : Selsavo"));
        content.addChildren(author);
    }
}
