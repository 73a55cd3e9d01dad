// Stand-in for the com.inceptium host framework: a box whose field holds the chosen items' values, joined by ','.
package com.inceptium.gui.desktop.dataentry;

public class INListChoice extends INDataEntryBox {
    public void addNewItem(String value, String label) {
        this.label += " " + value + "=" + label;
    }
}
