/*
 * Sorts plan equipment items in place by their order value, ascending, and returns the same list.
 */
package com.dy.safetyinspectionforengineer.utils;

import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Paixu {
    /**
     * 正序
     */
    public static List<GetPlanEquipmentListBeans.ResponseDTO> sortAsc(List<GetPlanEquipmentListBeans.ResponseDTO> infos){
        // Empty and single-item lists are returned as they are.
        if (infos.isEmpty()||infos.size()==1){
            return infos;
        }
        try {
            // Only the first two items are checked: if both lack an order, the list comes back
            // unsorted even when later items have one.
            if (infos.get(0).getOrder() == null && infos.get(1).getOrder() == null){
                return infos;
            }
            Collections.sort(infos, new Comparator<GetPlanEquipmentListBeans.ResponseDTO>() {
                @Override
                public int compare(GetPlanEquipmentListBeans.ResponseDTO o1, GetPlanEquipmentListBeans.ResponseDTO o2) {
                    // A missing order counts as Integer.MAX_VALUE, so such items go last; orders
                    // 3, null, 1 end up as 1, 3, null.
                    int c=Integer.compare(o1.getOrder()==null?Integer.MAX_VALUE:o1.getOrder(), o2.getOrder()==null?Integer.MAX_VALUE:o2.getOrder());
                    if (c > 0) {
                        return 1;
                    } else if (c < 0) {
                        return -1;
                    }
                    return 0;
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return infos;
    }
}
