/*
 * Ends WelcomeActivity when run: it gives the activity's caller RESULT_OK with an isFirst extra of
 * false, then finishes the activity.
 */
package com.cytania.app.rockya;

import android.app.Activity;
import android.content.Intent;

final class WelcomeFinishRunnable implements Runnable {
        final WelcomeActivity activity;

        WelcomeFinishRunnable(WelcomeActivity welcomeActivity) {
            activity = welcomeActivity;
        }

        @Override
        public final void run() {
            Intent intent = new Intent();
            intent.putExtra("isFirst", false);
            // The result has to be set before finish(), because Android delivers an activity's
            // result when it finishes.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
