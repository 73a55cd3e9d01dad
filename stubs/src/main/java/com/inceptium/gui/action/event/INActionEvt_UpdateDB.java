// Stand-in for the com.inceptium host framework: saves the request's fields, through their setters, into a record:
// the one whose key the request gives, or a new one.
package com.inceptium.gui.action.event;

import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.lang.reflect.Field;
import java.util.List;

public class INActionEvt_UpdateDB extends INActionEvent {
    public INActionEvt_UpdateDB(Class<?> recordClass) {
        super(recordClass);
    }

    /** No dialog: the request answers the question. */
    public INActionEvt_UpdateDB(Class<?> recordClass, boolean confirm, String question) {
        super(recordClass);
    }

    @Override
    public String run(INHttpRequestParams params, INWebSession session) throws Exception {
        List<Field> fields = INBaseRecord.getSavedFields(target);
        INBaseRecord record = INFactoryRecords.getNewIstance(session).getRecordByKey(target, params);
        boolean isNew = record == null;
        if (isNew) {
            record = (INBaseRecord) target.getDeclaredConstructor().newInstance();
            record.setWeb_Session(session);
        }
        for (Field field : fields) {
            String name = field.getName(), value = params.getParams().get(name);
            if (value != null) {
                target.getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), field.getType())
                        .invoke(record, field.getType() == long.class ? (Object) Long.parseLong(value) : value);
            }
        }
        return (isNew ? record.addToDB() : record.updateDB()) + "\n" + record.toJsonString();
    }
}
