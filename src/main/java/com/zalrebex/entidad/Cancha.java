/*
 * Read-only pair of id_cancha and cancha, with no setters or constructor to fill them.
 */
package com.zalrebex.entidad;

public class Cancha {

    private String id_cancha;
    private String cancha;

    public String getId_cancha() {
        return id_cancha;
    }

    public String getCancha() {
        return cancha;
    }
}
