/*
 * Holds the identifier of one menu resource, which is passed to MenuInflater.inflate to build that
 * menu.
 */
package com.zendenix.luckylottery;

public final class R$menu {
    public static final int ucrop_menu_activity = 2131558400;

    private R$menu() {
    }
}
