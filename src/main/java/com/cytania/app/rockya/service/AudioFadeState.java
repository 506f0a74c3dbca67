package com.cytania.app.rockya.service;

public final class AudioFadeState {
    /**
     * Volume to return to once focus comes back after a duck.
     */
    int savedVolume;
    /** Whether the audio focus is held. */
    boolean audioFocusGranted = false;
    /** True while the volume is ducked and has to be restored on focus gain. */
    boolean fadingIn = false;
    /** True while a volume fade is running. */
    boolean fading = false;
    /** Volume the current fade moves towards. */
    int targetVolume;
    /**
     * Volume change per fade tick. The focus listener always sets both to 1.
     */
    int fadeOutStep;
    int fadeInStep;
    /** Volume reached so far by the current fade. */
    int currentVolume;
}
