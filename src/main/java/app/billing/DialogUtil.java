/*
 * Static helpers for a short toast, an OK-only message that leads back to the dashboard, and a
 * titled alert that OK simply dismisses.
 */
package app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public final class DialogUtil {
    /**
     * Holds only the latest dialog from showTitledDialog; showMessageDialog never sets it.
     */
    public static AlertDialog currentDialog;

    public static void showToast(String str, Context context) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /*
     * Show a message alert.
     * Clicking the button finishes the activity and returns to dashboard.
     * */
    public static void showMessageDialog(String txt, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(null);
        builder.setMessage(txt);
        builder.setPositiveButton("OK", new FinishAndDashClickListener(activity));
        AlertDialog dialog = builder.create();
        // Back press and outside taps cannot close it, so OK and its FinishAndDashClickListener
        // are the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    /*
     * Show a titled message alert.
     * Close the dialog on button click .
     *
     * */
    public static void showTitledDialog(String title, String mess, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(mess);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Unlike the message dialog, this one stays cancelable by back press or an outside tap.
        currentDialog = builder.create();
        currentDialog.show();
    }
}
