// Stand-in for the com.inceptium host framework: a form, its lists on the consultation card, a record's boxes on the detail card.
package com.inceptium.gui.desktop.form.data;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.desktop.base.INCard;
import com.inceptium.gui.desktop.base.INComponent;

public class INStandardDataForm {
    private final INCard card_detail = new INCard();
    private final INCard card_consultation = new INCard();
    private String title = "";
    private INHttpRequestParams params;
    private INWebSession session;

    /** A new form, built for the request. */
    public static INStandardDataForm open(Class<?> form, INHttpRequestParams params, INWebSession session) throws ReflectiveOperationException {
        INStandardDataForm opened = (INStandardDataForm) form.getDeclaredConstructor().newInstance();
        opened.initComponent(params, session);
        return opened;
    }

    public void initComponent(INHttpRequestParams params, INWebSession session) {
        this.params = params;
        this.session = session;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Nothing is drawn: colour, size and frame are not kept. */
    public void setTitleColor(String color) {
    }

    public void setDimension(int width, int height) {
    }

    public void setDialogFrame(boolean dialog) {
    }

    public INCard getCard_detail() {
        return card_detail;
    }

    public INCard getCard_consultation() {
        return card_consultation;
    }

    public INComponent getComponent(String name) {
        INComponent component = card_consultation.getComponent(name);
        return component != null ? component : card_detail.getComponent(name);
    }

    public String render() throws Exception {
        return title + "\n" + card_consultation.render(params, session) + card_detail.render(params, session);
    }
}
