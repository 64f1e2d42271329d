/*
 * Tests the DAOs through live round trips. The municipality test inserts, persists again with the
 * id set to update, then retrieves, lists and deletes, and expects retrieve of a deleted id to
 * throw. The client test saves a Cliente whose Endereco and Municipio are both unsaved, showing
 * that ClienteDao2 inserts them first so their generated ids fill the linking columns. It then
 * updates with an id-only address, swaps in a new address, and checks that getDaoByClass rejects a
 * class that has no Dao.
 */
package daos;

import entities.Cliente;
import entities.Endereco;
import entities.Municipio;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Runs against the MariaDB that db/setup.sh starts; rows of earlier runs may be there.
 */
public class DaoBasicTest {

    @Test
    public void municipioPersistRetrieveListDelete() throws Exception {
        Dao<Municipio> dao = new MunicipioDao();
        Municipio m = new Municipio();
        m.setNome("Pelotas");
        m.setUf("RS");
        dao.persist(m);
        // persist writes the generated key back into m, and the update below needs it.
        assertTrue(m.getId() > 0);

        m.setNome("Rio Grande");
        // With a nonzero id, persist updates the same row instead of inserting a second one.
        dao.persist(m);
        Municipio lido = dao.retrieve(m.getId());
        assertEquals("Rio Grande", lido.getNome());
        assertEquals("RS", lido.getUf());
        assertTrue(dao.list().stream().anyMatch(x -> x.getId().equals(m.getId())));

        dao.delete(m);
        try {
            // Unlike ClienteDao, MunicipioDao throws RuntimeException for a missing id.
            dao.retrieve(m.getId());
            fail("retrieve de um id ausente deveria lançar RuntimeException");
        } catch (RuntimeException esperado) {
        }
    }

    @Test
    public void clienteNovoGravaEnderecoEMunicipioAntes() throws Exception {
        Cliente c = new Cliente();
        c.setNome("Maria");
        Municipio m = new Municipio();
        m.setNome("Bagé");
        c.getEndereco().setMunicipio(m);
        new ClienteDao2().persist(c);
        assertTrue(c.getId() > 0);
        assertTrue(c.getEndereco().getId() > 0);
        assertTrue(m.getId() > 0);

        Endereco e = new EnderecoDao().retrieve(c.getEndereco().getId());
        assertEquals(m.getId(), e.getMunicipio().getId());
        assertEquals("Bagé", new MunicipioDao().retrieve(m.getId()).getNome());

        // The retrieved client holds its address as an id only; update binds that id.
        Cliente lido = new ClienteDao2().retrieve(c.getId());
        lido.setNome("Maria Clara");
        new ClienteDao2().persist(lido);
        lido = new ClienteDao2().retrieve(c.getId());
        assertEquals("Maria Clara", lido.getNome());
        assertEquals(c.getEndereco().getId(), lido.getEndereco().getId());

        // A new, unsaved address given on update is inserted first and its id stored.
        lido.setEndereco(new Endereco());
        new ClienteDao2().persist(lido);
        assertTrue(lido.getEndereco().getId() > 0);
        assertEquals(lido.getEndereco().getId(), new ClienteDao2().retrieve(c.getId()).getEndereco().getId());

        try {
            // String has no Dao, so the lookup must fail with a message ending in the class's
            // simple name.
            new ClienteDao2().getDaoByClass(String.class);
            fail("uma classe sem Dao deveria lançar RuntimeException");
        } catch (RuntimeException esperado) {
            assertEquals("Não existe um Dao para a classe:String", esperado.getMessage());
        }
    }
}
