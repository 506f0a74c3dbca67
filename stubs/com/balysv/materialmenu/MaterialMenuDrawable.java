// Stand-in for the MaterialMenu library's drawable; here it only holds the icon and animation states (MaterialMenuView draws).
package com.balysv.materialmenu;

public final class MaterialMenuDrawable {

    public enum IconState {
        BURGER, ARROW, X, CHECK
    }

    /** A transformation between two icons: offset 0 shows the first, 1 the second. */
    public enum AnimationState {
        BURGER_ARROW(IconState.BURGER, IconState.ARROW),
        BURGER_X(IconState.BURGER, IconState.X),
        ARROW_X(IconState.ARROW, IconState.X),
        ARROW_CHECK(IconState.ARROW, IconState.CHECK),
        BURGER_CHECK(IconState.BURGER, IconState.CHECK),
        X_CHECK(IconState.X, IconState.CHECK);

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
