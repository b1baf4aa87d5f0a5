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
    private String goles_local;
    private String goles_visita;
    private String finalP;

    public String getId_partido() {
        return id_partido;
    }

    public void setId_partido(String id_partido) {
        this.id_partido = id_partido;
    }

    public String getEtapa() {
        return etapa;
    }

    public void setEtapa(String etapa) {
        this.etapa = etapa;
    }

    public String getId_etapa() {
        return id_etapa;
    }

    public void setId_etapa(String id_etapa) {
        this.id_etapa = id_etapa;
    }

    public String getNum_fecha() {
        return num_fecha;
    }

    public void setNum_fecha(String num_fecha) {
        this.num_fecha = num_fecha;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getVisita() {
        return visita;
    }

    public void setVisita(String visita) {
        this.visita = visita;
    }

    public String getFoto_local() {
        return foto_local;
    }

    public void setFoto_local(String foto_local) {
        this.foto_local = foto_local;
    }

    public String getFoto_visita() {
        return foto_visita;
    }

    public void setFoto_visita(String foto_visita) {
        this.foto_visita = foto_visita;
    }

    public String getGoles_local() {
        return goles_local;
    }

    public void setGoles_local(String goles_local) {
        this.goles_local = goles_local;
    }

    public String getGoles_visita() {
        return goles_visita;
    }

    public void setGoles_visita(String goles_visita) {
        this.goles_visita = goles_visita;
    }

    public String getFinalP() {
        return finalP;
    }

    public void setFinalP(String finalP) {
        this.finalP = finalP;
    }
}
