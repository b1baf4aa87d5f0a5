/*
 * Read-only pair of a titulo string and a url string.
 */
package com.zalrebex.entidad;

public class Documento {

    private String titulo;
    private String url;

    public String getTitulo() {
        return titulo;
    }

    public String getUrl() {
        return url;
    }
}
