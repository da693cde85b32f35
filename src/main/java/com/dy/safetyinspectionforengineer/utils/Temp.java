/*
 * Declares the public class Temp, which has no fields or methods.
 */
package com.dy.safetyinspectionforengineer.utils;

public class Temp {
}
