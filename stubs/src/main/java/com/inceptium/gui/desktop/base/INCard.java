// Stand-in for the com.inceptium host framework: a card of a form, holding its components.
package com.inceptium.gui.desktop.base;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class INCard {
    private final List<INComponent> components = new ArrayList<>();

    /** Nothing is drawn: a click takes the boxes' fields from the request. */
    public void setDataSource(INDataSource dataSource) {
    }

    public void AddComponents(INComponent... added) {
        components.addAll(Arrays.asList(added));
    }

    public INDataEntryBox AddNewDataEntryBox(String label, String field, int col, int row) {
        return AddNewDataBox(INDataEntryBox.class, label, field, col, row);
    }

    public INDataEntryBox AddNewDataEntryBox(String label, String field, int col, int row, INDataEntryBoxType type) {
        return AddNewDataBox(INDataEntryBox.class, label, field, col, row);
    }

    public INDataEntryBox AddNewDataBox(Class<? extends INDataEntryBox> cls, String label, String field, int col, int row) {
        INDataEntryBox box = AddNewComponentInGrid(cls, field, col, row);
        box.label = label;
        return box;
    }

    public <T extends INComponent> T AddNewComponentInGrid(Class<T> cls, String name, int col, int row) {
        try {
            T component = cls.getDeclaredConstructor().newInstance();
            component.name = name;
            components.add(component);
            return component;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public INPanel _getPanelFromPosition(int col, int row) {
        return new INPanel();
    }

    public INComponent getComponent(String name) {
        return components.stream().filter(component -> component.name.equals(name)).findFirst().orElse(null);
    }

    public String render(INHttpRequestParams params, INWebSession session) throws Exception {
        StringBuilder text = new StringBuilder();
        for (INComponent component : components) {
            text.append(component.render(params, session)).append("\n");
        }
        return text.toString();
    }
}
