package sk.selsavo.framework.ui;

/**
 * What a click runs; the view is the one clicked.
 */
public class Action {

    public void onExecute(android.view.View view) {
    }
}
