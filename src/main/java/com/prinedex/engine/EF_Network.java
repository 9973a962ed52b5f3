/*
 * An empty public class with no fields or methods.
 */
package com.prinedex.engine;

public class EF_Network {

}
