// Stand-in for the com.inceptium host framework: a box for a long text.
package com.inceptium.gui.desktop.dataentry;

public class INTextEdit extends INDataEntryBox {
}
