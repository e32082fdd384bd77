/*
 * Drives page navigation for one activity: the static currentScreen is the screen on display, and
 * history is the back stack that showAndRemember pushes and goBack pops. show rebuilds a screen's
 * header, content, actions and toolbar through defineContent, then draw writes them into the
 * activity's shared layout, setting that layout on first use. Actions are listed in a dialog menu,
 * while bottom-toolbar buttons share the toolbar's width equally. The helper factories build links
 * with English and Slovak texts that open screens or addresses, or run actions.
 */
package sk.selsavo.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkButton;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.framework.ui.screenforms.ScreenFormPassword;
import sk.selsavo.framework.ui.screens.ScreenAbout;
import sk.selsavo.framework.ui.screens.ScreenReplication;
import sk.selsavo.framework.ui.screenviews.ScreenViewInstances;

/**
 * One page of the application. show() runs defineContent, which sets the header and fills
 * content, then draw, which builds the views into the activity; showAndRemember also puts the
 * screen on the back stack. Actions open from the header's button as a menu; bottom-toolbar
 * buttons stand under the content.
 */
public class Screen {

    /**
     * Holds the screen last shown, or the one goBack drew without refreshing it.
     */
    private static Screen currentScreen;
    /**
     * Only showAndRemember adds to it, so screens shown by a plain show are never returned to.
     */
    private static final ArrayList<Screen> history = new ArrayList<Screen>();

    public Component content = new Component();

    private String title;
    private String subTitle;
    /**
     * -1 means no header picture, and draw then hides the image view.
     */
    private int pictureId = -1;
    private ArrayList<Link> actions = new ArrayList<Link>();
    private ArrayList<LinkButton> bottomToolbar = new ArrayList<LinkButton>();

    public static Screen getCurrentScreen() {
        return currentScreen;
    }

    public static Class<?> getCurrentScreenClass() {
        return currentScreen == null ? null : currentScreen.getClass();
    }

    /**
     * Forgets the back stack and the current screen.
     */
    public static void initialise() {
        history.clear();
        currentScreen = null;
    }

    /**
     * Leaves the current screen for the one remembered before it, shown anew when refresh is set;
     * with none left the activity finishes.
     */
    public static void goBack(boolean refresh) {
        Dialog.hide();
        // Pops only when the top entry is the current screen. Example: remember A, remember B,
        // then show C; goBack finds B on top, not C, so it keeps B and shows it again, returning
        // to B.
        if (!history.isEmpty() && history.get(history.size() - 1) == currentScreen) {
            history.remove(history.size() - 1);
        }
        // Once the last remembered screen is popped, there is nothing left to return to.
        if (history.isEmpty()) {
            ActivityUniverozum.getActivity().finish();
        } else if (refresh) {
            history.get(history.size() - 1).show();
        } else {
            // Without refresh, the old content objects are drawn again as they were, and
            // defineContent is not called.
            currentScreen = history.get(history.size() - 1);
            currentScreen.draw();
        }
    }

    /**
     * Starts the header and content anew; subclasses set the header, call this, then add to
     * content.
     */
    protected void defineContent() {
        // Fresh objects each time mean a repeated show does not pile duplicate children, actions
        // or buttons onto the previous definition.
        content = new Component();
        actions = new ArrayList<Link>();
        bottomToolbar = new ArrayList<LinkButton>();
    }

    /**
     * Runs defineContent without drawing and without setting currentScreen.
     */
    public void dc() {
        defineContent();
    }

