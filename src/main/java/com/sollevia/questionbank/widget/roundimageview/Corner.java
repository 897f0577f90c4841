/*
 * Source-retained int annotation naming four corner indices, numbered clockwise from top-left
 * starting at zero.
 */
package com.sollevia.questionbank.widget.roundimageview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface Corner {
    int TOP_LEFT = 0x00;
    int TOP_RIGHT = 0x01;
    int BOTTOM_RIGHT = 0x02;
    int BOTTOM_LEFT = 0x03;
}
