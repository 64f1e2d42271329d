/*
 * Generic reflection DAO. Each subclass names a table and parallel arrays of field names, Java
 * types and SQL types. prepareSql turns the placeholder templates into SQL. Values are read
 * through getX and written through setX by reflection, with X being the field name with its first
 * letter in upper case. insert and update store a referenced entity as its id. When that entity
 * has no id yet, they first insert it through the DAO chosen by getDaoByClass. Each operation uses
 * the shared ConnectionProvider connection and ends with commitAConnection.
 */
package daos;

import entities.Cliente;
import entities.Endereco;
import entities.Municipio;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public abstract class DaoBasic<T> implements Dao<T> {

    //Variáveis que contém as SQLs genéricas
    private static String INSERT_SQL = "INSERT INTO %TABLE (%FIELDS) VALUES(%VALUES)";
    /**
     * UPDATE binds every field, id included, and then one more parameter for the WHERE id.
     */
    private static String UPDATE_SQL = "UPDATE %TABLE SET %FIELDS WHERE id = ?";
    private static String DELETE_SQL = "DELETE FROM %TABLE WHERE id = ?";
    private static String RETRIEVE_SQL = "SELECT %FIELDS FROM %TABLE WHERE id = ?";
    private static String LIST_SQL = "SELECT %FIELDS FROM %TABLE";
    private static String CREATE_TABLE_SQL = "CREATE TABLE %TABLE (%FIELDS) ENGINE=InnoDB";

    //Métodos abstratos devem ser implementados para o funcionamento da classe
    abstract protected String getTableName();

    /**
     * The names, types and SQL types arrays are parallel by index. Each name is both the column
     * name and the getter/setter suffix. Reads handle only the Integer, String and Float types.
     */
    abstract protected String[] getFieldsNames();

    abstract protected Class[] getFieldsTypes();

    abstract protected String[] getFieldsSqlTypes();

    /**
     * Each row read creates a new instance of this class with newInstance, so the class needs an
     * accessible no-arg constructor.
     */
    abstract protected Class<T> getDaoClass();

    @Override
    public void persist(T object) throws DaoException {
        // getId must return an Integer, which the cast unboxes. An id above zero means update,
        // otherwise insert.
        int id = (Integer) invokeGetMethod(object, "id");
        if (id > 0) {
            update(object);
        } else {
            insert(object);
        }
    }

    private void insert(T object) throws DaoException {
        Connection con = ConnectionProvider.getConection();
        try {
            // RETURN_GENERATED_KEYS lets the key the database assigns be read after execute.
            PreparedStatement ps = con.prepareStatement(prepareSql(INSERT_SQL), Statement.RETURN_GENERATED_KEYS);
            // Parameter indexes start at 1 and follow getFieldsNames order, matching the column
            // list and the question marks that prepareSql builds.
            int i = 1;
            for (String field : getFieldsNames()) {
                Object mResult = invokeGetMethod(object, field);
                // The branch follows the value's runtime class, not the declared type in
                // getFieldsTypes as update does.
                if (mResult.getClass() == Integer.class) {
                    ps.setInt(i, (Integer) mResult);
                } else if (mResult.getClass() == String.class) {
                    ps.setString(i, (String) mResult);
                } else if (mResult.getClass() == Float.class) {
                    ps.setFloat(i, (Float) mResult);
                } else {
                    // Any other value is treated as an entity with getId and is stored as that id.
                    int id = (Integer) invokeGetMethod(mResult, "id");
                    if (id > 0) {
                        ps.setInt(i, id);
                    } else {
                        // insert is private, but it can be called on another DaoBasic because the
                        // call is inside the same class. The nested insert commits and sets the
                        // entity's id, which the next lines read back.
                        DaoBasic tempDao = getDaoByClass(mResult.getClass());
                        tempDao.insert(mResult);
                        ps.setInt(i, (Integer) invokeGetMethod(mResult, "id"));
                    }
                }
                i++;
            }
            ps.execute();

            //Retriving id
            ResultSet rs = ps.getGeneratedKeys();
            // The generated key is written through setId(Integer), and the int is autoboxed by
            // invoke. If no key is returned, the object's id stays unchanged.
            while (rs.next()) {
                int id = rs.getInt(1);
                System.out.println("id =========>" + id);
                Method mSet;
                try {
                    mSet = object.getClass().getMethod("setId", new Class[]{Integer.class});
                    mSet.invoke(object, id);

                } catch (Exception ex) {
                    throw new RuntimeException("Erro ao pegar o id gerado para o novo objeto.", ex);
                }

            }

        } catch (SQLException ex) {
            throw new RuntimeException("Erro ao preparar a instrução de INSERT do Cliente", ex);
        }
        commitAConnection(con);
    }

    /**
     * Every operation ends here, reads included, because autocommit is off. A failed commit is
     * rolled back and rethrown. A failed rollback throws with the rollback's own exception.
     */
    private void commitAConnection(Connection con) throws RuntimeException {
        try {
            con.commit();
        } catch (SQLException ex) {
            try {
                con.rollback();
                throw new RuntimeException("Erro ao tentar commitar a atual transação.", ex);
            } catch (SQLException ex1) {
                throw new RuntimeException("Erro ao tentar rollbackar a atual transação. Não foi possível cancelar a operação.", ex1);
            }
        }
    }

    private void update(T object) throws DaoException {
        Connection con = ConnectionProvider.getConection();
        try {
            PreparedStatement ps = con.prepareStatement(prepareSql(UPDATE_SQL));
            int i = 1;
            // id stays -1 if no field is named "id". The WHERE clause then matches id -1.
            int id = -1;
            for (String fieldName : getFieldsNames()) {
                Object mResult = invokeGetMethod(object, fieldName);
                if (fieldName.equals("id")) {
                    id = (Integer) mResult;
                }
                // Binds by the type declared in getFieldsTypes; a referenced entity, declared
                // Integer, is bound by its id as insert does, and inserted first if unsaved.
                if (getFieldsTypes()[i - 1] == Integer.class) {
                    if (!(mResult instanceof Integer) && (Integer) invokeGetMethod(mResult, "id") <= 0) {
                        getDaoByClass(mResult.getClass()).insert(mResult);
                    }
                    // For example, a Cliente whose endereco is an Endereco with id 0: the Endereco
                    // is inserted, then its new id is bound here.
                    ps.setInt(i, mResult instanceof Integer ? (Integer) mResult : (Integer) invokeGetMethod(mResult, "id"));
                } else if (getFieldsTypes()[i - 1] == String.class) {
                    ps.setString(i, (String) mResult);
                } else if (getFieldsTypes()[i - 1] == Float.class) {
                    ps.setFloat(i, (Float) mResult);
                }
                i++;
            }
            // After n fields i equals n+1, which is the WHERE placeholder. For Cliente's three
            // fields this binds parameter 4.
            ps.setInt(i, id);
            ps.execute();
        } catch (SQLException ex) {
            throw new RuntimeException("Erro ao preparar a instrução de INSERT do Cliente", ex);
        }
        commitAConnection(con);
    }

    @Override
    public void delete(T object) throws DaoException {
        Connection con = ConnectionProvider.getConection();
        try {
            PreparedStatement ps = con.prepareStatement(prepareSql(DELETE_SQL));
            Method mget = null;
            int id = -1;
            try {
                // Only the id is needed. It is read through getId and bound as the single
                // parameter.
                mget = object.getClass().getMethod("getId");
                id = (Integer) mget.invoke(object);
            } catch (Exception ex) {
                throw new RuntimeException("Náo foi possível obter o método getId.", ex);
            }
            ps.setInt(1, id);
            ps.execute();
        } catch (SQLException ex) {
            throw new RuntimeException("Erro ao preparar a instrução de INSERT do Cliente", ex);
        }
        commitAConnection(con);
    }

    @Override
    public T retrieve(int id) {
        T object = null;
        Connection con = ConnectionProvider.getConection();
        try {
            PreparedStatement ps = con.prepareStatement(prepareSql(RETRIEVE_SQL));
            ps.setInt(1, id);
            // Takes the first row. With no matching row, get(0) throws, and the catch rethrows it
            // as a RuntimeException.
            object = getObjectsFromPreparedStatement(ps).get(0);
        } catch (Exception ex) {
            throw new RuntimeException("Erro ao preparar a instrução de INSERT do Cliente", ex);
        }
        commitAConnection(con);
        return object;
    }

    @Override
    public List<T> list() {
        // A table with no rows yields an empty list.
        List<T> objectList = null;
        Connection con = ConnectionProvider.getConection();
        try {
            PreparedStatement ps = con.prepareStatement(prepareSql(LIST_SQL));
            objectList = getObjectsFromPreparedStatement(ps);
        } catch (Exception ex) {
            throw new RuntimeException("Erro ao preparar a instrução de INSERT do Cliente", ex);
        }
        commitAConnection(con);
        return objectList;
    }

    private T getObjectFromResultSet(ResultSet rs) throws SQLException, IllegalAccessException, InstantiationException, RuntimeException {
        // Fields are set in getFieldsNames order, each value coming from the column of the same
        // name.
        T object = getDaoClass().newInstance();
        for (String fieldName : getFieldsNames()) {
            Object fieldValue = getFieldValue(fieldName, rs);
            invokeSetMethod(object, fieldName, fieldValue);
        }
        return object;
    }

    private List<T> getObjectsFromPreparedStatement(PreparedStatement ps) throws Exception {
        List<T> result = new ArrayList<T>();
        // Rows are mapped and added in the order the ResultSet returns them.
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            result.add(getObjectFromResultSet(rs));
        }
        return result;
    }

    protected Class<?> getFieldType(String fieldName) {
        return getFieldsTypes()[getFieldIndex(fieldName)];
    }

    protected int getFieldIndex(String fieldName) {
        // Linear search that returns the first index whose name matches. An unknown name throws.
        for (int i = 0; i < getFieldsNames().length; i++) {
            if (getFieldsNames()[i].equals(fieldName)) {
                return i;
            }
        }
        throw new RuntimeException("Nenhum campo com o nome " + fieldName + " foi declarado no DAO:" + getClass().getSimpleName());
    }

    private void invokeSetMethod(T object, String fieldName, Object fieldValue) throws RuntimeException {
        Method mSet = null;
        try {
            // "nome" becomes "setNome". The parameter type must equal the declared type exactly,
            // so Cliente's endereco needs setEndereco(Integer).
            mSet = object.getClass().getMethod("set" + fieldName.toUpperCase().charAt(0) + fieldName.substring(1), new Class[]{getFieldType(fieldName)});
            mSet.invoke(object, fieldValue);
        } catch (Exception ex) {
            throw new RuntimeException("Náo foi possível obter o método set ou definir o valor do campo:" + fieldName, ex);
        }
    }

    private Object invokeGetMethod(Object object, String fieldName) throws RuntimeException {
        Method mGet = null;
        try {
            // "id" becomes "getId". It works on any object, so it also serves referenced entities.
            mGet = object.getClass().getMethod("get" + fieldName.toUpperCase().charAt(0) + fieldName.substring(1));
            return mGet.invoke(object);
        } catch (Exception ex) {
            throw new RuntimeException("Náo foi possível obter o método set ou definir o valor do campo:" + fieldName, ex);
        }
    }

    private Object getFieldValue(String fieldName, ResultSet rs) throws SQLException {
        Object fieldValue = null;
        // Per JDBC, getInt returns 0 for SQL NULL, so an empty reference reads back as 0. A type
        // other than the three handled here yields null.
        if (getFieldType(fieldName) == Integer.class) {
            fieldValue = rs.getInt(fieldName);
        } else if (getFieldType(fieldName) == String.class) {
            fieldValue = rs.getString(fieldName);
        } else if (getFieldType(fieldName) == Float.class) {
            fieldValue = rs.getFloat(fieldName);
        }
        //Completar para outros tipos
        return fieldValue;
    }

    //Métodos que deveriam ser mágicos
    public DaoBasic getDaoByClass(Class daoClass) {

        // Only Cliente, Endereco and Municipio are mapped; any other class throws.
        if (daoClass == Cliente.class) {
            // A new DAO is returned on each call. The DAOs hold no instance state and share only
            // the connection.
            return new ClienteDao2();
        } else if (daoClass == Endereco.class) {
            return new EnderecoDao();
        } else if (daoClass == Municipio.class) {
            return new MunicipioDao();
        }

        throw new RuntimeException("Não existe um Dao para a classe:" + daoClass.getSimpleName());
    }

    protected String prepareSql(String sql) {
        // Placeholders are replaced in order: the table name first, then the fields, then the
        // values.
        if (sql.contains("%TABLE")) {
            sql = sql.replace("%TABLE", getTableName());
        }
        if (sql.contains("%FIELDS")) {
            // The template is recognised by the word UPDATE. It gets a "field = ?" list, while the
            // others get plain column names. For Municipio this gives "id = ?, nome = ?, uf = ?".
            if (sql.contains("UPDATE")) {
                String fields = "";
                for (String field : getFieldsNames()) {
                    fields += field + " = ?, ";
                }
                // Drops the trailing ", ". At least one field is needed, since an empty list gives
                // substring a negative end and it throws.
                fields = fields.substring(0, fields.length() - 2);
                sql = sql.replace("%FIELDS", fields);
            } else {
                String fields = "";
                for (String field : getFieldsNames()) {
                    fields += field + ", ";
                }
                fields = fields.substring(0, fields.length() - 2);
                sql = sql.replace("%FIELDS", fields);
            }
        }
        // One "?" per field. For Cliente this gives INSERT INTO Cliente (id, nome, endereco)
        // VALUES(?, ?, ?).
        if (sql.contains("%VALUES")) {
            String values = "";
            for (String field : getFieldsNames()) {
                values += "?, ";
            }
            values = values.substring(0, values.length() - 2);
            sql = sql.replace("%VALUES", values);
        }
        //Writting debug
        System.out.println(":: SQL preparada: " + sql);
        return sql;
    }
}
