/*
 * One team-and-category pairing offered for choice, carrying the ids and names of team, category,
 * discipline and tournament as strings; only cheked can be changed.
 */
package com.zalrebex.entidad;

public class CategoriaElegir {

    private String id_equipo;
    private String alias_equipo;
    private String id_categoria;
    private String categoria;
    private String id_disciplina;
    private String disciplina;
    private String id_torneo;
    /**
     * Starts false, so every pairing is unchecked until setCheked marks it.
     */
    private boolean cheked;

    public String getId_equipo() {
        return id_equipo;
    }

    public String getAlias_equipo() {
        return alias_equipo;
    }

    public String getId_categoria() {
        return id_categoria;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getId_disciplina() {
        return id_disciplina;
    }

    public String getDisciplina() {
        return disciplina;
    }

    public String getId_torneo() {
        return id_torneo;
    }

    public boolean isCheked() {
        return cheked;
    }

    public void setCheked(boolean cheked) {
        this.cheked = cheked;
    }
}
