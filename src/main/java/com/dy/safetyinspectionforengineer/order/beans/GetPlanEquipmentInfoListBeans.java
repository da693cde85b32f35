/*
 * Empty serializable type with no fields, data or behavior.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import java.io.Serializable;

public class GetPlanEquipmentInfoListBeans implements Serializable {


}
