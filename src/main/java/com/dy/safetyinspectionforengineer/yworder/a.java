/*
 * Declares an empty public class a, which has no fields or methods.
 */
package com.dy.safetyinspectionforengineer.yworder;

public class a {
}
