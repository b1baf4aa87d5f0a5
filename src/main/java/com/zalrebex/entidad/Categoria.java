/*
 * Serializable category whose etapas each hold their Grupo list, so the whole tree can travel as
 * one Serializable extra; flags such as show_acumulada and play_offs stay strings.
 */
package com.zalrebex.entidad;

import java.io.Serializable;
import java.util.List;

public class Categoria implements Serializable {

    private String id_categoria;
    private String categoria;
    private String show_acumulada;
    private String play_offs;
    private String id_disciplina;
    private List<Etapa> etapas;

    public String getId_categoria() {
        return id_categoria;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getShow_acumulada() {
        return show_acumulada;
    }

    public String getPlay_offs() {
        return play_offs;
    }

    public List<Etapa> getEtapas() {
        return etapas;
    }
}
