/*
 * Plain holder for one team member's card counts: numCam and nombre as text, three int counters
 * ta, tr and da, and the owning team's idEquipo. Either fill it in one step with the six-argument
 * constructor or create it empty and use the setters.
 */
package com.zalrebex.entidad;

public class Tarjeta {
    private String numCam, nombre;
    private int ta,tr,da;
    private int idEquipo;

    /**
     * With the empty constructor, numCam and nombre stay null and all four ints stay 0 until their
     * setters run.
     */
    public Tarjeta(){}

    /**
     * Arguments are taken positionally; the last one, idE, is stored in idEquipo.
     */
    public Tarjeta(String numCam, String nombre, int ta, int tr, int da, int idE) {
        this.numCam = numCam;
        this.nombre = nombre;
        this.ta = ta;
        this.tr = tr;
        this.da = da;
        this.idEquipo = idE;
    }

    public String getNumCam() {
        return numCam;
    }

    public void setNumCam(String numCam) {
        this.numCam = numCam;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getTa() {
        return ta;
    }

    public void setTa(int ta) {
        this.ta = ta;
    }

    public int getTr() {
        return tr;
    }

    public void setTr(int tr) {
        this.tr = tr;
    }

    public int getDa() {
        return da;
    }

    public void setDa(int da) {
        this.da = da;
    }

    public int getIdEquipo() {
        return idEquipo;
    }

    public void setIdEquipo(int idEquipo) {
        this.idEquipo = idEquipo;
    }



}
