/*
 * Holds an address id and its Municipio. setMunicipio(Integer) swaps in a fresh Municipio that
 * carries only the id, so its nome and uf stay empty until loaded.
 */
package entities;

/**
 * Stored by EnderecoDao; the municipio column holds the Municipio's id.
 */
public class Endereco {

    /**
     * 0 marks an unsaved address; the tests expect it above 0 after persist.
     */
    private Integer id = 0;
    private Municipio municipio = new Municipio();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Municipio getMunicipio() {
        return municipio;
    }

    public void setMunicipio(Municipio municipio) {
        this.municipio = municipio;
    }

    /**
     * Called by DaoBasic with the id read from the municipio column.
     */
    public void setMunicipio(Integer id) {
        this.municipio = new Municipio();
        this.municipio.setId(id);
    }

    @Override
    public String toString() {
        return "Endereco{" + "id=" + id + ", municipio=" + municipio + '}';
    }
}
