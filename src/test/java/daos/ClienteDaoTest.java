package daos;

import entities.Cliente;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Runs against the MariaDB that db/setup.sh starts; rows of earlier runs may be there.
 */
public class ClienteDaoTest {

    @Test
    public void persistGravaClienteENovoEndereco() throws Exception {
        String nome = "Cliente " + System.nanoTime();
        Cliente c = new Cliente();
        c.setNome(nome);
        new ClienteDao().persist(c);
        assertTrue(c.getEndereco().getId() > 0);
        assertTrue(new ClienteDao().list().stream().anyMatch(x -> x.getNome().equals(nome)));
    }
}
