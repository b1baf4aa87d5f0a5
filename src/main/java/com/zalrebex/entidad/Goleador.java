/*
 * Mutable scorer row for a team, holding position, shirt number, name, goals, team id, team name
 * and logo. Every field is a plain String with its own setter, so nothing checks or converts
 * values, and any field left unset stays null.
 */
package com.zalrebex.entidad;

public class Goleador {

    private String posicion_goleador_equipo;
    private String num_camiseta_goleador_equipo;
    private String nombre_goleador_equipo;
    /**
     * Goals are a String, so ordering scorers needs parsing first: compared as text, "10" sorts
     * before "9".
     */
    private String goles_goleador_equipo;
    private String id_equipo_goleador_equipo;
    private String nombre_equipo_goleador_equipo;
    private String logo_goleador_equipo;

    public void setPosicion_goleador_equipo(String posicion_goleador_equipo) {
        this.posicion_goleador_equipo = posicion_goleador_equipo;
    }

    public String getNum_camiseta_goleador_equipo() {
        return num_camiseta_goleador_equipo;
    }

    public void setNum_camiseta_goleador_equipo(String num_camiseta_goleador_equipo) {
        this.num_camiseta_goleador_equipo = num_camiseta_goleador_equipo;
    }

    public String getNombre_goleador_equipo() {
        return nombre_goleador_equipo;
    }

    public void setNombre_goleador_equipo(String nombre_goleador_equipo) {
        this.nombre_goleador_equipo = nombre_goleador_equipo;
    }

    public String getGoles_goleador_equipo() {
        return goles_goleador_equipo;
    }

    public void setGoles_goleador_equipo(String goles_goleador_equipo) {
        this.goles_goleador_equipo = goles_goleador_equipo;
    }

    public String getId_equipo_goleador_equipo() {
        return id_equipo_goleador_equipo;
    }

    public void setId_equipo_goleador_equipo(String id_equipo_goleador_equipo) {
        this.id_equipo_goleador_equipo = id_equipo_goleador_equipo;
    }

    public String getNombre_equipo_goleador_equipo() {
        return nombre_equipo_goleador_equipo;
    }

    public void setNombre_equipo_goleador_equipo(String nombre_equipo_goleador_equipo) {
        this.nombre_equipo_goleador_equipo = nombre_equipo_goleador_equipo;
    }

    public String getLogo_goleador_equipo() {
        return logo_goleador_equipo;
    }

    public void setLogo_goleador_equipo(String logo_goleador_equipo) {
        this.logo_goleador_equipo = logo_goleador_equipo;
    }
}
