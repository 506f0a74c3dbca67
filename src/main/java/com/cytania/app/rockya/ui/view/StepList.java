package com.cytania.app.rockya.ui.view;

import java.util.ArrayList;

public final class StepList extends ArrayList<MenuItem> {

    /**
     * Each step is one MenuItem built from image and title resource ids.
     */
    public final void addStep(int imageRes, int titleRes) {
        add(new MenuItem(imageRes, titleRes));
    }
}
