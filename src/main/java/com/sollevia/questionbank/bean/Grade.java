package com.sollevia.questionbank.bean;

/**
 * Result of grading; no member is read.
 */
public class Grade {
}
