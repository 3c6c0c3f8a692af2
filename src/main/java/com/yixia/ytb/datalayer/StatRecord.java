/*
 * Plain data holder of public fields; the boxed Float and Long may be null.
 */
package com.yixia.ytb.datalayer;

public class StatRecord {
    public String title;
    public Float ratio;
    public Long timestamp;
    public int score;
    public String summary;
}
