/*
 * Plain int constants rather than an enum, so a state is stored and compared as a number; each
 * value is distinct.
 */
package com.cytania.app.rockya.ui.view;

/**
 * The states MainContent moves between. HIDDEN is not 0, the initial value of MainContent.state,
 * so the first setState(HIDDEN) is not skipped as "no change".
 */
final class ContentState {
    static final int HIDDEN = 1;
    static final int PAUSED = 2;
    static final int PLAYING = 3;
    static final int MUSIC_CHANGE = 4;
    static final int PAUSED_WITH_MUSIC = 5;
}
