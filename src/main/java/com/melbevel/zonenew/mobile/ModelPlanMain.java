/*
 * Groups plans under one category name by pairing a category string with a list of ModelPlanSub
 * entries, both stored and returned unchanged.
 */
package com.melbevel.zonenew.mobile;

import java.util.List;

public class ModelPlanMain {

    private String category;
    private List<ModelPlanSub> plandetails;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<ModelPlanSub> getPlandetails() {
        return plandetails;
    }

    public void setPlandetails(List<ModelPlanSub> plandetails) {
        this.plandetails = plandetails;
    }
}
