/*
 * Serializable group with its nombreGrupo and num_fechas strings; id_grupo has no getter.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

public class Grupo implements Serializable {

    private String id_grupo;
    private String nombreGrupo;
    private String num_fechas;

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public String getNum_fechas() {
        return num_fechas;
    }
}
