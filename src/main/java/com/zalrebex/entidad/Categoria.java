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

    public void setId_categoria(String id_categoria) {
        this.id_categoria = id_categoria;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getShow_acumulada() {
        return show_acumulada;
    }

    public void setShow_acumulada(String show_acumulada) {
        this.show_acumulada = show_acumulada;
    }

    public String getPlay_offs() {
        return play_offs;
    }

    public void setPlay_offs(String play_offs) {
        this.play_offs = play_offs;
    }

    public String getId_disciplina() {
        return id_disciplina;
    }

    public void setId_disciplina(String id_disciplina) {
        this.id_disciplina = id_disciplina;
    }

    public List<Etapa> getEtapas() {
        return etapas;
    }

    public void setEtapas(List<Etapa> etapas) {
        this.etapas = etapas;
    }
}
