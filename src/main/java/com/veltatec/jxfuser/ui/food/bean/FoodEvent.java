package com.veltatec.jxfuser.ui.food.bean;

/**
 * EventBus event between the food screens: type 0 asks the lists to reload, data says why.
 */
public class FoodEvent {
    public int type;
    public String data;

    public FoodEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
