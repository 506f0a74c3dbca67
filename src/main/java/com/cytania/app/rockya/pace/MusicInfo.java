/*
 * Plain mutable record for one music, used by the player code and turned into JSON and back by
 * Gson on the wearable link.
 */
package com.cytania.app.rockya.pace;

public class MusicInfo {

    public String path = "";
    public String title = "";
    public String artist = "";

    public boolean isCurrent = false;

    public long startTime = 0;

    public long duration = 0;

    public int beginStep = -1;
    public int endStep = -1;

    public boolean liked = false;

    public boolean deleted = false;

    public long addedTime = 0;
}
