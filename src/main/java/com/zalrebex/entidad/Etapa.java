/*
 * Serializable stage with its name and Grupo list; id_etapa has no getter, so callers see only the
 * name.
 */
package com.zalrebex.entidad;

import java.io.Serializable;
import java.util.List;

public class Etapa implements Serializable {

    private String id_etapa;
    private String nombreEtapa;
    private List<Grupo> grupos;

    public String getNombreEtapa() {
        return nombreEtapa;
    }

    public List<Grupo> getGrupos() {
        return grupos;
    }
}
