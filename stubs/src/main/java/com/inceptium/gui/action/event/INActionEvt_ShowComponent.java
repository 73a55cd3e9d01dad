// Stand-in for the com.inceptium host framework: opens another form with the same request.
package com.inceptium.gui.action.event;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class INActionEvt_ShowComponent extends INActionEvent {
    public INActionEvt_ShowComponent(Class<?> form) {
        super(form);
    }

    @Override
    public String run(INHttpRequestParams params, INWebSession session) throws Exception {
        return INStandardDataForm.open(target, params, session).render();
    }
}
