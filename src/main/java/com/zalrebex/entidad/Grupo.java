package com.zalrebex.entidad;

import java.io.Serializable;

public class Grupo implements Serializable {

    private String id_grupo;
    private String nombreGrupo;
    private String num_fechas;

    public String getId_grupo() {
        return id_grupo;
    }

    public void setId_grupo(String id_grupo) {
        this.id_grupo = id_grupo;
    }

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public void setNombreGrupo(String nombreGrupo) {
        this.nombreGrupo = nombreGrupo;
    }

    public String getNum_fechas() {
        return num_fechas;
    }

    public void setNum_fechas(String num_fechas) {
        this.num_fechas = num_fechas;
    }
}
