/*
 * Keeps at most one AlertDialog open, tracked in the static currentDialog. Callers such as
 * showMessage fill alertDialog and then call show, which closes the previous dialog first.
 */
package sk.selsavo.framework.ui;

import android.app.AlertDialog;

import sk.selsavo.framework.ActivityUniverozum;

/**
 * A dialog over the screen; one is open at a time.
 */
public class Dialog {

    private static Dialog currentDialog;

    protected AlertDialog alertDialog;

    public static Dialog getCurrentDialog() {
        return currentDialog;
    }

    public static void showMessage(String title, String message) {
        Dialog dialog = new Dialog();
        dialog.alertDialog = new AlertDialog.Builder(ActivityUniverozum.getActivity())
                .setTitle(title).setMessage(message).setPositiveButton("OK", null).create();
        dialog.show();
    }

    /**
     * Closes the open dialog, if any.
     */
    public static void hide() {
        if (currentDialog != null) {
            if (currentDialog.alertDialog != null) {
                currentDialog.alertDialog.dismiss();
            }
            currentDialog = null;
        }
    }

    public void show() {
        hide();
        currentDialog = this;
        // The check keeps a late dismiss of a replaced dialog from clearing the record of the
        // newer one, because hide has already set the record to null for the old one.
        alertDialog.setOnDismissListener(dialogInterface -> {
            if (currentDialog == this) {
                currentDialog = null;
            }
        });
        alertDialog.show();
    }
}
