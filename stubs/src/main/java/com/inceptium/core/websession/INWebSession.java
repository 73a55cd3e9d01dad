// Stand-in for the com.inceptium host framework: the user's session, holding the database connection.
package com.inceptium.core.websession;

import java.sql.Connection;

public class INWebSession {
    private final Connection sql_connection;

    public INWebSession(Connection sql_connection) {
        this.sql_connection = sql_connection;
    }

    public Connection getSql_connection() {
        return sql_connection;
    }
}
