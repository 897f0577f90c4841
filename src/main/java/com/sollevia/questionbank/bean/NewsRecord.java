package com.sollevia.questionbank.bean;

/**
 * Record of a news article; no member is read.
 */
public class NewsRecord {
}
