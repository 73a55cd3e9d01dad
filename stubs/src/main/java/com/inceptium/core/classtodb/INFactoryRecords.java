// Stand-in for the com.inceptium host framework: reads records from the session's database.
package com.inceptium.core.classtodb;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class INFactoryRecords {
    private final INWebSession session;

    private INFactoryRecords(INWebSession session) {
        this.session = session;
    }

    public static INFactoryRecords getNewIstance(INWebSession session) {
        return new INFactoryRecords(session);
    }

    /** where: null for all. */
    public List<INBaseRecord> getRecords(Class<?> cls, String where, Object... values) {
        List<INBaseRecord> records = new ArrayList<>();
        try (PreparedStatement statement = session.getSql_connection()
                .prepareStatement("SELECT * FROM " + cls.getSimpleName() + (where == null ? "" : " WHERE " + where))) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                INBaseRecord record = (INBaseRecord) cls.getDeclaredConstructor().newInstance();
                for (Field field : INBaseRecord.getSavedFields(cls)) {
                    record.setField(field, field.getType() == long.class ? rs.getLong(field.getName()) : rs.getString(field.getName()));
                }
                record.setWeb_Session(session);
                records.add(record);
            }
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        return records;
    }

    public INBaseRecord getSingleRecordObject(Class<?> cls, String where, Object... values) {
        List<INBaseRecord> records = getRecords(cls, where, values);
        return records.isEmpty() ? null : records.get(0);
    }

    public INBaseRecord getRecordByKey(Class<?> cls, INHttpRequestParams params) {
        String key = INBaseRecord.getSavedFields(cls).get(0).getName();
        return getSingleRecordObject(cls, key + " = ?", params.getParams().getOrDefault(key, ""));
    }
}
