/*
 * Read-only string record of one match: stage name and id, match number, date, time, local and
 * visiting names, their photos and goals, and finalP; id_partido has no getter.
 */
package com.zalrebex.entidad;

public class Partidos {

    private String id_partido;
    private String etapa;
    private String id_etapa;
    private String num_fecha;
    private String fecha;
    private String horario;
    private String local;
    private String visita;
    private String foto_local;
    private String foto_visita;
    /**
     * Scores stay strings, so any numeric work such as a goal difference must parse them first.
     */
    private String goles_local;
    private String goles_visita;
    private String finalP;

    public String getEtapa() {
        return etapa;
    }

    public String getId_etapa() {
        return id_etapa;
    }

    public String getNum_fecha() {
        return num_fecha;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHorario() {
        return horario;
    }

    public String getLocal() {
        return local;
    }

    public String getVisita() {
        return visita;
    }

    public String getFoto_local() {
        return foto_local;
    }

    public String getFoto_visita() {
        return foto_visita;
    }

    public String getGoles_local() {
        return goles_local;
    }

    public String getGoles_visita() {
        return goles_visita;
    }

    public String getFinalP() {
        return finalP;
    }
}
