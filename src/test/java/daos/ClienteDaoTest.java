/*
 * Exercises ClienteDao against a live database. Each test first stores a uniquely named client
 * through gravar, then checks retrieve, an update made by a second persist, and delete. Because
 * rows from earlier runs may remain, each test finds its own row by name rather than by count.
 */
package daos;

import entities.Cliente;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Runs against the MariaDB that db/setup.sh starts; rows of earlier runs may be there.
 */
public class ClienteDaoTest {

    private final ClienteDao dao = new ClienteDao();

    /**
     * insert does not read the id back, so the stored client is found by its unique nome.
     */
    private Cliente gravar() throws Exception {
        // nanoTime keeps the name unique across runs, so findFirst picks this test's row; get
        // throws if none matched.
        String nome = "Cliente " + System.nanoTime();
        Cliente c = new Cliente();
        c.setNome(nome);
        dao.persist(c);
        // A new client's address is saved during persist, and its generated id is set on the
        // client's Endereco.
        assertTrue(c.getEndereco().getId() > 0);
        return dao.list().stream().filter(x -> x.getNome().equals(nome)).findFirst().get();
    }

    @Test
    public void persistGravaClienteENovoEndereco() throws Exception {
        assertTrue(gravar().getId() > 0);
    }

    @Test
    public void retrieveDaONomeGravado() throws Exception {
        Cliente c = gravar();
        assertEquals(c.getNome(), dao.retrieve(c.getId()).getNome());
    }

    @Test
    public void persistComIdAtualizaONome() throws Exception {
        Cliente c = gravar();
        c.setNome("Outro nome");
        dao.persist(c);
        assertEquals("Outro nome", dao.retrieve(c.getId()).getNome());
    }

    @Test
    public void deleteRemoveALinha() throws Exception {
        Cliente c = gravar();
        dao.delete(c);
        // For a missing id ClienteDao's retrieve is expected to return null rather than throw.
        assertNull(dao.retrieve(c.getId()));
    }
}
