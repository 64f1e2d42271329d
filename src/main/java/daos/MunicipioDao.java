/*
 * Municipio mapping for DaoBasic: table Municipio with columns id, nome and uf. Their Java types
 * are Integer, String and String, and their SQL types are INT, VARCHAR(100) and CHAR(2).
 */
package daos;

import entities.Municipio;

public class MunicipioDao extends DaoBasic<Municipio> {

    @Override
    protected Class<Municipio> getDaoClass() {
        return Municipio.class;
    }

    @Override
    protected String getTableName() {
        return "Municipio";
    }

    @Override
    protected String[] getFieldsNames() {
        return new String[]{"id", "nome", "uf"};
    }

    @Override
    protected Class[] getFieldsTypes() {
        return new Class[]{Integer.class, String.class, String.class};
    }

    @Override
    protected String[] getFieldsSqlTypes() {
        return new String[]{"INT", "VARCHAR(100)", "CHAR(2)"};
    }

    /**
     * Runs list, an insert, a retrieve, an update and a final listing.
     */
    public static void main(String[] args) throws Exception {
        new MunicipioDao().list();
        Municipio c = new Municipio();
        new MunicipioDao().persist(c);
        int id = c.getId();

        c = new MunicipioDao().retrieve(id);
        System.out.println("Municipio:" + c);

        // The retrieved Municipio has an id above zero, so this persist rewrites id, nome and uf.
        new MunicipioDao().persist(c);

        for (Municipio cl : new MunicipioDao().list()) {
            System.out.println("Municipio:" + cl);
        }
    }
}
