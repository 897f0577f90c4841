/*
 * Receives the consent popup's outcome: true for agree, false for close.
 */
package com.sollevia.questionbank.popwindoiws;

public interface XiYiPopWindowsListener {
        void isOK(boolean isOK);
}
