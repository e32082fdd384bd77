/*
 * Rebuilds a document's content from numbered properties each time its view is built. The counter
 * gives how many slots to read. Each slot becomes an image fragment, a read-only text fragment, or
 * editable fields bound to the slot's properties. In edit mode, the add link raises the counter,
 * creates the next slot's properties, and shows the current screen again, so the rebuild picks up
 * the new field.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.basics.properties.Property;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Component;
import sk.selsavo.framework.ui.Screen;

/**
 * The content of a document as numbered fragments kept in its properties: PREFIX_counter holds
 * how many there are, PREFIX_N the text (or the Base64 image) and PREFIX_N_type its type; with
 * more languages, PREFIX_N_en holds the English text. Editable, each text fragment has its field
 * and a link adds a new one.
 */
public class Information extends Component {

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";

    private final String title;
    private final Form form;
    private final String prefix;
    private final boolean showTitle;
    private boolean multiLanguage = false;

    public Information(String title, Form form, String prefix, boolean showTitle) {
        this.title = title;
        this.form = form;
        this.prefix = prefix;
        this.showTitle = showTitle;
    }

    public void setMultiLanguage(boolean multiLanguage) {
        this.multiLanguage = multiLanguage;
    }

    /**
     * The type text stored for a fragment of the type.
     */
    public static String setPropertyType(int fragmentType) {
        // Only the image constant maps to the image text; any other int is stored as text.
        return fragmentType == Fragment.TYPE_IMAGE ? TYPE_IMAGE : TYPE_TEXT;
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        // Children are cleared first because buildView runs again on every show; otherwise each
        // fragment would be added a second time.
        getChildren().clear();
        Document document = form.getDocument();
        if (showTitle) {
            Title heading = new Title();
            heading.setText(title);
            addChildren(heading);
        }
        int counter = getCounter(document);
        // Slots are numbered from 1 to the counter inclusive. A counter of 0 or a missing counter
        // adds no fragment.
        for (int i = 1; i <= counter; i++) {
            addFragment(document, i);
        }
        if (form.isEditable()) {
            Link add = new Link();
            add.setTitle(Helper.getText("Add a text", "Pridať text"));
            add.setDescription(Helper.getText("a new paragraph of the content", "nový odsek obsahu"));
            add.setAction(new Action() {
                @Override
                public void onExecute(android.view.View view) {
                    // The next slot is read from the stored counter, not from what is on screen.
                    // Example: counter 3 creates the properties for slot 4 and sets the counter to
                    // 4. The type is always text, so this link never adds an image.
                    int next = getCounter(form.getDocument()) + 1;
                    new PropertyInt(form.getDocument(), prefix + "_counter", next);
                    new PropertyText(form.getDocument(), prefix + "_" + next, "");
                    new PropertyText(form.getDocument(), prefix + "_" + next + "_type", TYPE_TEXT);
                    if (multiLanguage) {
                        new PropertyText(form.getDocument(), prefix + "_" + next + "_en", "");
                    }
                    // Showing the screen again runs buildView, which turns the new empty slot into
                    // an editable field.
                    Screen.getCurrentScreen().show();
                }
            });
            addChildren(add);
        }
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        return layout;
    }

    private void addFragment(Document document, int i) {
        Property content = document.getProperty(prefix + "_" + i);
        Property type = document.getProperty(prefix + "_" + i + "_type");
        // A slot whose text property is missing is skipped. The counter is not lowered, so later
        // slots keep their numbers.
        if (content == null) {
            return;
        }
        // A missing type, or any type text other than image, is treated as text.
        if (type != null && TYPE_IMAGE.equals(type.getValueAsText())) {
            addChildren(new Fragment(decode(content.getValueAsText())));
        } else if (form.isEditable()) {
            addChildren(new Field(form, content, multiLanguage ? Helper.getText("Text (Slovak) :", "Text (slovensky) :") : Helper.getText("Text :", "Text :"), ""));
            if (multiLanguage) {
                addChildren(new Field(form, getEnglish(document, i), Helper.getText("Text (English) :", "Text (anglicky) :"), ""));
            }
        } else {
            String text = content.getValueAsText();
            // Outside Slovak, the English text is shown when it is non-empty; an empty or missing
            // one falls back to the Slovak text.
            if (multiLanguage && !"sk".equals(ApplicationUniverozum.LANGUAGE)) {
                String english = getEnglish(document, i).getValueAsText();
                text = english == null || english.equals("") ? text : english;
            }
            addChildren(new Fragment(text));
        }
    }

    private PropertyText getEnglish(Document document, int i) {
        Property english = document.getProperty(prefix + "_" + i + "_en");
        // When no text property exists under the English name, an empty one is created, so the
        // English field always has a property to write into.
        return english instanceof PropertyText ? (PropertyText) english : new PropertyText(document, prefix + "_" + i + "_en", "");
    }

    private int getCounter(Document document) {
        Property counter = document.getProperty(prefix + "_counter");
        // A missing counter, or one that is not an int property, counts as 0.
        return counter instanceof PropertyInt ? ((PropertyInt) counter).getValue() : 0;
    }

    /**
     * Invalid Base64 makes Base64.decode throw, which becomes null here. Bytes that are not an
     * image make decodeByteArray return null. Either way the image fragment shows empty.
     */
    private static Bitmap decode(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }

}
