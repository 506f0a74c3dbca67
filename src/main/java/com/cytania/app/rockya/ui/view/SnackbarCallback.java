/*
 * Handles taps on a snackbar message by returning without any action, ignoring the parcelable
 * token attached to the message.
 */
package com.cytania.app.rockya.ui.view;

import android.os.Parcelable;

final class SnackbarCallback implements com.github.mrengineer13.snackbar.SnackBar.OnMessageClickListener {
    SnackbarCallback(MainContent content) {
        this.content = content;
    }

    final MainContent content;
    @Override
    public final void onMessageClick(Parcelable parcelable) {
        return;
    }
}
