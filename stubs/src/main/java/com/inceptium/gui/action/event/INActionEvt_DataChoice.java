// Stand-in for the com.inceptium host framework: lists the records to choose from, or, given the chosen one's key,
// answers for each box the field of it that the box gets.
package com.inceptium.gui.action.event;

import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;

import java.util.LinkedHashMap;
import java.util.Map;

public class INActionEvt_DataChoice extends INActionEvent {
    private final String title;
    private final Map<INDataEntryBox, String> aliases = new LinkedHashMap<>();

    public INActionEvt_DataChoice(Class<?> recordClass, String title) {
        super(recordClass);
        this.title = title;
    }

    public void addNewAliasToPut(INDataEntryBox box, String alias, INDataEntryBoxType type) {
        aliases.put(box, alias);
    }

    @Override
    public String run(INHttpRequestParams params, INWebSession session) throws Exception {
        INFactoryRecords factory = INFactoryRecords.getNewIstance(session);
        INBaseRecord chosen = factory.getRecordByKey(target, params);
        StringBuilder answer = new StringBuilder(chosen == null ? title : "");
        if (chosen == null) {
            factory.getRecords(target, null).forEach(record -> answer.append("\n").append(record.toJsonString()));
        } else {
            aliases.forEach((box, alias) -> answer.append(box.getName()).append("=").append(chosen.getFieldValue(alias)).append("\n"));
        }
        return answer.toString();
    }
}
