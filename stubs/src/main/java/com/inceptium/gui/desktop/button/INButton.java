// Stand-in for the com.inceptium host framework: a button.
package com.inceptium.gui.desktop.button;

import com.inceptium.gui.desktop.base.INComponent;

public class INButton extends INComponent {
    public void setText(String text) {
        label = text;
    }
}
