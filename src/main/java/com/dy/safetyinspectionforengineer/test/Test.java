/*
 * Declares the public class Test, which has no fields or methods.
 */
package com.dy.safetyinspectionforengineer.test;

public class Test {
}
