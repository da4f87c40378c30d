/*
 * Extends the JDBC Connection with calls to register and remove cursor names.
 */
package ca.quabeto.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/* package access */
interface DatacomConnectionInterface
                extends Connection {
    void putCursorName(String cn) throws SQLException;
    void removeCursorName(String cn);
}
