/*
 * Endereco mapping for DaoBasic: table Endereco with columns id and municipio, both Integer.
 * municipio is stored as the referenced Municipio's id.
 */
package daos;

import entities.Endereco;
import entities.Municipio;

public class EnderecoDao extends DaoBasic<Endereco> {

    @Override
    protected Class<Endereco> getDaoClass() {
        return Endereco.class;
    }

    @Override
    protected String getTableName() {
        return "Endereco";
    }

    @Override
    protected String[] getFieldsNames() {
        return new String[]{"id", "municipio"};
    }

    @Override
    protected Class[] getFieldsTypes() {
        return new Class[]{Integer.class, Integer.class};
    }

    @Override
    protected String[] getFieldsSqlTypes() {
        return new String[]{"INT", "INT"};
    }

    /**
     * Runs list, insert, retrieve, a second persist and list again.
     */
    public static void main(String[] args) throws Exception {
        new EnderecoDao().list();
        Endereco c = new Endereco();
        new EnderecoDao().persist(c);
        int id = c.getId();

        c = new EnderecoDao().retrieve(id);
        System.out.println("Endereco:" + c);

        // The retrieved Endereco has an id above zero, so this persist takes the update path.
        new EnderecoDao().persist(c);

        for (Endereco cl : new EnderecoDao().list()) {
            System.out.println("Endereco:" + cl);
        }

        Endereco c3 = new Endereco();
        Endereco e1 = new Endereco();
        Municipio m1 = new Municipio();
        e1.setMunicipio(m1);
        // The new Municipio on e1 has no id, so it is inserted through MunicipioDao before e1's
        // row.
        new EnderecoDao().persist(e1);
    }
}
