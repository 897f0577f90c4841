package com.sollevia.questionbank.constants;

public class Constants {

    /**
     * Side of the header image in BaseActivity.setHeaderImage.
     */
    public enum Position {
        LEFT, RIGHT
    }
}
