// Stand-in for the com.inceptium host framework: a list of the data source's records, a column a field.
package com.inceptium.gui.desktop.dblist;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.gui.desktop.base.INCard;
import com.inceptium.gui.desktop.base.INComponent;
import com.inceptium.gui.desktop.db.INDataSource;

import java.util.ArrayList;
import java.util.List;

public class INDBList extends INComponent {
    private INDataSource dataSource;
    private final List<String> labels = new ArrayList<>();
    private final List<String> fields = new ArrayList<>();
    private boolean addRecord;
    private boolean deleteRecord;

    public INDBList(String name, INDataSource dataSource, INCard card) {
        this.name = name;
        this.dataSource = dataSource;
    }

    public void setDataSource(INDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void AddDBListColumn(String label, String field, INDBListColumnType type) {
        labels.add(label);
        fields.add(field);
    }

    public void setAddRecord(boolean addRecord) {
        this.addRecord = addRecord;
    }

    public void setDeleteRecord(boolean deleteRecord) {
        this.deleteRecord = deleteRecord;
    }

    public void setHeight(int height) {
    }

    /** "add" or "delete" where the list allows it; null otherwise. */
    public String runAction(String action, INHttpRequestParams params, INWebSession session) throws Exception {
        if (action.equals("add") && addRecord) {
            return dataSource.addRecord(params, session);
        }
        return action.equals("delete") && deleteRecord ? dataSource.deleteRecord(params, session) : null;
    }

    @Override
    public String render(INHttpRequestParams params, INWebSession session) throws Exception {
        StringBuilder text = new StringBuilder("INDBList " + name + ": key | " + String.join(" | ", labels));
        for (INBaseRecord record : dataSource.getRecords(params, session)) {
            text.append("\n").append(record.getFieldValue(dataSource.getKeyField()));
            fields.forEach(field -> text.append(" | ").append(record.getFieldValue(field)));
        }
        return text.toString();
    }
}
