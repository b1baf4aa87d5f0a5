/*
 * Read-only string record for one match in a player's detail: stage, match number, local and
 * visiting sides with their scores, date and further per-match values. Every field is a String, so
 * a caller must parse any numeric value itself, and no field has a default.
 */
package com.zalrebex.entidad;

public class DetalleJugador {

    private String etapa;
    private String numFecha;
    private String local;
    private String visita;
    private String golLoc;
    private String golVis;
    private String fecha;
    private String goles;
    private String orden;
    private String tr;
    private String trda;
    private String sancionado;
    private String jugo;

    public String getEtapa() {
        return etapa;
    }

    public String getNumFecha() {
        return numFecha;
    }

    public String getLocal() {
        return local;
    }

    public String getVisita() {
        return visita;
    }

    public String getGolLoc() {
        return golLoc;
    }

    public String getGolVis() {
        return golVis;
    }

    public String getFecha() {
        return fecha;
    }

    public String getGoles() {
        return goles;
    }

    public String getOrden() {
        return orden;
    }

    public String getTr() {
        return tr;
    }

    public String getTrda() {
        return trda;
    }

    public String getSancionado() {
        return sancionado;
    }

    public String getJugo() {
        return jugo;
    }
}
