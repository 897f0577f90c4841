package com.sollevia.questionbank.rxbus;

/**
 * An RxBus event carrying one of the RXConstants names.
 */
public class ActionEvent {

    private final String value;

    public ActionEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
