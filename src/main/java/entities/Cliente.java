/*
 * Holds a client's id, name and address, all starting non-null. DaoBasic can set the address from
 * a bare id, which swaps in a fresh Endereco that carries only that id.
 */
package entities;

/**
 * Stored by ClienteDao and ClienteDao2; the endereco column holds the Endereco's id.
 */
public class Cliente {

    /**
     * Starts at 0; ClienteDaoTest treats an id above 0 as stored.
     */
    private Integer id = 0;
    private String nome = "";
    private Endereco endereco = new Endereco();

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

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    /**
     * Called by DaoBasic with the id read from the endereco column.
     */
    public void setEndereco(Integer id) {
        // A fresh object is made, so an Endereco shared with another Cliente keeps its own id.
        this.endereco = new Endereco();
        this.endereco.setId(id);
    }

    @Override
    public String toString() {
        return "Cliente{" + "id=" + id + ", nome=" + nome + ", endereco=" + endereco + '}';
    }
}
