// Stand-in for CircleMenu's OnMenuSelectedListener (com.hitomi:circlemenu, not on Maven Central).
package com.hitomi.cmlibrary;

public interface OnMenuSelectedListener {
    void onMenuSelected(int index);
}
