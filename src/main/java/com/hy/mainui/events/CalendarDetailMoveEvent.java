/*
 * Event object that carries a day offset for the detail page's arrows.
 */
package com.hy.mainui.events;

/**
 * 日详情页的左右箭头：step为-1前一天，1后一天
 */
public class CalendarDetailMoveEvent {
    public int step;

    public CalendarDetailMoveEvent(int step) {
        this.step = step;
    }
}
