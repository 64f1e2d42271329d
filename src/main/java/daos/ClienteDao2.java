/*
 * Reflection-based Cliente DAO. It gives DaoBasic the table Cliente and the columns id, nome and
 * endereco. endereco is declared Integer, so it is stored as the referenced Endereco's id.
 */
package daos;

import entities.Cliente;
import entities.Endereco;
import entities.Municipio;

public class ClienteDao2 extends DaoBasic<Cliente> {

    @Override
    protected Class<Cliente> getDaoClass() {
        return Cliente.class;
    }

    @Override
    protected String getTableName() {
        return "Cliente";
    }

    @Override
    protected String[] getFieldsNames() {
        return new String[]{"id", "nome", "endereco"};
    }

    @Override
    protected Class[] getFieldsTypes() {
        return new Class[]{Integer.class, String.class, Integer.class};
    }

    @Override
    protected String[] getFieldsSqlTypes() {
        return new String[]{"INT", "VARCHAR(100) NOT NULL", "INT"};
    }

    /**
     * Runs list, an insert, a retrieve and an update. It then inserts a Cliente whose new Endereco
     * and Municipio are inserted first.
     */
    public static void main(String[] args) throws Exception {
        new ClienteDao2().list();
        Cliente c = new Cliente();
        c.setNome("Noneoneonoeneoneo");
        new ClienteDao2().persist(c);
        // The insert wrote the generated key back through setId, so id is the new row's key.
        int id = c.getId();

        c = new ClienteDao2().retrieve(id);
        System.out.println("CLIENTE:" + c);

        c.setNome("jjjfhfjhfjhfjhfjf");
        new ClienteDao2().persist(c);

        for (Cliente cl : new ClienteDao2().list()) {
            System.out.println("Cliente:" + cl);
        }

        Cliente c3 = new Cliente();
        Endereco e1 = new Endereco();
        c3.setEndereco(e1);
        Municipio m1 = new Municipio();
        e1.setMunicipio(m1);
        new ClienteDao2().persist(c3);
    }
}
