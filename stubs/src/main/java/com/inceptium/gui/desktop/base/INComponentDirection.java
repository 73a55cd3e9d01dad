// Stand-in for the com.inceptium host framework: where a panel lays out its components.
package com.inceptium.gui.desktop.base;

public enum INComponentDirection {
    RIGHT
}
