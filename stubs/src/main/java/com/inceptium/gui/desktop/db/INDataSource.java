// Stand-in for the com.inceptium host framework: the records of a class, all or those of the master list's chosen record.
package com.inceptium.gui.desktop.db;

import com.inceptium.core.app.INAppServer;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

public class INDataSource {
    private final Class<?> recordClass;
    private final String keyField;
    private final String foreignKeyField;
    private final String masterListName;
    private Class<?> commandClass;
    private String commandMethod;
    private String commandParams;

    public INDataSource(Class<?> recordClass, String keyField) {
        this(recordClass, keyField, null, null);
    }

    public INDataSource(Class<?> recordClass, String keyField, String foreignKeyField, String masterListName) {
        this.recordClass = recordClass;
        this.keyField = keyField;
        this.foreignKeyField = foreignKeyField;
        this.masterListName = masterListName;
    }

    /** @param commandParams "name=value&amp;...", where @x stands for the request's parameter x */
    public void setNewRecordCommand(Class<?> commandClass, String commandMethod, String commandParams) {
        this.commandClass = commandClass;
        this.commandMethod = commandMethod;
        this.commandParams = commandParams;
    }

    public String getKeyField() {
        return keyField;
    }

    public List<INBaseRecord> getRecords(INHttpRequestParams params, INWebSession session) throws UnsupportedEncodingException {
        INFactoryRecords factory = INFactoryRecords.getNewIstance(session);
        return masterListName == null ? factory.getRecords(recordClass, null)
                : factory.getRecords(recordClass, foreignKeyField + " = ?", params.getNoNullParamValue(masterListName));
    }

    public String addRecord(INHttpRequestParams params, INWebSession session) throws Exception {
        String query = Pattern.compile("@(\\w+)").matcher(commandParams).replaceAll(
                found -> URLEncoder.encode(params.getParams().getOrDefault(found.group(1), ""), StandardCharsets.UTF_8));
        return INAppServer.callExposed(commandClass, commandMethod, new INHttpRequestParams(query), session);
    }

    public String deleteRecord(INHttpRequestParams params, INWebSession session) {
        INBaseRecord record = INFactoryRecords.getNewIstance(session).getRecordByKey(recordClass, params);
        return record == null ? null : record.deleteFromDB().toString();
    }
}
