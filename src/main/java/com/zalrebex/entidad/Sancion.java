/*
 * SancionEspecial extended with one more string, numAmarillasSuspension, set through its setter.
 */
package com.zalrebex.entidad;

public class Sancion extends SancionEspecial {

    private String numAmarillasSuspension;

    public void setNumAmarillasSuspension(String numAmarillasSuspension) {
        this.numAmarillasSuspension = numAmarillasSuspension;
    }
}
