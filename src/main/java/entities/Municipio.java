/*
 * Plain holder of a municipality's id, name and state code, starting as 0 and empty strings rather
 * than null.
 */
package entities;

/**
 * Stored by MunicipioDao. Fields start non-null, as DaoBasic's insert needs.
 */
public class Municipio {

    private Integer id = 0;
    private String nome = "";
    /**
     * Stays empty when never set, as for the municipality in DaoBasicTest's client test.
     */
    private String uf = "";

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    @Override
    public String toString() {
        return "Municipio{" + "id=" + id + ", nome=" + nome + ", uf=" + uf + '}';
    }
}
