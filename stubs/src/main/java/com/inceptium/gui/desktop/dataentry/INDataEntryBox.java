// Stand-in for the com.inceptium host framework: a box showing one field of the card's record.
package com.inceptium.gui.desktop.dataentry;

import com.inceptium.gui.desktop.base.INComponent;

public class INDataEntryBox extends INComponent {
    /** Nothing is drawn. */
    public void setEditableBox(boolean editable) {
    }
}
