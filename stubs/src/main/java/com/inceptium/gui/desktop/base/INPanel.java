// Stand-in for the com.inceptium host framework: a cell of a card's grid; nothing is drawn, so it only takes the direction.
package com.inceptium.gui.desktop.base;

public class INPanel {
    public void setComponentDirection(INComponentDirection direction) {
    }
}
