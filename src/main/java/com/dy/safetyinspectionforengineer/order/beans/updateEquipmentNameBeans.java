/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class updateEquipmentNameBeans {
}
