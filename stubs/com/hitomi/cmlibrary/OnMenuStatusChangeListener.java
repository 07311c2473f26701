// Stand-in for CircleMenu's OnMenuStatusChangeListener (com.hitomi:circlemenu, not on Maven Central).
package com.hitomi.cmlibrary;

public interface OnMenuStatusChangeListener {
    void onMenuOpened();

    void onMenuClosed();
}
