// Stand-in for the com.inceptium host framework: a lock is a row keyed by its text, so the same lock is added only once.
package com.inceptium.db.model.locktable;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

public class INLockTable extends INBaseRecord {
    @INAnnClass(save = "1", type = 2)
    private String lockField = "";

    public void setLockField(String lockField) {
        this.lockField = lockField;
    }
}
