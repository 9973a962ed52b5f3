/*
 * Empty class that declares no fields or methods of its own.
 */
package com.rentevo.smileplants.global;

public class UIImage
{
}
