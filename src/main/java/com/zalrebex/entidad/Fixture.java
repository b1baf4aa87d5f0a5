/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.zalrebex.entidad;

public class Fixture {
}
