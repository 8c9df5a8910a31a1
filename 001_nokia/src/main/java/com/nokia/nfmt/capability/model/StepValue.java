/*
 * Holds an inclusive long range with a step size, and checks whether a value lies in the range and
 * is a multiple of the step.
 */
package main.java.com.nokia.nfmt.capability.model;

public class StepValue {
long minValue;
long maxValue;
short stepSize;

public long getMinValue() {
    return minValue;
}

public void setMinValue(long minValue) {
    this.minValue = minValue;
}

public long getMaxValue() {
    return maxValue;
}

public short getStepSize() {
    return stepSize;
}

public void setMaxValue(long maxValue) {
    this.maxValue = maxValue;
}

public void setStepSize(short stepSize) {
    this.stepSize = stepSize;
}

public boolean isValidValue(long inValue){
    boolean ret = true;
    /*
    * 1. Value must lie between minValue and maxValue, and
    * 2. Value must be a multiple of stepSize
    */
    if(inValue >= this.minValue && inValue <= this.maxValue){
        // Multiples count from zero, not from minValue: with range 5..20 and step 10, 10 passes
        // and 15 fails. A zero stepSize throws ArithmeticException here for any in-range value.
        if(inValue%stepSize != 0){
            ret = false;
        }
    } else {
        ret = false;
    }
    return ret;
}
}
