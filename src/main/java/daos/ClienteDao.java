/*
 * Hand-written JDBC DAO for Cliente built on fixed SQL strings. persist picks update or insert by
 * the object's id. Each operation takes the one shared connection from ConnectionProvider, runs a
 * single statement and then commits through commitAConnection. SQLExceptions are rethrown wrapped
 * in RuntimeException. insert stores the Cliente's Endereco by its id and first persists that
 * Endereco through EnderecoDao when it has none yet. Reads fill only id and nome.
 */
package daos;

import entities.Cliente;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ClienteDao implements Dao<Cliente> {

    /**
     * INSERT writes nome and the Endereco's id. UPDATE changes only nome, so a changed Endereco is
     * not written on update.
     */
    private static String INSERT_SQL = "INSERT INTO Cliente (nome, endereco) VALUES(?, ?)";
    private static String UPDATE_SQL = "UPDATE Cliente SET nome= ? WHERE id = ?";
    private static String DELETE_SQL = "DELETE FROM Cliente WHERE id = ?";
    private static String RETRIEVE_SQL = "SELECT id, nome FROM Cliente WHERE id = ?";
    private static String LIST_SQL = "SELECT id, nome FROM Cliente";

    @Override
    public void persist(Cliente object) throws DaoException {
        // An id above zero marks a row that is already stored. Zero or a negative id takes the
        // insert path.
        if (object.getId() > 0) {
            update(object);
        } else {
            insert(object);
        }
    }

    private void insert(Cliente object) throws DaoException {
        Connection con = ConnectionProvider.getConection();
        try {
            PreparedStatement ps = con.prepareStatement(INSERT_SQL);

            ps.setString(1, object.getNome());
            // An Endereco with id 0 or below is persisted through EnderecoDao first. That insert
            // writes the generated key back through setId, so the next line binds the new id.
            if (object.getEndereco().getId() > 0) {
                ps.setInt(2, object.getEndereco().getId());
            } else {
                new EnderecoDao().persist(object.getEndereco());
                ps.setInt(2, object.getEndereco().getId());
            }
            ps.execute();
            ps.close();
        } catch (SQLException ex) {
            throw new RuntimeException("Erro ao preparar a instrução de INSERT do Cliente", ex);
        }
        // ConnectionProvider turns autocommit off, so without this commit the insert would stay
        // pending on the shared connection.
        commitAConnection(con);
    }

    /**
     * When the commit fails, the connection is rolled back and an exception is thrown. If the
     * rollback also fails, the thrown exception carries the rollback's cause instead.
     */
    private void commitAConnection(Connection con) {
        try {
            con.commit();
        } catch (SQLException ex) {
            try {
                con.rollback();
                throw new RuntimeException("Erro ao tentar commitar o Cliente. Operação cancelada com sucesso.", ex);
            } catch (SQLException ex1) {
                throw new RuntimeException("Erro ao tentar commitar o Cliente. Não foi possível cancelar a operação.", ex1);
            }
        }
    }

    private void update(Cliente object) {
        Connection con = ConnectionProvider.getConection();
        try {
            PreparedStatement ps = con.prepareStatement(UPDATE_SQL);
            ps.setString(1, object.getNome());
            // The second parameter is the WHERE id, which selects the row whose nome is replaced.
            ps.setInt(2, object.getId());
            ps.execute();
        } catch (SQLException ex) {
            throw new RuntimeException("Erro ao preparar a instrução de UPDATE do Cliente", ex);
        }
        commitAConnection(con);
    }

    @Override
    public void delete(Cliente object) {
        Connection con = ConnectionProvider.getConection();
        try {
            PreparedStatement ps = con.prepareStatement(DELETE_SQL);
            ps.setInt(1, object.getId());
            ps.execute();
        } catch (SQLException ex) {
            throw new RuntimeException("Erro ao preparar a instrução de DELETE do Cliente", ex);
        }
        commitAConnection(con);
    }

    @Override
    public Cliente retrieve(int id) {
        // Reads id and nome as list does; a missing id gives null.
        Connection con = ConnectionProvider.getConection();
        Cliente c = null;
        try {
            PreparedStatement ps = con.prepareStatement(RETRIEVE_SQL);
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                c = new Cliente();
                c.setId(rs.getInt("id"));
                c.setNome(rs.getString("nome"));
            }
        } catch (SQLException ex) {
            throw new RuntimeException("Erro ao preparar a instrução de SELECT do Cliente", ex);
        }
        // The commit also ends the read's transaction on the shared connection, so later reads do
        // not run inside it.
        commitAConnection(con);
        return c;
    }

    @Override
    public List<Cliente> list() {
        Connection con = ConnectionProvider.getConection();
        // A table with no rows gives an empty list, never null.
        List<Cliente> list = new ArrayList<Cliente>();
        try {
            PreparedStatement ps = con.prepareStatement(LIST_SQL);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                Cliente c = new Cliente();
                c.setId(rs.getInt("id"));
                c.setNome(rs.getString("nome"));
                list.add(c);
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            throw new RuntimeException("Erro ao preparar a instrução de INSERT do Cliente", ex);
        }
        commitAConnection(con);
        return list;
    }

    /**
     * Prints each stored Cliente through its toString.
     */
    public static void main(String[] args) {
        ClienteDao cd = new ClienteDao();

        for (Cliente c : cd.list()) {
            System.out.println("Cliente:" + c.toString());

        }
    }
}
