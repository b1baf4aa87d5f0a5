/*
 * Read-only standings row for a team within a stage and group, keeping pj, pg, pe, pp, gf, gc, gd,
 * pts and bonificacion as strings, exactly as they were set.
 */
package com.zalrebex.entidad;

public class Posicion {

    private String etapa;
    private String grupo;
    private String posicion;
    private String pj;
    private String pg;
    private String pe;
    private String pp;
    private String gf;
    private String gc;
    /**
     * gd is returned as stored; nothing here derives it from gf and gc.
     */
    private String gd;
    private String pts;
    private String bonificacion;

    public String getEtapa() {
        return etapa;
    }

    public String getGrupo() {
        return grupo;
    }

    public String getPosicion() {
        return posicion;
    }

    public String getPj() {
        return pj;
    }

    public String getPg() {
        return pg;
    }

    public String getPe() {
        return pe;
    }

    public String getPp() {
        return pp;
    }

    public String getGf() {
        return gf;
    }

    public String getGc() {
        return gc;
    }

    public String getGd() {
        return gd;
    }

    public String getPts() {
        return pts;
    }

    public String getBonificacion() {
        return bonificacion;
    }
}
