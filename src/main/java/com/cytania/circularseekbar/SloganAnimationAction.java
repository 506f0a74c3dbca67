/*
 * Declares an empty final class that has no members.
 */
package com.cytania.circularseekbar;

public final class SloganAnimationAction {
}
