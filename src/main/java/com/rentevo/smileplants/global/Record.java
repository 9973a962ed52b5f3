/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.rentevo.smileplants.global;

public class Record 
{
}
