/*
 * Group name paired with its Resultado list, returned as the held ArrayList itself.
 */
package com.zalrebex.entidad;

import java.util.ArrayList;

public class GrupoFecha {

    private String nombreGrupo;
    private ArrayList<Resultado> list;

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public ArrayList<Resultado> getList() {
        return list;
    }
}
