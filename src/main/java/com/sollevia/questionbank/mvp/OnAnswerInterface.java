/*
 * Single callback with no arguments, so an implementer must get any context it needs from its own
 * state.
 */
package com.sollevia.questionbank.mvp;

public interface OnAnswerInterface {
    void answerIsCollection();
}
