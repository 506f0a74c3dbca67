/*
 * No-op UI hooks that handleEvent and onDestroy call on play, pause and teardown; subclasses may
 * override them.
 */
package com.cytania.app.rockya.pace;

public class PaceUiController extends ServiceHolder {

    public PaceUiController(PaceService s) {
        super(s);
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onRestore() {

    }
}
