package com.zalrebex.entidad;

import java.io.Serializable;
import java.util.List;

public class Etapa implements Serializable {

    private String id_etapa;
    private String nombreEtapa;
    private List<Grupo> grupos;

    public String getId_etapa() {
        return id_etapa;
    }

    public void setId_etapa(String id_etapa) {
        this.id_etapa = id_etapa;
    }

    public String getNombreEtapa() {
        return nombreEtapa;
    }

    public void setNombreEtapa(String nombreEtapa) {
        this.nombreEtapa = nombreEtapa;
    }

    public List<Grupo> getGrupos() {
        return grupos;
    }

    public void setGrupos(List<Grupo> grupos) {
        this.grupos = grupos;
    }
}
