/*
 * Holds one team's row in a standings table: identifiers, badge image, name, rank, match counts,
 * goal figures, points, a bonus and its group. There is no constructor, so every field starts as
 * null until a setter fills it; getters return whatever was last set, unchecked. All values are
 * Strings, so counts and points must be parsed before any sum or numeric comparison. The object is
 * Serializable and carries no behaviour beyond plain storage.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

public class Posiciones implements Serializable {

    /**
     * No field has an initial value, so a getter called before its setter returns null rather than
     * an empty string; callers that concatenate or parse these must handle that.
     */
    private String id_institucion;
    private String id_posicion;
    private String imagen_equipo_posicion;
    private String nombre_equipo_posicion;
    private String posicion_equipo;
    /**
     * The four match counts are stored independently. Nothing here enforces that played equals won
     * plus drawn plus lost, for example "10" against "6", "2", "1".
     */
    private String partidos_jugados;
    private String partidos_ganados;
    private String partidos_empatados;
    private String partidos_perdidos;
    /**
     * Stored apart from goles below as its own text value; neither is derived from the other, so
     * both must be set separately.
     */
    private String goles_favor_contra;
    private String goles;
    private String puntos;
    private String id_equipo_posicion;
    /**
     * Kept apart from bonificacion, which is declared near the end of the class; the two have
     * separate accessors and setting one leaves the other unchanged.
     */
    private String boni;
    /**
     * grupo and nombreGrupo are filled by separate setters, and nothing here links an identifier
     * to its display name.
     */
    private String grupo;
    private String nombreGrupo;

    public String getId_institucion() {
        return id_institucion;
    }

    public void setId_institucion(String id_institucion) {
        this.id_institucion = id_institucion;
    }

    public String getId_posicion() {
        return id_posicion;
    }

    public void setId_posicion(String id_posicion) {
        this.id_posicion = id_posicion;
    }

    public String getImagen_equipo_posicion() {
        return imagen_equipo_posicion;
    }

    public void setImagen_equipo_posicion(String imagen_equipo_posicion) {
        this.imagen_equipo_posicion = imagen_equipo_posicion;
    }

    public String getNombre_equipo_posicion() {
        return nombre_equipo_posicion;
    }

    public void setNombre_equipo_posicion(String nombre_equipo_posicion) {
        this.nombre_equipo_posicion = nombre_equipo_posicion;
    }

    public String getPosicion_equipo() {
        return posicion_equipo;
    }

    public void setPosicion_equipo(String posicion_equipo) {
        this.posicion_equipo = posicion_equipo;
    }

    public String getPartidos_jugados() {
        return partidos_jugados;
    }

    public void setPartidos_jugados(String partidos_jugados) {
        this.partidos_jugados = partidos_jugados;
    }

    public String getPartidos_ganados() {
        return partidos_ganados;
    }

    public void setPartidos_ganados(String partidos_ganados) {
        this.partidos_ganados = partidos_ganados;
    }

    public String getPartidos_empatados() {
        return partidos_empatados;
    }

    public void setPartidos_empatados(String partidos_empatados) {
        this.partidos_empatados = partidos_empatados;
    }

    public String getPartidos_perdidos() {
        return partidos_perdidos;
    }

    public void setPartidos_perdidos(String partidos_perdidos) {
        this.partidos_perdidos = partidos_perdidos;
    }

    public String getGoles_favor_contra() {
        return goles_favor_contra;
    }

    public void setGoles_favor_contra(String goles_favor_contra) {
        this.goles_favor_contra = goles_favor_contra;
    }

    public String getGoles() {
        return goles;
    }

    public void setGoles(String goles) {
        this.goles = goles;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getId_equipo_posicion() {
        return id_equipo_posicion;
    }

    public void setId_equipo_posicion(String id_equipo_posicion) {
        this.id_equipo_posicion = id_equipo_posicion;
    }

    public String getBoni() {
        return boni;
    }

    public void setBoni(String boni) {
        this.boni = boni;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public void setNombreGrupo(String nombreGrupo) {
        this.nombreGrupo = nombreGrupo;
    }

    /**
     * Declared after the accessors, but Java gives it the same per-instance null start as the
     * fields above.
     */
    private String bonificacion;

    public String getBonificacion() {
        return bonificacion;
    }

    public void setBonificacion(String bonificacion) {
        this.bonificacion = bonificacion;
    }
}
