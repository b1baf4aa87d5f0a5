/*
 * Read-only pair of anio and descripcion strings.
 */
package com.zalrebex.entidad;

public class Logros {

    private String anio;
    private String descripcion;

    public String getAnio() {
        return anio;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
