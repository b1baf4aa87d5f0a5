/*
 * Read-only string record of one sanction entry: num, etapa, fecha, partido and img, with getters
 * only.
 */
package com.zalrebex.entidad;

public class DetalleSancion {

    private String num;
    private String etapa;
    private String fecha;
    private String partido;
    private String img;

    public String getNum() {
        return num;
    }

    public String getEtapa() {
        return etapa;
    }

    public String getFecha() {
        return fecha;
    }

    public String getPartido() {
        return partido;
    }

    public String getImg() {
        return img;
    }
}
