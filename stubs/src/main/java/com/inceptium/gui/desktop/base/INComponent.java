// Stand-in for the com.inceptium host framework: a component of a form, found by its name, with the event of a click.
package com.inceptium.gui.desktop.base;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvent;

public class INComponent {
    protected String name = "";
    protected String label = "";
    private INActionEvent event;

    public String getName() {
        return name;
    }

    public void setActionEvent(INActionEvent event) {
        this.event = event;
    }

    /** null where there is no event. */
    public String click(INHttpRequestParams params, INWebSession session) throws Exception {
        return event == null ? null : event.run(params, session);
    }

    public String render(INHttpRequestParams params, INWebSession session) throws Exception {
        return getClass().getSimpleName() + " " + name + ": " + label + (event == null ? "" : " -> " + event);
    }
}