    public void draw() {
        Activity activity = ActivityUniverozum.getActivity();
        // The activity layout is set only once; later screens reuse its views.
        if (activity.findViewById(R.id.content) == null) {
            activity.setContentView(R.layout.activity_univerozum);
        }
        View.discardViews();

        ((TextView) activity.findViewById(R.id.header_title)).setText(title);
        TextView subTitleView = activity.findViewById(R.id.header_subtitle);
        subTitleView.setText(subTitle);
        // A null or empty subtitle hides its line.
        subTitleView.setVisibility(subTitle == null || subTitle.equals("") ? android.view.View.GONE : android.view.View.VISIBLE);
        ImageView picture = activity.findViewById(R.id.header_picture);
        picture.setVisibility(pictureId == -1 ? android.view.View.GONE : android.view.View.VISIBLE);
        if (pictureId != -1) {
            picture.setImageResource(pictureId);
        }
        android.view.View actionsButton = activity.findViewById(R.id.header_actions);
        // Only visible actions count, so a screen whose links are all hidden shows no menu button.
        actionsButton.setVisibility(getVisibleActions().isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        actionsButton.setOnClickListener(view -> showActions());

        LinearLayout layout = activity.findViewById(R.id.content);
        // The previous screen's views are removed before the new content is added.
        layout.removeAllViews();
        // The content area itself is the content's view, so its height is the area's.
        content.drawInto(layout);

        LinearLayout toolbar = activity.findViewById(R.id.toolbar);
        toolbar.removeAllViews();
        for (LinkButton button : bottomToolbar) {
            android.view.View buttonView = button.getView(toolbar);
            // Width 0 with weight 1 gives every button an equal share of the toolbar.
            toolbar.addView(buttonView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        toolbar.setVisibility(bottomToolbar.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        // Each drawn screen starts scrolled to the top.
        activity.findViewById(R.id.scroll).scrollTo(0, 0);
    }

    public void show() {
        // This is set before defineContent, so code run there already sees this screen as the
        // current one.
        currentScreen = this;
        defineContent();
        draw();
        // The simple class name labels the screen for tracking.
        ApplicationUniverozum.trackScreen(getClass().getSimpleName());
    }

    public void showAndRemember() {
        // The screen is pushed even if it is already on top, so remembering the same screen twice
        // makes one goBack land on it again.
        history.add(this);
        show();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public int getPictureId() {
        return pictureId;
    }

    /**
     * Adds an action to the menu behind the header's button; hidden links stay out of it.
     */
    public void addAction(Link action) {
        actions.add(action);
    }

    public ArrayList<Link> getVisibleActions() {
        // A new list is built on each call from each link's current visibility, so hiding a link
        // after adding it takes it out of the menu the next time the menu is drawn or opened.
        ArrayList<Link> visible = new ArrayList<Link>();
        for (Link action : actions) {
            if (action.isVisible()) {
                visible.add(action);
            }
        }
        return visible;
    }

    protected void addActionToBottomToolbar(LinkButton button) {
        bottomToolbar.add(button);
    }

    /**
     * Opens the menu of actions; picking one closes it, then runs the action.
     */
    public void showActions() {
        LinearLayout list = new LinearLayout(ActivityUniverozum.getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        for (final Link action : getVisibleActions()) {
            android.view.View view = action.getView(list);
            // This replaces the click listener the link's own view set, so the item runs the
            // action itself. The dialog is closed first, so any dialog the action opens stays
            // open.
            view.setOnClickListener(clicked -> {
                Dialog.hide();
                if (action.getAction() != null) {
                    action.getAction().onExecute(clicked);
                }
            });
            list.addView(view);
        }
        Dialog dialog = new Dialog();
        // Wrapping the menu in a Dialog lets Dialog.hide, called by goBack and by each item, close
        // it.
        dialog.alertDialog = new AlertDialog.Builder(ActivityUniverozum.getActivity()).setView(list).create();
        dialog.show();
    }

    public static int getBubbleBlueResourceId() {
        // Any theme other than the light one uses the dark variants, here and for the green and
        // red bubbles.
        return ApplicationUniverozum.getCurrentTheme() == ApplicationUniverozum.THEME_LIGHT ? R.drawable.bubble_blue : R.drawable.bubble_blue_dark;
    }

    public static int getBubbleGreenResourceId() {
        return ApplicationUniverozum.getCurrentTheme() == ApplicationUniverozum.THEME_LIGHT ? R.drawable.bubble_green : R.drawable.bubble_green_dark;
    }

    public static int getBubbleRedResourceId() {
        return ApplicationUniverozum.getCurrentTheme() == ApplicationUniverozum.THEME_LIGHT ? R.drawable.bubble_red : R.drawable.bubble_red_dark;
    }

    protected Component getChangeInstanceLink() {
        // Each link helper passes English and Slovak texts to Helper.getText and returns a fresh
        // link on every call.
        return getLinkScreen("Change workspace", "Zmeniť pracovnú plochu", "choose another workspace", "vybrať inú pracovnú plochu", R.drawable.icon_group, ScreenViewInstances.class);
    }

    protected Component getChangePasswordLink() {
        return getLinkScreen("Change password", "Zmeniť heslo", "a new password for your account", "nové heslo k tvojmu účtu", R.drawable.icon_lock, ScreenFormPassword.class);
    }

    protected Component getReplicationLink() {
        return getLinkScreen("Replication settings", "Nastavenia replikácie", "how often and with which server", "ako často a s ktorým serverom", R.drawable.icon_cog, ScreenReplication.class);
    }

    protected Component getAboutLink() {
        return getLinkScreen("About application", "O aplikácii", "version and author", "verzia a autor", R.drawable.icon_book, ScreenAbout.class);
    }

    protected Component getSupportMeLink() {
        return getLinkWeb("Donater", "Donater", "click to install", "klikni pre inštaláciu", R.drawable.icon_star, "market://details?id=sk.selsavo.donater");
    }

    protected Component getPrivacyPolicyLink() {
        return getLinkWeb("Privacy policy", "Zásady ochrany súkromia", "click to show", "klikni pre zobrazenie", R.drawable.icon_script_text, "https://www.app.example/privacy-policy");
    }

    /**
     * A link that opens a new screen of the class and remembers it.
     */
    protected static LinkScreen getLinkScreen(String english, String slovak, String englishDescription, String slovakDescription, int imageId, Class<?> screenClass) {
        LinkScreen link = new LinkScreen();
        setTexts(link, english, slovak, englishDescription, slovakDescription, imageId);
        link.setScreenClass(screenClass);
        return link;
    }

    /**
     * A link that opens the address in the application that views it.
     */
    private static Link getLinkWeb(String english, String slovak, String englishDescription, String slovakDescription, int imageId, final String address) {
        return getLinkAction(english, slovak, englishDescription, slovakDescription, imageId, new Action() {
            @Override
            public void onExecute(android.view.View view) {
                // Any failure to start the viewer, such as no application handling the address, is
                // printed, and the click does nothing more.
                try {
                    ActivityUniverozum.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected static Link getLinkAction(String english, String slovak, String englishDescription, String slovakDescription, int imageId, Action action) {
        Link link = new Link();
        setTexts(link, english, slovak, englishDescription, slovakDescription, imageId);
        link.setAction(action);
        return link;
    }

    private static void setTexts(Link link, String english, String slovak, String englishDescription, String slovakDescription, int imageId) {
        link.setTitle(Helper.getText(english, slovak));
        link.setDescription(Helper.getText(englishDescription, slovakDescription));
        link.setImageId(imageId);
    }
}
