// Stand-in for the com.inceptium host framework: a record saved over JDBC in the table named after its class,
// a column for each field marked save = "1", the first of them the key.
package com.inceptium.db.model;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.websession.INWebSession;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.UUID;

public abstract class INBaseRecord {
    private Connection sql_connection;
    private INWebSession web_Session;

    public Connection getSql_connection() {
        return sql_connection != null ? sql_connection : web_Session.getSql_connection();
    }

    public void setSql_connection(Connection sql_connection) {
        this.sql_connection = sql_connection;
    }

    public INWebSession getWeb_Session() {
        return web_Session;
    }

    public void setWeb_Session(INWebSession web_Session) {
        this.web_Session = web_Session;
    }

    public void beforeRecordInsert() {
    }

    public void afterRecordInsert() {
    }

    public static List<Field> getSavedFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            INAnnClass ann = field.getAnnotation(INAnnClass.class);
            if (ann != null && ann.save().equals("1")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static void createTable(Connection connection, Class<?> cls) throws SQLException {
        String table = cls.getSimpleName();
        List<Field> fields = getSavedFields(cls);
        StringJoiner columns = new StringJoiner(", ");
        List<String> indexes = new ArrayList<>();
        for (Field field : fields) {
            INAnnClass ann = field.getAnnotation(INAnnClass.class);
            columns.add(field.getName() + (ann.type() == 3 ? " BIGINT" : ann.type() == 6 ? " CLOB" : " VARCHAR(" + ann.size() + ")"));
            if (ann.createIndex()) {
                indexes.add("CREATE INDEX IF NOT EXISTS " + table + "_" + field.getName() + " ON " + table + " (" + field.getName() + ")");
            }
        }
        try (Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ", PRIMARY KEY (" + fields.get(0).getName() + "))");
            for (String index : indexes) {
                statement.execute(index);
            }
        }
    }

    /** An empty key gets a new id; the insert runs between the two hooks. */
    public SQL_EXECUTE_STATUS addToDB() {
        List<Field> fields = getSavedFields(getClass());
        if (getFieldValue(fields.get(0).getName()).isEmpty()) {
            setField(fields.get(0), UUID.randomUUID().toString());
        }
        beforeRecordInsert();
        String columns = String.join(", ", fields.stream().map(Field::getName).toList());
        SQL_EXECUTE_STATUS status = execute("INSERT INTO " + getClass().getSimpleName() + " (" + columns + ") VALUES (" + "?, ".repeat(fields.size() - 1) + "?)", fields);
        if (status == SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            afterRecordInsert();
        }
        return status;
    }

    public SQL_EXECUTE_STATUS updateDB() {
        List<Field> fields = getSavedFields(getClass());
        Field key = fields.remove(0);
        StringJoiner columns = new StringJoiner(" = ?, ", "", " = ?");
        fields.forEach(field -> columns.add(field.getName()));
        fields.add(key);
        return execute("UPDATE " + getClass().getSimpleName() + " SET " + columns + " WHERE " + key.getName() + " = ?", fields);
    }

    public SQL_EXECUTE_STATUS deleteFromDB() {
        Field key = getSavedFields(getClass()).get(0);
        return execute("DELETE FROM " + getClass().getSimpleName() + " WHERE " + key.getName() + " = ?", List.of(key));
    }

    private SQL_EXECUTE_STATUS execute(String sql, List<Field> values) {
        try (PreparedStatement statement = getSql_connection().prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i).get(this));
            }
            statement.executeUpdate();
            return SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS;
        } catch (SQLException | IllegalAccessException ex) {
            return SQL_EXECUTE_STATUS.SQL_UPDATE_ERROR;
        }
    }

    /** A saved field's value as text, "" where the record has no such field. */
    public String getFieldValue(String name) {
        try {
            for (Field field : getSavedFields(getClass())) {
                if (field.getName().equals(name)) {
                    return String.valueOf(field.get(this));
                }
            }
            return "";
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void setField(Field field, Object value) {
        try {
            field.set(this, value);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public String toJsonString() {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (Field field : getSavedFields(getClass())) {
            if (field.getAnnotation(INAnnClass.class).json_Include().equals("1")) {
                String value = getFieldValue(field.getName());
                json.add("\"" + field.getName() + "\":" + (field.getType() == long.class ? value
                        : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""));
            }
        }
        return json.toString();
    }
}
