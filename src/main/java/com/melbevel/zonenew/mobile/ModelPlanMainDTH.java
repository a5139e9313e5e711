/*
 * Has the same shape as the plan grouping type but holds ModelPlanSubDTH entries: one category
 * string and its list of plan details, stored and returned unchanged.
 */
package com.melbevel.zonenew.mobile;

import java.util.List;

public class ModelPlanMainDTH {

    private String category;
    private List<ModelPlanSubDTH> plandetails;



    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<ModelPlanSubDTH> getPlandetails() {
        return plandetails;
    }

    public void setPlandetails(List<ModelPlanSubDTH> plandetails) {
        this.plandetails = plandetails;
    }
}
