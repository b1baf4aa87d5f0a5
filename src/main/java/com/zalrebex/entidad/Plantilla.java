/*
 * Holds one squad member's data as plain text so it can be kept in memory and passed around as a
 * Serializable object. The only constructor fills every field at once, and the getters and setters
 * then read or replace single values with no checks. It holds identity keys, shirt and position
 * numbers, a photo reference, goal and card tallies and a name split into parts. Every value is a
 * String, so any arithmetic or comparison on the tallies needs parsing first. One static
 * interpolator is shared by every instance.
 */
package com.zalrebex.entidad;

import android.animation.TimeInterpolator;

import java.io.Serializable;

public class Plantilla implements Serializable {


    /**
     * Public, so callers may read it directly as well as through the getter; it is stored apart
     * from nombre and apellido, and nothing here keeps the two name forms in step.
     */
    public String name;
    public String numero_camiseta;
    private String foto;
    /**
     * These empty-string initial values never survive construction, because the only constructor
     * assigns every field; passing null stores null.
     */
    private String goles = "";
    private String numero_posicion;
    private String edad_jugador = "";
    private String posicion_cancha_jugador = "";
    private String AmAcum = "";
    private String RojAcum = "";
    private String rojDobA = "";
    private String idJuga = "";
    private String idEqui = "";
    private String nombre;
    private String apellido;
    private String actuaciones;
    /**
     * Static, so there is one value for the whole class rather than one per player. As a static
     * field it is also left out of Java serialization, so a deserialized Plantilla does not bring
     * it along.
     */
    public static TimeInterpolator interpolator;

    /**
     * Arguments are positional and almost all Strings, so a swap compiles silently. The order is
     * name, numero_posicion, numero_camiseta, foto, goles, age, field position, the three card
     * tallies, idJuga, idEqui, interpolator, then nombre, apellido, actuaciones. This is not the
     * field declaration order.
     */
    public Plantilla(String name, String numero_posicion, String numero_camiseta, String foto, String goles, String edad_jugador, String posicion_cancha_jugador, String amAcum, String rojAcum, String rojDobA, String idJuga, String idEqui, TimeInterpolator interpolator, String nombre, String apellido, String actuaciones) {
        this.name = name;
        this.numero_posicion = numero_posicion;
        this.numero_camiseta = numero_camiseta;
        this.foto = foto;
        this.goles = goles;
        this.edad_jugador = edad_jugador;
        this.posicion_cancha_jugador = posicion_cancha_jugador;
        this.AmAcum = amAcum;
        this.RojAcum = rojAcum;
        this.rojDobA = rojDobA;
        this.idJuga = idJuga;
        this.idEqui = idEqui;
        // Writes the shared static, so building any new Plantilla replaces the interpolator that
        // every existing instance sees; the last constructor call wins.
        Plantilla.interpolator = interpolator;
        this.apellido = apellido;
        this.nombre = nombre;
        this.actuaciones = actuaciones;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumero_posicion() {
        return numero_posicion;
    }

    public void setNumero_posicion(String numero_posicion) {
        this.numero_posicion = numero_posicion;
    }

    public String getNumero_camiseta() {
        return numero_camiseta;
    }

    public void setNumero_camiseta(String numero_camiseta) {
        this.numero_camiseta = numero_camiseta;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getGoles() {
        return goles;
    }

    public void setGoles(String goles) {
        this.goles = goles;
    }

    public String getEdad_jugador() {
        return edad_jugador;
    }

    public void setEdad_jugador(String edad_jugador) {
        this.edad_jugador = edad_jugador;
    }

    public String getPosicion_cancha_jugador() {
        return posicion_cancha_jugador;
    }

    public void setPosicion_cancha_jugador(String posicion_cancha_jugador) {
        this.posicion_cancha_jugador = posicion_cancha_jugador;
    }

    public String getAmAcum() {
        return AmAcum;
    }

    public void setAmAcum(String amAcum) {
        AmAcum = amAcum;
    }

    public String getRojAcum() {
        return RojAcum;
    }

    public void setRojAcum(String rojAcum) {
        RojAcum = rojAcum;
    }

    public String getRojDobA() {
        return rojDobA;
    }

    public void setRojDobA(String rojDobA) {
        this.rojDobA = rojDobA;
    }

    public String getIdJuga() {
        return idJuga;
    }

    public void setIdJuga(String idJuga) {
        this.idJuga = idJuga;
    }

    public String getIdEqui() {
        return idEqui;
    }

    public void setIdEqui(String idEqui) {
        this.idEqui = idEqui;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getActuaciones() {
        return actuaciones;
    }

    public void setActuaciones(String actuaciones) {
        this.actuaciones = actuaciones;
    }
}
