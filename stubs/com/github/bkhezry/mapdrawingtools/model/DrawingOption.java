// Stand-in for MapDrawingTools' DrawingOption (com.github.bkhezry:MapDrawingTools, not on Maven Central):
// only the kind of shape drawn.
package com.github.bkhezry.mapdrawingtools.model;

public class DrawingOption {

    public enum DrawingType {
        POLYGON, POLYLINE
    }
}
