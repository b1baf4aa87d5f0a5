/*
 * Favorito extended with the list of CategoriaElegir pairings returned by getEquipos.
 */
package com.zalrebex.entidad;

import java.util.List;

public class CategoriaElegirUsar extends Favorito {

    private List<CategoriaElegir> equipos;

    public List<CategoriaElegir> getEquipos() {
        return equipos;
    }
}
