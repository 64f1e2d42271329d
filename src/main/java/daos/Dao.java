/*
 * Persistence contract for T: save, delete, fetch by int id and list all.
 */
package daos;

import java.util.List;

public interface Dao<T> {

    public void persist(T object) throws DaoException;

    public void delete(T object) throws DaoException;

    public T retrieve(int id);

    public List<T> list();
}
