// Stand-in for the com.inceptium host framework: what a list's column shows.
package com.inceptium.gui.desktop.dblist;

public enum INDBListColumnType {
    TEXT, DATE, TIME, DATETIME
}
