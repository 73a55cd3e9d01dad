// Stand-in for the com.inceptium host framework: what a click on a component does, on the records of one class.
package com.inceptium.gui.action.event;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;

public abstract class INActionEvent {
    protected final Class<?> target;

    protected INActionEvent(Class<?> target) {
        this.target = target;
    }

    public abstract String run(INHttpRequestParams params, INWebSession session) throws Exception;

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + target.getSimpleName();
    }
}
