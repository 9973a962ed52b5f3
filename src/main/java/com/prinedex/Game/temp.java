/*
 * Declares an empty public class with no fields or methods.
 */
package com.prinedex.Game;

public class temp {
}
