/*
 * Serializable id and name pair, which lets it travel inside a Serializable Torneo's list.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

public class Disciplina implements Serializable {

    private String id_disciplina;
    private String disciplina;

    public String getId_disciplina() {
        return id_disciplina;
    }

    public String getDisciplina() {
        return disciplina;
    }
}
