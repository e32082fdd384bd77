/*
 * Shows a wait message for replication that cannot be dismissed, and starts the activity's
 * replication only once that message is on screen; ScreenViewInstances.show later closes it
 * through Dialog.hide.
 */
package sk.selsavo.framework.ui.dialogs;

import android.app.AlertDialog;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Dialog;

/**
 * Waits for a replication, which showing it starts; the activity moves on when it ends.
 */
public class DialogPleaseWaitForReplication extends Dialog {

    @Override
    public void show() {
        // The dialog is stored in the inherited alertDialog field before super.show() runs;
        // setCancelable(false) keeps back presses from dismissing it while replication runs.
        alertDialog = new AlertDialog.Builder(ActivityUniverozum.getActivity())
                .setTitle(Helper.getText("Replication", "Replikácia"))
                .setMessage(Helper.getText("Please wait, your data are being replicated...", "Prosím čakaj, tvoje údaje sa replikujú..."))
                .setCancelable(false).create();
        super.show();
        ActivityUniverozum.getActivity().processReplication();
    }
}
