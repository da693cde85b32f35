/*
 * Declares the public class Shuoming, which has no fields or methods.
 */
package com.dy.safetyinspectionforengineer.order.xinbanben;

public class Shuoming {
}
