// Stand-in for JellyToggleButton's State (com.nightonke:jellytogglebutton, not on Maven Central).
package com.nightonke.jellytogglebutton;

public enum State {
    LEFT,
    RIGHT
}
