/*
 * Lazily opens one static MySQL connection with autocommit off, and every DAO shares it. Because
 * of this, each commit covers all work still pending on it.
 */
package daos;

import com.mysql.jdbc.Driver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionProvider {

    private static Connection currentConnection = null;

    public static Connection getConection() {
        if (currentConnection == null) {
            try {
                DriverManager.registerDriver(new Driver());
                currentConnection = DriverManager.getConnection("jdbc:mysql://localhost:3306/aluno", "root", "DB_PASSWORD");
                currentConnection.setAutoCommit(false);
            } catch (SQLException ex) {
                throw new RuntimeException("Não consegui criar uma conexão para o DAO", ex);
            }
        }
        return currentConnection;
    }

    @Override
    protected void finalize() throws Throwable {
        // Closes the shared static connection when an instance is finalized.
        currentConnection.close();
    }
}
