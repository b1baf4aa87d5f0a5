/*
 * Serializable news item with id, title, date, photo, video, link and description strings, so a
 * whole item can be handed to another screen as one extra. Nothing here sets defaults, so any
 * field may be null.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

public class Noticia implements Serializable {

    private String id_noticia;
    private String titulo;
    private String fecha;
    private String foto;
    private String video;
    private String link;
    private String descripcion;

    public String getId_noticia() {
        return id_noticia;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFoto() {
        return foto;
    }

    public String getVideo() {
        return video;
    }

    public String getLink() {
        return link;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
