// Stand-in for the com.inceptium host framework: what a box takes.
package com.inceptium.gui.desktop.dataentry;

public enum INDataEntryBoxType {
    TEXT, DATE, TIME
}
