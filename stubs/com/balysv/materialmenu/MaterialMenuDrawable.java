// Stand-in for the MaterialMenu library's drawable; here it only holds the icon and animation states (MaterialMenuView draws).
package com.balysv.materialmenu;

public final class MaterialMenuDrawable {

    public enum IconState {
        /**
         * The real library also has X and CHECK states.
         */
        BURGER, ARROW
    }

    /** A transformation between two icons: offset 0 shows the first, 1 the second. */
    public enum AnimationState {
        BURGER_ARROW(IconState.BURGER, IconState.ARROW);

        final IconState first;
        final IconState second;

        AnimationState(IconState first, IconState second) {
            this.first = first;
            this.second = second;
        }
    }

    private MaterialMenuDrawable() {
    }
}
