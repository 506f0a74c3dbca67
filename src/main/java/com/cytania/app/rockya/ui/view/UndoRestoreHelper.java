/*
 * Undoes a delete of several MusicData items by clearing each deleted flag and saving it, then
 * shows a snackbar naming the first title and how many others came back.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.view.View;

import com.cytania.app.rockya.R;
import com.cytania.app.rockya.model.MusicData;

public final class UndoRestoreHelper {

    public static void showUndoRestore(Context context, View rootView, final MusicData[] restoreList) {
        // With an empty list nothing is saved and no snackbar is shown.
        if (restoreList.length == 0) {
            return;
        }

        String firstMusic = restoreList[0].title;
        // Example: three items use the many-string with the first title and 2, the count of the
        // others; one item uses the one-string with just its title.
        String message = restoreList.length == 1
                ? String.format(context.getResources().getString(R.string.undo_restore_one), firstMusic)
                : String.format(context.getResources().getString(R.string.undo_restore_many),
                firstMusic, restoreList.length - 1);

        for (MusicData item : restoreList) {
            item.deleted = false;
            item.save();
        }

        com.github.mrengineer13.snackbar.SnackBar.Builder snackbarBuilder =
                new com.github.mrengineer13.snackbar.SnackBar.Builder(context, rootView);
        snackbarBuilder.withMessage(message);
        // The duration is an integer resource narrowed to short to fit the Short the builder
        // takes.
        snackbarBuilder.withDuration(Short.valueOf((short) context.getResources()
                .getInteger(R.integer.notification_visible_duration_short)))
                .show();
    }
}
