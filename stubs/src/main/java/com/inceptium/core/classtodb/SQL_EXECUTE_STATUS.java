// Stand-in for the com.inceptium host framework: how a write to the database ended.
package com.inceptium.core.classtodb;

public enum SQL_EXECUTE_STATUS {
    SQL_UPDATE_SUCCESS, SQL_UPDATE_ERROR
}
