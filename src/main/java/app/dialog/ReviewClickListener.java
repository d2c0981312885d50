/*
 * Handles the three buttons of a review prompt dialog, chosen by the action index. Action 0 starts
 * an in-app review request through ReviewClient and hands the outcome to ReviewCompleteListener
 * and TaskFailureListener. Action 1 stores true and any other index stores false under a
 * preference flag, and both then close the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import callbacks.TaskFailureListener;
import review.ReviewClient;
import review.ReviewCompleteListener;
import reviewcore.ReviewConnection;

public final class ReviewClickListener implements View.OnClickListener {
    public final int action;
    public final ReviewDialog dialog;

    public ReviewClickListener(ReviewDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Context activity = (Activity)dialog.activity;
                Context applicationContext = activity.getApplicationContext();
                // Uses the application context when one is available, otherwise the activity
                // itself.
                Context context = applicationContext != null ? applicationContext : activity;
                ReviewClient reviewClient = new ReviewClient(new ReviewConnection(context));
                // The completion listener receives selector 2, this listener and the client; the
                // failure listener receives this listener and selector 2.
                reviewClient.requestFlow().addOnCompleteListener(new ReviewCompleteListener(2, this, reviewClient))
                        .addOnFailureListener(new TaskFailureListener(this, 2));
                break;
            }
            case 1: {
                ((SharedPreferences.Editor) dialog.editor).putBoolean("fenralix_review_flag", true);
                ((SharedPreferences.Editor) dialog.editor).commit();
                dialog.dismiss();
                break;
            }
            default: {
                ((SharedPreferences.Editor) dialog.editor).putBoolean("fenralix_review_flag", false);
                ((SharedPreferences.Editor) dialog.editor).commit();
                dialog.dismiss();
            }
        }
    }
}
